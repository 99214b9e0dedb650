/*
 * Gives every swipe transition the same threshold.
 */
package io.elvitec.pickerkt.ui.viewer

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

@ExperimentalMaterialApi
internal object ContentPreviewThreshold : (Int, Int) -> ThresholdConfig {
    /**
     * Both anchors are ignored, so a drag must always cover half the distance between them.
     */
    override fun invoke(from: Int, to: Int): ThresholdConfig = FractionalThreshold(0.5f)
}
