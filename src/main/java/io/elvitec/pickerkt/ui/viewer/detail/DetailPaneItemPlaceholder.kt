package io.elvitec.pickerkt.ui.viewer.detail

/**
 * The no-op action used by the Detail Pane Item Placeholder.
 */
private object DetailPaneItemPlaceholder: () -> Unit {
    /**
     * Does nothing, so invoking it as the placeholder's action has no effect.
     */
    override fun invoke() = Unit
}
