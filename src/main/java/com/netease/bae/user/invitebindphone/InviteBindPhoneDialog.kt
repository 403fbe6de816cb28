/*
 * Shows a centered, non-cancelable dialog that asks the user to bind a phone number by entering
 * the number and an SMS code. launch packs an InviteBindPhoneDialogMeta into the arguments, and
 * onCreate reads it back. createContentView shows the meta texts, sends every keystroke to
 * PhoneBindViewModel and draws that model's LiveData states on the send-code and bind buttons. A
 * successful bind sets bindSucceeded, may start the invite donate call and a success dialog, then
 * dismisses and routes to the success URL. Every dismissal posts that flag to the event center,
 * and closing by back press or give-up goes through confirmCancel, which may ask for a second
 * confirmation first.
 */
package com.netease.bae.user.invitebindphone

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.invitebindphone.InviteBindPhoneDialogMeta
import com.netease.appcommon.permission.BaePermission
import com.netease.appcommon.ui.LoadingDialog
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.user.databinding.InviteBindPhoneDialogBinding
import com.netease.bae.user.page.widget.countrycode.CountryCalling
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.utils.setOnDebounceClickListener
import unnamed.ActionEvent
import unnamed.BottomDialogConfig
import unnamed.ColorResources
import unnamed.CountdownState
import unnamed.DataEventType
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.RouterHelper
import unnamed.ServiceLocator
import unnamed.ShapeDsl
import unnamed.StringResources6
import unnamed.SubmitState
import unnamed.BaseCallback
import unnamed.runWhenReady

/**
 * 绑定手机号弹框
 */
@StabilityInferred(parameters = 0)
class InviteBindPhoneDialog : CommonDialogFragment() {

    companion object {
        /**
         * Stores the meta under the same argument key that onCreate reads, so the meta must be
         * serializable.
         */
        fun launch(activity: FragmentActivity, meta: InviteBindPhoneDialogMeta) {
            val bundle = Bundle().apply {
                putSerializable("param_invite_bind_phone_meta", meta)
            }
            RouterHelper.showDialog(activity, InviteBindPhoneDialog::class.java, bundle)
        }
    }

    /**
     * Read once in onCreate. When it is null the dialog dismisses itself, and bindViews and
     * confirmCancel return without doing anything.
     */
    private var meta: InviteBindPhoneDialogMeta? = null
    /**
     * Set in createContentView. updateCountDownText reaches it through a safe call, so a countdown
     * tick that arrives when no view exists changes nothing.
     */
    private var binding: InviteBindPhoneDialogBinding? = null
    /**
     * Built lazily by showLoadingDialog and reset to null by dismissLoadingDialog.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Only onBindResult sets this to true. onDismiss posts it, so every dismissal other than one
     * after a successful bind reports false.
     */
    private var bindSucceeded = false

    /**
     * Both view models are scoped to this dialog fragment through ViewModelProvider(this), not to
     * the host activity.
     */
    private val phoneBindViewModel by lazy { ViewModelProvider(this)[PhoneBindViewModel::class.java] }
    @get:JvmName("inviteViewModelLazy") private val inviteViewModel by lazy { ViewModelProvider(this)[InviteBigRBindViewModel::class.java] }

    /**
     * Held as a single field so that the same instance can be added in the Countdown state and
     * removed in the Normal and Disable states. A fresh lambda at each call could never be
     * removed.
     */
    private val countDownObserver = Observer<String> {
        updateCountDownText(it)
    }

    /**
     * Cancel and touch-outside are both off, so the only system way out is the back key, which
     * interceptBackPress routes to confirmCancel.
     */
    override fun createSettings(): BottomDialogConfig = super.createSettings().apply {
        gravity = Gravity.CENTER
        setCancelable(false)
        setCancelOnTouchOutside(false)
        setBackground(ColorDrawable(Color.TRANSPARENT))
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        dimEnabled = true
        hideOnKeyboard = true
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        // bindViews runs before observeViewModels, so the click and text listeners already exist
        // when the first LiveData values are delivered. The binding is kept for later countdown
        // updates.
        val b = InviteBindPhoneDialogBinding.inflate(inflater, container, false)
        binding = b
        bindViews(b)
        observeViewModels(b)
        return b.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posts null on "invite_bind_phone" before the meta is checked, so listeners hear about
        // the dialog even when it dismisses at once.
        ServiceLocator.getService(IEventCenter::class.java)
            .get<Any>("invite_bind_phone").post(null)
        meta = arguments?.getSerializable("param_invite_bind_phone_meta") as? InviteBindPhoneDialogMeta
        // dismiss does not stop the rest of the lifecycle. If a content view is still created,
        // bindViews returns early because meta is null.
        if (meta == null) {
            dismiss()
        }
        // The view model fills its country list when it is created (initCountryList).
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The result is posted after the base class finishes its dismissal work.
        super.onDismiss(dialog)
        ServiceLocator.getService(IEventCenter::class.java)
            .get<Any>("key_when_bind_phone_success").post(bindSucceeded)
    }

    /**
     * Returning true consumes the back press, so the dialog closes only through confirmCancel.
     */
    override fun interceptBackPress(dialog: Dialog): Boolean {
        confirmCancel()
        return true
    }

    /**
     * Showing is deferred through runWhenReady, and the isShowing check prevents a second show. If
     * dismissLoadingDialog runs before the deferred block, loadingDialog is null and nothing is
     * shown.
     */
    fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(requireContext())
            loadingDialog?.setCancelable(true)
            loadingDialog?.setCanceledOnTouchOutside(true)
        }
        requireActivity().runWhenReady {
            if (loadingDialog?.isShowing == false) {
                loadingDialog?.show()
            }
        }
    }

    /**
     * Dropping the instance means the next showLoadingDialog builds a fresh dialog.
     */
    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun bindViews(binding: InviteBindPhoneDialogBinding) {
        val meta = meta ?: return
        // The title and subtitle are hidden when their text is null or empty. The text is assigned
        // either way.
        binding.inviteBindPhoneTitle.isVisible = !meta.title.isNullOrEmpty()
        binding.inviteBindPhoneTitle.text = meta.title

        binding.inviteBindPhoneSubTitle.isVisible = !meta.subTitle.isNullOrEmpty()
        binding.inviteBindPhoneSubTitle.text = meta.subTitle
        // The subtitle routes somewhere only when subTitleJumpUrl is set.
        binding.inviteBindPhoneSubTitle.setOnDebounceClickListener { onSubTitleClick(meta, it) }

        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each change passes the whole current text to the view model, which recomputes
                // the submit and send-code states from it.
                s?.let { phoneBindViewModel.inputPhoneNumber(it.toString()) }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let { phoneBindViewModel.inputSmsCode(it.toString()) }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.inviteBindPhoneCountDown.setOnDebounceClickListener(::onCountDownClick)
        binding.inviteBindPhoneBind.setOnDebounceClickListener(::onBindClick)
        binding.inviteBindPhoneGiveUp.setOnDebounceClickListener(::onGiveUpClick)
        binding.inviteBindPhoneCountryText.setOnDebounceClickListener(::onCountryTextClick)
        // The impression is reported each time the content view is built.
        ActionEvent.createImpress().report {
            mspm = "26.P130.S000.M141.K562.23645"
        }
    }

    private fun observeViewModels(binding: InviteBindPhoneDialogBinding) {
        // These observers are tied to viewLifecycleOwner, so they stop when the dialog's view is
        // destroyed.
        phoneBindViewModel.selectedCountryData.observe(viewLifecycleOwner) {
            updateCountryCalling(binding, it)
        }
        // A country picked on the selection page is applied through onCountrySelected. This
        // observer is tied to the fragment lifecycle.
        ServiceLocator.getService(IEventCenter::class.java)
            .get<CountryCalling>("key_invite_bind_phone_select_country")
            .observeNoSticky(this) {
                onCountrySelected(it)
            }

        phoneBindViewModel.submitStateData.observe(viewLifecycleOwner) {
            updateSubmitButton(binding, it)
        }
        phoneBindViewModel.requestState.observe(viewLifecycleOwner) {
            onBindResult(binding, it)
        }
        phoneBindViewModel.acquireCodeStateData.observe(viewLifecycleOwner) {
            updateSendCodeButton(binding, it)
        }
        // Each new calling-code value asks for READ_PHONE_STATE. On grant, autoFillPhoneNumber
        // tries to prefill the number.
        phoneBindViewModel.callingCodeTextData.observe(this) {
            requestPhonePermission(it)
        }
    }

    private fun requestPhonePermission(callingCodeText: String?) {
        BaePermission.requestPermission(
            requireActivity(),
            Manifest.permission.READ_PHONE_STATE,
            object : BaseCallback {
                override fun onSuccess() {
                    // Any exception thrown while reading the device number is printed and
                    // swallowed, so the dialog stays open.
                    try {
                        autoFillPhoneNumber()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )
    }

    private fun updateCountryCalling(
        binding: InviteBindPhoneDialogBinding,
        calling: CountryCalling?
    ) {
        // A null value leaves the previously shown country and code in place.
        if (calling != null) {
            binding.inviteBindPhoneCountryText.text = calling.currentCountry
            binding.inviteBindPhoneCountryCode.text = calling.showAreaCode()
        }
    }

    private fun updateSubmitButton(
        binding: InviteBindPhoneDialogBinding,
        state: SubmitState?
    ) {
        // Loading keeps full opacity but blocks clicks, so a bind request in flight cannot be sent
        // twice. Disable also dims the button to 0.3, and null changes nothing.
        when (state) {
            SubmitState.Normal -> {
                binding.inviteBindPhoneBind.alpha = 1.0f
                binding.inviteBindPhoneBind.isClickable = true
                binding.inviteBindPhoneBind.isEnabled = true
            }

            SubmitState.Loading -> {
                binding.inviteBindPhoneBind.alpha = 1.0f
                binding.inviteBindPhoneBind.isClickable = false
                binding.inviteBindPhoneBind.isEnabled = false
            }

            SubmitState.Disable -> {
                binding.inviteBindPhoneBind.alpha = 0.3f
                binding.inviteBindPhoneBind.isClickable = false
                binding.inviteBindPhoneBind.isEnabled = false
            }

            null -> {}
        }
    }

    private fun onBindResult(
        binding: InviteBindPhoneDialogBinding,
        state: DataEventType?
    ) {
        // Only SUCCESS is handled. Any other state leaves the dialog open for another try.
        if (state == DataEventType.SUCCESS) {
            bindSucceeded = true
            // Only the "big_r_invite" source submits the donate call and shows the success dialog.
            // That dialog is shown on the activity, so it is not tied to this dialog's lifetime.
            if (meta?.source == "big_r_invite") {
                getInviteViewModel().submitBindDonate()
                RouterHelper.showDialog(requireActivity(), InviteBindPhoneSuccessDialog::class.java)
            }
            // Dismissal happens before routing, which still works because it uses the root view's
            // context. onDismiss will post true here.
            dismiss()
            meta?.successJumpUrl?.takeIf { it.isNotEmpty() }?.let {
                routeToUrl(binding.root, it)
            }
        }
    }

    private fun routeToUrl(view: View, url: String) {
        // The mapped URL is used when the resolver returns a non-empty result. Otherwise the raw
        // URL is routed.
        val routeUrl = WebUrlResolver.resolveMappedUrl(url).ifEmpty { url }
        KRouter.routeInternal(view.context, routeUrl)
    }

    private fun updateSendCodeButton(
        binding: InviteBindPhoneDialogBinding,
        state: CountdownState?
    ) {
        // Countdown attaches the tick observer so the button text follows
        // InviteBindPhoneCountdown. Normal and Disable detach it and restore the send-code label.
        // Normal is bold with an accent color, while Disable is gray and unclickable.
        when (state) {
            CountdownState.Normal -> {
                binding.inviteBindPhoneCountDown.isEnabled = true
                binding.inviteBindPhoneCountDown.isClickable = true
                binding.inviteBindPhoneCountDown.setTypeface(null, Typeface.BOLD)
                binding.inviteBindPhoneCountDown.setTextColor(
                    ResourcesCompat.getColor(
                        binding.root.resources,
                        ColorResources.color_FF5F73,
                        null
                    )
                )
                // The observer is detached before the label is reset, so a late tick cannot
                // overwrite the restored text.
                InviteBindPhoneCountdown.countdownTextData.removeObserver(countDownObserver)
                binding.inviteBindPhoneCountDown.text =
                    binding.root.context.getString(StringResources6.account_send_verification_code)
                binding.inviteBindPhoneCountDown.background = ShapeDsl.solidColor(
                    ResourcesCompat.getColor(
                        binding.root.resources,
                        ColorResources.color_FF5F73_20,
                        null
                    )
                ).withCorner(ShapeDsl.cornerRadius(90f)).build()
            }

            CountdownState.Countdown -> {
                binding.inviteBindPhoneCountDown.isEnabled = false
                binding.inviteBindPhoneCountDown.isClickable = false
                binding.inviteBindPhoneCountDown.setTypeface(null, Typeface.NORMAL)
                binding.inviteBindPhoneCountDown.setTextColor(
                    ResourcesCompat.getColor(
                        binding.root.resources,
                        ColorResources.color_22252B_55,
                        null
                    )
                )
                // LiveData ignores a second registration of the same observer with the same owner,
                // so repeated Countdown states do not double the ticks.
                InviteBindPhoneCountdown.countdownTextData.observe(this, countDownObserver)
                binding.inviteBindPhoneCountDown.background = ShapeDsl.solidColor(
                    ResourcesCompat.getColor(
                        binding.root.resources,
                        ColorResources.color_f4f4f4,
                        null
                    )
                ).withCorner(ShapeDsl.cornerRadius(90f)).build()
            }

            CountdownState.Disable -> {
                binding.inviteBindPhoneCountDown.isEnabled = false
                binding.inviteBindPhoneCountDown.isClickable = false
                binding.inviteBindPhoneCountDown.setTypeface(null, Typeface.BOLD)
                binding.inviteBindPhoneCountDown.setTextColor(
                    ResourcesCompat.getColor(
                        binding.root.resources,
                        ColorResources.color_22252B_55,
                        null
                    )
                )
                InviteBindPhoneCountdown.countdownTextData.removeObserver(countDownObserver)
                binding.inviteBindPhoneCountDown.text =
                    binding.root.context.getString(StringResources6.account_send_verification_code)
                binding.inviteBindPhoneCountDown.background = ShapeDsl.solidColor(
                    ResourcesCompat.getColor(
                        binding.root.resources,
                        ColorResources.color_f4f4f4,
                        null
                    )
                ).withCorner(ShapeDsl.cornerRadius(90f)).build()
            }

            null -> {}
        }
    }

    private fun onSubTitleClick(meta: InviteBindPhoneDialogMeta, view: View) {
        // Nothing happens when no jump URL is set. URL resolution works the same way as in
        // routeToUrl, but this routes with the activity context.
        meta.subTitleJumpUrl?.let {
            val url = WebUrlResolver.resolveMappedUrl(it).ifEmpty { it }
            KRouter.routeInternal(requireActivity(), url)
        }
    }

    private fun onCountDownClick(v: View) {
        // The fragment is passed so the view model can act on behalf of this dialog when
        // requesting the code.
        phoneBindViewModel.acquireSmsCode(this)
    }

    private fun onBindClick(v: View) {
        ActionEvent.createClick().report {
            mspm = "26.P130.S000.M141.K562.23647"
        }
        // The click is reported before the bind request, whatever its outcome.
        phoneBindViewModel.bindPhone(this)
    }

    private fun onCountryTextClick(v: View) {
        // Opens the country picker with the full list and the hot list. The hot list is copied
        // into a new ArrayList, and it falls back to empty when countryListData has no value. The
        // request uses request code 1.
        val request = RouteRequest(
            requireContext(),
            RouteParamUtils.buildPathUri(listOf("com/netease/cloudmusic/live/login/selectCountry"))
        )
        request.putExtra(
            "extra_country_callings",
            phoneBindViewModel.countryCallings
        )
        request.putExtra(
            "extra_hot_country_callings",
            arrayListOf<CountryCalling>().apply {
                addAll(phoneBindViewModel.countryListData.value ?: emptyList())
            }
        )
        request.setRequestCode(1)
        KRouter.route(request)
    }

    private fun onCountrySelected(data: Any?) {
        // Payloads that are not a CountryCalling are ignored.
        val country = data as? CountryCalling ?: return
        phoneBindViewModel.selectCountry(country)
    }

    private fun onGiveUpClick(v: View) {
        ActionEvent.createClick().report {
            mspm = "26.P130.S000.M141.K563.23649"
        }
        confirmCancel()
    }

    private fun confirmCancel() {
        val fragment = requireActivity()
        // When the activity is finishing or already destroyed, no confirmation dialog can be
        // shown, so the call does nothing.
        if (fragment.isDestroyed || fragment.isFinishing) {
            return
        }
        val meta = meta ?: return
        // Empty or null confirm text closes the dialog at once. Otherwise the second dialog asks
        // first. If show returns null, no dismiss listener is attached and this dialog stays open.
        if (meta.cancelConfirmText.isNullOrEmpty()) {
            dismiss()
        } else {
            InviteBindPhoneSecondConfirmDialog
                .show(fragment, meta.cancelConfirmText ?: "")
                ?.setDismissListener {
                    onSecondConfirmDismiss(it)
                }
        }
    }

    private fun onSecondConfirmDismiss(dialog: DialogInterface) {
        // Only a confirm result of 1 closes the bind dialog. Any other result leaves it open.
        if (InviteBindPhoneSecondConfirmDialog.getConfirmResult() == 1) {
            dismiss()
        }
    }

    private fun updateCountDownText(text: String?) {
        // Called on each countdown tick. It does nothing once the binding is gone.
        binding?.inviteBindPhoneCountDown?.text = text
    }

    /**
     * 获取手机号
     */
    fun autoFillPhoneNumber() {
        val phoneMgr = requireContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // Fills the number only when both the device number and the calling code are known. For
        // example, code "86" and number "+86123" contain "+86", so substring(3) gives "123" to
        // inputPhoneNumber. A debug event records the raw number, the code and the result first.
        phoneMgr?.line1Number?.let { phoneNumber ->
            phoneBindViewModel.callingCodeTextData.value?.let { code ->
                if (phoneNumber.contains("+$code")) {
                    val substring =
                        phoneNumber.substring(code.length + 1, phoneNumber.length)
                    ActionEvent.createSysDebug().report {
                        mspm = "localPhone"
                        putExtra("localPhone", phoneNumber)
                        putExtra("localCode", code)
                        putExtra("inputLocal", substring)
                    }
                    phoneBindViewModel.inputPhoneNumber(substring)
                }
            }
        }
    }

    /**
     * Gives access to the lazily created invite view model, which is built on first use.
     */
    private fun getInviteViewModel(): InviteBigRBindViewModel {
        return inviteViewModel
    }

}
