/*
 * Holds the page size and prefetch distance for paged loading. Its Builder starts from 10 and 30,
 * DSL blocks can replace either value, and build copies both into an immutable config.
 */
package io.elvitec.pickerkt.builder

import kotlinx.serialization.Serializable

@Serializable
data class PaginationConfig(
    val pageSize: Int,
    val prefetchDistance: Int
) {
    @PickerKtBuilderDslMarker
    class Builder(
        private var pageSize: Int = 10,
        private var prefetchDistance: Int = 30
    ) {
        fun pageSize(block: () -> Int) {
            this.pageSize = block()
        }

        fun prefetchDistance(block: () -> Int) {
            this.prefetchDistance = block()
        }

        fun build(): PaginationConfig = PaginationConfig(pageSize, prefetchDistance)
    }
}
