/*
 * Draws the bank tab of the home page as one vertically scrolling column whose content follows a
 * single load state. That state is handed to HomeVM.LoadUser from a LaunchedEffect, so the first
 * frame always shows LoadingView, and the result later swaps in the error view or the home
 * content. On success the column lays out navigation buttons, then View_AdminPayam,
 * MonasebatRowList, the tag row, the Row_F1 rows and TagCatRowList, in that order. View_TagOnList
 * runs its own separate request with its own state, independent of the user load.
 */
@file:JvmName("Home_BankAsharKt")

package ir.pelretec.newbeharalashar.home

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Badge
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.nav.Pages
import ir.pelretec.newbeharalashar.publicViews.DividedClickableRow
import ir.pelretec.newbeharalashar.publicViews.ErrorView
import ir.pelretec.newbeharalashar.publicViews.ImageTextCard
import ir.pelretec.newbeharalashar.publicViews.LoadingView
import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.Tag
import ir.pelretec.newbeharalashar.sherTags.TagCatRowList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * PageHome composes this only while the BAND_ASHAR tab is selected. Switching tabs drops its
 * remembered state, so coming back starts again at WAITING and reloads the user. general is read
 * here only for the badge flag.
 */
@Composable
fun Home_BankAshar(
    homeVM: HomeVM,
    navHostController: NavHostController,
    general: General
) {

    // This MutableState is handed to homeVM.LoadUser, so the loader writes the state this screen
    // switches on.
    var state = remember {
        // Starting at WAITING makes the first frame show LoadingView and makes the effect key
        // below true, so the load starts as soon as the screen enters composition.
        mutableStateOf(ApiState.WAITING)
    }
    val scrollState = rememberScrollState()
    val view = LocalView.current
    val viewConfiguration = LocalViewConfiguration.current
    // Rebuilt only when the host view or its configuration changes, so the Column's scrolling can
    // take part in nested scrolling with an enclosing View-based parent.
    val nestedScrollInterop = rememberNestedScrollInteropConnection()






    // verticalScroll turns the whole tab into one scrolling list. The LazyRow inside scrolls
    // horizontally, so the two do not compete. spacedBy puts 10dp between sections.
    Column(
        Modifier.fillMaxSize()
            .nestedScroll(nestedScrollInterop)
            .verticalScroll(scrollState)
        ,
        Arrangement.spacedBy(10.dp)
    ) {

        when(state.value){


            ApiState.READY -> {
            }

            ApiState.WAITING -> {

                LoadingView(Modifier.fillMaxSize())
            }

            ApiState.ERROR -> {
                ErrorView(
                    {
                        // Returning to WAITING swaps the error view for LoadingView on the next
                        // composition.
                        state.value =  ApiState.WAITING
                    },
                    {
                    },
                    false
                )
            }

            // SUCSSES (the user is loaded) draws the home content.
            ApiState.SUCSSES -> {


                // Each button takes weight 1f, so the two share equally what is left after padding
                // and spacing. For example, a 360dp row minus 32dp of padding and 8dp of spacing
                // leaves 320dp, or 160dp per button.
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    Arrangement.spacedBy(8.dp),
                    Alignment.CenterVertically
                ) {

                    Button(
                        onClick = {
                            navHostController.navigate(Pages.bankAshar)

                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                        ,
                    ) {
                        Text(text = "بانک اشعار")
                    }
                    // The second button sits in a Box so the badge can be aligned to its top-end
                    // corner. The weight goes on the Box because weight exists only in the Row's
                    // scope.
                    Box(modifier = Modifier.fillMaxWidth().weight(1f)){
                        Button(
                            onClick = {
                                navHostController.navigate(Pages.PageListNewSher)
                            },
                            Modifier.fillMaxWidth(),

                        ) {

                            Text(text = "اشعار تازه", )

                        }


                        // Marks the "new poems" button when there is unseen content
                        if (general.payamProf.prefs. getBoolean("NewSher_IsNew",false)){
                            // A 7dp red dot inset 16dp from the corner. The flag is read from
                            // preferences during composition and is not observed, so a change to
                            // it shows only when this screen recomposes for another reason.
                            Badge(modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(16.dp)
                                .size(7.dp),
                                containerColor = Color.Red)
                        }

                    }


                }
                OutlinedButton({ navHostController.navigate(Pages.SearchAshar) }, Modifier.fillMaxWidth().padding(horizontal = 16.dp), content = HomeSlots.Home_BankAsharKt.searchButtonContent)



                // The call order below is the on-screen order, with the column's 10dp spacing
                // between each section.
                View_AdminPayam()

                MonasebatRowList(navHostController)


                View_TagOnList(navHostController)
                Row_F1(2,"اشعار چهارده معصوم علیهم السلام", navHostController)
                Row_F1(3,"اشعار اهلبیت و انصار علیهم السلام", navHostController)
                Row_F1(4,"مناسبت های ویژه", navHostController)



                // The selected entry's id, cat and pic become the arguments of the tag list route.
                TagCatRowList { page ->
                    navHostController.navigate(Pages.PageListTags(page.id, page.cat, page.pic))
                }




            }

            else -> {}
        }

    }

    // Keyed on whether state is WAITING, so the retry in ErrorView, which sets WAITING, flips the
    // key and relaunches the load; leaving WAITING flips it back and loads nothing.
    LaunchedEffect(key1 = state.value == ApiState.WAITING) {

        // The condition is checked again because the effect also restarts when the key turns
        // false, and only the WAITING case starts a load.
        if (state.value == ApiState.WAITING) homeVM.LoadUser(state)
    }





}


/**
 * Shows the featured tag row, with its own request and state. Home_BankAshar composes it only
 * after the user load succeeds, so its request starts then, and again each time that branch
 * re-enters composition.
 */
@SuppressLint("MutableCollectionMutableState")
@Composable
fun View_TagOnList(controller: NavHostController){

    val tagState = remember {
        // Starts at WAITING, which draws nothing, so the section takes no space until tags arrive.
        mutableStateOf(ApiState.WAITING)
    }

    // The whole list sits in one state and is replaced, not mutated, so assigning a new list
    // triggers recomposition; the lint suppression covers holding a mutable collection in state.
    var tags = remember {
        mutableStateOf(arrayListOf<Tag>())
    }

    // Only SUCSSES draws anything, so this section is invisible while loading, on error, or with
    // no tags.
    when(tagState.value){
        ApiState.SUCSSES -> {

            Column(Modifier
                .fillMaxWidth()) {


                DividedClickableRow(text = "ویژه ها")
                // The 16dp start and end content padding lines the first and last cards up with
                // the buttons' side padding, while cards still scroll to the edge. Cards are 120dp
                // wide with 8dp between them.
                LazyRow(
                    Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(start = 16.dp, end = 16.dp,),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)

                ){

                    // tag.pic is appended as the final path segment of the image address.
                    items(tags.value){ tag ->

                        ImageTextCard(modifier = Modifier.width(120.dp),
                            title = tag.tag,
                            image_model = "https://cdn.example/image/ff/${tag.pic}",
                            onClick = {
                                controller.navigate(Pages.PageAshar(title = tag.tag, tagID = tag.id))
                            }
                        )

                    }
                }

            }

        }
        ApiState.READY -> {

        }
        ApiState.ERROR -> {

        }
        ApiState.WAITING -> {

        }
        else -> {}
    }

    // Keyed on Unit, so the tag load runs once per entry into composition and is never retried
    // here.
    LaunchedEffect(key1 = Unit) {

        // The try is an expression. On success response holds the Retrofit Response, and the catch
        // exits the effect, so the code below never runs without a response.
        val response = try {


            Api.api.loadListTag_onList("loadListTag_onList")

        }catch (e:Exception){
            // A thrown call (for example a network failure) ends the effect with ERROR, which
            // shows nothing.
            tagState.value = ApiState.ERROR
            return@LaunchedEffect
        }

        // State writes happen on the main dispatcher.
        withContext(Dispatchers.Main){

            // A non-successful HTTP response leaves tagState at WAITING.
            if (response.isSuccessful){

                tags.value = response.body()!!



                // An empty list goes to READY, so the "ویژه ها" header is not shown without tags.
                if (tags.value.size > 0){
                    // For example, a body of three tags sets SUCSSES, and the row shows three
                    // cards.
                    tagState.value = ApiState.SUCSSES
                }else{
                    tagState.value = ApiState.READY
                }
            }
        }
    }

}
