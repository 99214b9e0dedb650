/*
 * Serializable news item mapping the JSON id and news-notification keys onto BaseItem's itemId and
 * name, plus message and creation date.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class News(

    @SerialName("id")
    override var itemId: String = "",

    @SerialName("news-notification")
    override var name: String = "",

    @SerialName("news-message")
    var message: String = "",

    @SerialName("creation-date")
    var creationDate: String = "",
):BaseItem
