/*
 * Checks the L string lookups by reflection. Every String-returning function in the localization
 * file class is invoked with a fresh group instance and "7" for each other argument. Results
 * without a context are the English fallbacks; with the app context they must not differ.
 */
package com.mellarix.daikinkmm

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KmmLocalizationTest {

    @After
    fun clearContext() {
        // localizationContext is global, so it is cleared to keep other tests on the fallback
        // path.
        localizationContext = null
    }

    // Every L lookup, called with "7" for each argument.
    private fun allLookups(): Map<String, String> =
        Class.forName("com.mellarix.daikinkmm.KMMResourcesLocalizationKt").declaredMethods
            .filter { it.returnType == String::class.java }
            .associate { m ->
                val group = m.parameterTypes[0].getDeclaredConstructor().newInstance()
                // The key adds the group's class name because the same function name can occur in
                // several groups. Each group must have a no-argument constructor.
                m.name + "/" + m.parameterTypes[0].name to m.invoke(null, group, *Array(m.parameterCount - 1) { "7" }) as String
            }

    @Test
    fun lookupsFallBackToEnglishWithoutContextAndReadTheStringsWithOne() {
        assertEquals("Charge (kg)", L.additionalCharges.title.chargeUnit("kg"))
        assertEquals("Save", L.general.button["save"])
        val fallbacks = allLookups()
        // The count pins how many lookups exist, so adding or removing one changes this expected
        // number.
        assertEquals(529, fallbacks.size)

        localizationContext = ApplicationProvider.getApplicationContext()
        // An empty map means the app's strings read through the context match every fallback.
        assertEquals(emptyMap<String, String>(), allLookups().filter { fallbacks[it.key] != it.value })
    }
}
