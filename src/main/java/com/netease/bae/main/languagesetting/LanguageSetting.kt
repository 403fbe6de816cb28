/*
 * Builds a language picker dialog in Compose and sends the chosen language to a view model.
 * languageSelectionSheet turns each server language code into a row by looking it up in
 * Language.map, and keeps the chosen (name, Android code) pair in remembered state. languageOption
 * draws one tappable row with a round marker that is filled when its pair matches that state.
 * Tapping a row only updates the state. The confirm button passes the selected Android code to
 * ModifyLanguageViewModel.modifyLanguage and closes the sheet from that call's callback.
 */
package com.netease.bae.main.languagesetting

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import biz.pelvivio.ModifyLanguageViewModel
import com.netease.appservice.language.Language
import com.netease.cloudmusic.live.compose.button.clickableButton
import com.netease.cloudmusic.live.compose.button.GradientButton
import com.netease.heatup.R
import unnamed.ButtonColorDefaults

/**
 * Draws one row: the language name at the start and a 12dp ring at the end, with a 6dp dot inside
 * the ring for the selected row. isFirst drops the 22dp top gap, so only the gaps between rows
 * remain.
 */
@Composable
fun languageOption(
    isFirst: Boolean,
    content: Pair<String, String>,
    selected: Pair<String, String>,
    selectItem: () -> Unit
) {
    // clickableButton comes before padding, so the 22dp gap above a row is part of that row's tap
    // area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickableButton(selectItem)
            .padding(top = if (isFirst) 0.dp else 22.dp)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Text(
                content.first,
                modifier = Modifier.padding(start = 10.dp)
                    .align(Alignment.CenterStart),
                style = TextStyle(
                    color = colorResource(id = R.color.b_100),
                    lineHeight = 16.sp,
                    fontSize = 16.sp
                ),
                fontWeight = FontWeight.W700
            )
            Box(
                modifier = Modifier.padding(end = 10.dp)
                    .size(12.dp)
                    .align(Alignment.CenterEnd)
            ) {
                //外圈
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .border(
                            BorderStroke(1.dp, colorResource(id = R.color.theme_100)),
                            CircleShape
                        ),
                )
                // Both the name and the code must match. A selected ("English", "en-US") fills the
                // dot only on a row whose pair is exactly ("English", "en-US"), not on a row with
                // the same name and another code.
                if (selected.first == content.first && selected.second == content.second) {
                    Box(
                        modifier = Modifier
                            .size(6.dp)
                            .clip(CircleShape)
                            .background(colorResource(id = R.color.theme_100))
                            .align(Alignment.Center)
                    )
                }
            }
        }
    }
}

/**
 * Shows a 267dp-wide white card with a title, a hint, the list of languages and a confirm button.
 * languages holds server codes, while the selection and the value sent on confirm use the Android
 * code of the matching map entry.
 */
@Composable
fun languageSelectionSheet(
    languages: List<String>,
    dismissCallback: () -> Unit
) {
    // `remember` has no key, so a new `languages` list keeps the earlier selection. The name is ""
    // when no map entry has this Android code. When the list does not contain the server code of
    // the current language, the English / en-US pair is preselected instead.
    var selectedLanguage = remember {
        // The current language is looked up by its Android code, but the check against languages
        // uses the entry's server code, because the list holds server codes.
        mutableStateOf(
            Language.language.let { language ->
                val entry = Language.map.toList().find { it.android == language }
                val name = entry?.name ?: ""
                if (entry != null && languages.contains(entry.server)) {
                    name to language
                } else {
                    "English" to "en-US"
                }
            }
        )
    }

    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so the same view
    // model is reused across recompositions.
    val viewModel: ModifyLanguageViewModel = viewModel()

    Box(
        modifier = Modifier
            .clip(
                RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp,
                    bottomStart = 12.dp,
                    bottomEnd = 12.dp
                )
            )
            .background(Color.White)
            .wrapContentHeight()
            .width(267.dp)
    ) {
        Column(
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(R.string.apphome_selectLanguageInApp),
                modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
                style = TextStyle(
                    color = colorResource(id = R.color.b_100),
                    lineHeight = 22.sp,
                    fontSize = 16.sp,
                ),
                fontWeight = FontWeight.W700,
            )
            Text(
                stringResource(R.string.apphome_selectLanguageInAppTips),
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                style = TextStyle(
                    color = colorResource(id = R.color.b_75),
                    lineHeight = 16.sp,
                    fontSize = 12.sp
                ),
                fontWeight = FontWeight.W400,
            )
            Box(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 20.dp,
                    end = 16.dp
                )
            ) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.b_5))
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(top = 25.dp, bottom = 25.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A server code with no map entry adds no row. isFirst is tied to the list
                        // index, not to the first row drawn, so if languages[0] has no entry,
                        // every drawn row keeps its 22dp top gap.
                        languages.forEachIndexed { index, language ->
                            val find =
                                Language.map.toList().find { it.server == language }
                            find?.let {
                                // The row's pair uses the same (name, Android code) shape as the
                                // initial selection, so the equality check in languageOption can
                                // match it.
                                val pair = it.name to it.android
                                // Reading selectedLanguage.value here subscribes this scope to the
                                // state. A tap that assigns a new pair recomposes the list and
                                // moves the dot.
                                languageOption(
                                    index == 0,
                                    pair,
                                    selectedLanguage.value,
                                    selectItem = { selectedLanguage.value = pair }
                                )
                            }
                        }
                    }
                }
            }
            Box(
                modifier = Modifier.padding(
                    start = 20.dp,
                    top = 24.dp,
                    end = 20.dp,
                    bottom = 20.dp
                )
            ) {
                // The selected pair's second value, the Android code, is what gets sent. Tapping a
                // row alone changes nothing outside this sheet.
                GradientButton(
                    onClick = {
                        viewModel.modifyLanguage(selectedLanguage.value.second) {
                            // The sheet is closed only from inside the callback given to
                            // modifyLanguage, not directly in onClick, so it stays open until the
                            // view model invokes it.
                            dismissCallback()
                        }
                    },
                    modifier = Modifier.fillMaxWidth().height(46.dp),
                    backgroundGradient = ButtonColorDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.theme_100)
                    ),
                ) {
                    // The button's label content comes from ConfirmButtonHolder.confirmButton and
                    // is laid out in a Row.
                    Row(content = ConfirmButtonHolder.confirmButton)
                }
            }
        }
    }
}
