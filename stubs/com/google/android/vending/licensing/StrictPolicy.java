// Stand-in for the Google Play licensing library (LVL): the policy that allows only a licensed
// answer from the server.
package com.google.android.vending.licensing;

public class StrictPolicy implements Policy {
}
