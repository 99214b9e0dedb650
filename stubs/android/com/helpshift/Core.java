// Stand-in for the Helpshift support SDK (not served by the registry): init/install record the
// module and reject blank credentials, as the SDK does; nothing is sent anywhere.
package com.helpshift;

import android.app.Application;
import android.text.TextUtils;

import com.helpshift.exceptions.InstallException;

public final class Core {
    private static All sModule;
    private static boolean sInstalled;

    private Core() {
    }

    public static void init(All module) {
        sModule = module;
    }

    public static void install(Application application, String apiKey, String domainName, String appId,
            InstallConfig config) throws InstallException {
        if (sModule == null) {
            throw new InstallException("Core.init() was not called");
        }
        if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(domainName) || TextUtils.isEmpty(appId)) {
            throw new InstallException("invalid install credentials");
        }
        sInstalled = true;
    }

}
