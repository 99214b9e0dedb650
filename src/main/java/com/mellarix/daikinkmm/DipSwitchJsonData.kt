package com.mellarix.daikinkmm

/**
 * The dip switch settings bundled with the module, as JSON of the form {"dipswitch":[DipSwitch…]}.
 * The first commit carries none of its rows, so it holds an empty list until they are added.
 */
class DipSwitchJsonData {
    val json: String = """{"dipswitch":[]}"""
}
