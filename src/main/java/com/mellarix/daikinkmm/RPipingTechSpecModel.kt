/*
 * Defines a Realm Kotlin object whose every field is a mutable String defaulting to empty, so a
 * new instance holds no nulls and numeric specs stay text for callers to parse.
 */
package com.mellarix.daikinkmm

import io.realm.kotlin.types.RealmObject

// Realm-persisted technical specification values, stored as text.
open class RPipingTechSpecModel : RealmObject {

    /**
     * No primary key is declared, so objects with the same name can be stored side by side.
     */
    public var name: String = ""

    public var compressor: String = ""

    public var pumpHead: String = ""

    public var pipingLengthMaxLength: String = ""

    /**
     * The Ft and M siblings are separate strings; nothing here derives them from
     * pipingLengthMaxLength, so each is set on its own.
     */
    public var pipingLengthMaxLengthFt: String = ""

    public var pipingLengthMaxLengthM: String = ""

    public var pipingLengthMaxHeight: String = ""

    public var pipingLengthMaxHeightFt: String = ""

    public var pipingLengthMaxHeightM: String = ""

    public var equivalentLengthOfMainPort: String = ""

    public var equivalentLengthOfMainPortFt: String = ""

    public var equivalentLengthOfMainPortM: String = ""

    public var pipeParts: String = ""

    public var slHeigth: String = ""

    public var slHeigthFt: String = ""

    public var slHeigthM: String = ""

    public var bulbHeigth: String = ""

    public var unitModel: String = ""

    public var unitChargeAmount: String = ""

    public var unitChargeAmountFt: String = ""

    public var unitChargeAmountM: String = ""

    public var maxAmountpossible: String = ""

    public var maxAmountpossibleFt: String = ""

    public var maxAmountpossibleM: String = ""

    public var maxAmountpossibleOil: String = ""

    public var maxAmountpossibleDelta: String = ""

    public var controler: String = ""

    public var singleCable: String = ""

    /**
     * Held as plain text with no format check.
     */
    public var youtubelink: String = ""

}
