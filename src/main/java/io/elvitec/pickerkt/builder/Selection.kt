package io.elvitec.pickerkt.builder

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * maxSelection has no default, so decoding requires it, and range is rebuilt rather than stored.
 */
@Serializable
data class Selection(
    val minSelection: Int = 1,
    val maxSelection: Int?
) {

    /**
     * Represents a [Selection]-range (if selection is unlimited, this value will be null).
     * Otherwise, this value will contains the range from [minSelection] to [maxSelection].
     */
    @Transient
    val range = maxSelection?.let {
        // Empty if minSelection exceeds maxSelection; nothing here checks that.
        minSelection..it
    }

    @PickerKtBuilderDslMarker
    class Builder(
        private var minSelection: Int = 1,
        private var maxSelection: Int? = null,
    ) {

        constructor(selection: Selection): this(selection.minSelection, selection.maxSelection)

        fun minSelection(min: Int) {
            this.minSelection = min
        }

        fun maxSelection(max: Int?) {
            this.maxSelection = max
        }

        /**
         * Values pass through unvalidated.
         */
        fun build(): Selection {
            return Selection(
                minSelection = this.minSelection,
                maxSelection = this.maxSelection,
            )
        }
    }
}
