/*
 * Shows a searchable FAQ list with a category filter and a share dialog, all driven by one
 * FAQViewModel. The activity reads an optional item id from its intent, then hosts a two-route
 * navigation graph. The list route sets the page title and shows the search box, the filter button
 * and the cards. The category route lists categories and writes the choice back into the view
 * model before navigating up. Tapping a card stores it as selectedFAQ and raises a file-level
 * dialog flag; the dialog then shares the view model's text through a chooser and logs the share.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.DataList
import com.peldarel.merchant.android.moduleview.ui.common.FormButtonRow
import com.peldarel.merchant.android.moduleview.ui.common.SearchTextField
import com.peldarel.merchant.android.moduleview.ui.common.SectionText
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.cardElevation
import com.peldarel.merchant.android.moduleview.ui.theme.roundedCornerRadius
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.FAQCategory
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.answer
import com.mellarix.daikinkmm.filterAll
import com.mellarix.daikinkmm.filterByCategory
import com.mellarix.daikinkmm.qna
import com.mellarix.daikinkmm.question
import com.mellarix.daikinkmm.searchFaq
import android.content.Context
import android.content.Intent
import androidx.compose.material.TextButton
import com.peldarel.merchant.android.common.Helper
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.FAQ
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.category

class FAQActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navHostController = rememberNavController()
            val faqViewModel: FAQViewModel = viewModel()
            faqViewModel.populateIntent(intent)
            // A missing "itemID" extra becomes an empty string.
            faqViewModel.targetItemId = getIntent().getStringExtra("itemID") ?: ""
            // These calls sit inside the setContent lambda, so they run again each time it
            // recomposes; a match replaces the search term with that FAQ's question.
            faqViewModel.linkTargetId()

            // The scaffold hands its title and subtitle setters to the navigation, and each route
            // calls them while composing to label the bar.
            TitleAppBarScaffold { setTitle, setSubtitle ->
                FAQNavigation(navController = navHostController,
                    viewModel = faqViewModel,
                    titleChange = setTitle,
                    subtitleChange = setSubtitle)
            }
        }
    }
}

@Composable
fun FAQNavigation(
    navController: NavHostController,
    viewModel: FAQViewModel,
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit
) {
    // The list route is the start destination; pageTitle is read once while the graph is built and
    // passed to both routes.
    return NavHost(navController, Routes.FAQ.route) {
        val pageTitle = viewModel.pageTitle
        composable(Routes.FAQ.route) {
            FAQRoute(
                titleChange, pageTitle, subtitleChange,
                navController, viewModel
            )
        }

        composable(Routes.FAQCategory.route) {
            FAQCategoryRoute(titleChange, subtitleChange, pageTitle, viewModel, navController)
        }
    }
}



@Composable
fun FAQScreen(navController: NavHostController, viewModel: FAQViewModel) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 20.dp)) {
        Spacer(modifier = Modifier.height(spacerDefaultHeight))

        // Search bar
        val focusManager = LocalFocusManager.current
        // Each keystroke writes defaultSearchTerm, which is observable state, so the filter below
        // recomputes; clearing empties the term and drops keyboard focus.
        SearchTextField(
            searchTerm = viewModel.defaultSearchTerm,
            onValueChange = { viewModel.defaultSearchTerm = it },
            placeholder = searchFaq(L.faq.placeholder),
            onClearClick = {
                viewModel.defaultSearchTerm = ""
                focusManager.clearFocus()
            }
        )

        Spacer(modifier = Modifier.height(spacerDefaultHeight))

        // Category button
        FormButtonRow(
            filterByCategory(L.faq.title), viewModel.selectedCategory?.title ?: "", filterAll(
                L.general.button), onClick = {
                navController.navigate(Routes.FAQCategory.route)
            }
        )

        Spacer(modifier = Modifier.height(spacerDefaultHeight))
        SectionText(qna(L.faq.title))

        // With no category selected, only the search term decides. Example: with a category of
        // itemId "3" selected and the term "tax", an FAQ is kept only if its categoryId is "3" and
        // its question or answer contains "tax" in any letter case.
        val filteredList = viewModel.listFAQ.filter {
            // Search text matches question/answer
            val matchesSearch = it.question.contains(viewModel.defaultSearchTerm, ignoreCase = true) ||
                    it.answer.contains(viewModel.defaultSearchTerm, ignoreCase = true)

            if (viewModel.selectedCategory != null) {
                // Category selected: category and search must both match
                it.categoryId == viewModel.selectedCategory?.itemId && matchesSearch
            } else {
                // No category selected: just apply search filter
                matchesSearch
            }
        }


        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each row gets the filtered list and its own index, so a tap picks the FAQ that is
            // shown, not one from the unfiltered listFAQ.
            items(filteredList.size) {index ->
                FAQListItem(
                    filteredList, viewModel, index
                )
            }
        }
    }


    // The dialog is composed beside the list and appears only while the shared flag is true.
    FAQShareDialog(viewModel)
}

@Composable
fun FAQCategoryScreen(
    list: List<FAQCategory>,
    onItemClick: (FAQCategory) -> Unit) {
    // Rows show each category's title; the click handler drops the index and passes on only the
    // category.
    DataList<FAQCategory>(list = list ,
        onItemClick = { index, it -> onItemClick(it)} , itemString = { index, it ->
        faqCategoryRow(index, it)
    })
}


@Composable
fun FAQCard(
    question: String,
    answer: String,
    onClick: () -> Unit = {}
) {
    // The border and the card get the same shape so the outline follows the rounded corners.
    val shape = RoundedCornerShape(roundedCornerRadius)

    // The default onClick does nothing, so the copy shown inside the share dialog does not react
    // to taps, while the copies in the list open the dialog.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .border(2.dp, MaterialTheme.colors.primary, shape)
            .clickable { onClick() },
        shape = shape,
        backgroundColor = Color.White,
        elevation = cardElevation
    ) {
        Column {
            // Question row
            Row(
                modifier = Modifier.padding(viewPaddingY),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each text is prefixed with its localized label and a colon.
                Text(
                    text = "${question(L.faq.title)}: $question",
                    style = MaterialTheme.typography.h3
                )
            }

            // Answer row
            Row(
                modifier = Modifier.padding(viewPaddingY)
            ) {
                Text(
                    text = "${answer(L.faq.title)}: $answer",
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}

// Visibility of the share dialog, shared across recompositions
private val dialogState: MutableState<Boolean> by lazy { mutableStateOf(false) }

@Composable
fun FAQShareDialog(viewModel: FAQViewModel) {
    val context = LocalContext.current
    // Dismissing with back or a tap outside clears the flag, which removes the dialog on the next
    // composition; the surface is kept between 300 and 500 dp wide.
    if (dialogState.value) {
        Dialog(onDismissRequest = { dialogState.value = false }) {
            Surface(
                modifier = Modifier.widthIn(300.dp, 500.dp),
                shape = RoundedCornerShape(roundedCornerRadius)
            ) {
                FAQShareContent(viewModel, context)
            }
        }
    }
}

@Composable
fun FAQPreview() {
    // The theme wraps no content, so the preview is empty.
    PeldarelKMMTheme {


    }
}

/**
 * The FAQ list: the page title, no subtitle.
 */
@Composable
private fun FAQRoute(
    titleChange: (String) -> Unit,
    pageTitle: String,
    subtitleChange: (String) -> Unit,
    navController: NavHostController,
    viewModel: FAQViewModel,
) {
    // Clearing the subtitle undoes the one that the category route sets.
    titleChange(pageTitle)
    subtitleChange("")
    FAQScreen(navController, viewModel)
}

/**
 * The category filter. Picking "All" (id "0") drops the filter; any other category filters the
 * list. Either way the list is shown again.
 */
@Composable
private fun FAQCategoryRoute(
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit,
    pageTitle: String,
    viewModel: FAQViewModel,
    navController: NavHostController,
) {
    // The category title heads the bar and the page title moves to the subtitle.
    titleChange(category(L.faq.title))
    subtitleChange(pageTitle)
    FAQCategoryScreen(viewModel.listCategory) {
        // The "All" entry is recognized by its itemId "0", not by identity, because faqCategoryAll
        // builds a new object on each call; any category with that id clears the filter.
        viewModel.selectedCategory = if (it.itemId == viewModel.faqCategoryAll().itemId) null else it
        navController.navigateUp()
    }
}

/**
 * One question and its answer; tapping it picks it for sharing and opens the share dialog.
 */
@Composable
private fun FAQListItem(list: List<FAQ>, viewModel: FAQViewModel, index: Int) {
    val faq = list[index]
    FAQCard(faq.question, faq.answer) {
        // The FAQ is stored before the flag is raised, so the dialog content finds it when it
        // composes.
        viewModel.selectedFAQ = faq
        dialogState.value = true
    }
}

/**
 * The index is ignored; the row text is only the title.
 */
private fun faqCategoryRow(index: Int, category: FAQCategory): String = category.title

/**
 * The share dialog's content: the picked question and answer, and the button that shares them.
 */
@Composable
private fun FAQShareContent(viewModel: FAQViewModel, context: Context) {
    // With no FAQ picked, the dialog surface stays empty.
    val faq = viewModel.selectedFAQ ?: return
    Column(modifier = Modifier.padding(viewPaddingY)) {
        FAQCard(faq.question, faq.answer)
        TextButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                dialogState.value = false
                context.startActivity(Intent.createChooser(Helper.sharingTextIntent(viewModel.shareText()), viewModel.pageTitle))
                CoreAPI().feedLog(viewModel.moduleName, data = faq.question, action = LogAction.SHARE)
            },
            content = ComposableSingletonsFAQActivityKt.shareButtonText
        )
    }
}
