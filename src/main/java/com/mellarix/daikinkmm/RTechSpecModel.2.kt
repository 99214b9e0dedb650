package com.mellarix.daikinkmm

import io.realm.kotlin.types.RealmObject

// Realm's compiler plugin generates the managed accessors for these properties:
// reads and writes go to the backing realm object when one is attached.
open class RTechSpecModel : RealmObject {
    /**
     * Empty-string defaults give Realm its required no-argument constructor, and these fields can
     * never hold null.
     */
    var name: String = ""
    var pipeThicknessInch: String = ""
    var pipeSizeLiquid: String = ""
    var pipeSizeLiquidInch: String = ""
    var pipeSizeLiquidMm: String = ""
    var pipeSizeGas: String = ""
    var pipeSizeGasInch: String = ""
}
