/*
 * Jetpack Compose input fields for search and forms. SearchTextField and the Form fields are
 * hoisted: they show the string the caller passes in and report edits through onValueChange, so
 * typed text only appears once the caller feeds it back. TextFieldStepper differs: it keeps its
 * own saveable text, changed by the minus and plus buttons or by typing, and reports a Double on
 * button clicks or when the field loses focus. FormBaseTextField draws an optional title, the
 * field, an optional red line, an optional error message and a trailing spacer. FormButtonRow,
 * FormTextField and FormSecureTextField only set its flags. CalcTextField keeps a local
 * TextFieldValue so the cursor survives while the text still comes from the caller.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.peldarel.merchant.android.common.clearFocusOnKeyboardDismiss
import com.peldarel.merchant.android.moduleview.ui.theme.cardElevation
import com.peldarel.merchant.android.moduleview.ui.theme.darkGray
import com.peldarel.merchant.android.moduleview.ui.theme.peldarelBlue
import com.peldarel.merchant.android.moduleview.ui.theme.roundedCornerRadius
import com.peldarel.merchant.android.moduleview.ui.theme.searchPlaceholder
import com.peldarel.merchant.android.moduleview.ui.theme.warningRed
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme

// MARK: - Search Text Field

@Composable
fun SearchTextField(
    searchTerm: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    onFocusChanged: ((FocusState) -> Unit)? = null,
    onClearClick: () -> Unit = { onValueChange("") },
    onSearchClick: (String) -> Unit = {}
) {
    // Used to drop focus from the field once a search is submitted, from either an IME action or a
    // hardware key.
    val focusManager = LocalFocusManager.current

    /** Modifier */
    var modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 0.dp)
        .imePadding()
    // The focus listener is chained only when the caller supplies one. It sits ahead of the key
    // and keyboard-dismiss modifiers added below.
    onFocusChanged?.let { onFocusChanged ->
        modifier = modifier.onFocusChanged(onFocusChanged)
    }

    // The indicator line is blue while focused and invisible otherwise, so the unfocused field
    // shows only its white rounded background.
    val colors = TextFieldDefaults.textFieldColors(
        backgroundColor = Color.White,
        focusedIndicatorColor = peldarelBlue,
        unfocusedIndicatorColor = Color.Transparent
    )
    val shape = RoundedCornerShape(roundedCornerRadius)
    // The keyboard is asked to show a Search action. The handlers below still cover Done, Go and
    // Send, so any action key a keyboard chooses to show submits the search.
    val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search)
    // Every action passes the searchTerm captured at this composition, which is the caller's
    // latest hoisted value, then clears focus.
    val keyboardActions = KeyboardActions(
        onDone = {
            onSearchClick(searchTerm)
            focusManager.clearFocus()
        },
        onGo = {
            onSearchClick(searchTerm)
            focusManager.clearFocus()
        },
        onSearch = {
            onSearchClick(searchTerm)
            focusManager.clearFocus()
        },
        onSend = {
            onSearchClick(searchTerm)
            focusManager.clearFocus()
        }
    )

    /** Enabling the clearFocusOnKeyboardDismiss() modifier */
    modifier = modifier
        .clearFocusOnKeyboardDismiss()
        .onKeyEvent { keyEvent ->
            when (keyEvent.nativeKeyEvent.keyCode) {
                /** Enables listening for return key presses */
                KeyEvent.KEYCODE_ENTER -> {
                    // The search runs only when the key goes down, and both the down and up events
                    // are consumed. The search term used is the one captured at this composition.
                    if (keyEvent.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                        onSearchClick(searchTerm)
                        focusManager.clearFocus()
                    }
                    return@onKeyEvent true
                }
                /** Enables listening for back button presses */
                KeyEvent.KEYCODE_BACK -> focusManager.clearFocus()
            }
            // Returning false leaves the key event unconsumed, so the text field and any outer
            // handlers still receive Back after focus clearing runs here.
            false
        }

    // The field is single line, never flags an error and is always editable. Text changes go
    // straight to the caller through onValueChange.
    TextField(
        value = searchTerm,
        onValueChange = onValueChange,
        modifier = modifier,
        readOnly = false,
        textStyle = MaterialTheme.typography.body1,
        placeholder = {
            Text(
                text = placeholder,
                color = darkGray,
                style = MaterialTheme.typography.searchPlaceholder
            )
        },
        leadingIcon = {
            Icon(imageVector = Icons.Filled.Search, contentDescription = null)
        },
        trailingIcon = {
            if (!searchTerm.isNullOrEmpty()) {
                // The clear button appears only while searchTerm is non-empty. The default
                // onClearClick sends "" through onValueChange, so the caller's state is what
                // actually empties the field.
                IconButton(onClick = onClearClick) {
                    Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                }
            }
        },
        isError = false,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        shape = shape,
        colors = colors
    )
}

// MARK: - Stepper Text Field

@Composable
fun TextFieldStepper(
    modifier: Modifier = Modifier.size(150.dp, 44.dp),
    value: Double,
    step: Double = 1.0,
    min: Double? = null,
    max: Double? = null,
    tintColor: Color = peldarelBlue,
    onValueChange: (Double) -> Unit
) {
    // These are plain locals, not remembered state. They only hold the bound check made inside the
    // latest click and start as true on every recomposition.
    var proceed = true
    var proceedAdd = true
    // The text starts from value once and survives configuration changes. It has no key, so a
    // later change to the value parameter does not rewrite it. For example, value 2.0 shows "2.0".
    var editingValue by rememberSaveable { mutableStateOf(value.toString()) }
    val focusManager = LocalFocusManager.current
    val surfaceColor = MaterialTheme.colors.surface
    val shape = RoundedCornerShape(8.dp)

    Surface(
        modifier = modifier,
        shape = shape,
        color = surfaceColor,
        elevation = cardElevation
    ) {
        Row(
            modifier = Modifier
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Parses the current text, treating non-numeric text as 0.0, and subtracts step. With
            // text "3.0", step 1.0 and min 2.5, the result 2.0 is below min, so the text stays
            // "3.0" and onValueChange is not called. The value is not moved onto the bound.
            IconButton(
                modifier = Modifier
                    .width(35.dp)
                    .fillMaxHeight(),
                onClick = {
                    val newValue = (editingValue.toDoubleOrNull() ?: 0.0) - step
                    proceed = min == null || newValue >= min
                    if (proceed) {
                        // Double.toString always writes a decimal point, so 4 becomes "4.0". The
                        // caller receives the same number that was written into the text.
                        editingValue = newValue.toString()
                        onValueChange(newValue)
                    }
                }
            ) {
                // The tint defaults to the brand blue and is shared with the plus icon.
                Icon(imageVector = Icons.Filled.Remove, contentDescription = null, tint = tintColor)
            }

            // Typing only changes editingValue. The caller hears of a typed value only when focus
            // leaves the field, through the clamp below. The Next action moves focus down, which
            // triggers that clamp.
            BasicTextField(
                modifier = Modifier
                    .weight(1f)
                    .onFocusChanged {
                        // Clamp the typed value to the bounds once the field loses focus
                        if (!it.isFocused) {
                            // Text that does not parse, such as "" or "-", is left as typed and
                            // the caller is not notified. With min 0 and max 10, a typed "15"
                            // becomes "10.0" and onValueChange(10.0) is called. A typed "4"
                            // becomes "4.0".
                            var newValue = editingValue.toDoubleOrNull() ?: return@onFocusChanged
                            if (min != null && newValue < min) newValue = min
                            if (max != null && newValue > max) newValue = max
                            editingValue = newValue.toString()
                            onValueChange(newValue)
                        }
                    },
                value = editingValue,
                onValueChange = { editingValue = it },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus() },
                    onNext = { focusManager.moveFocus(FocusDirection.Down) }
                ),
                textStyle = MaterialTheme.typography.body1.merge(
                    TextStyle(textAlign = TextAlign.Center)
                )
            )

            // Mirrors the minus button against max. With text "9.5", step 1.0 and max 10.0, the
            // result 10.5 is rejected and nothing changes. With text "8.5" the field shows "9.5"
            // and the caller gets 9.5.
            IconButton(
                modifier = Modifier
                    .width(35.dp)
                    .fillMaxHeight(),
                onClick = {
                    val newValue = (editingValue.toDoubleOrNull() ?: 0.0) + step
                    proceedAdd = max == null || newValue <= max
                    if (proceedAdd) {
                        editingValue = newValue.toString()
                        onValueChange(newValue)
                    }
                }
            ) {
                Icon(imageVector = Icons.Filled.Add, contentDescription = null, tint = tintColor)
            }
        }
    }
}

/**
 * A tappable form row that looks like a field. readOnly together with clickableWhenReadOnly
 * disables the inner TextField, so it takes no focus and opens no keyboard, and the wrapping
 * clickable calls onClick. onValueChange is a no-op because the text cannot be edited. The default
 * trailingIcon is an empty lambda rather than null.
 */
@Composable
fun FormButtonRow(
    title: String,
    value: String,
    placeholder: String,
    onClick: () -> Unit = {},
    singleLine: Boolean = true,
    allowSpaceBelow: Dp = 10.dp,
    errorMessage: String = "",
    showErrorLine: Boolean = false,
    trailingIcon: @Composable (() -> Unit)? = {}
) {
    FormBaseTextField(
        title = title,
        value = value,
        placeholder = placeholder,
        onValueChange = {},
        errorMessage = errorMessage,
        showErrorLine = showErrorLine,
        readOnly = true,
        clickableWhenReadOnly = true,
        onClick = onClick,
        singleLine = singleLine,
        trailingIcon = trailingIcon,
        allowSpaceBelow = allowSpaceBelow
    )
}

/**
 * Emits the title row, the field column, the error row and the spacer directly into the caller's
 * layout with no wrapping container. The parent therefore stacks or arranges them as siblings.
 */
@Composable
fun FormBaseTextField(
    modifier: Modifier = Modifier.fillMaxWidth(),
    title: String,
    value: String,
    useSecure: Boolean = false,
    placeholder: String = "",
    onValueChange: (String) -> Unit,
    errorMessage: String = "",
    showErrorLine: Boolean = false,
    readOnly: Boolean = false,
    keyboardAction: ImeAction = ImeAction.Next,
    keyboardType: KeyboardType = KeyboardType.Text,
    onKeyboardAction: () -> Unit = {},
    clickableWhenReadOnly: Boolean = false,
    onClick: () -> Unit = {},
    singleLine: Boolean = true,
    trailingIcon: @Composable (() -> Unit)? = null,
    allowSpaceBelow: Dp = 10.dp,
    textAlign: TextAlign = TextAlign.Start,
    textStyle: TextStyle = MaterialTheme.typography.body1
) {
    // Starts true for normal fields, which shows plain text, and false when useSecure, which
    // masks. It is plain remember, not keyed on useSecure, so it survives recomposition but resets
    // when the composition is recreated.
    val passwordVisibility = remember { mutableStateOf(!useSecure) }
    val focusManager = LocalFocusManager.current

    // An empty title skips the row entirely, so no blank space is reserved above the field.
    if (title.isNotEmpty()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            SectionText(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                textAlign = textAlign
            )
        }
    }

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // All indicator lines are transparent in every state. The only underline the field can
        // show is the red error line drawn below it.
        val colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.White,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        )


        // With useSecure the caller's trailingIcon is ignored and replaced by the visibility
        // toggle. The eye icon shows while the text is visible, and the crossed eye shows while it
        // is masked.
        val sanitzedTrailingIcon: @Composable (() -> Unit)? = if (useSecure) {
            {
                val image =
                    if (passwordVisibility.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff
                IconButton(onClick = { passwordVisibility.value = !passwordVisibility.value }) {
                    Icon(imageVector = image, contentDescription = null)
                }
            }
        } else {
            trailingIcon
        }
        // The keyboard type and IME action come straight from the parameters. The handlers below
        // cover only Done and Next, so any other action key has no effect.
        val keyboardOptions =
            KeyboardOptions(keyboardType = keyboardType, imeAction = keyboardAction)
        // Non-secure fields always get VisualTransformation.None, because their visibility flag
        // starts true and they have no toggle to flip it.
        val transformation =
            if (passwordVisibility.value) VisualTransformation.None else PasswordVisualTransformation()
        // The clickable wraps everything. composed then appends the caller's modifier inside it,
        // so the default fillMaxWidth applies to the field within the clickable area.
        TextField(
            value = value,
            onValueChange = onValueChange,
            // Clicks reach onClick only when the field is read-only and clickable
            modifier = Modifier
                .clickable {
                    if (readOnly && clickableWhenReadOnly) {
                        onClick()
                    }
                }
                .composed { modifier },
            enabled = !readOnly || !clickableWhenReadOnly,
            readOnly = readOnly,
            textStyle = textStyle.copy(textAlign = textAlign),
            placeholder = {
                Text(
                    text = placeholder,
                    modifier = Modifier.fillMaxWidth(),
                    color = darkGray,
                    textAlign = textAlign,
                    style = MaterialTheme.typography.searchPlaceholder
                )
            },
            trailingIcon = sanitzedTrailingIcon,
            visualTransformation = transformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    onKeyboardAction()
                },
                onNext = {
                    focusManager.moveFocus(FocusDirection.Down)
                    onKeyboardAction()
                }
            ),
            singleLine = singleLine,
            colors = colors,
        )

        // The 1dp red line is independent of errorMessage. A caller can show the line, the
        // message, both or neither.
        if (showErrorLine) {
            Row(
                modifier = Modifier
                    .height(1.dp)
                    .background(warningRed)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // show nothing here - just provides a background color line
            }
        }
    }

    // The error text uses the same alignment as the field and is skipped when empty, so valid
    // fields take no extra height.
    if (errorMessage.isNotEmpty()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = errorMessage,
                modifier = Modifier.fillMaxWidth(),
                color = warningRed,
                textAlign = textAlign,
                style = MaterialTheme.typography.subtitle2
            )
        }
    }

    // Always added, even when nothing else shows, so consecutive form fields keep a gap of 10dp by
    // default.
    Spacer(modifier = Modifier.height(allowSpaceBelow))
}

/**
 * An editable form field with a clear button. trailingIcon is always a non-null lambda, so the
 * slot is always present, but the button shows only when value is non-empty and the field is not
 * read-only. onClearClick must reset the caller's value, because nothing here clears the text.
 */
@Composable
fun FormTextField(
    title: String,
    value: String,
    placeholder: String = "",
    onClearClick: () -> Unit,
    onValueChange: (String) -> Unit,
    errorMessage: String = "",
    keyboardAction: ImeAction = ImeAction.Next,
    keyboardType: KeyboardType = KeyboardType.Text,
    onKeyboardAction: () -> Unit = {},
    textAlign: TextAlign = TextAlign.Start,
    readOnly: Boolean = false
) {
    FormBaseTextField(
        title = title,
        value = value,
        placeholder = placeholder,
        onValueChange = onValueChange,
        errorMessage = errorMessage,
        readOnly = readOnly,
        keyboardAction = keyboardAction,
        keyboardType = keyboardType,
        onKeyboardAction = onKeyboardAction,
        trailingIcon = {
            if (value != "" && !readOnly) {
                IconButton(onClick = onClearClick) {
                    Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                }
            }
        },
        textAlign = textAlign
    )
}

/**
 * Forces useSecure and a password keyboard. The text therefore starts masked, and the only
 * trailing icon is the visibility toggle. errorMessage has no default here, so callers must pass
 * one, even an empty string.
 */
@Composable
fun FormSecureTextField(
    title: String,
    value: String,
    placeholder: String = "",
    onValueChange: (String) -> Unit,
    errorMessage: String,
    keyboardAction: ImeAction = ImeAction.Next,
    onKeyboardAction: () -> Unit = {}
) {
    FormBaseTextField(
        title = title,
        value = value,
        useSecure = true,
        placeholder = placeholder,
        onValueChange = onValueChange,
        errorMessage = errorMessage,
        keyboardAction = keyboardAction,
        keyboardType = KeyboardType.Password,
        onKeyboardAction = onKeyboardAction
    )
}

/**
 * A single-line numeric field with right-aligned text by default, no indicator lines and a
 * caller-chosen background.
 */
@Composable
fun CalcTextField(
    value: String,
    onValueChange: (String) -> Unit,
    keyboardAction: ImeAction = ImeAction.Next,
    keyboardType: KeyboardType = KeyboardType.Number,
    onKeyboardAction: () -> Unit = {},
    textAlign: TextAlign = TextAlign.End,
    textStyle: TextStyle = MaterialTheme.typography.body1,
    background: Color = MaterialTheme.colors.surface,
    readOnly: Boolean = false,
    focusRequester: FocusRequester = FocusRequester()
) {
    val focusManager = LocalFocusManager.current
    // Holds the full TextFieldValue, including cursor and selection, across recompositions. It is
    // seeded from value only on first composition. After that the text shown always comes from
    // value.
    val textFieldValue = remember { mutableStateOf(TextFieldValue(value)) }

    /**
     * A TextFieldValue retains the index of the cursor. Only the text
     * is updated here, without adjusting the cursor position index.
     */
    val validTextFieldValue = textFieldValue.value.copy(text = value)
    // Adds 5dp of end padding and attaches the focus requester. The default FocusRequester is
    // created anew on each call and nothing else holds it, so a caller that wants to focus this
    // field must pass its own.
    val heightModifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 5.dp, bottom = 0.dp)
        .focusRequester(focusRequester)

    // Every change stores the whole value locally, which keeps cursor moves and selections. The
    // caller is called only when the text differs from value. With value "12", moving the cursor
    // causes no callback, while typing "3" at the end calls onValueChange("123").
    TextField(
        value = validTextFieldValue,
        onValueChange = {
            textFieldValue.value = it
            if (value != it.text) {
                onValueChange(it.text)
            }
        },
        modifier = heightModifier,
        readOnly = readOnly,
        textStyle = textStyle.copy(textAlign = textAlign),
        keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType,
            imeAction = keyboardAction
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
                onKeyboardAction()
            },
            onNext = {
                focusManager.moveFocus(FocusDirection.Down)
                onKeyboardAction()
            }
        ),
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = background,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        ),
    )
}

// MARK: - Preview

@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    // The theme provides the colors and typography the stepper reads. The preview shows 0.0 with
    // no bounds, and a callback that ignores changes.
    PeldarelKMMTheme {
        TextFieldStepper(value = 0.0, onValueChange = {})
    }
}
