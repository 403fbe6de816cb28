/*
 * Renders a fixed-width dialog card with a bold title, body text and one full-width gradient
 * button that runs the caller's action. A rounded, bordered Box clips a white Column. Each child
 * sits in its own padded Box, so spacing is set per element. The card's height follows the length
 * of its text.
 */
package com.netease.bae.user.login.bind

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netease.cloudmusic.live.compose.button.GradientButton
import unnamed.ButtonColorDefaults
import unnamed.ResourceIds

@Composable
fun BindDialogContent(title:String, content:String, action: () -> Unit) {

    // Border and clip use the same 12dp shape, so the Column's white background stays inside the
    // rounded outline instead of filling square corners.
    Box(
        modifier = Modifier
            .border(
                width = 1.dp,
                color = colorResource(id = ResourceIds.white),
                shape = RoundedCornerShape(12.dp)
            )
            .clip(RoundedCornerShape(12.dp))
            .width(267.dp)
            .wrapContentHeight()
    ) {
        // Centering is horizontal only, so short title or body text sits in the middle of the
        // card, while text that fills the width wraps between the 16dp paddings.
        Column(
            modifier = Modifier.background(
                colorResource(id = ResourceIds.white)
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp)
            ) {
                Text(
                    text = title,
                    style = TextStyle(
                        color = colorResource(id = ResourceIds.b_100),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W700,
                        lineHeight = 22.sp
                    )
                )
            }

            // A 12dp top gap keeps the body closer to the title than the title is to the card's
            // top edge, which uses 24dp.
            Box(
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp)
            ) {
                Text(
                    text = content,
                    style = TextStyle(
                        color = colorResource(id = ResourceIds.b_100),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        lineHeight = 22.sp
                    )
                )
            }

            // The 20dp side padding makes the button narrower than the text area: 267 - 40 = 227dp
            // wide, against 235dp for the text.
            Box(
                modifier = Modifier.padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 16.dp)
            ) {

                GradientButton(
                    onClick = remember(action) { { action() } },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp),
                    backgroundGradient = ButtonColorDefaults.buttonColors(
                        backgroundColor = colorResource(
                            id = ResourceIds.theme_100
                        )
                    ),
                    content = {
                        Text(
                            text = "知道了",
                            style = TextStyle(
                                color = colorResource(id = ResourceIds.b_100),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W400,
                                lineHeight = 24.sp
                            )
                        )
                    }
                )
            }
        }
    }
}
