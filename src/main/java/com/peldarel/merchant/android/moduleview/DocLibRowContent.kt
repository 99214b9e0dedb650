/*
 * Lays out one list row inside a RowScope and picks the layout from the docItem flag, not from the
 * item's runtime type. For a document, a thumbnail comes before a text column that holds the title
 * and the subtitle. For a category, only the title appears. The title is passed in separately from
 * the item.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.mellarix.daikinkmm.BaseItem
import com.mellarix.daikinkmm.DocLibDocument

/**
 * Row content of a list item.
 * A document shows its thumbnail, the title and its subtitle.
 * A category shows only the title.
 */
internal class DocLibRowContent(
    private val docItem: Boolean,
    private val item: BaseItem,
    private val title: String
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // docItem must be true only for a DocLibDocument, because this branch and the subtitle
        // both cast item and would throw ClassCastException on a category.
        if (docItem) {
            val document: DocLibDocument = item as DocLibDocument
            // The thumbnail loads asynchronously into a fixed 50 dp white square and is scaled to
            // fill its width.
            Image(
                painter = rememberAsyncImagePainter(document.thumbnail),
                contentDescription = "Document Library ${document.name}",
                modifier = Modifier
                    .size(50.dp)
                    .background(Color.White),
                contentScale = ContentScale.FillWidth
            )
        }
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // With softWrap off, the title breaks only at explicit line breaks, and text past the
            // row width ends in an ellipsis.
            Text(
                text = title,
                modifier = Modifier.padding(start = viewPaddingX),
                style = MaterialTheme.typography.body1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 2
            )
            if (docItem) {
                // Unlike the title, the subtitle is padded on both sides and has no line limit.
                Text(
                    text = (item as DocLibDocument).subtitle,
                    modifier = Modifier.padding(horizontal = viewPaddingX),
                    style = MaterialTheme.typography.subtitle1
                )
            }
        }
    }
}
