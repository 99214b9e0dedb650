/*
 * Semantics block that sets a test tag on the handle that opens the info drawer, for UI tests to
 * find.
 */
package io.elvitec.pickerkt.ui.viewer

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal object ContentPreviewBottomHandleTag : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTag = "Bottom Handle for opening info drawer"
    }
}
