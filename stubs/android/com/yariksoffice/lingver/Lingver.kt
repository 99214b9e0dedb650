// Stand-in for the Lingver app-locale library (com.github.YarikSOffice:lingver), which the registry
// does not serve. A small working replacement: it keeps the chosen language in shared preferences
// and applies it to the application's resources and to each activity created afterwards.
package com.yariksoffice.lingver

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import java.util.Locale

class Lingver private constructor(private val prefs: SharedPreferences) {

    fun getLocale(): Locale =
        Locale(prefs.getString(KEY_LANGUAGE, null) ?: Locale.getDefault().language, prefs.getString(KEY_COUNTRY, null) ?: "")

    /** Makes [language] the app's locale, now (in [context] and the application) and on later starts. */
    fun setLocale(context: Context, language: String) = setLocale(context, Locale(language))

    /** Makes [locale], with its country, the app's locale, now and on later starts. */
    fun setLocale(context: Context, locale: Locale) {
        prefs.edit().putString(KEY_LANGUAGE, locale.language).putString(KEY_COUNTRY, locale.country).apply()
        applyLocale(context)
        applyLocale(context.applicationContext)
    }

    private fun applyLocale(context: Context) {
        val locale = getLocale()
        Locale.setDefault(locale)
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    companion object {
        private const val KEY_LANGUAGE = "language"
        private const val KEY_COUNTRY = "country"
        private var instance: Lingver? = null

        fun getInstance(): Lingver = checkNotNull(instance) { "Lingver.init has not been called" }

        /** Sets up the app locale: the one chosen before, else [defaultLanguage]. */
        fun init(application: Application, defaultLanguage: String): Lingver {
            val prefs = application.getSharedPreferences("lingver", Context.MODE_PRIVATE)
            if (!prefs.contains(KEY_LANGUAGE)) prefs.edit().putString(KEY_LANGUAGE, defaultLanguage).apply()
            val lingver = Lingver(prefs)
            instance = lingver
            lingver.applyLocale(application)
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = lingver.applyLocale(activity)
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityResumed(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            })
            application.registerComponentCallbacks(object : ComponentCallbacks {
                override fun onConfigurationChanged(newConfig: Configuration) = lingver.applyLocale(application)
                @Deprecated("Deprecated in Java")
                override fun onLowMemory() {}
            })
            return lingver
        }
    }
}
