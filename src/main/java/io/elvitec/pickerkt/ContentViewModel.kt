package io.elvitec.pickerkt

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import io.elvitec.pickerkt.builder.PickerKtConfiguration
import io.elvitec.pickerkt.builder.query.operand.ContentColumn
import io.elvitec.pickerkt.builder.query.operand.valueOf
import io.elvitec.pickerkt.collection.datasource.CollectionFlow
import io.elvitec.pickerkt.collection.model.Collection
import io.elvitec.pickerkt.common.data.Result
import io.elvitec.pickerkt.content.datasource.pagedContentFlow
import io.elvitec.pickerkt.content.model.Content
import io.elvitec.pickerkt.contentresolver.ContentResolverColumn
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.shareIn

/**
 * The content of one collection (or of all, for a null id), paged. A screen sets what it shows
 * with [showCollection]; the content preview reads the same instance through its key.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ContentViewModel(application: Application) : AndroidViewModel(application) {
    private data class Query(val collectionId: Long?, val config: PickerKtConfiguration)

    private val query = MutableStateFlow<Query?>(null)

    fun showCollection(collectionId: Long?, config: PickerKtConfiguration) {
        query.value = Query(collectionId, config)
    }

    val collectionFlow: Flow<Result<Collection>> = query.filterNotNull().flatMapLatest {
        CollectionFlow(viewModelScope, application, it.collectionId, it.config)
    }

    // Loaded as soon as a screen sets the query, so the preview opened from that screen finds
    // the list ready.
    val contentListFlow: Flow<PagedList<Content>> = query.filterNotNull().flatMapLatest {
        pagedContentFlow(application, it.contentConfig()) { content -> content }
    }.shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

    val contentItemFlow: Flow<PagedList<LazyListItem<Content>>> = query.filterNotNull().flatMapLatest {
        pagedContentFlow<LazyListItem<Content>>(application, it.contentConfig()) { content -> LazyListItem.Data(content) }
    }.shareIn(viewModelScope, SharingStarted.Lazily, replay = 1)

    private fun Query.contentConfig(): PickerKtConfiguration = config.asBuilder().apply {
        if (collectionId != null) predicate {
            ContentColumn(ContentResolverColumn.CollectionId).equal(collectionId.valueOf())
        }
    }.build()
}
