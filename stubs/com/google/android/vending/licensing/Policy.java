// Stand-in for the Google Play licensing library (LVL), which is not available here: the answer
// codes of a licence check.
package com.google.android.vending.licensing;

public interface Policy {
    int NOT_LICENSED = 0x0231;
    int RETRY = 0x0123;
}
