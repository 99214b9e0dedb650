/*
 * Stores a system component and its matched models as a Realm object, and converts it into a
 * SysCompModel by copying each field and converting each child match through that child's own
 * toApiModel.
 */
package com.mellarix.daikinkmm

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

class RSysCompModel: RealmObject {
    var itemId: String = ""
    var name: String = ""
    var detailType: String = ""
    var detailPdfUrl: String = ""
    var modelType: String = ""
    var tag: String = ""
    var compModels: RealmList<RSysCompMatchModel> = realmListOf()

    fun toApiModel(): SysCompModel {
        val model = SysCompModel()
        model.itemId = itemId
        model.name = name
        model.detailType = detailType
        model.detailPdfUrl = detailPdfUrl
        model.modelType = modelType
        model.tag = tag
        // The returned model gets a new ArrayList built here, not the RealmList itself; children
        // keep their stored order.
        val list = ArrayList<SysCompMatchModel>()
        compModels.forEach {
            list.add(it.toApiModel())
        }
        model.compModels = list
        return model
    }
}
