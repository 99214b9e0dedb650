package com.peldarel.merchant.android.common

import android.graphics.Bitmap
import android.util.Patterns
import android.webkit.MimeTypeMap
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import java.io.File
import java.net.URLConnection
import kotlin.math.pow
import kotlin.math.round

fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * "1" (any non-zero integer) is true; "0", blank or non-numeric text is false.
 */
fun String?.toIntBoolean(): Boolean = (this?.trim()?.toIntOrNull() ?: 0) != 0

/**
 * Keeps the digits and the first decimal point of typed text (and a leading minus sign), so the
 * result always parses with toDouble(): "" gives "0", "007" gives "7", ".5" gives "0.5".
 */
fun String.toValidNumberValue(): String {
    val number = StringBuilder()
    var hasPoint = false
    for (c in this) {
        if (c.isDigit()) number.append(c)
        else if (c == '.' && !hasPoint) { hasPoint = true; number.append(c) }
    }
    var result = number.toString().trimStart('0')
    if (result.isEmpty() || result.startsWith(".")) result = "0$result"
    return if (trimStart().startsWith("-") && result.any { it in '1'..'9' }) "-$result" else result
}

fun Double.roundTo(decimals: Int): Double {
    val factor = 10.0.pow(decimals)
    return round(this * factor) / factor
}

/**
 * Moves the decimal point left until the value is below 1, e.g. 7f gives 0.7f and 75f 0.75f.
 */
fun Float.shiftToOneDecimalPoint(): Float {
    var value = this
    while (value >= 1f) value /= 10f
    return value
}

fun File.getMimeType(): String =
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
        ?: URLConnection.guessContentTypeFromName(name)
        ?: "application/octet-stream"

fun File.write(bitmap: Bitmap, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG, quality: Int = 100) {
    outputStream().use { bitmap.compress(format, quality, it) }
}

/**
 * Turns the content sideways and swaps its measured width and height, so the rotated content
 * takes the space it shows in.
 */
fun Modifier.rotateVertically(rotation: VerticalRotation): Modifier = this
    .rotate(rotation.value)
    .layout { measurable, constraints ->
        val placeable = measurable.measure(
            constraints.copy(
                minWidth = constraints.minHeight, maxWidth = constraints.maxHeight,
                minHeight = constraints.minWidth, maxHeight = constraints.maxWidth
            )
        )
        layout(placeable.height, placeable.width) {
            placeable.place((placeable.height - placeable.width) / 2, (placeable.width - placeable.height) / 2)
        }
    }

/**
 * Clears the focus of a text field when the soft keyboard that it opened is dismissed.
 */
@OptIn(ExperimentalLayoutApi::class)
fun Modifier.clearFocusOnKeyboardDismiss(): Modifier = composed {
    var isFocused by remember { mutableStateOf(false) }
    var keyboardShown by remember { mutableStateOf(false) }
    if (isFocused) {
        val imeVisible = WindowInsets.isImeVisible
        val focusManager = LocalFocusManager.current
        LaunchedEffect(imeVisible) {
            if (imeVisible) keyboardShown = true
            else if (keyboardShown) focusManager.clearFocus()
        }
    }
    onFocusEvent {
        if (isFocused != it.isFocused) {
            isFocused = it.isFocused
            if (isFocused) keyboardShown = false
        }
    }
}

/**
 * Calls [onEvent] with each lifecycle event of the current lifecycle owner while in composition.
 */
@Composable
fun LifecycleEventListener(onEvent: (Lifecycle.Event) -> Unit) {
    val currentOnEvent by rememberUpdatedState(onEvent)
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event -> currentOnEvent(event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
