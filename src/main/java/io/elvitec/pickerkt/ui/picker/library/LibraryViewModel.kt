/*
 * Turns a nullable configuration, set through showGroup, into a shared flow of paged contents.
 * showGroup narrows the configuration to one MIME group. Each new value cancels the previous
 * paging flow and starts a new one. Nothing is emitted before the first showGroup call.
 */
package io.elvitec.pickerkt.ui.picker.library

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import io.elvitec.pickerkt.builder.PickerKtConfiguration
import io.elvitec.pickerkt.content.datasource.pagedContentFlow
import io.elvitec.pickerkt.content.model.Content
import io.elvitec.pickerkt.contentresolver.MimeType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.shareIn

/**
 * The most recent content of one MIME group, of the configured types of that group (all its
 * known types when the configuration names none of them).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class LibraryViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Stays null until showGroup runs, and filterNotNull below keeps that null out of the paging
     * flow.
     */
    private val config = MutableStateFlow<PickerKtConfiguration?>(null)

    /**
     * Example: if the configuration names one image type and one video type and the group is
     * Image, only the image type is kept. If the group is Audio, none match, so every known audio
     * type from knownValuesOfGroup is used instead.
     */
    fun showGroup(group: MimeType.Group, config: PickerKtConfiguration) {
        this.config.value = config.copy(
            mimeTypes = config.mimeTypes.filter { it.group == group }
                .ifEmpty { MimeType.knownValuesOfGroup(group) }
        )
    }

    /**
     * flatMapLatest drops the paging flow of the previous configuration when a new one arrives.
     * With shareIn Lazily and replay 1, the flow starts on the first collector, keeps running in
     * viewModelScope, and gives each later collector the latest PagedList.
     */
    val recentContentList: Flow<PagedList<Content>> = config.filterNotNull().flatMapLatest {
        pagedContentFlow(getApplication(), it) { content -> content }
    }.shareIn(viewModelScope, SharingStarted.Lazily, replay = 1)
}
