// Stand-in for the Helpshift support SDK (not served by the registry): the "All" module handle
// that Core.init takes. Plain: no support service is reached.
package com.helpshift;

public final class All {
    private static final All INSTANCE = new All();

    private All() {
    }

    public static All getInstance() {
        return INSTANCE;
    }
}
