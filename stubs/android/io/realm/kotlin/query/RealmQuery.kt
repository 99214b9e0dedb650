// Stand-in for Realm Kotlin's queries (see io/realm/kotlin/Realm.kt): TRUEPREDICATE and
// "<property> == $<n>" are the predicates the app uses.
package io.realm.kotlin.query

import io.realm.kotlin.types.RealmObject

class RealmQuery<T : RealmObject> internal constructor(
    private val objects: List<RealmObject>,
    private val predicate: String,
    private val args: Array<out Any?>
) {
    @Suppress("UNCHECKED_CAST")
    fun find(): RealmResults<T> {
        // Only TRUEPREDICATE and a single "property == $n" match are read, where Realm Kotlin
        // parses its full query language.
        val equals = Regex("""^\s*(\w+)\s*==\s*\$(\d+)\s*$""").find(predicate)
        val found = when {
            predicate.trim() == "TRUEPREDICATE" -> objects.toList()
            equals != null -> {
                val (property, index) = equals.destructured
                objects.filter { valueOf(it, property) == args[index.toInt()] }
            }
            else -> throw IllegalArgumentException("Unsupported query: $predicate")
        }
        return RealmResults(found as List<T>)
    }

    private fun valueOf(obj: Any, property: String): Any? =
        obj.javaClass.getMethod("get" + property.replaceFirstChar { it.uppercase() }).invoke(obj)
}

class RealmResults<T> internal constructor(items: List<T>) : List<T> by items
