package com.mellarix.daikinkmm

import io.realm.kotlin.types.RealmObject

// Each property reads from and writes to the managed Realm object when one is attached,
// and uses its plain backing field otherwise.
open class RTechSpecModel : RealmObject {
    /**
     * Every field has a default so Realm can create the object without constructor arguments.
     */
    var name: String = ""
    var otherMcbSize: String = ""
    var otherRunningCurrent: String = ""
    var efficiencyRating: String = ""
    var weight: String = ""
    var powerSupply: String = ""
    var equipmentType: String = ""
}
