/*
 * Shows a list of news items and a detail page that renders one item's HTML. NewsCenterActivity
 * builds NewsCenterViewModel and places NewsCenterNavigation inside a title scaffold. Tapping a
 * row stores the chosen item in the view model's selectedNews before it navigates, and the detail
 * route has no argument of its own, so it reads that field. The store must happen before the
 * navigation, or the detail page would show the previous selection. Dates are reformatted with
 * java.time.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.annotation.RequiresApi
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.TrackPageView
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.rowHeight
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultWidth
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.News
import java.time.LocalDate

internal val newsCenterEmptyContent =
  @Composable
  {
  }

/**
 * onCreate is limited to API level O, because the java.time classes used by creationDateFormatted
 * exist only from that level.
 */
class NewsCenterActivity : ComponentActivity() {
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            val vm = viewModel<NewsCenterViewModel>()
            vm.populateIntent(intent)

            TitleAppBarScaffold(pageTitle = vm.pageTitle) { setTitle, setSubtitle ->
                NewsCenterNavigation(navController, vm, setTitle, setSubtitle)
            }
        }
    }
}

@Composable
fun NewsCenterNavigation(
    navController: NavHostController,
    viewModel: NewsCenterViewModel,
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit,
) {
    // The top-level title serves as the list page's title and as the detail page's subtitle.
    val topLevelTitle = viewModel.pageTitle
    NavHost(navController = navController, startDestination = Routes.NewsCenter.route) {

        composable(route = Routes.NewsCenter.route) {
            titleChange(topLevelTitle)
            subtitleChange("")
            // The tap handler stores the item and then navigates, so the detail destination finds
            // it in selectedNews.
            NewsCenterMainScreen(viewModel) { news ->
                viewModel.selectedNews.value = news
                navController.navigate(Routes.NewsCenterDetail.route)
            }
        }
        composable(route = Routes.NewsCenterDetail.route) {
            // The detail page uses the news name as its title and records a level 2 page view with
            // that name as the detail.
            titleChange(viewModel.selectedNews.value.name)
            subtitleChange(topLevelTitle)
            TrackPageView(viewModel.moduleName, pageDetail = viewModel.selectedNews.value.name, pageLevel = 2)
            NewsDetailScreen(viewModel.selectedNews.value)
        }
    }
}

/**
 * News list with one row per item: the name, the formatted creation date and a chevron. A thin
 * divider follows each row, and tapping a row calls onClick with its item.
 */
@Composable
fun NewsCenterMainScreen(viewModel: NewsCenterViewModel, onClick : (News) -> Unit = {}) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(viewModel.news) { announcement ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(rowHeight)
                    .clickable { onClick(announcement) },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weights split the free width 3:1 between the name and the date, and the
                // chevron keeps its own size.
                Text(text = announcement.name,
                    modifier = Modifier.weight(3f),
                    textAlign = TextAlign.Left,
                    style = MaterialTheme.typography.body1
                )
                Spacer(modifier = Modifier.width(spacerDefaultWidth))
                Text(text = announcement.creationDateFormatted(),
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Right,
                    style = MaterialTheme.typography.body1
                )
                Icon(Icons.Filled.ChevronRight, contentDescription = "Detail Arrow")
            }
            Divider(color = MaterialTheme.colors.secondary)
        }
    }
}

/**
 * Parses creationDate with the yyyy-MM-dd HH:mm:ss pattern, keeps only the calendar date, and
 * prints it as a two-digit day, a short month name and a two-digit year. Text that doesn't match
 * the pattern makes the parse throw.
 */
fun News.creationDateFormatted(): String {
    val localDate = LocalDate.parse(this.creationDate, Helper.dateFormatter("yyyy-MM-dd HH:mm:ss"))
    return localDate.format(Helper.dateFormatter("dd MMM yy"))
}

@Composable
fun NewsDetailScreen(news: News) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The HTML loads only in factory, which runs when the view is created. If the news changes
        // later, the page isn't reloaded.
        AndroidView(factory = { context ->
            WebView(context).apply {
                // With a WebViewClient set, link taps load inside this WebView and don't open in
                // an outside browser.
                webViewClient = WebViewClient()
                // The message string is rendered as HTML in UTF-8 with no base URL, so relative
                // links in it have nothing to resolve against.
                loadDataWithBaseURL(
                    null,
                    news.message,
                    "text/HTML",
                    "UTF-8",
                    null
                )
            }
        })
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun DefaultPreview7() {
    PeldarelKMMTheme {

    }
}
