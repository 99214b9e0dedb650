/*
 * Lists three add-charge calculation kinds: Range, PerMeter and NoSpecific.
 */
package com.mellarix.daikinkmm

enum class AddChargeCalculation {
    Range, PerMeter, NoSpecific;
}
