/*
 * Launches the app from its launcher intent through AppDriver.follow and checks which sign-in or
 * home activity it ends on. The outcome depends on the login stored in Preference and on whether
 * the server accepts it. The server is ensured running before each test.
 */
package com.peldarel.merchant.android

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellarix.daikinkmm.Preference
import com.mellarix.daikinkmm.localizationContext
import com.peldarel.merchant.android.moduleview.HomeBottomNavigationActivity
import com.peldarel.merchant.android.moduleview.SignInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import standin.server.StandInServer

/** The start: the launcher's MainActivity logs in with the stored login and ends on home or sign-in. */
@RunWith(AndroidJUnit4::class)
class StartupTest {
    /**
     * Cast to MainApplication so its httpContext can be checked.
     */
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    @Before
    fun server() = StandInServer.ensureRunning()

    /**
     * follow keeps starting each activity the app asks for and returns the last one, so the
     * asserted class is the screen the start settles on.
     */
    private fun launch() = AppDriver.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    @Test
    fun bothVersionsAreSetUpAndNoStoredLoginEndsOnSignIn() {
        // The application sets up httpContext and localizationContext before any activity starts.
        assertNotNull(app.httpContext)
        assertEquals(app, localizationContext)
        assertEquals(SignInActivity::class.java, launch().javaClass)
    }

    @Test
    fun storedLoginTheServerAcceptsEndsOnHome() {
        // The stored login is read at start to sign in without user input.
        Preference().rememberLogin("demo@example.com", "demo1234")
        assertEquals(HomeBottomNavigationActivity::class.java, launch().javaClass)
    }

    @Test
    fun storedLoginTheServerRefusesEndsOnSignIn() {
        Preference().rememberLogin("demo@example.com", "wrong")
        assertEquals(SignInActivity::class.java, launch().javaClass)
    }

    @Test
    fun olderEntryStartedByNameOpensTheOlderSignIn() {
        // Started by class name rather than the launcher intent, this activity takes the older
        // flow and ends on its own SignInActivity.
        val intent = Intent(Intent.ACTION_MAIN).setClassName(app, "com.priritec.peldarel.ui.StartupActivity")
        assertEquals(com.priritec.peldarel.ui.phone.SignInActivity::class.java, AppDriver.follow(intent).javaClass)
    }
}
