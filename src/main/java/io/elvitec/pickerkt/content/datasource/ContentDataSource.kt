/*
 * Serves content pages through a positional data source that queries the content resolver with
 * LIMIT and OFFSET. A loop wraps it and emits a fresh PagedList each time the current source is
 * invalidated. Any change under the files uri invalidates the source, which ends the loop's wait.
 */
package io.elvitec.pickerkt.content.datasource

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import androidx.core.content.ContextCompat
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import io.elvitec.pickerkt.builder.PickerKtConfiguration
import io.elvitec.pickerkt.content.model.Content
import io.elvitec.pickerkt.contentresolver.ContentResolverFilesUri
import io.elvitec.pickerkt.contentresolver.queryContent
import io.elvitec.pickerkt.contentresolver.toContent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn

/**
 * Pages of the content the [config] selects, read from the content resolver with LIMIT and
 * OFFSET. A change of the resolver's files invalidates it.
 */
internal class ContentDataSource(
    private val contentResolver: ContentResolver,
    private val config: PickerKtConfiguration,
) : PositionalDataSource<Content>() {

    private val observer = object : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            invalidate()
        }
    }

    init {
        // The true flag makes changes to single items under the files uri count as well.
        contentResolver.registerContentObserver(ContentResolverFilesUri, true, observer)
        // Unregisters once the source is invalid, so a replaced source stops listening.
        addInvalidatedCallback { contentResolver.unregisterContentObserver(observer) }
    }

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Content>) {
        // Counts with a query that has no limit. A null cursor counts as 0, which gives an empty
        // list.
        val totalCount = contentResolver.queryContent(config)?.use { it.count } ?: 0
        val position = computeInitialLoadPosition(params, totalCount)
        // Both helpers align the requested start to a page boundary and keep the load within
        // totalCount.
        val loadSize = computeInitialLoadSize(params, position, totalCount)
        callback.onResult(load(position, loadSize), position, totalCount)
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Content>) {
        callback.onResult(load(params.startPosition, params.loadSize))
    }

    /**
     * use closes the cursor. Rows are read until moveToNext fails, and a null cursor gives an
     * empty page.
     */
    private fun load(offset: Int, limit: Int): List<Content> =
        contentResolver.queryContent(config, limit = limit, offset = offset)?.use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.toContent() else null }.toList()
        }.orEmpty()
}

/**
 * A new [PagedList] of the content the [config] selects, each time the content resolver's files
 * change; [transform] maps each content as it loads.
 */
internal fun <T : Any> pagedContentFlow(
    context: Context,
    config: PickerKtConfiguration,
    transform: (Content) -> T,
): Flow<PagedList<T>> = channelFlow {
    // The first load asks for three pages, for example 90 items when the page size is 30.
    val pagedListConfig = PagedList.Config.Builder()
        .setPageSize(config.pagination.pageSize)
        .setPrefetchDistance(config.pagination.prefetchDistance)
        .setInitialLoadSizeHint(config.pagination.pageSize * 3)
        .setEnablePlaceholders(true)
        .build()
    while (true) {
        val invalidated = CompletableDeferred<Unit>()
        val dataSource = ContentDataSource(context.contentResolver, config)
        dataSource.addInvalidatedCallback { invalidated.complete(Unit) }
        try {
            send(
                PagedList.Builder(dataSource.map(transform), pagedListConfig)
                    .setFetchExecutor(Dispatchers.IO.asExecutor())
                    .setNotifyExecutor(ContextCompat.getMainExecutor(context))
                    .build()
            )
            // Suspends until a change invalidates the source or the collector cancels the flow.
            invalidated.await()
        } finally {
            // Runs on cancellation too, so the source's observer is removed whenever the flow
            // stops. Invalidating a source that is already invalid does nothing more.
            dataSource.invalidate()
        }
    }
}.flowOn(Dispatchers.IO)
