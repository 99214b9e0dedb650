/*
 * Static helpers reached through Helper's companion: a plain-text share intent, a date formatter
 * built from a pattern, and a list built from varargs.
 */
package com.peldarel.merchant.android.common

import android.content.Intent
import java.time.format.DateTimeFormatter

class Helper {
    companion object {
        /**
         * A plain-text ACTION_SEND intent; callers wrap it in a chooser.
         */
        fun sharingTextIntent(text: String): Intent =
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
            }

        /**
         * ofPattern throws IllegalArgumentException when the pattern is invalid.
         */
        fun dateFormatter(pattern: String): DateTimeFormatter = DateTimeFormatter.ofPattern(pattern)

        fun <T> enumList(vararg items: T): List<T> = items.toList()
    }
}
