/*
 * Shared Compose building blocks used across screens: a loading dialog that cannot be dismissed
 * and a screen wrapper that lays it over content, a generic dropdown, a segmented selector, an
 * action card, a logo title, scrolling HTML text, rotated text, a selection marker and a project
 * row. Colours, padding, spacing and corner radius come from theme constants, with peldarelBlue as
 * the accent.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowRight
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.peldarel.merchant.android.R
import com.peldarel.merchant.android.common.VerticalRotation
import com.peldarel.merchant.android.common.rotateVertically
import com.peldarel.merchant.android.moduleview.ui.theme.cardElevation
import com.peldarel.merchant.android.moduleview.ui.theme.peldarelBlue
import com.peldarel.merchant.android.moduleview.ui.theme.roundedCornerRadius
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultWidth
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY

/**
 * A spinner with an optional message in a dialog that cannot be dismissed.
 */
@Composable
fun LoadingDialog(message: String = "") {
    // Back press and outside taps are both turned off, and onDismissRequest is LoadingDialogNoOp.
    // The dialog therefore goes away only when the caller stops composing it, for example when
    // LoadingScreen's show becomes false.
    Dialog(
        onDismissRequest = LoadingDialogNoOp,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Card(shape = RoundedCornerShape(roundedCornerRadius)) {
            Row(Modifier.padding(viewPaddingX), verticalAlignment = Alignment.CenterVertically) {
                CircularProgressIndicator(color = peldarelBlue)
                // With an empty message only the spinner shows, with no spacer beside it.
                if (message.isNotEmpty()) {
                    Spacer(Modifier.width(spacerDefaultWidth))
                    Text(message, style = MaterialTheme.typography.body1)
                }
            }
        }
    }
}

/**
 * Shows [content]; while [show] is true a [LoadingDialog] with [message] covers it.
 */
@Composable
fun LoadingScreen(message: String = "", show: Boolean, content: @Composable () -> Unit) {
    // The content is always composed and stays in composition while the dialog is drawn over it,
    // so its state survives loading.
    content()
    if (show) LoadingDialog(message)
}

/**
 * An overload with the parameters in a different order that forwards to the one above; its text
 * becomes message and isLoading becomes show.
 */
@Composable
fun LoadingScreen(isLoading: Boolean, text: String = "", content: @Composable () -> Unit) =
    LoadingScreen(text, isLoading, content)

/**
 * A dropdown of [items], each shown as itemString(index, item); picking one calls
 * onClick(index, item), then [onDismissRequest].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T> FormDropdownMenu(
    expanded: Boolean,
    items: List<T>,
    onClick: (Int, T) -> Unit,
    onDismissRequest: () -> Unit,
    itemString: (Int, T) -> String,
    width: Dp = Dp.Unspecified
) {
    // With the default Dp.Unspecified, no width modifier is added and the menu sizes itself to its
    // items.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = if (width == Dp.Unspecified) Modifier else Modifier.width(width)
    ) {
        items.forEachIndexed { index, item ->
            DropdownMenuItem(onClick = FormDropdownItemClick(onClick as (Int, Any?) -> Unit, index, item, onDismissRequest)) {
                // FormDropdownItemLabel is built for this item and then invoked with the menu
                // item's row scope as this.
                FormDropdownItemLabel(itemString as (Int, Any?) -> String, index, item)(this)
            }
        }
    }
}

/**
 * One button per item in a row; the selected one is filled.
 */
@Composable
fun <T> SegmentedControl(items: List<T>, selected: T, onSelected: (T) -> Unit, label: (T) -> String) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        items.forEach { item ->
            val isSelected = item == selected
            Button(
                onClick = { onSelected(item) },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(0.dp),
                elevation = null,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (isSelected) peldarelBlue else Color.White,
                    contentColor = if (isSelected) Color.White else peldarelBlue
                )
            ) {
                // Labels are kept to a single line, so a long label is cut instead of making the
                // bar taller.
                Text(label(item), maxLines = 1, style = MaterialTheme.typography.button)
            }
        }
    }
}

/**
 * A card with a subject line, a description and, when there is a [videoLink], a play button.
 */
@Composable
fun ActionCard(desc: String, videoLink: String, subject: String, onClickVideo: () -> Unit = ActionCardNoOp) {
    Card(Modifier.fillMaxWidth(), elevation = cardElevation, shape = RoundedCornerShape(roundedCornerRadius)) {
        Row(Modifier.padding(viewPaddingX, viewPaddingY), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(subject, style = MaterialTheme.typography.caption)
                Text(desc, style = MaterialTheme.typography.body1)
            }
            // With an empty link no button is drawn, and onClickVideo defaults to a no-op.
            if (videoLink.isNotEmpty()) {
                IconButton(onClick = ActionCardVideoClick(onClickVideo)) {
                    Icon(Icons.Filled.PlayCircle, contentDescription = "Play video", tint = peldarelBlue)
                }
            }
        }
    }
}

@Composable
fun LogoPageTitle(title: String, desc: String) {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // The spacing above the logo is a fixed 40dp, and the 96dp logo is decorative with no
        // content description.
        Spacer(Modifier.height(40.dp))
        Image(painterResource(R.drawable.logo), contentDescription = null, modifier = Modifier.size(96.dp))
        Spacer(Modifier.height(spacerDefaultHeight))
        Text(title, style = MaterialTheme.typography.h1, textAlign = TextAlign.Center)
        // With an empty description, both the second spacer and the text are left out.
        if (desc.isNotEmpty()) {
            Spacer(Modifier.height(spacerDefaultHeight))
            Text(desc, style = MaterialTheme.typography.body1, textAlign = TextAlign.Center)
        }
    }
}

@Composable
fun TextScreen(text: String) {
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
    ) {
        // The text is parsed as HTML into styled text, and the column scrolls when it runs taller
        // than the screen.
        Text(AnnotatedString.fromHtml(text), style = MaterialTheme.typography.body1)
    }
}

@Composable
fun VerticalText(text: String) {
    // The text is rotated counter-clockwise by rotateVertically so that it reads bottom to top.
    Text(
        text = text,
        modifier = Modifier.rotateVertically(VerticalRotation.COUNTER_CLOCKWISE),
        style = MaterialTheme.typography.h2
    )
}

/**
 * The marker beside a scroller that points at its selected row.
 */
@Composable
fun LeftMarkerIcon() {
    // A decorative 32dp arrow in peldarelBlue.
    Icon(Icons.Filled.ArrowRight, contentDescription = null, tint = peldarelBlue, modifier = Modifier.size(32.dp))
}

/**
 * A project row: its image at [size] on the left, then country, project and room lines.
 */
@Composable
fun FormProjectRow(
    size: Dp,
    modifier: Modifier = Modifier,
    image: @Composable (Modifier) -> Unit,
    country: @Composable () -> Unit,
    project: @Composable () -> Unit,
    room: @Composable () -> Unit
) {
    Row(modifier.fillMaxWidth().padding(vertical = 5.dp), verticalAlignment = Alignment.CenterVertically) {
        // The image slot receives the size modifier, and the caller must apply it for the size to
        // take effect.
        image(Modifier.size(size))
        Spacer(Modifier.width(spacerDefaultWidth))
        // weight(1f) gives the text column all the width left after the image and the spacer.
        Column(Modifier.weight(1f)) {
            country()
            project()
            room()
        }
    }
}
