/*
 * Enumerates five add-charge calculator kinds, one of them NoSpecific.
 */
package com.mellarix.daikinkmm

enum class AddChargeCalculatorType {
    StandardAdditional,
    VRV,
    RMKD,
    VRV4,
    NoSpecific
}
