/*
 * Keeps the detail pane's composable lambdas in one object, so each is built once and the same
 * instance is handed to the pane on every recomposition. The title lambda reads a Result<Content>:
 * while it holds no data, both lines show random placeholder text under a shimmer, and once data
 * arrives they show the name and the mime type. The mime type lambda draws that type's icon on a
 * circular primary-container background. The item lambda fills list slots with
 * DetailPaneItemPlaceholder.
 */
package io.elvitec.pickerkt.ui.viewer.detail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.elvitec.pickerkt.common.data.Result
import io.elvitec.pickerkt.common.data.data
import io.elvitec.pickerkt.content.model.Content
import io.elvitec.pickerkt.contentresolver.MimeType
import io.elvitec.pickerkt.ui.common.compose.data.randomizeStringForPlaceholder
import io.elvitec.pickerkt.ui.common.compose.shimmerPlaceholder
import io.elvitec.pickerkt.ui.common.data.extension.icon

/**
 * @suppress
 */
@Suppress("ClassName")
public object ComposableSingletons {
    /**
     * @suppress
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Close, "Close Detail Pane")
    }
    /**
     * @suppress
     */
    internal val titleContent: @Composable (AnimatedVisibilityScope.(Result<Content>) -> Unit)
    = { result ->
        Column {
            // Both the text and the shimmer test result.data, so the placeholder string and the
            // shimmer appear and disappear together.
            Text(
                result.data?.name ?: randomizeStringForPlaceholder(),
                modifier = Modifier.shimmerPlaceholder(visible = result.data == null),
                style = MaterialTheme.typography.titleLarge,
            )
            // For a mime type with display name "Pdf" and id "application/pdf" this reads "PDF •
            // application/pdf". The 16 dp top baseline padding sets its distance below the title
            // line.
            Text(
                result.data?.mimeType?.let { "${it.displayName.uppercase()} \u2022 ${it.id}" }
                    ?: randomizeStringForPlaceholder(),
                modifier = Modifier
                    .paddingFromBaseline(top = 16.dp)
                    .shimmerPlaceholder(visible = result.data == null),
                style = MaterialTheme.typography.labelMedium,
            )

        }
    }
    /**
     * @suppress
     */
    internal val mimeTypeIcon: @Composable (AnimatedVisibilityScope.(MimeType) -> Unit)
    = { mimeType ->
        Icon(
            painter = painterResource(mimeType.icon),
            contentDescription = mimeType.displayName,
            modifier = Modifier
                .background(
                    color = MaterialTheme.colorScheme.primaryContainer,
                    shape = CircleShape
                )
                .padding(8.dp),
            tint = MaterialTheme.colorScheme.onPrimaryContainer
        )
    }
    /**
     * @suppress
     */
    internal val itemPlaceholder: @Composable (LazyItemScope.() -> Unit) = {
        DetailPaneItemPlaceholder()
    }

}
