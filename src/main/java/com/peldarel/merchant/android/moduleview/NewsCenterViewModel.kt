/*
 * Holds the news list for a news-center screen as Compose snapshot state, filled once at creation
 * from the newsCenter success callback and ordered newest date first.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.News
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RequiresApi(Build.VERSION_CODES.O)
class NewsCenterViewModel: PeldarelViewModel() {
    val formatter: DateTimeFormatter = Helper.dateFormatter("yyyy-MM-dd HH:mm:ss")
    var news: SnapshotStateList<News> = mutableStateListOf<News>()
    var selectedNews: MutableState<News> = mutableStateOf(News())

    init {
        CoreAPI().newsCenter({ n ->
            news.clear()
            news.addAll(n)
            if (news.size > 1) {
                // LocalDate keeps only the date part of each timestamp and the sort is stable, so
                // items from the same day keep their received order.
                news.sortByDescending { LocalDate.parse(it.creationDate, formatter) }
            }
        }, {})
    }
}
