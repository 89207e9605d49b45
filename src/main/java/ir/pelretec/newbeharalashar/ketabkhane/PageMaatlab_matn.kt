/*
 * A reading page for one Matlab text, fetched by matlabId together with the user's phone number.
 * apiStateMatlab starts at WAITING, which shows the loading view and lets the effect send the
 * request. A good response stores the item and switches to SUCSSES; anything else switches to
 * ERROR, whose retry sets WAITING again. In SUCSSES, the item's eshterakStat picks between a
 * membership card and a scrollable column with feh as the heading and matn as the body. The
 * settings icon opens FontSettingSheet, which shares the remembered size, alignment and style
 * holders with the body text.
 */
package ir.pelretec.newbeharalashar.ketabkhane

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.nav.Pages
import ir.pelretec.newbeharalashar.publicViews.ErrorView
import ir.pelretec.newbeharalashar.publicViews.FontSettingMode
import ir.pelretec.newbeharalashar.publicViews.FontSettingSheet
import ir.pelretec.newbeharalashar.publicViews.InnerShadowCard
import ir.pelretec.newbeharalashar.publicViews.LoadingView
import ir.pelretec.newbeharalashar.publicViews.MembershipCard
import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.Matlab
import retrofit2.Response

/**
 * The opt-in is needed because Material 3 marks TopAppBar as experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PageMatlab_matn(
    matlabId: Int,
    title: String,
    general: General,
    navHostController: NavHostController
) {
    // Remembered here rather than inside the SUCSSES branch, so the column gets the same scroll
    // state on every recomposition.
    val state = rememberScrollState()
    // This placeholder is only shown once the state is SUCSSES, and by then it has been replaced
    // by the response body.
    val matlab = remember { mutableStateOf(Matlab()) }
    val apiStateMatlab = remember { mutableStateOf(ApiState.WAITING) }

    // True opens the sheet. The settings icon sets it, and it is handed to the sheet as a holder.
    val showFontSheet = remember { mutableStateOf(false) }
    // Reading customization state
    val fontSize = remember { mutableFloatStateOf(16f) }
    // These start values hold until the sheet writes new ones: 16sp, justified, default style.
    // They are reset whenever the page leaves composition and enters it again.
    val textAlign = remember { mutableStateOf(TextAlign.Justify) }
    val textStyle = remember { mutableStateOf(TextStyle.Default) }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
                actions = {
                    IconButton(onClick = { showFontSheet.value = true }) {
                        Icon(Icons.Default.Settings, contentDescription = "تنظیمات متن")
                    }
                    IconButton(onClick = { navHostController.popBackStack() }) {
                        Icon(
                            Icons.Filled.ArrowBack,
                            contentDescription = "بازگشت"
                        )
                    }
                }
            )
        }
    ) { innerPadding: PaddingValues ->
        InnerShadowCard(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
             when(apiStateMatlab.value) {
                    // These states draw nothing in the card. The request code here only moves
                    // between WAITING, SUCSSES and ERROR.
                    ApiState.READY, ApiState.LOADING, ApiState.FAILED -> {}

                    // Retry works by setting the state back to WAITING, which changes the effect
                    // key and starts a new request.
                    ApiState.ERROR ->
                        ErrorView({ apiStateMatlab.value = ApiState.WAITING }, {}, false)

                    // Loading shows during WAITING itself, because no separate LOADING step is set
                    // while the request runs.
                    ApiState.WAITING ->
                        LoadingView(modifier = Modifier.fillMaxSize())

                    ApiState.SUCSSES -> {
                        // Lets the reader select and copy the title and body text.
                        SelectionContainer {
                            // When the loaded item lacks the subscription flag, a membership
                            // prompt replaces the text and links to the subscription graph.
                            if(!matlab.value.eshterakStat) {
                                MembershipCard(
                                    modifier = Modifier.fillMaxSize(),
                                    onOpenMembership = { navHostController.navigate(Pages.eshterakGraph) }
                                )
                            } else {
                                // Scrolling is enabled, so a long text scrolls inside the card
                                // while the top bar stays in place.
                                Column(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .verticalScroll(state, true),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ){
                                    // The heading keeps the theme's titleLarge style; only the
                                    // body below follows the font settings.
                                    Text(
                                        text = matlab.value.feh,
                                        color = MaterialTheme.colorScheme.primary,
                                        style = MaterialTheme.typography.titleLarge,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(16.dp, 16.dp)
                                    )
                                    // Line height is always twice the chosen size. At the default
                                    // 16sp each line is 32sp tall, and at 20sp it becomes 40sp.
                                    Text(
                                        text = matlab.value.matn,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(16.dp),
                                        fontSize = fontSize.floatValue.sp,
                                        lineHeight = (fontSize.floatValue * 2).sp,
                                        textAlign = textAlign.value,
                                        style = textStyle.value
                                    )
                                }
                            }
                        }
                    }
                }
        }
    }
    // The sheet gets the state holders themselves, not their values, so anything it writes
    // recomposes the body text right away.
    FontSettingSheet(
        mHelper = general,
        isShow = showFontSheet,
        mode = FontSettingMode.Matlab,
        fontSize = fontSize,
        fontAlign = textAlign,
        fontStyle = textStyle
    )

    // Runs again whenever the request state enters or leaves WAITING; it only sends the request in
    // WAITING.
    LaunchedEffect(apiStateMatlab.value == ApiState.WAITING) {
        if (apiStateMatlab.value != ApiState.WAITING) return@LaunchedEffect
        // Declared outside the try so it can be read after it; the compiler accepts this because
        // the catch branch always returns before the read.
        val response: Response<Matlab>
        try {
            // The phone number is read from general.userProf at the moment of the call. The
            // response's eshterakStat later decides whether the text or the membership card
            // appears.
            response = Api.api.loadMatlab("loadMatlab", matlabId, general.userProf.phoneNumber)
        } catch (e: Exception) {
            // Any exception from the call, such as a network or parsing failure, ends in the error
            // view. The early return skips reading a response that was never assigned.
            apiStateMatlab.value = ApiState.ERROR
            return@LaunchedEffect
        }
        // A non-2xx answer leads to the same error view and retry as a thrown exception.
        if (response.isSuccessful) {
            // The !! requires a body on success, so a 2xx response without one throws instead of
            // switching state.
            matlab.value = response.body()!!
            apiStateMatlab.value = ApiState.SUCSSES
        } else
            apiStateMatlab.value = ApiState.ERROR
    }
}
