/*
 * Application subclass that sets up process-wide state at startup: an HTTP context with a cookie
 * store that callers read or replace through the getter and setter, ORMLite trace logging, and the
 * Helpshift SDK. It also calls LocaleHelper again whenever the configuration changes.
 */
package com.priritec.peldarel;

import android.content.res.Configuration;

import com.priritec.common.AbsApplication;
import com.priritec.common.util.LocaleHelper;
import com.priritec.common.util.LogU;
import com.helpshift.All;
import com.helpshift.Core;
import com.helpshift.InstallConfig;
import com.helpshift.exceptions.InstallException;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class MainApplication extends AbsApplication {
	private org.apache.http.protocol.HttpContext mHttpContext;

	@Override
	public void onCreate() {
		super.onCreate();
		// Always cache Cookie for this app
		mHttpContext = new BasicHttpContext();
		CookieStore cookieStore = new BasicCookieStore();

		// Requests executed with this context share one cookie store, so cookies persist across
		// them.
		mHttpContext.setAttribute(org.apache.http.client.protocol.ClientContext.COOKIE_STORE, cookieStore);

		System.setProperty("com.j256.ormlite.logger.level", "trace");

		InstallConfig config = new InstallConfig.Builder().build();
		Core.init(All.getInstance());

		try {
			// A rejected install is only logged, so startup continues without failing.
			Core.install(this, "YOUR_HELPSHIFT_API_KEY", "YOUR_HELPSHIFT_DOMAIN", "YOUR_HELPSHIFT_APP_ID", config);
		} catch (InstallException installExp) {
			LogU.e("Helpshift", "invalid install credentials : ", installExp);
		}

		LogU.i("Helpshift", "7.4.0 - is the version for gradle");

	}

	public HttpContext getHttpContext() {
		return mHttpContext;
	}

	public void setHttpContext(HttpContext httpContext) {
		this.mHttpContext = httpContext;
	}

	@Override
	public MainApplication getApplicationContext() {
		// The cast holds only while this class is the app's declared application class.
		return (MainApplication) super.getApplicationContext();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogU.i("MainApplication", "onConfigurationChanged");
		// Runs after the superclass has handled the new configuration.
		LocaleHelper.getInstance(getApplicationContext()).setLocale();
	}

}
