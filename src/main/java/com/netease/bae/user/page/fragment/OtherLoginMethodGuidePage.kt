/*
 * Compose page that offers a list of other ways to log in. On first composition it sends a
 * FetchInfoEvent built from data to OtherLoginMethodViewModel and attaches a LoginObserver to the
 * view model's loginResult. The layout reads loginData from the collected state flow: overlapping
 * avatars, a tips line filled with the count, and one pill button per account. Tapping a button
 * sends a LoginEvent for that account type and then closes the page through closeCallback. The
 * close image below the card calls closeCallback without sending any event.
 */
package com.netease.bae.user.page.fragment

import androidx.compose.foundation.Image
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
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.netease.bae.user.i.meta.LoginMethod
import com.netease.bae.user.i.meta.OtherLoginData
import com.netease.bae.user.page.vm.OtherLoginMethodViewModel
import com.netease.cloudmusic.live.compose.avatar.AvatarCircle
import com.netease.cloudmusic.live.compose.button.clickableButton
import unnamed.AuthEvent
import unnamed.DrawableIds3
import unnamed.LoginObserver
import unnamed.OtherLoginMethodState
import unnamed.ResourceIds3
import unnamed.StringResources6
import kotlin.random.Random

/**
 * Expects the caller to remove or hide the page when closeCallback runs; the page itself keeps no
 * open or closed state.
 */
@Composable
fun OtherLoginMethodGuidePage(data: OtherLoginData?, closeCallback: () -> Unit) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so recomposition
    // reuses the same view model and its state.
    val viewModel = viewModel<OtherLoginMethodViewModel>()
    // Converts the view model's state flow into Compose State, and every read of its value through
    // unwrapState below makes that part of the layout recompose when new state is emitted.
    val otherLoginState = viewModel.stateFlow.collectAsState()
    val context = LocalContext.current
    // Resolved here because stringResource is a composable and cannot be called inside the
    // LaunchedEffect coroutine. The text is captured as the fallback toast message.
    val loginFailedText = stringResource(StringResources6.account_loginFailed)
    // The key is a constant, so this block runs once when the page enters composition.
    // Recomposition does not restart it, and a new data argument does not restart it either.
    LaunchedEffect("") {
        // Sent before the observer is attached, so the fetch request goes out first.
        viewModel.sendEvent(AuthEvent.FetchInfoEvent(data))
        // Built with the context, the two no-op callbacks and a toast action whose fallback is the
        // localized login-failed text.
        val loginMethodObserve = LoginObserver(
            context,
            EmptyActionOne,
            EmptyActionTwo,
            ShowToastAction(loginFailedText)
        )
        (context as? androidx.fragment.app.FragmentActivity)?.let {
            // The activity is passed as the owner of this observation.
            viewModel.loginResult.observe(
                it,
                loginMethodObserve
            )
        }
    }
    // Holds the rounded card and, below it, the close button.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Clips the whole card, header and lower section together, to 12dp rounded corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(12.dp))
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // Fixed 165dp header with a white base under the gradient layer.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(165.dp)
                            .background(Color.White)
                            .clip(shape = RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp))
                    ) {
                        // Draws a horizontal gradient between two resource colours on top of the
                        // white base. The base shows through wherever those colours are not
                        // opaque.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(165.dp)
                                .background(
                                    brush = Brush.horizontalGradient(
                                        listOf(
                                            colorResource(ResourceIds3.color_FF8700_10),
                                            colorResource(ResourceIds3.color_F53AB1_10)
                                        )
                                    )
                                )
                                .clip(shape = RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp))
                        ) {
                            // The padding positions the avatar strip and the tips text inside the
                            // 165dp header.
                            Box(
                                modifier = Modifier.padding(top = 36.dp, bottom = 25.dp)
                            ) {
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                    verticalArrangement = Arrangement.Top
                                ) {
                                    // Avatars are 60dp wide and each is shifted 40dp further
                                    // right, so neighbours overlap by 20dp. Five avatars span
                                    // 4*40+60 = 220dp, which exactly fills this box.
                                    Box(
                                        modifier = Modifier
                                            .width(220.dp)
                                            .height(60.dp)
                                    ) {
                                        // A null list shows no avatars.
                                        val avatarUrls = otherLoginState.unwrapState().loginData.avatarUrls
                                        // Show at most 5 avatars, picked at random when there are more
                                        val showAvatars = if (avatarUrls != null) {
                                            // Fewer than 5 URLs are shown in their original order;
                                            // for example, 3 URLs give 3 avatars.
                                            if (avatarUrls.size < 5) {
                                                avatarUrls
                                            } else {
                                                // A list of exactly 5 also takes this branch, so the
                                                // loop draws until all 5 indices appear and only
                                                // their order becomes random. Because this runs
                                                // during composition, a fresh pick is made whenever
                                                // this box recomposes.
                                                val randomIndexes = mutableSetOf<Int>()
                                                // The set drops repeated indices, so the loop keeps
                                                // drawing until it holds 5 distinct ones. It always
                                                // ends because the list has at least 5 entries.
                                                while (randomIndexes.size < 5) {
                                                    randomIndexes.add(Random.nextInt(avatarUrls.size))
                                                }
                                                // mutableSetOf keeps insertion order, so the avatars
                                                // appear in the order the indices were drawn.
                                                randomIndexes.map {
                                                    avatarUrls[it]
                                                }
                                            }
                                        } else {
                                            null
                                        }
                                        // Later avatars are placed after earlier ones in the Box,
                                        // so each one is drawn over the right part of the previous
                                        // avatar.
                                        showAvatars?.forEachIndexed { index, url ->
                                            Box(modifier = Modifier.padding(start = (index * 40).dp)) {
                                                // The 1dp white circular border rings the 59dp
                                                // avatar, which sits at the top-start of this 60dp
                                                // box.
                                                Box(
                                                    modifier = Modifier
                                                        .width(60.dp)
                                                        .height(60.dp)
                                                        .border(1.dp, Color.White, shape = CircleShape)
                                                ) {
                                                    AvatarCircle(url, modifier = Modifier.size(59.dp))
                                                }
                                            }
                                        }
                                    }

                                    // Tips line under the avatar strip, inset 20dp on both sides.
                                    Box(
                                        modifier = Modifier.padding(
                                            start = 20.dp,
                                            end = 20.dp,
                                            top = 16.dp
                                        )
                                    ) {
                                        val prefixText =
                                            stringResource(id = StringResources6.account_otherLoginMethodTIps1)
                                        // The count as text, or null when loginData has no number.
                                        val textValue = otherLoginState.unwrapState().loginData.number?.toString()
                                        // The count fills the placeholder in the resource string.
                                        // String.format uses the device's default locale.
                                        val tips = String.format(prefixText, textValue)
                                        Text(
                                            text = tips,
                                            style = TextStyle(
                                                color = colorResource(id = ResourceIds3.color_3D3D3D_70),
                                                fontSize = 12.sp,
                                                fontWeight = FontWeight.W400,
                                                lineHeight = 14.sp
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // White lower section that holds the heading and the login buttons.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(colorResource(ResourceIds3.white))
                            .clip(shape = RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp))
                    ) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Top
                        ) {
                            Box(
                                modifier = Modifier.padding(
                                    start = 20.dp,
                                    end = 20.dp,
                                    top = 30.dp
                                )
                            ) {
                                // Fixed heading above the buttons; it does not depend on state.
                                val tips = stringResource(id = StringResources6.account_otherLoginMethodTIps)
                                Text(
                                    text = tips,
                                    style = TextStyle(
                                        color = colorResource(id = ResourceIds3.color_3D3D3D),
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.W700,
                                        lineHeight = 16.sp
                                    )
                                )
                            }
                            // The 30dp bottom padding keeps the last button away from the card
                            // edge.
                            Box(
                                modifier = Modifier.padding(
                                    start = 20.dp,
                                    top = 24.dp,
                                    end = 20.dp,
                                    bottom = 30.dp
                                )
                            ) {
                                // Buttons are stacked left-aligned inside the padded area.
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalAlignment = Alignment.Start,
                                    verticalArrangement = Arrangement.Top
                                ) {
                                    // A null accounts list renders no buttons. The first button
                                    // has no top gap and every later one is spaced 16dp below the
                                    // previous.
                                    otherLoginState.unwrapState().loginData.accounts?.forEachIndexed { index: Int, item: LoginMethod ->
                                        Box(
                                            modifier = Modifier
                                                .padding(top = if (index == 0) 0.dp else 16.dp)
                                        ) {
                                            // The 28dp corner radius is more than half of the 44dp
                                            // height, so the ends are fully round. The clip also
                                            // bounds the click ripple to the pill.
                                            Box(
                                                modifier = Modifier
                                                    .width(260.dp)
                                                    .height(44.dp)
                                                    .clip(shape = RoundedCornerShape(28.dp))
                                                    .border(
                                                        width = 1.dp,
                                                        color = colorResource(ResourceIds3.b_55),
                                                        shape = RoundedCornerShape(28.dp)
                                                    )
                                                    .clickableButton {
                                                        (context as? FragmentActivity)?.let { activity ->
                                                            viewModel.sendEvent(
                                                                AuthEvent.LoginEvent(
                                                                    activity,
                                                                    item.accountType
                                                                )
                                                            )
                                                            // Runs only after the login event has been sent, and
                                                            // only when the context is a FragmentActivity.
                                                            // Otherwise a tap does nothing and the page stays
                                                            // open.
                                                            closeCallback()
                                                        }
                                                    }
                                            ) {
                                                // Maps each account type code to its icon drawable;
                                                // any other code yields null.
                                                val icon = when (item.accountType) {
                                                    11 -> {
                                                        DrawableIds3.icon_account_bind_fb
                                                    }

                                                    12 -> {
                                                        DrawableIds3.icon_account_bind_google
                                                    }

                                                    116 -> {
                                                        DrawableIds3.icon_snapchat_login
                                                    }

                                                    else -> null
                                                }
                                                // With no icon, the whole row, including the name
                                                // text, is skipped. Such an account still shows a
                                                // bordered button that responds to taps.
                                                icon?.let { id ->
                                                    Row(
                                                        modifier = Modifier.matchParentSize(),
                                                        verticalAlignment = Alignment.CenterVertically,
                                                    ) {
                                                        // The 12dp padding around the 24dp icon makes it
                                                        // take 48dp at the start of the row.
                                                        Box(modifier = Modifier.padding(12.dp)) {
                                                            Image(
                                                                painter = painterResource(id = id),
                                                                contentDescription = "",
                                                                modifier = Modifier.size(24.dp)
                                                            )
                                                        }
                                                        Box(
                                                            modifier = Modifier.padding(
                                                                start = 25.dp,
                                                                end = 25.dp
                                                            )
                                                        ) {
                                                            // The label comes from
                                                            // LoginMethod.getAccountTypeName for the same
                                                            // account type that the click sends.
                                                            Text(
                                                                text = LoginMethod.getAccountTypeName(item.accountType),
                                                                style = TextStyle(
                                                                    color = colorResource(id = ResourceIds3.b_100),
                                                                    fontSize = 14.sp,
                                                                    fontWeight = FontWeight.W700,
                                                                    lineHeight = 14.sp
                                                                )
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Sits 14dp below the card, outside its clip, so it is not covered by the rounded
            // background.
            Box(
                modifier = Modifier.padding(top = 14.dp)
            ) {
                Image(
                    painter = painterResource(id = DrawableIds3.icon_other_login_method_close),
                    contentDescription = "",
                    modifier = Modifier.clickableButton {
                        // Closes the page without sending any event to the view model.
                        closeCallback()
                    }
                )
            }
        }
    }
}

/**
 * Returns the current state value. Because it is read inside composables, each call subscribes
 * that scope to later state changes.
 */
private fun State<OtherLoginMethodState>.unwrapState() = value
