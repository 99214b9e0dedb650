// Stand-in for Realm Kotlin (io.realm.kotlin), which no registry serves for a plain JVM build: a small
// in-memory object store with only the members the app calls (open, deleteRealm, query, writeBlocking).
package io.realm.kotlin

import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass

class Realm private constructor(private val store: MutableMap<KClass<*>, MutableList<RealmObject>>) {

    fun <T : RealmObject> query(clazz: KClass<T>, query: String, vararg args: Any?): RealmQuery<T> =
        synchronized(store) { RealmQuery(store.getOrPut(clazz) { mutableListOf() }, query, args) }

    fun <R> writeBlocking(block: MutableRealm.() -> R): R =
        synchronized(store) { MutableRealm(store).block() }

    companion object {
        // One store per realm name, kept for the life of the process.
        private val realms = HashMap<String, MutableMap<KClass<*>, MutableList<RealmObject>>>()

        fun open(configuration: RealmConfiguration): Realm = synchronized(realms) {
            Realm(realms.getOrPut(configuration.name) { HashMap() })
        }

        fun deleteRealm(configuration: RealmConfiguration) {
            synchronized(realms) { realms.remove(configuration.name)?.let { synchronized(it) { it.clear() } } }
        }
    }
}

class MutableRealm internal constructor(private val store: MutableMap<KClass<*>, MutableList<RealmObject>>) {

    fun <T : RealmObject> copyToRealm(instance: T): T {
        store.getOrPut(instance::class) { mutableListOf() }.add(instance)
        return instance
    }

    fun <T : RealmObject> query(clazz: KClass<T>, query: String, vararg args: Any?): RealmQuery<T> =
        RealmQuery(store.getOrPut(clazz) { mutableListOf() }, query, args)

    fun <T : RealmObject> findLatest(obj: T): T? =
        obj.takeIf { stored -> store[obj::class]?.any { it === stored } == true }

    fun delete(obj: RealmObject) {
        store[obj::class]?.removeAll { it === obj }
    }

    fun delete(query: RealmQuery<*>) {
        query.find().forEach { delete(it) }
    }
}
