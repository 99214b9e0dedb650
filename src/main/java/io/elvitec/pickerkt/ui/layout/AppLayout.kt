/*
 * Delegates BoxScope to the given scope, adding the current window size.
 */
package io.elvitec.pickerkt.ui.layout

import androidx.compose.foundation.layout.BoxScope
import io.elvitec.pickerkt.ui.common.compose.WindowSize

class AppLayout(boxScope: BoxScope, val windowSize: WindowSize): BoxScope by boxScope
