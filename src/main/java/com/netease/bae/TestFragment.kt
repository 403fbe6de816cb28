/*
 * Builds a debug screen whose buttons each trigger one app feature: custom dialogs, routed pages,
 * report flows, an image browser, an ads init, a captcha check and a forced crash.
 * onCreateViewInner inflates ActivityMainBinding and gives it one shared click listener, which
 * forwards every click to onButtonClick in the companion object, where a when on the view id picks
 * the action. Most branches build a RouteRequest or UriRequest from a path built by
 * RouteParamUtils and hand it to KRouter. The profile-certification branch routes with request
 * code 2, the only code onActivityResult handles, by loading the returned picture path into the
 * binding's drawee view.
 */
package com.netease.bae

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.netease.appcommon.base.FragmentBase
import com.netease.appcommon.dialog.DialogHelper
import com.netease.appcommon.dialog2.component.BiLogComponent
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.message.p2p.BalanceTipInfo
import com.netease.bae.message.impl.vchat.ui.balance.BalanceTipDialog
import com.netease.bae.test.NicknameFillComponent
import com.netease.bae.user.page.UserProfileInitActivity
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.core.router.IRouter
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.dp
import com.netease.heatup.R
import com.netease.heatup.databinding.ActivityMainBinding
import com.netease.live.login.meta.MiddleThirdPartyProfile
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ActionTextItem
import unnamed.DialogBuilder
import unnamed.InputComponent
import unnamed.EditTextMeta
import unnamed.EditorDialogBuilder
import unnamed.ImagePickerConfig
import unnamed.PageRange
import unnamed.PopupConfig
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ReportRouter
import unnamed.AdsInitializer
import unnamed.ServiceFacade
import unnamed.TextButtonItem
import unnamed.TextItem
import unnamed.TitleItem

class TestFragment : FragmentBase() {
    /**
     * Assigned in onCreateViewInner and null before that, which is why onActivityResult checks it
     * before loading an image.
     */
    private var binding: ActivityMainBinding? = null

    /**
     * One listener shared by every button; it passes the fragment explicitly because onButtonClick
     * lives in the companion object and has no receiver.
     */
    private val clickListener = View.OnClickListener {
        onButtonClick(this, it)
    }

    companion object {
        /**
         * Dispatches on the clicked view's id; an id with no branch falls through the when and
         * does nothing. Branches that call requireActivity or requireContext throw
         * IllegalStateException if the click arrives while the fragment is detached.
         */
        private fun onButtonClick(fragment: TestFragment, view: View) {
            when (view.id) {
                R.id.dialog -> {
                    // Stacks an avatar, body text, extra text, an input, a text button with the
                    // nickname component and a close icon on one builder, then builds it with the
                    // popup settings from the apply block below.
                    DialogBuilder(fragment.requireActivity())
                        .addAvatar(20, "res:///2131231979", dp(120), 0)
                        .addBodyText("输入调试链接")
                        .addText("哈哈哈啊哈哈", marginTop = dp(12))
                        .addLinearComponent(InputComponent(fragment.requireActivity(), 12)).addLinearComponent(
                            TextButtonItem(fragment.requireActivity(), dp(20), "知道了"), NicknameFillComponent())
                        .addIconButton(R.drawable.icon_close_24)
                        .build(false, PopupConfig().apply {
                            // Fading and dimming are switched on, and offsetY is 12 dp converted
                            // to pixels by dp().
                            fadeEnabled = true
                            dimOnShow = true
                            callback = BiLogComponent(PageRange("123", "456", true))
                            offsetY = dp(12)
                        })
                }
                R.id.upload -> {
                    var uri: String? = "gmoyi://nmy/timeline/detail?resourceId=a1zl6crB81VE"
                    if (TextUtils.isEmpty(uri)) {
                        uri = RouteParamUtils.buildPathUri(listOf("local/home")).toString()
                    }
                    // Falls back to the application context when the fragment has no context, so
                    // unlike the requireActivity branches this one does not throw on a detached
                    // fragment.
                    val request = RouteRequest(fragment.context ?: ApplicationWrapper.getInstance(), uri)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // An activity started from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK, which matters when the application context fallback
                    // was used.
                    if (request.context !is Activity) {
                        request.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    request.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    KRouter.route(request)
                }
                // Opens the profile detail page with the fixed user id "4" in the userId extra.
                R.id.personDetail -> {
                    KRouter.route(
                        RouteRequest(fragment.requireActivity(), RouteParamUtils.buildPathUri(
                            listOf("profile/detail"))).putExtra("userId", "4"))
                }
                R.id.startImage -> {
                    val list: List<String> = arrayListOf("http://pic.5tu.cn/uploads/allimg/1905/pic_5tu_big_2019050601001168045.jpg",
                        "https://www.zhongguofeng.com/uploads/allimg/180810/13-1PQ0143308.jpg",
                        "https://scpic.chinaz.net/files/pic/pic9/201902/zzpic16755.jpg",
                        "https://desk-fd.zol-img.com.cn/t_s960x600c5/g4/M05/0B/02/Cg-4WlP7IhiIBmnTAAe4FMN-XZAAAQztgKjPOQAB7gs020.jpg")
                    // Wraps the four URLs in an ImagePickerConfig; index 0 makes the browser open
                    // on the first of them.
                    val pickerConfig = ImagePickerConfig.fromUrls(ArrayList(list))
                    pickerConfig.index = 0
                    // Navigates through the IRouter service from ServiceFacade rather than through
                    // KRouter.route.
                    RouteRequest(fragment.requireActivity(), RouteParamUtils.buildPathUri(listOf("commonindex/browser")))
                        .putExtra("extra_show_image", pickerConfig)
                        .navigate(ServiceFacade.get(IRouter::class.java))
                }
                R.id.googlePay -> {
                    // The url query parameter is percent-encoded, so its own slashes, colon and
                    // query marks stay inside that single parameter value.
                    KRouter.route(UriRequest(fragment.requireActivity(), "gmoyi://nmy/rnpage?url=http%3A%2F%2F10.242.216.141%3A8081%2Findex.ios.bundle%3Fdev%3Dtrue&component=bae_rn&pageName=recharge"))

                }

                R.id.googleAdv -> {
                    // Initializes ads with the current activity, then shows a fixed toast.
                    AdsInitializer.init(fragment.requireActivity())
                    ToastHelper.showToast("dsadasdsadads")
                }

                R.id.startProfileInit -> {
                    // Starts the profile init screen directly by class, passing a
                    // MiddleThirdPartyProfile whose name contains percent signs, dots and slashes
                    // under extra_profile.
                    val intent: Intent = Intent(fragment.activity, UserProfileInitActivity::class.java)
                        .putExtra("extra_profile", MiddleThirdPartyProfile(name = "你好啊%sdfrf../66ddddd"))
                    fragment.startActivity(intent)
                }
                R.id.crashButton -> {
                    // Thrown from inside the click listener; nothing in this code catches it.
                    throw NullPointerException()
                }
                R.id.matchFail -> {
                    // Uses the application context, so this branch does not depend on the fragment
                    // being attached.
                    KRouter.route(UriRequest(ApplicationWrapper.getInstance(), RouteParamUtils.buildPathUri(listOf("matchNoOperator"))))
                }
                R.id.orderConfirm -> {
                    KRouter.route(UriRequest(view.context, RouteParamUtils.buildPathUri(listOf("order/confirm"))))
                }
                R.id.startDebug -> {
                    // buildUpon().build() yields an equal Uri, which routeInternal takes together
                    // with the clicked view's context.
                    val uri = RouteParamUtils.buildPathUri(listOf("local/dev")).buildUpon().build()
                    KRouter.routeInternal(view.context, uri)
                }
                R.id.phoneLogin -> {
                    // The two login branches differ in context: this one uses view.context, the
                    // next uses requireContext.
                    KRouter.route(RouteRequest(view.context, RouteParamUtils.buildPathUri(
                        listOf("com/netease/cloudmusic/live/login/phone"))))
                }
                R.id.startLogin -> {
                    KRouter.route(UriRequest(fragment.requireContext(), RouteParamUtils.buildPathUri(listOf("com/netease/cloudmusic/live/login/main"))))
                }
                R.id.taskCompleted -> {
                    var uri = RouteParamUtils.buildPathUri(
                        listOf("user/task"))
                    // appendQueryParameter encodes values, so the spaces in "Daily bonus" and "24
                    // coin" are escaped, giving for example task=Daily%20bonus in the final uri.
                    uri = uri.buildUpon().appendQueryParameter("task","Daily bonus")
                        .appendQueryParameter("coin","24 coin").build()
                    KRouter.route(RouteRequest(fragment.requireActivity(), uri))
                }
                R.id.gotoProfileCertification -> {
                    KRouter.route(RouteRequest(fragment.requireActivity(), RouteParamUtils.buildPathUri(
                        listOf("profile/certification")))
                        .setRequestCode(2))
                }
                R.id.startReactNative -> {
                    // An editor dialog with an empty initial text, a 登录 check button and a 取消
                    // button, shown through DialogHelper.
                    val builder = EditorDialogBuilder(fragment.requireActivity())
                    DialogHelper.show(
                        builder.setTitle(TitleItem("输入调试链接"))
                        .setEditConfig(EditTextMeta(""))
                            .addCheckButton(ActionTextItem("登录"))
                            .addButton(TextItem("取消"))
                            .setTextChangeListener {
                                // The dialog calls this only on the 登录 (confirm) click, with the
                                // finished link.
                                KRouter.route(UriRequest(fragment.requireActivity(), it.toString()))
                            })
                }
                R.id.countDownDialog -> {
                    // Shows a BalanceTipDialog for a tip with empty text and the fixed period and
                    // showType given here.
                    val bean = BalanceTipInfo(text = "", period = 10000L, showType = 3)
                    BalanceTipDialog.show(fragment.requireActivity(), bean)
                }
                R.id.startMessageDetail -> {
                    // Opens message detail with a fixed session id in the sessionId extra.
                    KRouter.route(UriRequest(view.context, RouteParamUtils
                        .buildPathUri(listOf("message/detail"))).putExtra("sessionId", "8d0c8c7a52e8fe5a7909b90295834790"))
                }
                R.id.reportUser -> {
                    // Each report branch creates a fresh ReportRouter with fixed ids;
                    // reportComment takes two ids and reportChat an id plus the JSON string "{}".
                    ReportRouter().reportUser(fragment.requireContext(), "23")
                }
                R.id.reportVideo -> {
                    ReportRouter().reportVideo(fragment.requireContext(), "23")
                }
                R.id.reportAudio -> {
                    ReportRouter().reportAudio(fragment.requireContext(), "23")
                }
                R.id.reportComment -> {
                    ReportRouter().reportComment(fragment.requireContext(), "1", "2")
                }
                R.id.reportChat -> {
                    ReportRouter().reportChat(fragment.requireContext(),
                        "23",
                        "{}")
                }
                R.id.reportEvent -> {
                    ReportRouter().reportEvent(fragment.requireContext(),
                        "1")
                }
                R.id.captcha -> {
                    // Every callback only toasts the values it receives, and onCaptchaShow does
                    // nothing.
                    val captchaListener: CaptchaListener = object : CaptchaListener {
                        override fun onValidate(result: String, msg: String, validate: String) {
                            ToastHelper.showToast("onValidate, $result, $msg, $validate")
                        }

                        override fun onError(errorCode: Int, msg: String) {
                            ToastHelper.showToast("onError, $errorCode, $msg")
                        }

                        override fun onClose(closeType: Captcha.CloseType) {
                            ToastHelper.showToast("onClose, $closeType")
                        }

                        override fun onCaptchaShow() {

                        }
                    }

                    // fragment.activity is nullable, so a detached fragment passes null to build;
                    // the listener above receives the outcome.
                    val configuration = CaptchaConfiguration.Builder()
                        .captchaId("YOUR_CAPTCHA_ID")
                        .listener(captchaListener)
                        .build(fragment.activity)
                    // Captcha.getInstance() returns a shared instance that is re-initialized with
                    // this configuration on each click before validate starts the check.
                    val captcha = Captcha.getInstance().init(configuration)
                    captcha.validate()
                }
            }
        }
    }

    /**
     * Only request code 2 is handled; other request codes, and result codes other than OK and
     * CANCELED, are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            2 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Safe calls on data make a missing intent give a null path and null
                        // sizes; missing size extras default to 0.
                        val path = data?.getStringExtra("PICTURE")
                        val width = data?.getIntExtra("PICTURE_WIDTH", 0)
                        val height = data?.getIntExtra("PICTURE_HEIGHT", 0)
                        // Copied to a local so Kotlin can smart-cast it to non-null, which it
                        // cannot do for a mutable property.
                        val binding = this.binding
                        if (binding != null) {
                            // path.toString() turns a null path into the string "null" before it
                            // reaches loadImage.
                            ServiceFacade.get(IImage::class.java)
                                .loadImage(binding.draweeView, path.toString())
                        }
                    }
                    Activity.RESULT_CANCELED -> {
                        ToastHelper.showToast("取消拍照")
                    }
                }
            }
        }
    }

    override fun onCreateViewInner(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?, mainBinding: ViewDataBinding?): View? {
        // attachToRoot is false because the fragment returns the root view and the container
        // attaches it.
        binding = ActivityMainBinding.inflate(inflater, container, false)
        binding?.setClickListener(clickListener)
        // binding was assigned two lines above, so the !! does not fail here.
        return binding!!.root
    }
}
