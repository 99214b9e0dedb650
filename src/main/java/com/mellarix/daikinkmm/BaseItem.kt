/*
 * Contract requiring mutable itemId and name strings on every implementing item.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName

interface BaseItem {
    @SerialName("item_id")
    var itemId: String
    var name: String
}
