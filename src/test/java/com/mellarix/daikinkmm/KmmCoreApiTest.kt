/*
 * Tests CoreAPI's network calls against the StandInServer on port 8100, driven by POSTs to control
 * paths. Each test starts with a reset server and no login. call turns CoreAPI's success/failure
 * callbacks into a Result by pumping the main looper until one fires. The tests cover login state
 * kept in AppViewModel and Preference, automatic re-login after an expired session, and decoding
 * of the data calls.
 */
package com.mellarix.daikinkmm

import com.peldarel.merchant.android.AppDriver
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class KmmCoreApiTest {

    @Before
    fun freshServer() {
        // /__reset and clearing loginData make tests independent of order, since both the server
        // and AppViewModel keep state across tests.
        StandInServer.ensureRunning()
        server("/__reset")
        AppViewModel.loginData = null
    }

    private fun server(path: String) =
        (URL("${com.mellarix.daikinkmm.BuildConfig.DEBUG_APP_HOST}:8100$path").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            responseCode.also { disconnect() }
        }

    // Runs a CoreAPI call and the main looper until one of its callbacks came.
    private fun <T> call(request: ((T) -> Unit, (Exception) -> Unit) -> Unit): Result<T> {
        var result: Result<T>? = null
        // Whichever callback fires first sets result, and the loop below stops as soon as it is
        // non-null.
        request({ result = Result.success(it) }, { result = Result.failure(it) })
        // idleUntil throws "timed out" if neither callback came, so result!! below cannot see
        // null.
        AppDriver.idleUntil { result != null }
        return result!!
    }

    /**
     * getOrThrow makes a failed login end the test with the failure's exception.
     */
    private fun login() = call<LoginData> { ok, fail -> CoreAPI().login("demo@example.com", "demo1234", ok, fail) }.getOrThrow()

    @Test
    fun loginKeepsTheSessionAndTheLoginAndAWrongPasswordFailsWithTheServersReason() {
        val data = login()
        // A successful login stores its session in AppViewModel, remembers the login id as last
        // login, and saves the password under that id.
        assertEquals(data.sessionId, AppViewModel.loginData?.sessionId)
        assertEquals("1001", AppViewModel.loginData?.userProfile?.userId)
        assertEquals("demo@example.com", Preference().lastLogin())
        assertEquals("demo1234", Preference().getValue("demo@example.com"))
        assertEquals("EN", AppViewModel.currentSelectedLanguageCode())

        val error = call<LoginData> { ok, fail -> CoreAPI().login("demo@example.com", "wrong", ok, fail) }.exceptionOrNull()!!
        // The failure's message carries the server's reason, and its cause carries the HTTP status
        // as text.
        assertEquals("Invalid login ID or password", error.message)
        assertEquals("401", error.cause?.message)
    }

    @Test
    fun aCallOnAnExpiredSessionLogsInAgainAndIsRepeated() {
        val first = login().sessionId
        server("/__expire")
        // After /__expire the call still succeeds, and the new sessionId shows it logged in again
        // before repeating.
        val categories = call<List<TechSpecCategory>> { ok, fail -> CoreAPI().techSpec(ok, fail) }.getOrThrow()
        assertEquals("Split Inverter", categories.first().name)
        assertNotEquals(first, AppViewModel.loginData?.sessionId)

        // an account that is no longer active is not logged in again
        call<LoginData> { ok, fail -> CoreAPI().login("inactive@example.com", "inactive1", ok, fail) }.getOrThrow()
        server("/__expire")
        // Two-value callbacks are packed into a Pair to fit call's one-value form.
        val error = call<Any> { ok, fail -> CoreAPI().appliedErrorCode({ c, e -> ok(c to e) }, fail) }.exceptionOrNull()!!
        // With an inactive account the retry is not done, and the server's reason is returned
        // instead.
        assertEquals("User Account Inactive", error.message)
    }

    @Test
    fun dataCallsDecodeWhatTheServerSends() {
        login()
        val model = call<List<TechSpecCategory>> { ok, fail -> CoreAPI().techSpec(ok, fail) }.getOrThrow()
            .first().models.first { it.name == "FTKM25" }
        // Fields of the model found by name must decode to these strings.
        assertEquals(listOf("101", "2.5", "R32"), listOf(model.itemId, model.capacityKw, model.gasType))

        val codes = call<Pair<List<ErrorCode>, List<ErrorCodeHelpDocumentData>>> { ok, fail ->
            CoreAPI().errorCodes({ c, d -> ok(c to d) }, fail) }.getOrThrow().first
        assertEquals("Indoor PCB defect", codes.first { it.name == "A1" }.description)

        val found = call<List<DashboardSearchResult>> { ok, fail -> CoreAPI().dashboardSearch("ftkm25", ok, fail) }.getOrThrow()
        assertEquals("FTKM25", found.first().name)

        val warranty = call<CheckWarrantyData> { ok, fail -> CoreAPI().checkWarranty("FTKM25", "E012345", ok, fail) }.getOrThrow()
        assertEquals(listOf("Tan Aircon Services", "2028-07-14"), listOf(warranty.dealerName, warranty.compressorWarrantyExpiry))
        val unknown = call<CheckWarrantyData> { ok, fail -> CoreAPI().checkWarranty("FTKM25", "X000000", ok, fail) }.exceptionOrNull()!!
        // An unknown serial fails with status 404 in the cause.
        assertEquals("404", unknown.cause?.message)
    }
}
