/*
 * Holds the picker configuration in a state flow and turns each configuration into a
 * collection-listing source. Nothing is listed until setConfig runs.
 */
package io.elvitec.pickerkt

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import io.elvitec.pickerkt.builder.PickerKtConfiguration
import io.elvitec.pickerkt.collection.datasource.CollectionListingSource
import io.elvitec.pickerkt.collection.model.Collection
import io.elvitec.pickerkt.common.data.Result
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

/**
 * The collections holding the content of the picker's configuration, set by [setConfig].
 */
@OptIn(ExperimentalCoroutinesApi::class)
class CollectionViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Starts null, so filterNotNull keeps collectors waiting until a config arrives. Setting a
     * config equal to the current one does not restart the listing.
     */
    private val config = MutableStateFlow<PickerKtConfiguration?>(null)

    fun setConfig(config: PickerKtConfiguration) {
        this.config.value = config
    }

    /**
     * Not shared, so each collector builds its own source. A new config cancels the previous
     * source's flow through flatMapLatest.
     */
    val collectionListFlow: Flow<Result<List<Collection>>> = config.filterNotNull().flatMapLatest {
        CollectionListingSource(viewModelScope, getApplication(), it).flow
    }
}
