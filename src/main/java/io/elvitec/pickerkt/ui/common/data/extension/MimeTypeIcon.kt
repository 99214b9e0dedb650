/*
 * Maps a MIME type to a drawable for its file icon, checking specific types first and falling back
 * to the type's group.
 */
package io.elvitec.pickerkt.ui.common.data.extension

import androidx.annotation.DrawableRes
import io.elvitec.pickerkt.contentresolver.MimeType
import io.elvitec.pickerkt.ui.R

/**
 * The file icon of this type: its own where there is one, else that of its group.
 */
@get:DrawableRes
val MimeType.icon: Int
    get() = when (this) {
        MimeType.Jpeg -> R.drawable.ic_file_jpg_box
        MimeType.Png -> R.drawable.ic_file_png_box
        MimeType.Gif -> R.drawable.ic_file_gif_box
        MimeType.Svg -> R.drawable.ic_svg
        // Each pair of formats shares one icon.
        MimeType.Doc, MimeType.Docx -> R.drawable.ic_file_word_box
        MimeType.Xls, MimeType.Xlsx -> R.drawable.ic_file_excel_box
        MimeType.Ppt, MimeType.Pptx -> R.drawable.ic_file_powerpoint_box
        MimeType.Text -> R.drawable.ic_text_box_outline
        else -> when (group) {
            MimeType.Group.Image -> R.drawable.ic_image_outline
            MimeType.Group.Video -> R.drawable.ic_video_outline
            MimeType.Group.Audio -> R.drawable.ic_music_note_outline
            MimeType.Group.Document -> R.drawable.ic_file_outline
        }
    }
