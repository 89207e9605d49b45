/*
 * A bottom sheet that adjusts text alignment, weight and size for one of four text modes.
 * Alignment and weight are read once from settingProf.prefs under per-mode keys, default 1, into
 * local state. Size is read under a per-mode float key, default 16f, straight into the caller's
 * fontSize. On every composition the local ints are mapped into the caller's fontStyle and
 * fontAlign, so the caller gets these values even while the sheet is hidden. The sheet shows only
 * while isShow is true. Its buttons and slider use handlers returned by FontSettingAction,
 * remembered per mode and mHelper.
 */
package ir.pelretec.newbeharalashar.publicViews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Slider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ir.pelretec.newbeharalashar.myclass.General

/**
 * The three alignment icons load drawables by literal integer ids. FontSettingSheet uses them, in
 * this order, for its Right, Center and Justify buttons.
 */
val rightAlignIcon: @Composable (() -> Unit) = {
    Icon(
        painterResource(2131165189),
        "راست چین"
    )
}

val centerAlignIcon: @Composable (() -> Unit) = {
    Icon(
        painterResource(2131165187),
        "وسط چین"
    )
}

val justifyIcon: @Composable (() -> Unit) = {
    Icon(
        painterResource(2131165188),
        "تمام سطر"
    )
}

/**
 * The three weight labels go on the buttons that select bodySmall, bodyMedium and bodyLarge, in
 * that order.
 */
val thinTextButtonContent: @Composable (RowScope.() -> Unit) = {
    Text("نازک")
}

val normalTextButtonContent: @Composable (RowScope.() -> Unit) = {
    Text("معمولی")
}

val thickTextButtonContent: @Composable (RowScope.() -> Unit) = {
    Text("ضخیم")
}

/** The four texts whose font is set: poem, article, gathering note, prayer (FontSettingAction switches on the ordinal). */
enum class FontSettingMode { Sher, Matlab, Jalase, Doa }

/**
 * نما: تنظیم فونت
 * @param mHelper         : تنظیمات اولیه
 * @param isShow          : کنترل کننده وضعیت  دیالوگ
 * @param mode            : حالت دیالوگ: شعر , مطلب , جلسه , دعا
 * @return Unit
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FontSettingSheet(
    mHelper: General,
    isShow: MutableState<Boolean>,
    mode: FontSettingMode,
    fontSize:MutableState<Float>,
    fontAlign:MutableState<TextAlign>,
    fontStyle: MutableState<TextStyle>
) {
    // Every stored setting in this function is read through settingProf.prefs.
    val settingProf = mHelper.settingProf

    // This remember has no key, so the stored weight is read only when this call first enters
    // composition. Later clicks change it only through the handlers that receive this state
    // object.
    var fontWeight = remember {
        mutableStateOf(
            when (mode) {
                FontSettingMode.Sher -> {
                    settingProf.prefs.getInt("W_SHER", 1)
                }

                FontSettingMode.Matlab -> {
                    settingProf.prefs.getInt("W_MATLAB", 1)
                }

                FontSettingMode.Jalase -> {
                    settingProf.prefs.getInt("W_JALASE", 1)
                }

                FontSettingMode.Doa -> {
                    settingProf.prefs.getInt("W_DOA", 1)
                }
            }
        )
    }
    // Like fontWeight, this is read once with no key and holds the stored alignment code: 1, 2 or
    // 3.
    var fontAlignTmp = remember {
        mutableStateOf(
            when (mode) {
                FontSettingMode.Sher -> {
                    settingProf.prefs.getInt("ALIGN_SHER", 1)
                }

                FontSettingMode.Matlab -> {
                    settingProf.prefs.getInt("ALIGN_MATLAB", 1)
                }

                FontSettingMode.Jalase -> {
                    settingProf.prefs.getInt("ALIGN_JALASE", 1)
                }

                FontSettingMode.Doa -> {
                    settingProf.prefs.getInt("ALIGN_DOA", 1)
                }
            }
        )
    }

    // This runs when the mode is first shown, so the caller's fontSize starts at the stored value
    // for the current mode and a drag is not undone. A missing key gives 16f.
    remember(mode) { fontSize.value = when (mode){
        FontSettingMode.Sher -> {
            settingProf.prefs.getFloat("FONT_SIZE_SHER", 16f)
        }
        FontSettingMode.Matlab -> {
            settingProf.prefs.getFloat("FONT_SIZE_MATLAB", 16f)
        }
        FontSettingMode.Jalase -> {
            settingProf.prefs.getFloat("FONT_SIZE_JALASE", 16f)
        }
        FontSettingMode.Doa -> {
            settingProf.prefs.getFloat("FONT_SIZE_DOA", 16f)
        }
    } }
    // This runs on every composition and overwrites the caller's fontStyle. A weight of 1 gives
    // bodySmall, 2 gives bodyMedium and 3 gives bodyLarge. Any other number, such as 0 or 7, also
    // gives bodyMedium. A missing W_ key reads as 1, which gives bodySmall.
    fontStyle.value = when (fontWeight.value) {
        1 -> MaterialTheme.typography.bodySmall
        2 -> MaterialTheme.typography.bodyMedium
        3 -> MaterialTheme.typography.bodyLarge
        else -> MaterialTheme.typography.bodyMedium
    }
    // Code 1 gives Right, 2 gives Center and 3 gives Justify, and anything else falls back to
    // Right. For example, a missing ALIGN_DOA key reads as 1, which gives TextAlign.Right.
    fontAlign.value = when (fontAlignTmp.value) {
        1 -> TextAlign.Right
        2 -> TextAlign.Center
        3 -> TextAlign.Justify
        else -> TextAlign.Right
    }
    // Only the sheet's UI depends on isShow. The state reads and mappings above run even while it
    // is hidden.
    if (isShow.value) {
        // The dismiss lambda is remembered per isShow state object, so the sheet keeps one stable
        // callback. It only sets isShow to false and saves nothing.
        ModalBottomSheet(onDismissRequest = remember(isShow) { { isShow.value = false } }) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "تنظیم قلم", style = MaterialTheme.typography.labelLarge)
                HorizontalDivider(
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Text(text = "چینش متن", style = MaterialTheme.typography.labelSmall)
                    Spacer(modifier = Modifier.height(20.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // The remember block's result is used as onClick, so FontSettingAction
                        // here returns a () -> Unit. It is called during composition, again only
                        // when mode or mHelper changes, and a click runs the function it returned.
                        // fontAlignTmp is not a key, but it is the same remembered object
                        // throughout. The button is disabled when its alignment, code 1 here, is
                        // already current.
                        IconButton(
                            onClick = remember(mode, mHelper) {
                                FontSettingAction(fontAlignTmp, mode, mHelper, 0)
                            },
                            enabled = fontAlignTmp.value != 1
                        ) {
                            rightAlignIcon()
                        }
                        // Same pattern with argument 1, disabled while the stored code is 2
                        // (Center).
                        IconButton(
                            onClick = remember(mode, mHelper) {
                                FontSettingAction(fontAlignTmp, mode, mHelper, 1)
                            },
                            enabled = fontAlignTmp.value != 2
                        ) {
                            centerAlignIcon()
                        }

                        // Same pattern with argument 2, disabled while the stored code is 3
                        // (Justify).
                        IconButton(
                            onClick = remember(mode, mHelper) {
                                FontSettingAction(fontAlignTmp, mode, mHelper, 2)
                            },
                            enabled = fontAlignTmp.value != 3
                        ) {
                            justifyIcon()
                        }
                    }
                }
                HorizontalDivider(
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Text(text = "ضخامت قلم", style = MaterialTheme.typography.labelSmall)
                    Spacer(modifier = Modifier.height(20.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // The weight buttons use a different FontSettingAction overload, with mode
                        // first and arguments 3 to 5. Each button is disabled when fontStyle
                        // already equals its theme style. Because bodyMedium is also the fallback,
                        // an out-of-range weight disables the middle button.
                        Button(
                            onClick = remember(mode, mHelper) {
                                FontSettingAction(mode, mHelper, fontWeight, 3)
                            },
                            enabled = fontStyle.value != MaterialTheme.typography.bodySmall
                        ) {
                            thinTextButtonContent()
                        }


                        Button(
                            onClick = remember(mode, mHelper) {
                                FontSettingAction(mode, mHelper, fontWeight, 4)
                            },
                            enabled = fontStyle.value != MaterialTheme.typography.bodyMedium
                        ) {
                            normalTextButtonContent()
                        }

                        Button(
                            onClick = remember(mode, mHelper) {
                                FontSettingAction(mode, mHelper, fontWeight, 5)
                            },
                            enabled = fontStyle.value != MaterialTheme.typography.bodyLarge
                        ) {
                            thickTextButtonContent()
                        }
                    }
                }
                HorizontalDivider(
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Text(text = "سایز قلم", style = MaterialTheme.typography.labelSmall)
                    Spacer(modifier = Modifier.height(20.dp))
                    // onValueChange writes fontSize on every drag step, so the caller's text
                    // resizes live within 10 to 50. onValueChangeFinished runs the handler that
                    // FontSettingAction returns for fontSize with argument 6, only when the drag
                    // ends, and that handler is remembered on mode, mHelper and fontSize.
                    Slider(
                        value =fontSize.value ,
                        onValueChange = remember(fontSize) {
                            { v: Float -> fontSize.value = v }
                        },
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        valueRange = 10f..50f,
                        onValueChangeFinished = remember(mode, mHelper, fontSize) {
                            FontSettingAction(mode, mHelper, fontSize, 6)
                        }
                    )
                }
            }
        }
    }
}
