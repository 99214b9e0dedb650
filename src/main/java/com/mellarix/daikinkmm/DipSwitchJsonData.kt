package com.mellarix.daikinkmm

/**
 * The dip switch settings bundled with the module, as JSON of the form {"dipswitch":[DipSwitch…]}.
 * The first commit carries none of its rows; the two below are sample rows for the screen's
 * default selection, not product data.
 */
class DipSwitchJsonData {
    val json: String = """{"dipswitch":[
        {"series":"VRV III","type":"Cooling","HP":"5","check_op_completion":"YES","switch":"DS1-1","result":"ON"},
        {"series":"VRV III","type":"Cooling","HP":"5","check_op_completion":"YES","switch":"DS2-3","result":"OFF"}
    ]}"""
}
