// Stand-in for androidx.paging:paging-compose, which the registry does not serve: only the members the
// picker library calls (LazyPagingItems, collectAsLazyPagingItems, LazyListScope.itemsIndexed). The paging
// itself is done by the served paging-common 2.1.2: the items come from a PagedList, which loads its pages
// in the background as items are read.
package androidx.paging.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.paging.PagedList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The items of the latest [PagedList] collected; reading them in composition follows their loading.
 * Items not loaded yet read as null.
 */
class LazyPagingItems<T : Any> internal constructor() {
    private var pagedList: PagedList<T>? by mutableStateOf(null)
    private var version by mutableIntStateOf(0)

    private val callback = object : PagedList.Callback() {
        override fun onChanged(position: Int, count: Int) {
            version++
        }

        override fun onInserted(position: Int, count: Int) {
            version++
        }

        override fun onRemoved(position: Int, count: Int) {
            version++
        }
    }

    internal fun submit(list: PagedList<T>) {
        pagedList?.removeWeakCallback(callback)
        list.addWeakCallback(null, callback)
        pagedList = list
        version++
    }

    val itemCount: Int
        get() {
            version
            return pagedList?.size ?: 0
        }

    /**
     * The item at [index], asking its page to load when it is not there yet.
     */
    operator fun get(index: Int): T? {
        version
        val list = pagedList ?: return null
        list.loadAround(index)
        return list[index]
    }

    /**
     * The item at [index] without loading anything.
     */
    fun peek(index: Int): T? {
        version
        return pagedList?.get(index)
    }

    val itemSnapshotList: ItemSnapshotList<T>
        get() {
            version
            return ItemSnapshotList(pagedList?.snapshot().orEmpty())
        }
}

/**
 * A copy of the items, null where not loaded yet; [items] holds only the loaded ones.
 */
class ItemSnapshotList<T : Any>(private val all: List<T?>) : AbstractList<T?>() {
    val items: List<T> get() = all.filterNotNull()

    override val size: Int get() = all.size

    override fun get(index: Int): T? = all[index]
}

/**
 * A flow that replays its latest list (a shared flow) shows that list from the first composition on.
 */
@Composable
fun <T : Any> Flow<PagedList<T>>.collectAsLazyPagingItems(): LazyPagingItems<T> {
    val lazyPagingItems = remember(this) {
        LazyPagingItems<T>().apply {
            (this@collectAsLazyPagingItems as? SharedFlow<PagedList<T>>)?.replayCache?.lastOrNull()?.let(::submit)
        }
    }
    LaunchedEffect(lazyPagingItems) {
        collect { lazyPagingItems.submit(it) }
    }
    return lazyPagingItems
}

/**
 * One list item per paged item; [key] is asked only for loaded items.
 */
fun <T : Any> LazyListScope.itemsIndexed(
    items: LazyPagingItems<T>,
    key: ((index: Int, item: T) -> Any)? = null,
    itemContent: @Composable LazyItemScope.(index: Int, value: T?) -> Unit
) {
    items(
        count = items.itemCount,
        key = key?.let { itemKey ->
            { index: Int -> items.peek(index)?.let { itemKey(index, it) } ?: "paging-placeholder-$index" }
        },
    ) { index ->
        itemContent(index, items[index])
    }
}
