/*
 * Lists the collections holding the content that a configuration selects, by reading
 * content-resolver rows and merging them per collection id. The listing flow queries once when
 * collection starts and again after each change reported under the files URI. It is shared in the
 * given scope: the observer stays registered only while there are collectors, and the latest
 * result is replayed to new collectors. CollectionFlow narrows a configuration to a single
 * collection id and reduces each listing to one collection, emitting failures as Result.Error.
 */
package io.elvitec.pickerkt.collection.datasource

import android.content.Context
import android.content.res.Resources
import android.database.ContentObserver

import io.elvitec.pickerkt.R
import io.elvitec.pickerkt.builder.PickerKtConfiguration
import io.elvitec.pickerkt.builder.query.operand.ContentColumn
import io.elvitec.pickerkt.builder.query.operand.valueOf
import io.elvitec.pickerkt.collection.model.Collection
import io.elvitec.pickerkt.common.data.Result
import io.elvitec.pickerkt.common.data.transform
import io.elvitec.pickerkt.contentresolver.ContentResolverColumn
import io.elvitec.pickerkt.contentresolver.ContentResolverFilesUri
import io.elvitec.pickerkt.contentresolver.collectionName
import io.elvitec.pickerkt.contentresolver.queryContent
import io.elvitec.pickerkt.contentresolver.toContent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import timber.log.Timber

/**
 * Helper function to transform our [CollectionListingSource] into a cold Collection [Flow].
 * Implementation calls internal flow created from [CollectionListingSource].
 */
internal fun CollectionFlow(
    coroutineScope: CoroutineScope,
    context: Context,
    collectionId: Long?,
    config: PickerKtConfiguration
): Flow<Result<Collection>> {
    // With no id the configuration is left unfiltered, so several collections may come back, and
    // the first one is taken instead of failing.
    val shouldFallbackToWildcard = collectionId == null
    val configuration = config.asBuilder().apply {
        if (collectionId != null) predicate {
            ContentColumn(ContentResolverColumn.CollectionId).equal(collectionId.valueOf())
        }
    }.build()

    Timber.d("[X] Config: $configuration")
    return CollectionListingSource(
        coroutineScope = coroutineScope,
        context = context,
        config = configuration
    ).flow
        .onEach { Timber.d("[X] New Instance: $it") }
        .map {
            // With id 7 and one match, that collection is returned. With no id and three
            // collections, the first is returned. With an id and zero or several matches,
            // NotFoundException is thrown.
            it.transform { result ->
                if (result.size == 1) {
                    result.lastOrNull() ?: throw Resources.NotFoundException()
                } else {
                    if (shouldFallbackToWildcard) {
                        result.firstOrNull() ?: throw Resources.NotFoundException()
                    } else throw Resources.NotFoundException()
                }
            }
        }
        .catch {
            // After logging, the error is emitted as a value, and the flow then completes.
            Timber.e(it, "Failed to retrieve a collection with an ID of $collectionId")
            emit(Result.Error(throwable = it))
        }
        .onEach { Timber.d("[X] Mapped: $it") }
}

/**
 * The collections (folders) holding the content the [config] selects, newest first, listed anew
 * each time the content resolver's files change. A failed query is emitted as [Result.Error].
 */
internal class CollectionListingSource(
    coroutineScope: CoroutineScope,
    private val context: Context,
    private val config: PickerKtConfiguration,
) {
    /**
     * A Unit sent through the channel means "query again". Conflation merges a burst of changes
     * into one pending query. The flowOn call runs the callback setup and the queries on the IO
     * dispatcher.
     */
    val flow: Flow<Result<List<Collection>>> = callbackFlow {
        val observer = object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean) {
                // trySend is used because onChange is not a suspending function.
                trySend(Unit)
            }
        }
        context.contentResolver.registerContentObserver(ContentResolverFilesUri, true, observer)
        // Sends the first signal, so collectors get a listing without waiting for a change.
        send(Unit)
        // Unregisters the observer when collection stops, so it is not left attached to the
        // content resolver.
        awaitClose { context.contentResolver.unregisterContentObserver(observer) }
    }
        .conflate()
        .map<Unit, Result<List<Collection>>> { Result.Success(queryCollections()) }
        .catch { emit(Result.Error(throwable = it)) }
        .flowOn(Dispatchers.IO)
        .shareIn(coroutineScope, SharingStarted.WhileSubscribed(), replay = 1)

    /**
     * Rows in collection 5 with sizes 10, 20 and 30 merge into one entry with size 60 and count 3.
     * That entry takes its name and thumbnail from the first of these rows. The linked map keeps
     * collections in the order their ids first appear.
     */
    private fun queryCollections(): List<Collection> {
        val collections = linkedMapOf<Long, Collection>()
        // A null cursor gives an empty list.
        context.contentResolver.queryContent(config)?.use { cursor ->
            while (cursor.moveToNext()) {
                val content = cursor.toContent()
                val collection = collections[content.collectionId]
                collections[content.collectionId] = collection?.copy(
                    size = collection.size + content.size,
                    count = collection.count + 1,
                ) ?: Collection(
                    id = content.collectionId,
                    name = cursor.collectionName()
                        ?: context.getString(R.string.common_unknown),
                    size = content.size,
                    count = 1,
                    thumbnailUri = content.uri,
                )
            }
        }
        return collections.values.toList()
    }
}
