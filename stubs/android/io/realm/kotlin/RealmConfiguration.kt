// Stand-in for Realm Kotlin's RealmConfiguration (see Realm.kt): names the in-memory realm and its classes.
package io.realm.kotlin

import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass

class RealmConfiguration private constructor(val name: String, val schema: Set<KClass<out RealmObject>>) {

    class Builder(private val schema: Set<KClass<out RealmObject>>) {
        // The store keeps no schema on disk, so there is never a migration to skip.
        fun deleteRealmIfMigrationNeeded(): Builder = this

        fun build(): RealmConfiguration = RealmConfiguration("default.realm", schema)
    }
}
