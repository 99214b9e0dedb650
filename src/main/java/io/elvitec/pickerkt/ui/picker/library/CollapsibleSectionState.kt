/*
 * Three ordered display states for a section that collapses or expands.
 */
package io.elvitec.pickerkt.ui.picker.library

enum class CollapsibleSectionState {
    Collapsed, HalfExpanded, Expanded
}
