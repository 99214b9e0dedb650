// Stand-in for the Helpshift support SDK's resource class (the SDK is not served by the
// registry): the one id the older screens borrow from it, pointing at the app's own id.
package com.helpshift;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int text2 = com.peldarel.merchant.android.R.id.text2;

        private id() {
        }
    }
}
