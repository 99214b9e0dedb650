// Host set-up for Robolectric (test scope), registered in src/test/resources/META-INF/services: before each test's
// Application is created it registers the key-store stand-in (the Application reads its encrypted preferences in
// onCreate) and ends the Koin context of the previous test's Application, because one process here hosts many
// Applications in turn where a device hosts one.
package standin.host

import org.koin.core.context.GlobalContext
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

class HostLifecycle : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        TestKeyStore.install()
        GlobalContext.stopKoin()
    }
}
