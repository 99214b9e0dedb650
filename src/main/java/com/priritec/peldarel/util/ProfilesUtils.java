/*
 * Resets the stored user session held in shared preferences. clear blanks profile fields, menu
 * states and bookmarks, with flags choosing whether email, last-sync time and locale selections
 * are also reset. logoutSession does a light reset that keeps those three. logout resets all
 * three, switches the locale, empties the app's document and temp folders, and recreates a
 * ".nomedia" file in three of them. Both logout paths unregister push messaging on releases before
 * Lollipop.
 */
package com.priritec.peldarel.util;

import android.content.Context;
import android.os.Build;
import android.util.SparseBooleanArray;

import com.priritec.common.util.FileUtils;
import com.priritec.common.util.LocaleHelper;
import com.priritec.common.util.SharedPrefHelper;

import java.util.HashMap;

public class ProfilesUtils {
    
    private static final String TAG = "ProfilesUtils";
    
    /**
     * Marks the user logged out but keeps email, last sync and locale, so the next login can reuse
     * them.
     */
    public static void logoutSession(Context context) {
        SharedPrefHelper pref = SharedPrefHelper.getInstance(context);
        pref.putBoolean("logged_in", false);
        clear(context, false, false, false);
        
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            C2DMHelper helper = C2DMHelper.createInstance(context);
            helper.unregister();
        }
        // Runs on every release, so the stored push registration id is blanked even where no
        // unregister call was made.
        pref.putString("c2dm_registration_id", "");
    }
    
    /**
     * Any exception is logged and stops the remaining steps, so folders after a failing step are
     * left as they were.
     */
    public static void logout(Context context) {
        try {
            SharedPrefHelper pref = SharedPrefHelper.getInstance(context);
            LocaleHelper.getInstance(context).setLocaleEnSG();
            pref.putBoolean("logged_in", false);

            clear(context, true, true, true);
            
            // The document folders are only emptied, while techspec, tmp and tmp_sync also get a
            // new ".nomedia" file, which tells Android's media scanner to skip them.
            FileUtils.cleanUpFolder("/com.priritec.peldarel/files/doc_lib");
            FileUtils.cleanUpFolder("/com.priritec.peldarel/files/techspec");
            FileUtils.createFile("/com.priritec.peldarel/files/techspec", ".nomedia");
            FileUtils.cleanUpFolder("/com.priritec.peldarel/files/edoc_lib");
            FileUtils.cleanUpFolder("/com.priritec.peldarel/files/pdoc_lib");

            FileUtils.cleanUpFolder("/com.priritec.peldarel/files/tmp");
            FileUtils.createFile("/com.priritec.peldarel/files/tmp", ".nomedia");

            FileUtils.cleanUpFolder("/com.priritec.peldarel/files/tmp_sync");
            FileUtils.createFile("/com.priritec.peldarel/files/tmp_sync", ".nomedia");
            
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                C2DMHelper helper = C2DMHelper.createInstance(context);
                helper.unregister();
                // Unlike logoutSession, the registration id is cleared only on releases before
                // Lollipop.
                pref.putString("c2dm_registration_id", "");
            }

        } catch(Exception e) {
            LogU.e(TAG, e);
        }
        
    }
    
    /**
     * Blank strings, -1 indexes and false flags act as "not set". sync_req is set to true so a new
     * sync is requested.
     */
    public static void clear(Context context, boolean clearEmail, boolean resetLastSync, boolean clearLocale) {
        SharedPrefHelper pref = SharedPrefHelper.getInstance(context);
        pref.putInt("salute_idx", -1);
        pref.putString("user_id", "");
        pref.putBoolean("registered", false);
        pref.putBoolean("sync_req", true);
        pref.putString("first_name", "");
        pref.putString("last_name", "");
        if(clearEmail) {
            pref.putString("email", "");
        }
        pref.putString("password", "");
        pref.putString("mobile_number", "");
        pref.putString("company_name", "");
        pref.putString("company_address", "");
    
        pref.putString("office_contact_number", "");
        pref.putString("fax", "");
        pref.putString("license_no", "");
        pref.putString("iso_code", "");
        
        pref.putString("currency", "");
        if(clearLocale) {
            pref.putInt("cntry_idx", -1);
            pref.putInt("language_sel", -1);
        }
        
        if(resetLastSync) {
            // Sets last_sync to a fixed early baseline, so the next sync starts from that point.
            pref.putString("last_sync", "2010-01-01 00:00:00");
        }

        // One empty array is written to all three menu keys, leaving each menu with no stored
        // selections.
        SparseBooleanArray sba = new SparseBooleanArray();
        pref.putSparseBooleanArray("main_menu", sba);
        pref.putSparseBooleanArray("gen_info", sba);
        pref.putSparseBooleanArray("tech_info", sba);

        // clear bookmark
        pref.putKeyValueMap("bm_states", new HashMap<String, String>());
    }
}
