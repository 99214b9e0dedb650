// Stand-in for Realm Kotlin's realmListOf (see io/realm/kotlin/Realm.kt): an unmanaged list.
package io.realm.kotlin.ext

import io.realm.kotlin.types.RealmList

fun <E> realmListOf(vararg elements: E): RealmList<E> = UnmanagedRealmList(elements.toMutableList())

private class UnmanagedRealmList<E>(items: MutableList<E>) : RealmList<E>, MutableList<E> by items
