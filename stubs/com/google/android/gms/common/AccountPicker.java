// Stand-in for com.google.android.gms.common.AccountPicker (play-services-basement): builds the same
// intent, which nothing answers without Google Play services.
package com.google.android.gms.common;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public final class AccountPicker {
    private AccountPicker() {
    }

    /**
     * Only the selected account and account types reach the intent; the real picker also passes
     * the other arguments.
     */
    public static Intent newChooseAccountIntent(Account selectedAccount, ArrayList<Account> allowableAccounts,
            String[] allowableAccountTypes, boolean alwaysPromptForAccount, String descriptionOverrideText,
            String addAccountAuthTokenType, String[] addAccountRequiredFeatures, Bundle addAccountOptions) {
        Intent intent = new Intent("com.google.android.gms.common.account.CHOOSE_ACCOUNT");
        intent.setPackage("com.google.android.gms");
        intent.putExtra("selectedAccount", selectedAccount);
        intent.putExtra("allowableAccountTypes", allowableAccountTypes);
        return intent;
    }
}
