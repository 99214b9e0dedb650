package com.example.androiddevchallenge.presentation.components.autocomplete

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * The items of an auto-complete field and its query; [filteredItems] are the items that match
 * the query, in their order.
 */
class AutoCompleteState<T>(
    private val items: List<T>,
    private val matches: (item: T, query: String) -> Boolean,
) {
    var query by mutableStateOf("")

    val filteredItems: List<T> get() = items.filter { matches(it, query) }
}
