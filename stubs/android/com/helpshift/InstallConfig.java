// Stand-in for the Helpshift support SDK (not served by the registry): install options, none set.
package com.helpshift;

public final class InstallConfig {
    private InstallConfig() {
    }

    public static final class Builder {
        public InstallConfig build() {
            return new InstallConfig();
        }
    }
}
