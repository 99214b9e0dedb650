/*
 * Persists a category in Realm and turns it into a SysCompCategory, copying each field and
 * converting every stored model through that model's own toApiModel.
 */
package com.mellarix.daikinkmm

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

class RSysCompCategory : RealmObject {

    var itemId: String = ""
    var name: String = ""
    var order: String = ""
    var level: String = ""
    var parentCategoryId: String = ""
    var models: RealmList<RSysCompModel> = realmListOf()

    fun toApiModel(): SysCompCategory {
        return SysCompCategory().also {
            it.itemId = itemId
            it.name = name
            it.order = order
            it.level = level
            it.parentCategoryId = parentCategoryId
            // map builds a new list, so the result does not hold the RealmList itself.
            it.models = models.map { m -> m.toApiModel() }
        }
    }
}
