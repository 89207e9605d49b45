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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.publicViews.ErrorView
import ir.pelretec.newbeharalashar.publicViews.LoadingView
import ir.pelretec.newbeharalashar.publicViews.MembershipCard
import ir.pelretec.newbeharalashar.publicViews.TitledText
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.SherMatn

import kotlin.NoWhenBranchMatchedException

/**
 * Composable body for the poem page, chosen by apiState: nothing for READY, the poem or a
 * membership card for SUCSSES, ErrorView for ERROR and LoadingView for LOADING.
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
    private val dialogVisible: MutableState<Boolean>,
    private val menuVisible: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing has changed since the last composition
        if (changed and 3 != 2 || !composer.E()) {
            // Reading apiState.value and sherState.value during composition subscribes this body
            // to both, so changing either one recomposes it.
            when (apiState.value) {
                // READY draws nothing, so the page stays blank until the state moves on.
                ApiState.READY -> {
                    composer.N(1530239079)
                    composer.B()
                }

                ApiState.SUCSSES -> {
                    composer.N(1530450995)
                    // When isLiked is false the poem text is withheld and only MembershipCard is
                    // shown.
                    if (!sherState.value.isLiked) {
                        composer.N(1530338155)
                        composer.N(187916032)
                        // The back lambda is rebuilt only when navController changes; otherwise
                        // the cached one is reused across recompositions.
                        val rememberBack: () -> Unit =
                            composer.cache(composer.changed(navController)) {
                                {
                                    navController.navigateUp()
                                }
                            }
                        composer.B()
                        MembershipCard(
                            Modifier.fillMaxSize(),
                            rememberBack,
                            false, null,
                            composer,
                            6, 12,
                        )
                        composer.B()
                    } else {
                        composer.N(1530721439)
                        Box(Modifier.fillMaxSize()) {
                            // The column scrolls through scrollState, which View_SaveSher also
                            // receives, so both work from one scroll position.
                            Column(
                                Modifier
                                    .fillMaxSize()
                                    .background(MaterialTheme.colorScheme.H)
                                    .padding(horizontal = 16.dp)
                                    .verticalScroll(scrollState),
                                verticalArrangement = Arrangement.spacedBy(10.dp),
                                horizontalAlignment = Alignment.Start,
                            ) {
                                Column(
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(start = 30.dp, top = 30.dp, end = 30.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    TitledText(null, "مجموعه", sherState.value.sher.collection, composer, 48, 1)
                                    TitledText(null, "قالب شعر", sherState.value.sher.format, composer, 48, 1)
                                }
                                // Line height is twice the font size, e.g. 18sp text gets 36sp
                                // lines, so changing fontSize keeps the same spacing ratio.
                                Text(
                                    text = sherState.value.sher.text,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(16.dp),
                                    color = MaterialTheme.colorScheme.o,
                                    fontSize = fontSize.floatValue.sp,
                                    textAlign = textAlign.value,
                                    lineHeight = (fontSize.floatValue * 2).sp,
                                    style = textStyle.value,
                                )
                            }
                            composer.N(-776815223)
                            // Rebuilt only when general or context changes; the sherState and
                            // apiState captured at that time stay in the cached handler until
                            // then.
                            val rememberDeleteSherClick: () -> Unit =
                                composer.cache(composer.changed(general) or composer.changed(context)) {
                                    DeleteSherClick(
                                        sherState,
                                        general,
                                        context, apiState,
                                    )
                                }
                            composer.B()
                            composer.N(-776745198)
                            // Built once and never invalidated; these lambdas only set
                            // dialogVisible or menuVisible to true, and nothing here sets them
                            // back to false.
                            val rememberEdit: () -> Unit =
                                composer.cache(false) {
                                    { dialogVisible.value = true }
                                }
                            composer.B()
                            composer.N(-776740444)
                            val rememberMenu: () -> Unit =
                                composer.cache(false) {
                                    { menuVisible.value = true }
                                }
                            composer.B()
                            // Drawn after the Column inside the Box, so the button sits on top of
                            // the text in the bottom-end corner.
                            View_SaveSher(
                                Modifier
                                    .align(Alignment.BottomEnd)
                                    .padding(16.dp),
                                scrollState,
                                sherState,
                                general,
                                rememberDeleteSherClick, rememberEdit, rememberMenu,
                                composer,
                                1773952,
                            )
                        }
                        composer.B()
                    }
                    composer.B()
                }

                ApiState.ERROR -> {
                    composer.N(1535865765)
                    composer.N(188093342)
                    val rememberRetry: () -> Unit =
                        composer.cache(false) {
                            {
                                // Retry only sets apiState to LOADING, which switches this page to
                                // LoadingView; no request is made here.
                                apiState.value = ApiState.LOADING
                            }
                        }
                    composer.B()
                    composer.N(188095611)
                    // Back does nothing on the error screen.
                    val rememberBack: () -> Unit = composer.cache(false) { { } }
                    composer.B()
                    ErrorView(
                        rememberRetry,
                        rememberBack,
                        false,
                        composer,
                        438, 0,
                    )
                    composer.B()
                }

                ApiState.LOADING -> {
                    composer.N(1536124894)
                    LoadingView(
                        Modifier
                            .fillMaxSize(),
                        null,
                        composer,
                        6, 2,
                    )
                    composer.B()
                }

                else -> {
                    composer.N(187914103)
                    composer.B()
                    // Any ApiState value other than these four ends composition with an exception.
                    throw NoWhenBranchMatchedException()
                }
            }
        } else {
            composer.f()
        }
    }

}
