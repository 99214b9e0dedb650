package io.elvitec.pickerkt.collection.datasource

import android.content.Context
import android.content.res.Resources

import io.elvitec.pickerkt.builder.PickerKtConfiguration
import io.elvitec.pickerkt.builder.query.operand.ContentColumn
import io.elvitec.pickerkt.builder.query.operand.valueOf
import io.elvitec.pickerkt.collection.model.Collection
import io.elvitec.pickerkt.common.data.Result
import io.elvitec.pickerkt.common.data.transform
import io.elvitec.pickerkt.contentresolver.ContentResolverColumn

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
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
    // A null ID adds no predicate, and the first listed collection is returned instead of a
    // specific one.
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
            it.transform { result ->
                if (result.size == 1) {
                    result.lastOrNull() ?: throw Resources.NotFoundException()
                } else {
                    // With no ID the query is unfiltered, so any number of collections may match
                    // and the first is used; with an ID, zero or several matches both count as not
                    // found.
                    if (shouldFallbackToWildcard) {
                        result.firstOrNull() ?: throw Resources.NotFoundException()
                    } else throw Resources.NotFoundException()
                }
            }
        }
        .catch {
            Timber.e(it, "Failed to retrieve a collection with an ID of $collectionId")
            // Failures, including the not-found thrown in the mapping above, become one
            // Result.Error, after which the flow completes.
            emit(Result.Error(throwable = it))
        }
        .onEach { Timber.d("[X] Mapped: $it") }
}
