/*
 * Draws a prompt that asks the user to bind a login method, plus a success dialog shown after
 * binding. InterceptBindComponent is the entry point. It starts InterceptBindViewModel by sending
 * a base-info event and then a fetch event, and hands the view model's effects flow to
 * BindStateCollector. It renders the view model's state through bindPage, which is built from the
 * header, gift, hint or error, and method-list composables. The dismiss callback and bind type
 * reach the inner composables through two composition locals rather than as parameters. Each
 * method row sends its own bind event back to the same view model.
 */
package com.netease.bae.user.login.bind

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.netease.appcommon.ui.LoadingDialog
import com.netease.bae.user.i.meta.GiftInBind
import com.netease.bae.user.i.meta.LoginMethod
import com.netease.bae.user.i.meta.SimpleLoginBindInfo
import com.netease.bae.user.login.vm.InterceptBindViewModel
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.live.compose.avatar.Avatar
import com.netease.cloudmusic.live.compose.image.ImagePainter
import com.netease.cloudmusic.live.compose.image.rememberImagePainter
import com.netease.cloudmusic.utils.CommonPreferenceUtils
import kotlin.jvm.internal.Ref
import unnamed.ActionEvent
import unnamed.ActionTextItem
import unnamed.BindError
import unnamed.BindState
import unnamed.ColorRes3
import unnamed.TitleItem
import com.netease.appcommon.dialog.show
import unnamed.DismissEvent
import unnamed.DismissEvents
import unnamed.DrawableIds3
import unnamed.ImageRequest4
import unnamed.LoginEvent
import unnamed.PhoneLoginContract
import unnamed.MultiActionDialogBuilder
import unnamed.PreferenceProvider
import unnamed.ServerConfig
import unnamed.ServiceLocator
import unnamed.StringResources6
import unnamed.StyledTextItem

/**
 * Lets nested composables close the prompt without having the callback passed down. The Boolean
 * argument is true when gifts were on offer at close time. The default is a no-op, so a composable
 * used outside InterceptBindComponent's provider can be clicked without anything happening.
 */
private val LocalDismissCallback =
    compositionLocalOf<(Boolean) -> Unit> {
        {}
    }

/**
 * Holds the bind type given to InterceptBindComponent. The default of -1 acts as "unset", and
 * bindMethodItem skips click logging for it.
 */
private val LocalBindType =
    compositionLocalOf<Int> {
        -1
    }

/**
 * Shown in place of the plain hint whenever the state carries a bindError. From top to bottom it
 * shows the error's title, then the avatar next to the subtitle in the theme colour, then the hint
 * text.
 */
@Composable
private fun bindTipBubble(bindError: BindError) {
    Box(
        modifier =
            Modifier
                .padding(
                    top = 20.dp,
                ),
    ) {
        Column(
            modifier =
                Modifier
                    .background(colorResource(id = ColorRes3.white)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier =
                    Modifier
                        .padding(
                            start = 20.dp,
                            end = 20.dp,
                        ),
            ) {
                Text(
                    text = bindError.title(),
                    style =
                        TextStyle(
                            color = colorResource(id = ColorRes3.b_100),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W400,
                            lineHeight = 20.sp,
                        ),
                )
            }
            Box(
                modifier =
                    Modifier
                        .padding(
                            start = 20.dp,
                            top = 10.dp,
                        ),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Avatar(avatarUrl = bindError.avatarUrl(), modifier = Modifier.size(22.dp))
                    Box(
                        modifier =
                            Modifier
                                .padding(start = 4.dp),
                    ) {
                        Text(
                            text = bindError.subtitle(),
                            style =
                                TextStyle(
                                    color = colorResource(id = ColorRes3.theme_100),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.W700,
                                    lineHeight = 20.sp,
                                ),
                        )
                    }
                }
            }
            Box(
                modifier =
                    Modifier
                        .padding(
                            start = 20.dp,
                            top = 14.dp,
                            end = 20.dp,
                        ),
            ) {
                Text(
                    text = bindError.hint(),
                    style =
                        TextStyle(
                            color = colorResource(id = ColorRes3.b_100),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W400,
                            lineHeight = 20.sp,
                        ),
                )
            }
        }
    }
}

/**
 * Lays the gifts out side by side in one row. The isLandscape flag shrinks the image, font and
 * padding sizes, for example 56dp images and 12sp text instead of 70dp and 16sp. bindPage always
 * passes false.
 */
@Composable
fun BindGiftList(
    gifts: List<GiftInBind>,
    isLandscape: Boolean,
) {
    Box(
        modifier =
            Modifier
                .padding(
                    start = 19.dp,
                    top = 20.dp,
                    end = 19.dp,
                    bottom = if (!isLandscape) 30.dp else 20.dp,
                ),
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top,
        ) {
            // Every gift gets weight(1f), so the row width is split evenly among the gifts. With
            // three gifts each tile takes a third of the row, minus its 6dp side padding.
            for (gift in gifts) {
                // The tile is clipped to a 10dp rounded shape before the gradient border and
                // background are drawn, so both follow the rounded corners.
                Box(
                    modifier =
                        Modifier
                            .weight(1f)
                            .wrapContentHeight()
                            .padding(start = 6.dp, end = 6.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .border(
                                1.dp,
                                Brush.horizontalGradient(
                                    listOf(
                                        colorResource(id = ColorRes3.color_FEEEED),
                                        colorResource(id = ColorRes3.color_FEEEED_0),
                                    ),
                                ),
                                RoundedCornerShape(10.dp),
                            )
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        colorResource(id = ColorRes3.color_FEEDEB),
                                        colorResource(id = ColorRes3.color_FFF3F0_0),
                                    ),
                                ),
                            ),
                ) {
                    Column(
                        modifier =
                            Modifier
                                .wrapContentHeight()
                                .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Box(
                            modifier =
                                Modifier
                                    .padding(top = if (isLandscape) 10.dp else 15.dp),
                        ) {
                            // The image request is tied to the current lifecycle owner's lifecycle
                            // and loads the gift's imgUrl into a fixed-size square.
                            val context = LocalContext.current
                            val lifecycleOwner = LocalLifecycleOwner.current
                            val request =
                                ImageRequest4.Builder(context, lifecycleOwner.lifecycle)
                                    .data(gift.imgUrl)
                                    .build()
                            Image(
                                painter = rememberImagePainter(request, ImagePainter.TransitionPredicate.DEFAULT),
                                contentDescription = "",
                                modifier = Modifier.size(if (isLandscape) 56.dp else 70.dp),
                            )
                        }
                        Box(
                            modifier =
                                Modifier
                                    .padding(
                                        start = if (isLandscape) 5.dp else 7.dp,
                                        top = 3.dp,
                                        end = if (isLandscape) 5.dp else 7.dp,
                                    ),
                        ) {
                            // A null gift name shows as empty text, and long names are cut to one
                            // ellipsised line so the tiles keep the same height.
                            Text(
                                text = gift.name ?: "",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style =
                                    TextStyle(
                                        color = colorResource(id = ColorRes3.b_100),
                                        fontSize = if (isLandscape) 12.sp else 16.sp,
                                        fontWeight = FontWeight.W400,
                                    ),
                            )
                        }
                        Box(
                            modifier =
                                Modifier
                                    .padding(
                                        start = if (isLandscape) 5.dp else 7.dp,
                                        top = 3.dp,
                                        end = if (isLandscape) 5.dp else 7.dp,
                                        bottom = if (isLandscape) 10.dp else 17.dp,
                                    ),
                        ) {
                            // Prefixes the gift value with a plus sign, so a resValue of 50 reads
                            // "+50".
                            Text(
                                text = String.format("+%s", gift.resValue),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style =
                                    TextStyle(
                                        color = colorResource(id = ColorRes3.b_100),
                                        fontSize = if (isLandscape) 12.sp else 16.sp,
                                        fontWeight = FontWeight.W700,
                                    ),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Stacks one bindMethodItem per entry in methodList, each pushed down 16dp, inside 32dp side
 * margins. An empty list draws only the padded box.
 */
@Composable
private fun bindMethodList(methodList: List<SimpleLoginBindInfo>) {
    Box(
        modifier =
            Modifier
                .padding(
                    start = 32.dp,
                    top = 16.dp,
                    end = 32.dp,
                ),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            for (info in methodList) {
                Box(
                    modifier =
                        Modifier
                            .padding(top = 16.dp),
                ) {
                    bindMethodItem(info)
                }
            }
        }
    }
}

/**
 * Draws the title row and a thin divider below it. The close icon appears only when canSkip is
 * true, so a prompt that can't be skipped offers no way out from the header.
 */
@Composable
private fun bindHeader(
    title: String,
    canSkip: Boolean,
    gifts: List<GiftInBind>,
) {
    // The callback is read here, during composition, because CompositionLocal values can't be read
    // inside the click lambda.
    val dismissCallback = LocalDismissCallback.current
    Column(
        modifier =
            Modifier
                .background(colorResource(id = ColorRes3.white)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Box(
                modifier =
                    Modifier
                        .padding(
                            start = 18.dp,
                            top = 16.dp,
                        ),
            ) {
                Text(
                    text = title,
                    style =
                        TextStyle(
                            color = colorResource(id = ColorRes3.b_100),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.W900,
                            lineHeight = 18.sp,
                        ),
                )
            }
            if (canSkip) {
                Box(
                    modifier =
                        Modifier
                            .padding(
                                top = 26.dp,
                                end = 20.dp,
                            ),
                ) {
                    Image(
                        painter = painterResource(id = DrawableIds3.icon_close_24),
                        contentDescription = "",
                        modifier =
                            Modifier
                                .clickable {
                                    // Tells the caller whether gifts were listed when the user
                                    // closed the prompt. An empty gift list reports false.
                                    dismissCallback(gifts.isNotEmpty())
                                },
                    )
                }
            }
        }
        Box(
            modifier = Modifier.padding(top = 18.dp),
        ) {
            // A 0.5dp full-width line in the b_5 colour acts as the separator under the header.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(0.5f.dp)
                        .background(colorResource(id = ColorRes3.b_5)),
            )
        }
    }
}

/**
 * Draws the plain message text, full width with 20dp margins. bindPage uses it only when the state
 * has no bindError.
 */
@Composable
private fun bindHint(msg: String) {
    Box(
        Modifier
            .padding(
                start = 20.dp,
                top = 20.dp,
                end = 20.dp,
            )
            .background(colorResource(id = ColorRes3.white)),
    ) {
        Text(
            text = msg,
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 20.sp,
            color = colorResource(id = ColorRes3.b_100),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
        )
    }
}

/**
 * The msg argument is sent to the view model and comes back through state.msg. title and canSkip
 * are also drawn from the state, not from the parameters directly. The only inputs passed straight
 * down are bindType and dismiss, and they go through composition locals.
 */
@Composable
fun InterceptBindComponent(
    title: String,
    msg: String,
    canSkip: Boolean,
    bindType: Int,
    giftsId: String,
    dismiss: (Boolean) -> Unit,
) {
    // The view model is scoped to the current ViewModelStoreOwner. bindMethodItem's own
    // viewModel() call therefore gets this same instance, which lets the rows and this component
    // share state and events.
    val bindStateVm: InterceptBindViewModel = viewModel()
    // A mutable holder handed to BindStateCollector, which can keep whatever LoadingDialog it
    // shows in the holder's element.
    val loadingDialog = Ref.ObjectRef<LoadingDialog>()
    val context = LocalContext.current
    // The constant key means this effect starts once when the component enters composition and is
    // not restarted by recomposition.
    LaunchedEffect(key1 = "") {
        // Reads the media source from the "appsflyer" preference file and falls back to
        // ServerConfig.channelName when no value is stored. A null result becomes an empty string.
        val media =
            CommonPreferenceUtils.getPreference("appsflyer")
                .getString("media_source", ServerConfig.channelName) ?: ""
        // Reads the stored region, with an empty string as the default.
        val region =
            PreferenceProvider.instance.getString(
                "region",
                "",
            )
        // The base info is sent before the fetch so that title, msg, canSkip and the gifts id are
        // in place when the bind info arrives.
        bindStateVm.sendEvent(
            LoginEvent.UpdateBaseInfoEvent(title, msg, canSkip, giftsId),
        )
        bindStateVm.sendEvent(
            LoginEvent.FetchBindInfoEvent(
                media,
                region,
            ),
        )

        // collect suspends for as long as the effect runs, so it must be the last step. Anything
        // placed after it would not run until the effect is cancelled.
        bindStateVm.effects.collect(
            BindStateCollector(
                loadingDialog,
                context,
                dismiss,
                bindStateVm,
            ),
        )
    }
    // Each new state emitted by the view model recomposes the page.
    val state by bindStateVm.stateFlow.collectAsState()
    // Provides dismiss and bindType to everything under bindPage, including the header's close
    // icon and each method row.
    CompositionLocalProvider(
        LocalDismissCallback provides dismiss,
        LocalBindType provides bindType,
    ) {
        bindPage(state = state)
    }
}

/**
 * Assembles the page from the state. The gift list appears only when gifts exist. The error bubble
 * replaces the hint. The method list appears once data is non-null.
 */
@Composable
private fun bindPage(state: BindState) {
    // The top corners are rounded by 12dp, and the white border is drawn with the same shape so
    // the clip edge stays clean.
    Box(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .border(
                1.dp,
                colorResource(id = ColorRes3.white),
                RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
            ),
    ) {
        Column(
            Modifier
                .background(colorResource(id = ColorRes3.white)),
        ) {
            bindHeader(
                title = state.title,
                canSkip = state.canSkip,
                gifts = state.gifts,
            )
            // With no gifts, the gift row and its padding are left out entirely.
            if (state.gifts.isNotEmpty()) {
                BindGiftList(gifts = state.gifts, isLandscape = false)
            }
            // bindTipBubble returns Unit, which is not null, so the elvis branch runs only when
            // bindError itself is null. The bubble and the hint never appear together.
            state.bindError?.let { bindTipBubble(it) } ?: bindHint(msg = state.msg)
            // data stays null until the bind info is loaded, and until then no method rows are
            // drawn.
            state.data?.let {
                bindMethodList(methodList = it)
            }
            // An empty 44dp box adds fixed space below the content.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(44.dp),
            )
        }
    }
}

/**
 * Draws one login-method button. Tapping it logs a click when needed and then starts the binding
 * flow: the phone contract for account type 1, or a view-model event for every other type.
 */
@Composable
private fun bindMethodItem(info: SimpleLoginBindInfo) {
    val dismissCallback = LocalDismissCallback.current
    val context = LocalContext.current
    // The launcher has to be registered during composition, and the contract is remembered so the
    // same instance is kept across recompositions. A true result means the phone flow succeeded,
    // so the prompt closes and reports false.
    val launcher =
        rememberLauncherForActivityResult(
            contract = remember { PhoneLoginContract() },
        ) {
            if (it) {
                dismissCallback(false)
            }
        }
    val bindStateVm: InterceptBindViewModel = viewModel()
    // Read during composition so the click lambda can use the provided bind type.
    val bindType = LocalBindType.current
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(44.dp)
                .clip(RoundedCornerShape(28.dp))
                .background(color = colorResource(id = ColorRes3.white))
                .clickable {
                    // Click logging is skipped for the unset value -1 and for type 1. Any other
                    // bind type, such as 2, logs the click together with the row's info.
                    if (bindType != -1 && bindType != 1) {
                        ActionEvent.createClick().doLog(
                            dd = LoginBindLogAction(bindType, info),
                        )
                    }
                    // Account type 1 goes through PhoneLoginContract with an empty input string.
                    // Every other type is handled by the view model.
                    if (info.accountType == 1) {
                        launcher.launch("")
                    } else {
                        // A third-party bind needs a FragmentActivity. If the context is not one,
                        // the click does nothing beyond the log.
                        val activity = context as? FragmentActivity
                        activity?.let {
                            bindStateVm.sendEvent(
                                LoginEvent.BindThirdEvent(it, info.accountType),
                            )
                        }
                    }
                }
                .border(0.5.dp, colorResource(id = ColorRes3.b_55), RoundedCornerShape(28.dp)),
    ) {
        // The icon is drawn only when the info provides a drawable, and is pinned to the start
        // edge.
        info.drawable()?.let {
            Box(
                modifier =
                    Modifier
                        .padding(start = 8.dp)
                        .align(Alignment.CenterStart),
            ) {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = "",
                    modifier = Modifier.size(32.dp),
                )
            }
        }
        // The label is centred independently of the icon and is skipped when no text resource is
        // provided.
        info.bindTextRes()?.let {
            Box(
                modifier =
                    Modifier
                        .align(Alignment.Center),
            ) {
                Text(
                    text = stringResource(id = it),
                    style =
                        TextStyle(
                            color = colorResource(id = ColorRes3.b_100),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W700,
                            lineHeight = 16.sp,
                        ),
                )
            }
        }
    }
}

/**
 * Public entry point that only delegates to the private dialog builder.
 */
fun showBindSuccess(activity: FragmentActivity) {
    showBindSuccessDialog(activity)
}

private fun showBindSuccessDialog(activity: FragmentActivity) {
    // Builds a cancelable dialog whose subtitle is filled with the display names of account types
    // 1 and 11. Its single button posts a DismissEvent marked as canceled and not from an
    // operation, through the event center's DismissEvents channel.
    MultiActionDialogBuilder(activity).setTitle(
        TitleItem(textRes = StringResources6.account_bindSueccessTitle),
    ).setContent(
        StyledTextItem(
            text =
                String.format(
                    activity.getString(StringResources6.account_bindSueccessSubTitle),
                    LoginMethod.getAccountTypeName(1),
                    LoginMethod.getAccountTypeName(11),
                ),
        ),
    ).addButton(
        ActionTextItem(
            stringRes = StringResources6.common_iKnow,
            onClick = { dialog ->
                ServiceLocator.getService(IEventCenter::class.java).`of`(DismissEvents::class.java).dismiss()
                    .post(
                        DismissEvent(
                            canceled = true,
                            fromOpr = false,
                        ),
                    )
            },
        ),
    ).setCancelable(true).show()
}
