/*
 * Stores a tech spec category with its models in Realm, and converts it, models included, into a
 * TechSpecCategory.
 */
package com.mellarix.daikinkmm

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

class RTechSpecCategory : RealmObject {

    var itemId: String = ""
    var name: String = ""
    var order: String = ""
    var level: String = ""
    var parentCategoryId: String = ""
    var models: RealmList<RTechSpecModel> = realmListOf()

    fun toApiModel(): TechSpecCategory {
        return TechSpecCategory().also {
            it.itemId = itemId
            it.name = name
            it.order = order
            it.level = level
            it.parentCategoryId = parentCategoryId
            // Each stored model is converted in list order by its own toApiModel, and map returns
            // a new list rather than the RealmList.
            it.models = models.map { m -> m.toApiModel() }
        }
    }
}
