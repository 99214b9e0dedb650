package com.priritec.common.provider;

import android.net.Uri;

  /**
   * A general contract class for provider.
   * 
   */
  public class BasicContract {
    /** The Content Provider authority. */
    private static String mAuthority = "com.priritec.content.Provider";

    public static String getAuthority() {
      return mAuthority;
    }

    public static void setAuthority(String authority) {
      mAuthority = authority;
    }

    /**
     * Built on each call, so it follows any authority later given to setAuthority.
     */
    public static Uri getAuthorityUri() {
      return Uri.parse("content://".concat(mAuthority));
    }
  }
