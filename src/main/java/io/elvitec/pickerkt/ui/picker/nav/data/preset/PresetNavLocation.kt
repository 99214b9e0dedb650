/*
 * Fixes each destination's label resource, drawer group, route, MIME group and icon. The drawer
 * groups entries by group, and the library screen loads the MIME group of the chosen entry.
 * Through Nameable and NavLocation, an entry can be handed straight to the drawer's click
 * callback.
 */
package io.elvitec.pickerkt.ui.picker.nav.data.preset

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material.icons.outlined.MusicNote
import androidx.compose.material.icons.outlined.Videocam
import androidx.compose.ui.graphics.vector.ImageVector
import io.elvitec.pickerkt.common.data.Nameable
import io.elvitec.pickerkt.contentresolver.MimeType
import io.elvitec.pickerkt.ui.R
import io.elvitec.pickerkt.ui.picker.nav.data.NavLocation

/**
 * The picker's fixed destinations: all folders, and the library of each MIME group.
 */
enum class PresetNavLocation(
    override val nameStringRes: Int,
    val group: PresetNavLocationGroup,
    override val navHostRoute: String,
    val mimeTypeGroup: MimeType.Group?,
    val icon: ImageVector,
) : Nameable, NavLocation {
    /**
     * The only entry without a MIME group, so a library screen given this location loads nothing.
     */
    AllFolders(R.string.nav_destination_all_folders, PresetNavLocationGroup.Common, "collections", null, Icons.Outlined.Folder),
    /**
     * Library routes have the form "library/<group>". Each route is also a LibraryViewModel key
     * and is compared with the current route, so every route must be distinct.
     */
    Images(R.string.nav_destination_images, PresetNavLocationGroup.Libraries, "library/Image", MimeType.Group.Image, Icons.Outlined.Image),
    Videos(R.string.nav_destination_videos, PresetNavLocationGroup.Libraries, "library/Video", MimeType.Group.Video, Icons.Outlined.Videocam),
    Audio(R.string.nav_destination_audio, PresetNavLocationGroup.Libraries, "library/Audio", MimeType.Group.Audio, Icons.Outlined.MusicNote),
    Documents(R.string.nav_destination_documents, PresetNavLocationGroup.Libraries, "library/Document", MimeType.Group.Document, Icons.Outlined.Description),
}
