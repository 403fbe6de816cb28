/*
 * Renders the account-security screen as a list of account-binding rows and a cancel-account
 * entry, driven by MineAccountSecurityViewModel. On first composition, and again after a granted
 * phone login, sendChannelInfo reads the stored channel and region and sends a fetch event to the
 * view model. The view model's stateFlow supplies the list items. Its effects flow shows or
 * dismisses a blocking loading dialog. Tapping an unbound row either starts the phone-login
 * contract or asks the view model to bind another account type, while bound rows ignore taps.
 */
package com.netease.bae.user.login.bind

import com.netease.heatup.R
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.netease.appcommon.ui.LoadingDialog
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.meta.SimpleLoginBindInfo
import com.netease.bae.user.login.vm.MineAccountSecurityViewModel
import com.netease.cloudmusic.utils.CommonPreferenceUtils
import unnamed.AccountEvent
import unnamed.PhoneLoginContract
import unnamed.PreferenceProvider
import unnamed.SimpleLoginBindInfoWrapper
import unnamed.ServerConfig
import unnamed.UiState2
import unnamed.clickable

@Composable
fun MineAccountSecurityPage() {
    // viewModel() scopes the instance to the nearest ViewModelStoreOwner, so the same view model
    // survives recomposition and configuration changes.
    val vm: MineAccountSecurityViewModel = viewModel()

    // Each new emission of stateFlow recomposes the list below with the latest items.
    val listState by vm.stateFlow.collectAsState()
    var indeterminateDialog: LoadingDialog? = null
    val context = LocalContext.current
    // PhoneLoginContract yields a Boolean, and only a true result re-sends the same fetch event as
    // the initial load.
    val isPhoneLoginGranted = rememberLauncherForActivityResult(
        remember { PhoneLoginContract() }
    ) { isGranted ->
        if (isGranted) {
            sendChannelInfo(vm)
        }
    }

    // The constant key starts this effect once when the page enters composition, and it runs until
    // the page leaves. The fetch is sent before collecting, because collect suspends for the whole
    // lifetime of the effect.
    LaunchedEffect("") {
        sendChannelInfo(vm)
        vm.effects.collect {
            if (it is UiState2.Idle) {
                // The dialog is built on first use, made non-cancelable so back presses and
                // outside taps cannot hide it, and cached. A second Idle reuses the cached dialog
                // instead of stacking another one.
                val dialog = (indeterminateDialog ?: LoadingDialog(context).apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                }.also {
                    indeterminateDialog = it
                })
                dialog.show()
            } else if (it is UiState2.Busy) {
                // Busy dismisses the dialog and drops the reference, so the next Idle builds a
                // fresh dialog. A Busy with no dialog showing does nothing.
                indeterminateDialog?.dismiss()
                indeterminateDialog = null
            }
        }
    }
    LazyColumn(modifier = Modifier
        .fillMaxSize()
        .background(colorResource(R.color.color_f4f4f4))) {
        val items = listState.items
        // Items are keyed by position, so a reordered list keeps per-item state by index rather
        // than by account.
        items(items.size, key = { it }) { index ->
            val item = items[index]
            BindItem(item, index) {
                // Clicks do nothing unless the page is hosted in a FragmentActivity and the row
                // carries bind info.
                if (context is FragmentActivity) {
                    val bindInfo = item.bindInfo
                    if (bindInfo != null) {
                        // account type 1 is bound through the phone login flow
                        if (bindInfo.accountType == 1) {
                            // The contract is launched with an empty input, and its result arrives
                            // in the launcher callback above.
                            isPhoneLoginGranted.launch("")
                        } else {
                            // All other account types bind through the view model, which receives
                            // the hosting activity.
                            vm.bindOverseaAccount(context, bindInfo)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Picks a row layout from bindType. Values other than 0 and 1, or a type-0 item whose bindInfo is
 * null, render nothing.
 */
@Composable
private fun BindItem(
    item: SimpleLoginBindInfoWrapper,
    index: Int,
    onClick: () -> Unit
) {
    // 0: bound account row, 1: cancel account entry
    when (item.bindType) {
        1 -> {
            CancelAccountRow()
        }
        0 -> {
            val bindInfo = item.bindInfo
            if (bindInfo != null) {
                BindInfoRow(bindInfo, index, onClick)
            }
        }
    }
}

/**
 * Draws the cancel-account entry 20dp below the preceding rows as a 60dp white bar with centered,
 * theme-colored text.
 */
@Composable
private fun CancelAccountRow() {
    val context = LocalContext.current
    Box(
        modifier = Modifier.padding(top = 20.dp)
    ) {
        Box(
            modifier = Modifier
                .background(colorResource(R.color.white))
                .fillMaxWidth()
                .height(60.dp)
                .clickable {
                    // Tapping routes through KRouter to the URL that WebUrlResolver maps to the
                    // key st_securityLink, but only when the host is a FragmentActivity.
                    if (context is FragmentActivity) {
                        KRouter.routeInternal(
                            context, WebUrlResolver.instance.resolveMappedUrl(
                                "st_securityLink"
                            )
                        )
                    }
                }
        ) {
            Text(
                text = stringResource(id = R.string.account_cancelaAccount),
                modifier = Modifier
                    .wrapContentSize()
                    .align(alignment = Alignment.Center),
                style = TextStyle(
                    color = colorResource(R.color.theme_100),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400
                ),
            )
        }
    }
}

/**
 * Draws one 74dp row, with icon and name on the left and status text and arrow on the right,
 * pushed to opposite edges by SpaceBetween.
 */
@Composable
private fun BindInfoRow(bindInfo: SimpleLoginBindInfo, index: Int, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(74.dp)
            .background(colorResource(R.color.white))
            .clickable(indication = null) {
                // The tap shows no ripple, and only unbound rows forward it, so a bound account
                // cannot be rebound from this row.
                if (!bindInfo.bind) {
                    onClick()
                }
            }
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Bound and unbound states use different icons. A null id drops the icon together
                // with its 16dp start padding, leaving the name 10dp from the edge.
                val drawableId = if (bindInfo.bind) {
                    bindInfo.drawable()
                } else {
                    bindInfo.unbindDrawable()
                }
                if (drawableId != null) {
                    Box(
                        modifier = Modifier.padding(start = 16.dp)
                    ) {
                        Image(
                            painter = painterResource(id = drawableId),
                            contentDescription = "",
                            modifier = Modifier.size(32.dp)
                        )
                    }
                }
                Box(modifier = Modifier.padding(start = 10.dp)) {
                    // A null name renders as empty text and keeps the row's layout.
                    Text(
                        text = bindInfo.name() ?: "",
                        style = TextStyle(
                            color = colorResource(R.color.b_100),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W700
                        ),
                    )
                }
            }

            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight()
                    .padding(end = 20.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A bound phone account (type 1) shows its masked mobile, or the generic bound
                // label when mobile or its masked form is null. Other bound types show the bound
                // label, and unbound rows show the unbind label.
                Text(
                    text = if (bindInfo.bind) {
                        if (bindInfo.accountType == 1) {
                            bindInfo.mobile?.sensitiveMobile ?: stringResource(id = R.string.account_binded)
                        } else {
                            stringResource(id = R.string.account_binded)
                        }
                    } else {
                        stringResource(id = R.string.account_unbind)
                    },
                    style = TextStyle(
                        color = colorResource(
                            if (bindInfo.bind) {
                                R.color.b_35
                            } else {
                                R.color.theme_100
                            }
                        ),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400
                    ),
                )
                // The arrow is flipped in right-to-left layouts by mirrorForRtl.
                Image(
                    painter = painterResource(
                        id = if (bindInfo.bind) {
                            R.drawable.icon_arrow_right_gray_20
                        } else {
                            R.drawable.icon_arrow_right_theme_20
                        }
                    ),
                    contentDescription = "enter",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(20.dp)
                        .mirrorForRtl()
                )
            }
        }
    }
}

/**
 * Runs at first composition and after a granted phone login, and reads both preference values
 * fresh on each call.
 */
private fun sendChannelInfo(vm: MineAccountSecurityViewModel) {
    // The stored media_source in the "appsflyer" preferences wins over ServerConfig.channelName,
    // and a null result becomes an empty string. The region defaults to an empty string when
    // unset.
    val channel = CommonPreferenceUtils.getPreference("appsflyer")
        .getString("media_source", ServerConfig.channelName) ?: ""
    val inRegion = PreferenceProvider.instance.getString(
        "region",
        ""
    )
    vm.sendEvent(AccountEvent.FetchEvent(channel, inRegion))
}

// Flips the content horizontally when the layout direction is right-to-left.
@Stable
fun Modifier.mirrorForRtl(): Modifier = composed {
    // composed reads the layout direction where the modifier is used. In RTL, scale(-1f, 1f)
    // mirrors the content around its center so the arrow points the other way; in LTR, the
    // modifier is returned unchanged.
    if (LocalLayoutDirection.current == LayoutDirection.Rtl) scale(-1f, 1f) else this
}
