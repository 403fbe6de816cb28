/*
 * Shows a fixed-width bind-award dialog card with a title, a message, a gift list, a gradient
 * primary button and a secondary text button, all driven by the optional InterceptBind. The value
 * of bind.bindType picks the button labels and the primary action. "bindGiftGet" routes to a login
 * screen carrying a loginBindType extra and then calls dismiss(false). Any other type only calls
 * dismiss(false). The secondary button always calls dismiss(true). GiftInBindComponent starts a
 * one-time gift load from bind.bonusInfo and shows the list only after the view model's state
 * holds gifts.
 */
package com.netease.bae.user.login.bind

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.InterceptBind
import com.netease.cloudmusic.live.compose.button.clickableButton
import com.sankuai.waimai.router.core.UriRequest
import unnamed.DrawableIds
import unnamed.ResourceIds
import unnamed.RouteParamUtils
import unnamed.StringResources

/**
 * loginBindType of -1 means the value is taken from the session profile when routing. Any other
 * value is forwarded unchanged. The dismiss flag is true only when the secondary button is tapped.
 */
@Composable
internal fun AccountBindAwardComponent(
    loginBindType: Int,
    bind: InterceptBind?,
    dismiss: (isClickCancel: Boolean) -> Unit,
) {
    val context = LocalContext.current
    // The Box stacks its children in order: back image, front image, then the content box. Later
    // children draw on top, so the white card overlaps both images.
    Box(
        modifier = Modifier
            .width(267.dp)
            .wrapContentHeight(),
    ) {
        Image(
            painter = painterResource(DrawableIds.img_bind_award_back),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        )
        // With no modifier, the front image keeps its intrinsic size and is placed at the Box's
        // default top-start position.
        Image(painter = painterResource(DrawableIds.img_bind_award_front), contentDescription = "")

        // The 60dp top padding pushes the white card down, so the upper part of the artwork stays
        // visible above it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colorResource(ResourceIds.transparent))
                .padding(top = 60.dp)
        ) {
            // The clip comes before the background, so the white fill gets rounded corners.
            // Swapping the two would paint square corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(12.dp))
                    .background(colorResource(ResourceIds.white))
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(
                        modifier = Modifier.padding(top = 24.dp, start = 16.dp, end = 16.dp)
                    ) {
                        // When bind or its title is null the text is empty, but its padded Box
                        // still takes up layout space.
                        Text(
                            text = bind?.title ?: "",
                            style = TextStyle(
                                fontWeight = FontWeight.W700,
                                color = colorResource(ResourceIds.b_100),
                                fontSize = 16.sp
                            )
                        )
                    }

                    Box(
                        modifier = Modifier.padding(top = 12.dp, start = 16.dp, end = 16.dp)
                    ) {
                        Text(
                            text = bind?.msg ?: "",
                            style = TextStyle(
                                fontWeight = FontWeight.W400,
                                color = colorResource(ResourceIds.b_100),
                                fontSize = 14.sp
                            )
                        )
                    }


                    // The gift list sits between the message and the button. It adds nothing to
                    // the layout until the view model reports gifts.
                    GiftInBindComponent(bind)


                    Box(
                        modifier = Modifier.padding(start = 20.5.dp, end = 20.5.dp, top = 20.dp)
                    ) {
                        // A 45dp corner radius on a 46dp-high box gives an almost pill-shaped
                        // button.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(46.dp)
                                .clip(RoundedCornerShape(45.dp))
                                .clickableButton {
                                    // Only "bindGiftGet" navigates. A null bind, "bindGiftSent" or
                                    // any other type skips straight to dismiss(false).
                                    if (bind?.bindType == "bindGiftGet") {
                                        // If the composition's context is not a FragmentActivity,
                                        // routing is skipped without notice and only the dismiss
                                        // below runs.
                                        val activity = context as? FragmentActivity
                                        if (activity != null) {
                                            val request = UriRequest(
                                                activity, RouteParamUtils.buildPathUri(
                                                    listOf("com/netease/cloudmusic/live/login/main")
                                                )
                                            )
                                            // Worked example for the -1 case: a typeList of [11,
                                            // 5, 12, 3] yields 12. A list of [5, 3] matches
                                            // nothing, so no loginBindType extra is added.
                                            if (loginBindType == -1) {
                                                val typeList =
                                                    Session.instance.getProfile()?.typeList?: listOf()
                                                // use the last bound login type of kind 11 or 12
                                                typeList.findLast {
                                                    it == 11
                                                            || it == 12
                                                }?.let {
                                                    request.putExtra("loginBindType", it)
                                                }
                                            } else {
                                                request.putExtra("loginBindType", loginBindType)
                                            }
                                            // The route is issued before dismiss is called, while
                                            // the captured activity is still in use for the
                                            // request.
                                            KRouter.route(request)
                                        }
                                    }
                                    // This call runs for every bindType, after any routing. The
                                    // false value tells the caller the primary button was used.
                                    dismiss.invoke(false)

                                }
                        ) {
                            Image(
                                painter = painterResource(id = DrawableIds.background_img_gradient),
                                contentDescription = "",
                                modifier = Modifier.matchParentSize()
                            )
                            Row(
                                modifier = Modifier.fillMaxSize(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // An unknown or null bindType leaves the button label empty, but
                                // the button can still be clicked and still dismisses.
                                Text(
                                    text = when (bind?.bindType) {
                                        "bindGiftGet" -> {
                                            stringResource(id = StringResources.account_gotoCollect)
                                        }
                                        "bindGiftSent" -> {
                                            stringResource(id = StringResources.account_collect)
                                        }
                                        else -> {
                                            ""
                                        }
                                    }, style = TextStyle(
                                        color = colorResource(id = ResourceIds.white),
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight.W700
                                    )
                                )
                            }
                        }
                    }

                    // The secondary action has the same effect for every type: it reports
                    // dismiss(true). Only its label changes with bindType.
                    Box(
                        modifier = Modifier
                            .padding(top = 30.dp, bottom = 16.dp)
                            .wrapContentWidth()
                            .clickableButton {
                                dismiss.invoke(true)
                            }
                    ) {
                        // The label maps "bindGiftGet" to the acknowledge string and
                        // "bindGiftSent" to the cancel string. Other types show nothing.
                        Text(
                            text = when (bind?.bindType) {
                                "bindGiftGet" -> {
                                    stringResource(id = StringResources.common_iKnow)
                                }
                                "bindGiftSent" -> {
                                    stringResource(id = StringResources.common_cancel)
                                }
                                else -> {
                                    ""
                                }
                            }, style = TextStyle(
                                color = colorResource(id = ResourceIds.b_55),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W400
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * The view model comes from viewModel(), so it is scoped to the nearest ViewModelStoreOwner. A
 * gift state loaded earlier for that owner is reused.
 */
@Composable
fun GiftInBindComponent(bind: InterceptBind?) {
    val viewModel: BindAccountBindAwardViewModel = viewModel()
    // The constant key means the effect runs once when this composable enters composition.
    // Recomposing with a different bind does not reload the gifts.
    LaunchedEffect("") {
        // With a null bind or null bonusInfo, loadGifts is never called and the list shows
        // whatever the state already holds.
        bind?.bonusInfo?.let {
            viewModel.loadGifts(it)
        }
    }

    // collectAsState recomposes this function each time stateFlow emits, so the gift check below
    // tracks the latest state.
    val state by viewModel.stateFlow.collectAsState()

    // An empty gift list renders nothing, so the card shows no gift area before loading finishes
    // or when there are no gifts.
    if (state.gifts.isNotEmpty()) {
        BindGiftList(gifts = state.gifts, true)
    }
}
