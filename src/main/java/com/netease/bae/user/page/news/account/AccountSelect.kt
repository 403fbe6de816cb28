/*
 * Renders an account-switch sheet with a title, one row per saved account, a row that leads to
 * phone login, a divider and a cancel text, plus a centred loading image while the view model
 * reports loading. AccountSelect and AccountSwitchList each call viewModel(), which returns the
 * same AccountSwitchViewModel when both resolve the same ViewModelStoreOwner, so they share its
 * state. Tapping a saved account records a tracking step and asks the view model to switch.
 * AccountSelect collects switch results into LoginResultCollector. The phone-login row and cancel
 * close the hosting AccountSwitchFragment dialog, which they find by fragment tag.
 */
package com.netease.bae.user.page.news.account

import android.content.Context
import android.text.BidiFormatter
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewmodel.compose.viewModel
import com.netease.appservice.router.KRouter
import com.netease.bae.user.page.fragment.AccountSwitchFragment
import com.netease.bae.user.page.vm.AccountSwitchViewModel
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.live.compose.image.rememberImagePainter
import com.netease.live.login.account.LocalAccount
import kotlinx.coroutines.launch
import unnamed.ColorRes3
import unnamed.DrawableIds3
import unnamed.ImageRequest4
import unnamed.LoginPrefs
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.StringResources6
import unnamed.clickableWithRipple
import utils.EventTracker

/**
 * Sheet content; its dismiss actions only take effect when LocalContext is a FragmentActivity,
 * because dismissSwitchFragment returns without doing anything otherwise.
 */
@Composable
fun AccountSelect() {
    val context = LocalContext.current
    val vm = viewModel<AccountSwitchViewModel>()
    // collectAsState without an initial value needs a StateFlow, so loadingState supplies its
    // current value at once, and each change recomposes and toggles the overlay below.
    val isLoading by vm.loadingState.collectAsState()
    // The constant key starts this effect once when AccountSelect enters composition and cancels
    // it when it leaves; recomposition does not restart it, so switchResult has a single collector
    // here.
    LaunchedEffect(key1 = "switchObserver") {
        launch {
            // Each emitted pair goes to LoginResultCollector, which keeps this composable's
            // context for the login call or the route it opens.
            vm.switchResult.collect(LoginResultCollector(context))
        }
    }
    // Box draws its children in declaration order, so the loading overlay declared after the
    // Column is drawn on top of it.
    Box(contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(12.dp))
                .border(
                    BorderStroke(
                        1.dp,
                        Color.White
                    ),
                    RoundedCornerShape(12.dp)
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(StringResources6.account_loginWithPhoneNumber),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 20.dp),
                style = TextStyle(
                    colorResource(ColorRes3.b_100),
                    16.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            // Renders the saved accounts from the shared view model; row taps are handled inside
            // AccountSwitchList.
            AccountSwitchList()

            // add item
            Box(Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp)) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .background(
                            color = Color.White,
                            RoundedCornerShape(5.dp)
                        )
                        .border(
                            BorderStroke(
                                0.5.dp,
                                colorResource(id = ColorRes3.b_35)
                            ),
                            RoundedCornerShape(5.dp)
                        )
                        .clickableWithRipple {
                            // Tracking is recorded before the dialog closes and the route starts;
                            // "phoneLogin" separates this path from the "switchLogin" account
                            // rows.
                            trackLoginQuery("phoneLogin")
                            dismissSwitchFragment(context)
                            // Opens the phone login path with no phone or countryCode extras,
                            // unlike the failed-switch route in LoginResultCollector, which
                            // prefills both.
                            KRouter.route(
                                RouteRequest(
                                    context,
                                    RouteParamUtils.buildPathUri(
                                        listOf(
                                            "com/netease/cloudmusic/live/login/phone"
                                        )
                                    )
                                )
                            )
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(modifier = Modifier.padding(start = 10.dp, end = 8.dp)) {
                        Image(
                            painter = painterResource(id = DrawableIds3.icon_add_account),
                            contentDescription = "",
                            modifier = Modifier
                                .size(32.dp)
                        )
                    }

                    Box(Modifier.padding(end = 10.dp)) {
                        Text(
                            text = stringResource(StringResources6.account_loginWithPhoneNumber),
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            style = TextStyle(
                                colorResource(ColorRes3.b_100),
                                16.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                }
            }

            // Vertical padding around a 0.5dp full-width line that separates the account rows from
            // cancel.
            Box(Modifier.padding(top = 20.dp, bottom = 15.dp)) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .background(colorResource(id = ColorRes3.b_10))
                        .height(0.5.dp)
                )
            }

            Text(
                text = stringResource(StringResources6.common_cancel),
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .clickableWithRipple {
                        // Cancel only closes the dialog, with no tracking step and no view model
                        // call.
                        dismissSwitchFragment(context)
                    },
                style = TextStyle(
                    colorResource(ColorRes3.b_75),
                    16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }

        // A 120dp rounded box centred over the sheet, shown only while loadingState is true.
        if (isLoading) {
            Box(
                modifier = Modifier
                    .background(
                        colorResource(id = ColorRes3.b_35),
                        RoundedCornerShape(13.dp)
                    )
                    .size(120.dp)
                    .align(Alignment.Center)
            ) {
                val lifecycleOwner = LocalLifecycleOwner.current
                // The request is tied to the current lifecycle, and rememberImagePainter receives
                // it on each recomposition of this box.
                val request = ImageRequest4.Builder(LocalContext.current, lifecycleOwner.lifecycle)
                    .data(DrawableIds3.customloadingfinish)
                    .setAnimAndLoop(true, true)
                    .build()
                Image(
                    painter = rememberImagePainter(request),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(100.dp)
                )
            }
        }
    }

}

/**
 * Draws one AccountItem per saved account; a tap only calls switchAccountLogin, and the outcome is
 * not handled in this function.
 */
@Composable
fun AccountSwitchList() {
    val vm = viewModel<AccountSwitchViewModel>()
    // accounts is LiveData turned into a Flow. The initial empty list means no rows are drawn
    // until the first value arrives, and an empty list leaves the column empty.
    val observeAccounts by vm.accounts.asFlow()
        .collectAsState(initial = listOf())
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // withIndex supplies positions so only the first row gets 0 top padding; three accounts
        // give paddings 0, 8 and 8.
        observeAccounts.withIndex().forEach { indexValue ->
            AccountItem(
                localAccount = indexValue.value,
                topPadding = if (indexValue.index == 0) 0 else 8
            ) {
                // The lambda captures this row's account, so each row switches to its own entry.
                vm.switchAccountLogin(indexValue.value)
            }
        }
    }
}

/**
 * One tappable 52dp row with an avatar, the nickname and a phone line built from the account's ext
 * map; topPadding is applied in dp.
 */
@Composable
fun AccountItem(localAccount: LocalAccount, topPadding: Int, itemClicker: () -> Unit) {
    Box(modifier = Modifier.padding(top = topPadding.dp), contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(
                    color = Color.White,
                    RoundedCornerShape(5.dp)
                )
                .border(
                    BorderStroke(
                        0.5.dp,
                        colorResource(id = ColorRes3.b_35)
                    ),
                    RoundedCornerShape(5.dp)
                )
                .clickableWithRipple {
                    // Tracking runs before itemClicker, so the step is recorded before the
                    // caller's switch request starts.
                    trackLoginQuery("switchLogin")
                    itemClicker()
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.padding(start = 10.dp, end = 8.dp)) {
                com.netease.cloudmusic.live.compose.avatar.Avatar(
                    localAccount.avatarUrl,
                    modifier = Modifier
                        .size(32.dp)
                )
            }

            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = localAccount.nickname,
                    style = TextStyle(
                        colorResource(ColorRes3.b_100),
                        16.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Box(modifier = Modifier.padding(top = 4.dp)) {
                    // unicodeWrap keeps the plus sign, code and number in their order when the
                    // surrounding text is right-to-left. The ext values are interpolated as they
                    // are, so countryCode 44 and phone 7000 display as "+44   7000", and a missing
                    // key prints as null.
                    val phone = BidiFormatter.getInstance().unicodeWrap(
                        "+${localAccount.ext["countryCode"]}   ${localAccount.ext["phone"]}")
                    Text(
                        text = phone,
                        style = TextStyle(
                            colorResource(ColorRes3.b_55),
                            12.sp
                        )
                    )
                }
            }
        }
    }
}

/**
 * Sets the login method first, then logs a "login_query" step named "start" with the type, the
 * current stage from LoginPrefs and a fixed ver of 2.
 */
private fun trackLoginQuery(loginType: String) {
    EventTracker.setLoginMethod(loginType)
    EventTracker.trackStep(
        "login_query", "start",
        mapOf(
            "loginType" to loginType,
            "initTag" to LoginPrefs.getLoginStage(),
            "ver" to 2
        )
    )
}

/**
 * Finds the dialog by the canonical name of AccountSwitchFragment, so it only finds one that was
 * added under that exact tag.
 */
private fun dismissSwitchFragment(context: Context) {
    // A context that is not itself a FragmentActivity, such as a wrapper around one, makes this
    // return without dismissing anything.
    val activity = context as? FragmentActivity ?: return
    // Java reflection can return a null canonical name, for example for local or anonymous
    // classes, and a null ends the call here.
    val tag = AccountSwitchFragment::class.java.canonicalName ?: return
    val f = activity.supportFragmentManager.findFragmentByTag(tag)
    // A fragment under that tag that is not a CommonDialogFragment is left in place.
    if(f is CommonDialogFragment) {
        f.dismiss()
    }
}
