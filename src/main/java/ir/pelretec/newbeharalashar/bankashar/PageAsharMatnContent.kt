/*
 * Renders the poem page entirely from state the caller owns: apiState picks the branch, sherState
 * supplies the poem, and textStyle, textAlign and fontSize shape the text. Because these states
 * are read during composition, the page recomposes whenever the caller or a handler changes them.
 * User actions draw nothing directly. They write back into the shared states, setting
 * showSaveToDaftar or showAddSherToFish to true, or apiState to WAITING on retry, so the caller
 * has to observe those states to react. The online notebook toggle is delegated to
 * DaftarOnlineToggleClick, which gets the same sherState and apiState objects.
 */
package ir.pelretec.newbeharalashar.bankashar

import android.content.Context

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.nav.Pages
import ir.pelretec.newbeharalashar.publicViews.ErrorView
import ir.pelretec.newbeharalashar.publicViews.LoadingView
import ir.pelretec.newbeharalashar.publicViews.MembershipCard
import ir.pelretec.newbeharalashar.publicViews.TitledText
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.SherMatn

import kotlin.NoWhenBranchMatchedException

/**
 * Composable body for the poem page, chosen by apiState: nothing for READY, the poem or a
 * membership card for SUCSSES, ErrorView for ERROR and LoadingView for WAITING.
 */
class PageAsharMatnContent(
    private val apiState: MutableState<ApiState>,
    private val sherState: MutableState<SherMatn>,
    private val navController: NavHostController,
    private val scrollState: ScrollState,
    private val general: General,
    private val context: Context,
    private val textStyle: MutableState<TextStyle>,
    private val textAlign: MutableState<TextAlign>,
    private val fontSize: MutableFloatState,
    private val showSaveToDaftar: MutableState<Boolean>,
    private val showAddSherToFish: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // run only groups the when; each branch emits UI rather than producing a value.
        run {
            when (apiState.value) {
                ApiState.READY -> {
                }

                ApiState.SUCSSES -> {
                    // When eshterak_stat is false the poem text is withheld and only MembershipCard
                    // is shown.
                    if (!sherState.value.eshterak_stat) {
                        // The lambda that opens the subscription graph is rebuilt only when
                        // navController changes; otherwise the cached one is reused across recompositions.
                        val rememberBack: () -> Unit =
                            remember(navController) {
                                {
                                    // A plain navigate pushes eshterakGraph onto the back stack,
                                    // so going back returns to this page.
                                    navController.navigate(Pages.eshterakGraph)
                                }
                            }
                        MembershipCard(
                            Modifier.fillMaxSize(),
                            rememberBack,
                            false,
                        )
                    } else {
                        // The Box lets View_SaveSher float over the scrolling column instead of
                        // scrolling away with the poem.
                        Box(Modifier.fillMaxSize()) {
                            // The column scrolls with the caller's scrollState, and View_SaveSher
                            // gets the same object, so both see one scroll position.
                            Column(
                                Modifier
                                    .fillMaxSize()
                                    .background(MaterialTheme.colorScheme.background)
                                    .padding(horizontal = 16.dp)
                                    .verticalScroll(scrollState),
                                verticalArrangement = Arrangement.spacedBy(10.dp),
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // The two TitledText rows show sher.F1 and sher.F2, centered and
                                // inset 30dp on the top and both sides.
                                Column(
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(start = 30.dp, top = 30.dp, end = 30.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    TitledText(title = "مجموعه", value = sherState.value.sher.F1)
                                    TitledText(title = "قالب شعر", value = sherState.value.sher.F2)
                                }
                                // sher.matn is passed through general.encryption.decrypt on every
                                // recomposition of this branch. Line height is twice the font
                                // size, so a fontSize of 18f gives 18.sp text on 36.sp lines.
                                Text(
                                    text = general.encryption.decrypt(sherState.value.sher.matn),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(16.dp),
                                    color = MaterialTheme.colorScheme.onBackground,
                                    fontSize = fontSize.floatValue.sp,
                                    textAlign = textAlign.value,
                                    lineHeight = (fontSize.floatValue * 2).sp,
                                    style = textStyle.value,
                                )
                            }
                            // Keyed only on general and context, so the handler built from
                            // DaftarOnlineToggleClick is reused across recompositions until one of
                            // them changes. The sherState and apiState it holds are the ones
                            // captured when it was first built.
                            val rememberDaftarOnlineToggle: () -> Unit =
                                remember(general, context) {
                                    DaftarOnlineToggleClick(
                                        sherState,
                                        general,
                                        context, apiState,
                                    )
                                }
                            // Built once and never invalidated; these lambdas only set
                            // showSaveToDaftar or showAddSherToFish to true, and nothing here sets
                            // them back to false.
                            val rememberSaveToDaftarOffline: () -> Unit =
                                remember {
                                    { showSaveToDaftar.value = true }
                                }
                            val rememberSaveToFish: () -> Unit =
                                remember {
                                    { showAddSherToFish.value = true }
                                }
                            // View_SaveSher is pinned to the bottom-end corner with 16dp padding.
                            // It gets the three handlers in this order: the online toggle, the
                            // offline daftar save and the fish save.
                            View_SaveSher(
                                Modifier
                                    .align(Alignment.BottomEnd)
                                    .padding(16.dp),
                                scrollState,
                                sherState,
                                general,
                                rememberDaftarOnlineToggle, rememberSaveToDaftarOffline, rememberSaveToFish,
                            )
                        }
                    }
                }

                ApiState.ERROR -> {
                    val rememberRetry: () -> Unit =
                        remember {
                            {
                                // Retry only sets apiState to WAITING, which switches this page to
                                // LoadingView and makes the page load again.
                                apiState.value = ApiState.WAITING
                            }
                        }
                    // ErrorView gets a back handler that does nothing, so from this branch only
                    // retry changes state.
                    val rememberBack: () -> Unit = remember { { } }
                    ErrorView(
                        rememberRetry,
                        rememberBack,
                        false,
                    )
                }

                // This branch only shows the loader over the full page; apiState has to be changed
                // elsewhere for the page to leave it.
                ApiState.WAITING -> {
                    LoadingView(
                        Modifier
                            .fillMaxSize(),
                        null,
                    )
                }

                else -> {
                    // Any ApiState value other than the four handled above throws during
                    // composition.
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }

}
