/*
 * Holds flags telling whether the bottom sheet and drawer are visible.
 */
package io.elvitec.pickerkt.ui.layout

data class ContentScope(
    val bottomSheetVisible: Boolean,
    val drawerVisible: Boolean
)
