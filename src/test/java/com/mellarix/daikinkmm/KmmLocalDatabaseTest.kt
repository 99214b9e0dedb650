/*
 * Checks the local database kept in CoreRepo.db: chiller results keep newest-first order and can
 * be updated and removed, and tech-spec and system-compatibility categories survive a round trip
 * with their nested models.
 */
package com.mellarix.daikinkmm

import android.app.Application
import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KmmLocalDatabaseTest {
    /**
     * The same database instance is used across tests, so each test clears its tables before
     * asserting on contents.
     */
    private val db = CoreRepo.db

    @Test
    fun chillerResultsAreKeptNewestFirstUpdatedAndRemoved() {
        // Clearing first makes the list below contain only the two rows added here.
        db.removeAllChillerCalculatorResult()
        // older uses non-default temperature and capacity units, so the equality check also proves
        // those fields round-trip.
        val older = ChillerCalculatorResult(siteName = "Plant A", createdDate = "1000",
            tempUnit = UnitConversion.Temperature.Fahrenheit, capacityUnit = ChillerEfficiency.CapacityUnit.RefrigerantTonne)
        val newer = ChillerCalculatorResult(siteName = "Plant B", createdDate = "2000")
        db.addChillerCalculatorResult(older.toRealmObject())
        db.addChillerCalculatorResult(newer.toRealmObject())
        // Ordering goes by createdDate: "2000" comes before "1000" despite being added second.
        assertEquals(listOf(newer, older), db.getAllChillerCalculatorResult())

        // The update suspends, so it runs under runBlocking. Idling the main looper then runs work
        // the update left there before the list is read.
        runBlocking { db.updateChillerCalculatorResult(older.copy(remark = "checked")) }
        shadowOf(Looper.getMainLooper()).idle()
        db.removeChillerCalculatorResult(newer)
        assertEquals(listOf(older.copy(remark = "checked")), db.getAllChillerCalculatorResult())
    }

    @Test
    fun techSpecAndSysCompCategoriesAreReplacedAndReadBack() {
        db.addTechSpec(TechSpecCategory(itemId = "old").toRealmObject())
        // The row added just before must be gone, so single() below sees only the new category.
        db.removeAllTechSpec()
        val model = TechSpecModel().apply { itemId = "m1"; capacityKw = "2.5"; minInsulationThicknessGasIn = "0.5" }
        db.addTechSpec(TechSpecCategory(itemId = "1", name = "Split", models = listOf(model)).toRealmObject())
        val spec = db.getAllTechSpecs().single()
        assertEquals(listOf("1", "Split"), listOf(spec.itemId, spec.name))
        assertEquals(listOf("m1", "2.5", "0.5"), spec.models.single().run { listOf(itemId, capacityKw, minInsulationThicknessGasIn) })

        db.removeAllSysComp()
        val sysComp = SysCompCategory(itemId = "2", name = "VRV", models = listOf(
            SysCompModel(itemId = "s1", compModels = listOf(SysCompMatchModel(itemId = "c1", comment = "ok")))))
        db.addSysComp(sysComp.toRealmObject())
        // The whole nested category, down to compModels, compares equal after being read back.
        assertEquals(listOf(sysComp), db.getAllSysComps())
    }
}
