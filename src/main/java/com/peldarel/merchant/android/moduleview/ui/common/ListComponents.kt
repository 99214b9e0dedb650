/*
 * Reusable Compose building blocks for text and list screens. Most list rows go through
 * TextListItem, which draws a row with a capped height, a weighted content area, an optional
 * trailing icon and an optional divider. NavigationTextListItem, SelectionTextListItem and
 * TitleDetailListItem only preset its arguments, while DataList and BaseItemFilterList feed it
 * from a LazyColumn. AutoSizeText works with shouldShrink: it measures the text at the current
 * size against the box constraints and shrinks the font until the text fits or reaches a floor.
 * Only DataList keeps selection state, and it remembers the selected row by its display string.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.darkGray
import com.peldarel.merchant.android.moduleview.ui.theme.rowHeight
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultWidth
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.mellarix.daikinkmm.BaseItem

@Composable
fun SectionText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.subtitle1,
    spacer: Dp = 5.dp,
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration = TextDecoration.None
) {
    Text(
        text = text,
        modifier = modifier,
        style = style,
        textAlign = textAlign,
        textDecoration = textDecoration
    )
    // The gap below the text belongs to this composable, so every section label gets spacing after
    // it; pass 0.dp to remove it.
    Spacer(modifier = Modifier.height(spacer))
}

@Composable
fun SectionHeader(text: String, style: TextStyle = MaterialTheme.typography.h2, align: TextAlign = TextAlign.Start) {
    // The row fills the width and paints the theme's secondary colour behind the text, so the
    // background spans the screen even when the text is short.
    Row(
        modifier = Modifier.fillMaxWidth().background(MaterialTheme.colors.secondary)
    ){
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            style = style,
            textAlign = align
        )
    }
}

@Composable
fun AutoSizeText(
    text: String,
    color: Color,
    style: TextStyle,
    modifier: Modifier = Modifier,
    minTextSize: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE
) {
    BoxWithConstraints(
        modifier
    ) {
        // Merging onto LocalTextStyle means a style without its own font size starts from the
        // ambient size, which gives the loop a concrete size to scale.
        var currentStyle = LocalTextStyle.current + style
        // Reduce the font size by 10% per step while shouldShrink asks for it
        while (shouldShrink(this, text, currentStyle, minTextSize, maxLines)) {
            // Starting at 20sp, the sizes tried are 18sp, 16.2sp, 14.58sp and so on. Each try lays
            // out a new Paragraph, so a large start size in a small box costs several layouts per
            // composition.
            currentStyle = currentStyle.copy(fontSize = currentStyle.fontSize * 0.9f)
        }
        // Only the shrunken font size is carried over, and every other attribute comes from the
        // caller's style. Text then merges the ambient style itself.
        val finalStyle = style + TextStyle(fontSize = currentStyle.fontSize)
        Text(text = text, color = color, style = finalStyle, maxLines = maxLines)
    }
}

// Lays the text out with the given style and reports whether it is taller than the available height
@Composable
private fun shouldShrink(
    scope: BoxWithConstraintsScope,
    text: String,
    style: TextStyle,
    minTextSize: TextUnit,
    maxLines: Int
): Boolean {
    // Shrinking stops once the size is at or below minTextSize, even if the text still overflows.
    // The check runs before each step, so 10.5sp with a 10sp floor still shrinks once, to 9.45sp.
    val shrink = if (minTextSize == TextUnit.Unspecified ||
        style.fontSize > minTextSize) {
        val paragraph = Paragraph(
            text = text,
            style = style,
            width = scope.constraints.maxWidth.toFloat(),
            density = LocalDensity.current,
            fontFamilyResolver = LocalFontFamilyResolver.current,
            maxLines = maxLines
        )
        // If the height is unbounded, maxHeight is Constraints.Infinity, so this is never true and
        // the text keeps its size. The width is fixed at maxWidth, so it is wrapping onto more
        // lines that raises the height.
        paragraph.height > scope.constraints.maxHeight
    } else {
        false
    }
    return shrink
}

@Composable
fun NavigationTextListItem(
    item: String,
    onItemClick: (String) -> Unit,
    maxLines: Int = 2,
    textPaddingStart: Dp = viewPaddingX
) {
    // Navigation rows always show the down-arrow icon, whatever their state.
    TextListItem(
        item = item,
        onItemClick = onItemClick,
        showTrailingIcon = true,
        maxLines = maxLines,
        trailingIcon = { Icon(Icons.Default.KeyboardArrowDown, contentDescription = "Add Selected") },
        textPaddingStart = textPaddingStart
    )
}

@Composable
fun SelectionTextListItem(
    item: String,
    onItemClick: (String) -> Unit,
    showSelected: Boolean = false,
    maxLines: Int = 2,
    textPaddingStart: Dp = viewPaddingX
) {
    // The check icon appears only when showSelected is true; otherwise the row looks like a plain
    // TextListItem.
    TextListItem(
        item = item,
        onItemClick = onItemClick,
        showTrailingIcon = showSelected,
        maxLines = maxLines,
        trailingIcon = {
            Icon(
                Icons.Default.CheckCircle,
                contentDescription = "Selected"
            )
        },
        textPaddingStart = textPaddingStart
    )
}

@Composable
fun TextListItem(
    item: String = "",
    onItemClick: ( (String) -> Unit) = {},
    showTrailingIcon: Boolean = false,
    maxLines: Int = 2,
    trailingIcon: @Composable () -> Unit = {},
    showDivider: Boolean = true,
    dividerColor: Color = darkGray,
    clickable: Boolean = true,
    textPaddingStart: Dp = viewPaddingX,
    textStyle: TextStyle = MaterialTheme.typography.body1,
    content: @Composable RowScope.() -> Unit = {
        Text(
            text = item,
            modifier = Modifier.padding(start = textPaddingStart).weight(0.8f),
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = textStyle
        )
    }
) {
    // Row grows with the number of lines, up to rowHeight * maxLines / 2
    var modifier = Modifier
        .fillMaxWidth()
        .heightIn(min = rowHeight, max = rowHeight * maxLines / 2)
    // Rows that are not clickable get no click modifier at all, so onItemClick is never called and
    // no ripple shows. The callback receives the row's own item string.
    if (clickable) {
        modifier = modifier.clickable { onItemClick(item) }
    }
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When both are present, content takes 95% of the width and the icon column 5%. With
            // no icon, the weighted content column gets the whole width.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(0.95f)
            ){
                Row (
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ){
                    content()
                }
            }
            if (showTrailingIcon) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.weight(0.05f)
                ) { trailingIcon() }
            }
        }
    }
    // The divider sits below the Column, outside the clickable and height-limited area, and is
    // inset 15dp on each side.
    if (showDivider) {
        Divider(
            modifier = Modifier.padding(horizontal = 15.dp),
            color = dividerColor
        )
    }
}

@Composable
fun TitleDetailListItem(
    title: String,
    detail: String,
    maxLines: Int = 2,
    showDivider: Boolean = true,
    dividerColor: Color = darkGray,
    textPaddingStart: Dp = viewPaddingX,
    textStyle: TextStyle = MaterialTheme.typography.body1
) {
    // Rows built here are never clickable. maxLines only sets the row's height cap, because the
    // two Texts in the content have no line limit. Title and detail both have weight 2f, so they
    // split the width left after the spacer in half, with the title aligned left and the detail
    // aligned right.
    TextListItem(
        item = title,
        maxLines = maxLines,
        showDivider = showDivider,
        dividerColor = dividerColor,
        clickable = false,
        textPaddingStart = textPaddingStart,
        textStyle = textStyle,
        content = {
            Text(
                text = title,
                modifier = Modifier.weight(2f).padding(start = textPaddingStart),
                textAlign = TextAlign.Left,
                style = textStyle,
            )
            Spacer(modifier = Modifier.width(spacerDefaultWidth))
            Text(
                text = detail,
                modifier = Modifier.weight(2f),
                textAlign = TextAlign.Right,
                style = textStyle,
            )
        }
    )
}

@Composable
fun <T> DataList(
    list: List<T>,
    onItemClick: (Int, T) -> Unit,
    itemString: (Int, T) -> (String),
    showSelected: Boolean = true,
    defaultSelected: String = ""
) {
    // Selection is stored as the display string, not the index, and rememberSaveable keeps it
    // across configuration changes. defaultSelected preselects the row whose string matches it.
    // Two rows with the same string both show the check.
    var itemSelected by rememberSaveable { mutableStateOf(defaultSelected) }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // A click first calls the caller's handler and then stores the row's string. That
        // recomposes the visible rows, so the check moves to the clicked one.
        itemsIndexed(
            items = list,
            itemContent = { index, item ->
                TextListItem(
                    item = itemString(index, item),
                    onItemClick = {
                        onItemClick(index, item)
                        itemSelected = it
                    },
                    showTrailingIcon = itemSelected == itemString(index, item),
                    trailingIcon = { Icon(Icons.Default.CheckCircle, contentDescription = "Selected") }
                )
            }
        )
    }
}

@Composable
fun BaseItemFilterList(
    list: List<BaseItem>,
    filterText: String,
    onItemClick: (BaseItem) -> Unit
) {
    var filteredList: List<BaseItem>
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Names are matched by case-insensitive substring, so "ab" matches "Cable", and an empty
        // filter shows the whole list. The filter runs again each time the LazyColumn content is
        // rebuilt, so the result is not cached.
        filteredList = if (filterText.isEmpty()) list else list.filter { it.name.contains(filterText, true) }
        itemsIndexed (
            items = filteredList,
            itemContent = { _, item ->
                TextListItem(
                    item = item.name,
                    onItemClick = { onItemClick(item) },
                    clickable = true,
                    trailingIcon = { Icon(Icons.Default.CheckCircle, contentDescription = "Selected") }
                )
            }
        )
    }
}

@Preview
@Composable
fun ListItemPreview(){
    // The preview renders each row variant once, stacked in a Column under the app theme, so their
    // icons and dividers can be compared side by side.
    PeldarelKMMTheme(content = {
        Column {
            NavigationTextListItem(item = "Not Show", onItemClick = {})
            SelectionTextListItem(item = "Not Selected", onItemClick = {})
            SelectionTextListItem(item = "Selected", onItemClick = {}, showSelected = true)
            TextListItem(item = "No Trailing Icon", onItemClick = {Log.d("test", "Item Clicked")})
            TextListItem(
                item = "Trailing Icon",
                onItemClick = {
                    Log.d("test", "Item Clicked")},
                        showTrailingIcon = true
            )
            TitleDetailListItem("title", "detail")
        }
    })
}
