/*
 * Wraps a single lazily opened Realm holding system component categories, technical spec
 * categories and chiller calculator results. Writers copy realm objects in through blocking write
 * transactions. Readers query every record with a match-all predicate and convert each to its API
 * model. Bulk removers delete every record of one type. Chiller results can also be removed or
 * replaced one at a time by their itemId.
 */
package com.mellarix.daikinkmm

import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RealmDatabase {
    /**
     * Opened on first access by any method. A schema change discards stored data rather than
     * migrating it, and if opening still throws IllegalStateException the realm files are deleted
     * and opening is retried once.
     */
    val realm: Realm by lazy {
        val config = RealmConfiguration.Builder(setOf(
            RSysCompCategory::class,
            RSysCompModel::class,
            RSysCompMatchModel::class,
            RTechSpecCategory::class,
            RTechSpecModel::class,
            RChillerCalculatorResult::class
        )).deleteRealmIfMigrationNeeded().build()
        try {
            Realm.open(config)
        } catch (e: IllegalStateException) {
            // Opening failed: wipe the stored realm and open a fresh one
            Realm.deleteRealm(config)
            Realm.open(config)
        }
    }


    fun addSysComp(model: RSysCompCategory) {
        realm.writeBlocking {
            copyToRealm(model)
        }
    }

    fun removeAllSysComp() {
        realm.writeBlocking {
            val categories = this.query(RSysCompCategory::class, "TRUEPREDICATE")

            delete(categories)
        }
    }

    fun getAllSysComps(): List<SysCompCategory> {
        val categories = realm.query(RSysCompCategory::class, "TRUEPREDICATE")
            .find()

        return categories.map { it.toApiModel() }
    }

    fun addTechSpec(model: RTechSpecCategory) {
        realm.writeBlocking {
            copyToRealm(model)
        }
    }

    fun removeAllTechSpec() {

        realm.writeBlocking {
            val categories = this.query(RTechSpecCategory::class, "TRUEPREDICATE")

            delete(categories)
        }
    }

    fun getAllTechSpecs(): List<TechSpecCategory> {
        val categories = realm.query(RTechSpecCategory::class, "TRUEPREDICATE")
            .find()

        return categories.map { it.toApiModel() }
    }

    fun getAllChillerCalculatorResult(): List<ChillerCalculatorResult> {
        val data = realm.query(RChillerCalculatorResult::class, "TRUEPREDICATE")
            .find()

        // Results come back ordered by descending createdDate, so the record with the largest
        // createdDate is first.
        return data.map { it.toApiModel() }.sortedByDescending { it.createdDate }
    }

    fun removeAllChillerCalculatorResult() {
        realm.writeBlocking {
            val results = this.query(RChillerCalculatorResult::class, "TRUEPREDICATE")

            delete(results)
        }
    }

    fun addChillerCalculatorResult(model: RChillerCalculatorResult) {

        println("Adding DB Result ID: ${model.itemId}")

        realm.writeBlocking {
            copyToRealm(model)
        }
    }

    fun removeChillerCalculatorResult(data: ChillerCalculatorResult) {
        realm.writeBlocking {
            // Query the object inside the transaction to ensure it's managed
            val managedObject = this.query(RChillerCalculatorResult::class, "itemId == $0", data.itemId).find().firstOrNull()

            // A missing itemId leaves the transaction without changes.
            if (managedObject != null) {
                delete(managedObject)
            }
        }
    }

    suspend fun updateChillerCalculatorResult(data: ChillerCalculatorResult) {
        // The write runs on the default dispatcher, and this returns only once the record has
        // been replaced.
        withContext(Dispatchers.Default) {
            // The lookup runs outside the transaction, so findLatest re-resolves the object inside
            // the write. If no record has this itemId, nothing is written.
            val managedObjects = realm.query(RChillerCalculatorResult::class, "itemId == $0", data.itemId).find()
            if (managedObjects.isNotEmpty()) {
                val managedObject = managedObjects.first()
                realm.writeBlocking {
                    // Deleting before copying replaces the stored record with the converted data
                    // instead of adding a second one with the same itemId.
                    findLatest(managedObject)?.let { delete(it) }
                    copyToRealm(data.toRealmObject())
                }
            }
        }
    }

}
