package io.elvitec.pickerkt

import org.threeten.bp.Instant

/**
 * An item of a content grid: a piece of data, or the header of the day the items after it belong to.
 */
sealed class LazyListItem<out T> {
    data class Data<T>(val data: T) : LazyListItem<T>()

    data class TimeGroupHeader(val time: Instant) : LazyListItem<Nothing>()
}
