/*
 * Four kinds of measured input: temperature, pressure, resistor and voltage.
 */
package com.peldarel.merchant.android.common

enum class ScrollablesInput(){
    Temperature,
    Pressure,
    Resistor,
    Voltage,
}
