package io.elvitec.pickerkt.ui.component.common

/**
 * Size of a check mark.
 */
enum class CheckMarkSize {
    /**
     * Default size.
     */
    Default,

    /**
     * Mini size.
     */
    Mini
}
