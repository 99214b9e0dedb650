/*
 * Pairs a MIME type string with a short display name and sorts it into one of four groups by its
 * prefix. It also keeps a fixed list of known types, which lookups by id and by group search.
 */
package io.elvitec.pickerkt.contentresolver

import kotlinx.serialization.Serializable

/**
 * A MIME type as the content resolver reports it: [id] is the type itself ("image/jpeg") and
 * [displayName] the short name shown to people ("jpeg").
 */
@Serializable
data class MimeType(val id: String, val displayName: String) {

    /**
     * Computed from id on each read rather than stored, so it takes no part in equals or
     * serialization.
     */
    val group: Group get() = Group.of(id)

    enum class Group {
        Image, Video, Audio, Document;

        companion object {
            /**
             * Matches the prefix case-sensitively: "video/mp4" gives Video, while "text/plain",
             * "application/pdf" or an upper-case "IMAGE/PNG" all fall to Document.
             */
            fun of(id: String): Group = when {
                id.startsWith("image/") -> Image
                id.startsWith("video/") -> Video
                id.startsWith("audio/") -> Audio
                else -> Document
            }
        }
    }

    companion object {
        val Jpeg = MimeType("image/jpeg", "jpeg")
        val Png = MimeType("image/png", "png")
        val Gif = MimeType("image/gif", "gif")
        val Webp = MimeType("image/webp", "webp")
        val Svg = MimeType("image/svg+xml", "svg")
        val Mp4 = MimeType("video/mp4", "mp4")
        val Webm = MimeType("video/webm", "webm")
        val ThreeGpp = MimeType("video/3gpp", "3gp")
        val Mpeg = MimeType("audio/mpeg", "mp3")
        val Ogg = MimeType("audio/ogg", "ogg")
        val Text = MimeType("text/plain", "txt")
        val Pdf = MimeType("application/pdf", "pdf")
        val Doc = MimeType("application/msword", "doc")
        val Docx = MimeType("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx")
        val Xls = MimeType("application/vnd.ms-excel", "xls")
        val Xlsx = MimeType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx")
        val Ppt = MimeType("application/vnd.ms-powerpoint", "ppt")
        val Pptx = MimeType("application/vnd.openxmlformats-officedocument.presentationml.presentation", "pptx")

        /**
         * of searches this list in order. An unknown id such as "image/heic" becomes
         * MimeType("image/heic", "heic"), and an id without a slash keeps the whole id as its
         * name.
         */
        val knownValues: List<MimeType> = listOf(
            Jpeg, Png, Gif, Webp, Svg, Mp4, Webm, ThreeGpp, Mpeg, Ogg,
            Text, Pdf, Doc, Docx, Xls, Xlsx, Ppt, Pptx,
        )

        /**
         * Keeps the list's order, so Video, for example, gives Mp4, Webm and ThreeGpp.
         */
        fun knownValuesOfGroup(group: Group): List<MimeType> = knownValues.filter { it.group == group }

        /**
         * The known type with this id, or a new one named after the id's subtype.
         */
        fun of(id: String): MimeType =
            knownValues.find { it.id == id } ?: MimeType(id, id.substringAfter('/'))
    }
}
