package com.peldarel.merchant.android

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start command (`bash build/start.sh`): starts the stand-in server and the app from the manifest's
 *  launcher intent (or the activity named by -Dstart=…), prints the texts of the screen it ends on and saves its PNG. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        standin.server.StandInServer.ensureRunning()
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val name = System.getProperty("start").orEmpty()
        val intent = if (name.isEmpty()) ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)!!
        else Intent(Intent.ACTION_MAIN).setClassName(ctx, name)
        val screen = AppDriver.follow(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val png = File(System.getProperty("png") ?: "target/start.png").absoluteFile
        AppDriver.screenshot(screen, png)
        println("Screen: " + screen.javaClass.name)
        AppDriver.texts(screen).forEach { println("  " + it) }
        println("PNG: $png")
    }
}
