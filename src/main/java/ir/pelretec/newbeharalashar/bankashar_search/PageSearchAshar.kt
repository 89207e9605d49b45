/*
 * Provides a poem search screen that sends a typed query to the server and shows the matching
 * categories, tags and poems, or opens a selected poem full screen. Submitting in the search bar
 * sets a flag, and a LaunchedEffect keyed on that flag validates the query and runs the request on
 * an IO coroutine. The request writes the three result lists and the request state back on the
 * main thread, and the body of the screen switches on that state. The result lists and the poem
 * index live in this composable, so closing the full-screen poem view returns to the same results.
 */
package ir.pelretec.newbeharalashar.bankashar_search

import android.annotation.SuppressLint
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.bankashar.PageAsharMatn
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.nav.Pages
import ir.pelretec.newbeharalashar.publicViews.DividedClickableRow
import ir.pelretec.newbeharalashar.publicViews.ErrorView
import ir.pelretec.newbeharalashar.publicViews.ImageTextCard
import ir.pelretec.newbeharalashar.publicViews.InnerShadowCard
import ir.pelretec.newbeharalashar.publicViews.LoadingView
import ir.pelretec.newbeharalashar.publicViews.SearchBar
import ir.pelretec.newbeharalashar.publicViews.SherItem
import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.F1
import ir.pelretec.newbeharalashar.retrofit.objects.Sher
import ir.pelretec.newbeharalashar.retrofit.objects.Tag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("MutableCollectionMutableState", "RememberInComposition")
@Composable
fun PageSearchAshar(navHostController: NavHostController, general: General) {

    // Belongs to the results column only; the full-screen poem view does not use it.
    val scrollState = rememberScrollState()
    // Only the top of the safe-drawing insets is used, as top padding of the search bar, so the
    // bar sits below the status bar.
    val paddingValues = WindowInsets.safeDrawing.asPaddingValues()
    // Holds the text in the search bar; the search effect reads it when the flag turns true.
    val searchQuery = rememberSaveable { mutableStateOf("") }
    val listSher = rememberSaveable { mutableStateOf(ArrayList<Sher>()) }
    // Index into listSher of the poem shown full screen; it is set on a poem tap and can be
    // changed by the full-screen view through its setter callback.
    val pageIndex = remember { mutableStateOf(0) }
    val listf1 = rememberSaveable { mutableStateOf(ArrayList<F1>()) }
    val listTag = rememberSaveable { mutableStateOf(ArrayList<Tag>()) }
    // Selects which body is drawn; READY draws nothing, which is the state before any search and
    // after the error view is dismissed.
    val apiState = rememberSaveable { mutableStateOf(ApiState.READY) }
    val focusRequestorSearch = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Acts as a trigger rather than a stored value: a submit sets it to true and the search effect
    // sets it back to false.
    val stateSearch = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // When true, the whole Scaffold is replaced by the poem view instead of navigating to another
    // destination.
    val openMatn = remember { mutableStateOf(false) }


    if (openMatn.value) {
        // Receives the full result list and the tapped index, so the poem view can move between
        // results; its last lambda clears openMatn to come back here.
        PageAsharMatn(
            listSher,
            pageIndex.value,
            { pageIndex.value = it },
            false,
            general,
            navHostController,
        ) { openMatn.value = false }
    } else {
    // The search bar is placed in the top bar, so it stays fixed while the results scroll beneath
    // it.
    Scaffold(
        Modifier.fillMaxSize(),
        topBar = {
            SearchBar(
                Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequestorSearch)
                    .padding(
                        start = 16.dp,
                        top = paddingValues.calculateTopPadding(),
                        end = 16.dp,
                        bottom = 10.dp
                    ),
                "جستجو",
                { searchQuery.value = it; stateSearch.value = true },
                { searchQuery.value = it },
                {
                    // Clearing also resets the flag without a request, so the results already
                    // shown stay on screen.
                    searchQuery.value = ""
                    stateSearch.value = false
                }
            )

        }
    ) { values ->
        InnerShadowCard(
            Modifier
                .fillMaxSize()
                .padding(values)
        ) {
            Column(
                Modifier
                    .fillMaxSize(),
                Arrangement.Top,
                Alignment.CenterHorizontally
            ) {
                // Every branch draws inside the same shadowed card, so only its content changes
                // with the request state.
                when (apiState.value) {
                    ApiState.READY -> {}
                    ApiState.SUCSSES -> {
                        Column(
                            Modifier
                                .fillMaxSize()
                                .verticalScroll(scrollState),
                            Arrangement.Top,
                            Alignment.CenterHorizontally,
                        ) {
                            // Each of the three sections is drawn only when its list is non-empty,
                            // so a search with no matches shows an empty card.
                            if (listf1.value.isNotEmpty()) {
                                DividedClickableRow("دسته بندی ها", null)
                                LazyRow(
                                    Modifier.fillMaxWidth(),
                                    contentPadding = PaddingValues(horizontal = 16.dp),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                                ) {
                                    // The card image URL is built by appending the item's icon
                                    // name to a fixed image path.
                                    items(listf1.value) { item ->
                                        ImageTextCard(
                                            Modifier.width(120.dp),
                                            item.F1,
                                            "https://www.poetry-app.example/image/ff/${item.icon}"
                                        ) {
                                            val title = item.F1
                                            val f1id = item.id
                                            // Opens the poem list filtered by this category id,
                                            // with the category name as the title.
                                            navHostController.navigate(
                                                Pages.PageAshar(
                                                    title,
                                                    f1id = f1id
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                            if (listTag.value.isNotEmpty()) {
                                DividedClickableRow("برچسب ها", null)
                                LazyRow(
                                    Modifier.fillMaxWidth(),
                                    contentPadding = PaddingValues(horizontal = 16.dp),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                                ) {
                                    // Tags build their image URL from pic, on the same image path
                                    // as categories.
                                    items(listTag.value) { item ->
                                        ImageTextCard(
                                            Modifier.width(120.dp),
                                            item.tag,
                                            "https://www.poetry-app.example/image/ff/${item.pic}"
                                        ) {
                                            val title = item.tag
                                            val tagid = item.id
                                            // Uses the tagID argument instead of f1id, so the poem
                                            // list is filtered by tag.
                                            navHostController.navigate(
                                                Pages.PageAshar(
                                                    title,
                                                    tagID = tagid
                                                )
                                            )
                                        }
                                    }
                                }
                            }

                            if (listSher.value.isNotEmpty()) {
                                DividedClickableRow("اشعار", null)
                                Column(Modifier.fillMaxWidth()) {
                                    // Poems are drawn with forEach inside the scrolling column, so
                                    // every result is composed at once rather than lazily.
                                    listSher.value.forEach { sherItem ->
                                        SherItem(
                                            sher = sherItem
                                        ) {
                                            // indexOf returns the position of the first element
                                            // equal to sherItem, and that position becomes the
                                            // starting page of the poem view.
                                            pageIndex.value =
                                                listSher.value.indexOf(sherItem)
                                            openMatn.value = true

                                        }
                                    }
                                }
                            }

                        }
                    }

                    ApiState.ERROR -> {
                        // The first callback returns to READY so the error view goes away;
                        // submitting again starts a new search.
                        ErrorView({ apiState.value = ApiState.READY }, {}, false)
                    }

                    else -> {
                        // Drawn for any state other than READY, SUCSSES and ERROR.
                        LoadingView()
                    }
                }
            }
        }
    }
    }
    // Keyed on Unit, so focus is requested only when the screen first enters composition.
    LaunchedEffect(Unit) {
        focusRequestorSearch.requestFocus()
    }
    // Keyed on the search flag, so this runs only when the flag changes. The flag is set back to
    // false after each submit, so the next submit flips it again.
    LaunchedEffect(stateSearch.value) {

        if (stateSearch.value) {
            // too short a query only shows a hint
            if (searchQuery.value.length < 2) {
                // For example, "a" has length 1 and only shows this message, while "ab" has length
                // 2 and reaches the request.
                Toast.makeText(context, "عبارت جستجو کمتر از 2 کاراکتر است!", Toast.LENGTH_SHORT)
                    .show()
                // Clearing the flag here lets the next submit change the key again and run the
                // effect.
                stateSearch.value = false
            } else {
                // Clearing focus dismisses the keyboard before the results arrive.
                focusManager.clearFocus()
                // The request runs in its own scope, not the effect's, so it keeps running when
                // the flag is cleared below and the effect restarts.
                val ioScope = CoroutineScope(Dispatchers.IO)
                ioScope.launch {
                    val r = try {
                        // Sends the current query, with a fixed string as the second argument.
                        Api.api.SearchAshar(searchQuery.value, "search_BankSher")
                    } catch (e: Exception) {
                        // Any exception from the call is logged and shown as the error state; the
                        // return stops the coroutine before the response is read.
                        withContext(Dispatchers.Main) {
                            apiState.value = ApiState.ERROR
                            Log.e("tag556", "PageSearchAshar: ${e.message}")
                        }
                        return@launch
                    }
                    // Compose state is updated on the main thread, and all four values are set in
                    // the same block.
                    withContext(Dispatchers.Main) {
                        if (r.isSuccessful) {
                            val response = r.body()!!
                            // Each list is replaced by assigning a new value rather than being
                            // changed in place, so the state change is seen and the sections
                            // recompose.
                            listSher.value = response.listSher
                            listf1.value = response.listF1
                            listTag.value = response.listTag
                            apiState.value = ApiState.SUCSSES
                        } else {
                            apiState.value = ApiState.ERROR
                            Log.e("tag556", "PageSearchAshar: ${r.message()}")
                        }
                    }
                }
                // Runs right after the launch, before the response arrives, so the flag is already
                // false while the request is still in progress.
                stateSearch.value = false
            }
        }
    }
}
