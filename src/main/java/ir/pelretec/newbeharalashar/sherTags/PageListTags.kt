/*
 * Shows the tags of one tag category: a header with the category picture, title and a back button
 * sits above a three-column grid of tag cards. The grid reads a remembered list state that starts
 * empty, so it first draws no cells. A launched effect fetches the category's tags once on an IO
 * thread, then switches to the main thread to store the list and the request state. Replacing the
 * list value recomposes the grid, and each cell reads its own tag from that same state by index.
 */
package ir.pelretec.newbeharalashar.sherTags

import android.annotation.SuppressLint
import android.util.Log

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import coil.compose.AsyncImage

import ir.pelretec.newbeharalashar.home_offline.NavigateAction
import ir.pelretec.newbeharalashar.publicViews.InnerShadowCard
import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.Tag

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Response

/**
 * The lint suppression covers keeping an ArrayList inside a MutableState; the shown code only ever
 * replaces the whole list, which is what triggers recomposition.
 */
@Composable
@SuppressLint("MutableCollectionMutableState")
fun PageListTags(
    navHostController: NavHostController,
    catId: Int,
    tagCatPic: String,
    tagCatTitle: String
) {
    // Starts as WAITING and becomes ERROR on an exception or a failed response, or SUCSSES once
    // the tags are stored.
    val st = remember { mutableStateOf(ApiState.WAITING) }
    // Empty at first, so the grid has zero items until a response arrives.
    val tags = remember { mutableStateOf<ArrayList<Tag>>(arrayListOf()) }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp)
                    .background(MaterialTheme.colorScheme.surface, shape = RectangleShape)
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box {
                        // RoundedCornerShape(50) is a 50 percent corner radius, so the square 150
                        // dp image is clipped to a circle.
                        AsyncImage(
                            model = "https://www.poems.example/image/ff/$tagCatPic",
                            contentDescription = tagCatTitle,
                            modifier = Modifier
                                .size(150.dp)
                                .clip(RoundedCornerShape(50)),
                        )
                    }

                    Text(
                        text = tagCatTitle,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.dp),
                        style = MaterialTheme.typography.labelLarge,
                        textAlign = TextAlign.Center
                    )
                }

                // The NavigateAction is remembered per controller and its invoke is passed as the
                // click handler, so recompositions reuse one instance.
                IconButton(
                    onClick = remember(navHostController) { NavigateAction(5, navHostController) }::invoke,
                    modifier = Modifier.align(Alignment.TopEnd)
                ) {
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null
                    )
                }
            }
        },
    ) { paddingValues ->
        InnerShadowCard(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // With three fixed columns, 7 tags are laid out as rows of 3, 3 and 1.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),

                content = {
                    items(tags.value.size) { index ->
                        PageListTagItem(
                            tagsState = tags,
                            navController = navHostController,
                            index = index
                        )
                    }
                }
            )
        }
    }
    // Keyed on Unit, the effect starts once when the screen enters composition and does not rerun
    // if catId changes while the screen stays in place.
    LaunchedEffect(Unit) {
        CoroutineScope(IO).launch {
            var r: Response<ArrayList<Tag>>
            try {
                // Network or parsing failures throw here; the catch sets ERROR on Main, logs the
                // message and ends the coroutine without touching the list.
                r = Api.getApi().loadListTag("loadListTag", catId)
            } catch (e: Exception) {
                withContext(Main) {
                    st.value = ApiState.ERROR
                }
                Log.e("tag556", "Error in loadListTag: " + e.message + "  ")
                return@launch
            }
            // A non-2xx response is not an exception, so isSuccessful is checked separately; on
            // success the body replaces the list and the grid gets one cell per tag.
            withContext(Main) {
                if (r.isSuccessful) {
                    tags.value = r.body()!!
                    st.value = ApiState.SUCSSES
                } else {
                    // The list is left as it was, so after a failed response the grid stays empty.
                    st.value = ApiState.ERROR

                }
            }
        }
    }
}
