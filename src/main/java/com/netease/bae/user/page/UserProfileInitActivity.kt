/*
 * Runs the profile setup screen shown after an account is created, where the user sets an avatar,
 * name, gender, birthday, language, invite code and an avatar-blur preference, then submits the
 * profile. A data-bound layout is tied to UserProfileInitViewModel. Click listeners and text
 * watchers push edits into the view model, and LiveData observers push its avatar and blur state
 * back into the views. Each avatar value in showAvatarUri both redraws the preview and starts an
 * upload to S3, whose result key goes back to the view model. Submitting calls requestProfileInit,
 * and a reply hands off to the login-success service and records tracking and monitor events.
 */
package com.netease.bae.user.page

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.base.ActivityBase
import com.netease.appcommon.browser.ImageLocation
import com.netease.appcommon.dialog.DatePickDialog
import com.netease.appcommon.webview.WebUrlResolver
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.netease.appcommon.picker.ImagePickerActivity
import com.netease.appservice.language.Language
import com.netease.appservice.logger.IAdLogger
import com.netease.appservice.router.KRouter
import com.netease.bae.user.databinding.UserProfileInitBinding
import com.netease.bae.user.i.profile.IUserBizService
import com.netease.bae.user.meta.InitProfileMeta
import com.netease.bae.user.meta.ProfileInitResponse
import com.netease.bae.user.meta.UserConfigMeta
import com.netease.bae.user.page.fragment.UserLanguageSelectedFragment
import com.netease.bae.user.page.vm.UpdateBlueAvatarRequestMeta
import com.netease.bae.user.page.vm.UserProfileInitViewModel
import com.netease.cloudmusic.core.framework.observeDefault
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.core.iaws.AwsS3UploadConfig
import com.netease.cloudmusic.core.iaws.AwsSuccessKey
import com.netease.cloudmusic.core.iaws.IAwsS3UploadService
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.image.browser.strategy.CropInfo
import com.netease.cloudmusic.monitor.Monitor
import com.netease.cloudmusic.utils.CommonPreferenceUtils
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.alwaysLifecycle
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.sp.get
import com.netease.live.login.meta.MiddleThirdPartyProfile
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.ActionLogger
import unnamed.ActivityToolbarPlugin
import unnamed.AppConfig2
import unnamed.FieldErrorHelper
import unnamed.GiftItem
import unnamed.ImagePickerConfig
import unnamed.LoginPrefs
import unnamed.PageFinishEvent
import unnamed.ProfileLanguageViewModel
import unnamed.S3UploadCallback
import unnamed.UploadEndpoints
import unnamed.resolveAndroidLanguage
import unnamed.showDialog
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import kotlinx.coroutines.withContext
import unnamed.ColorIds
import unnamed.DrawableIds
import unnamed.LogParams
import unnamed.RandomSampler
import unnamed.RouteRequest
import unnamed.RouteParamUtils
import unnamed.ServiceFacade
import unnamed.CacheDirs
import unnamed.StringIds
import unnamed.TriFunction2
import unnamed.ViewIds
import utils.EventTracker

/**
 * Relies on onCreate inflating the binding before anything that touches views, and on the factory
 * reading the launching intent's extras when the view model is first built.
 */
class UserProfileInitActivity : ActivityBase() {
    /**
     * Null until onCreate inflates the layout; each view helper returns early while it is null.
     */
    private var binding: UserProfileInitBinding? = null

    // Set when the switch is reverted after a failed update, so the revert is not sent again
    private var skipBlurSwitchEvent = false

    /**
     * Receives the list of views that collectMissingFieldViews reports when a submit is blocked.
     */
    private val inviteCodeHelper by lazy {
        FieldErrorHelper()
    }

    /**
     * Built lazily through ViewModelFactory, so the profile and user id extras are read from the
     * intent on first access.
     */
    private val viewModel: UserProfileInitViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(this))
            .get(UserProfileInitViewModel::class.java)
    }

    /**
     * Uses the default factory; its languages list is handed to checkLanguage during initViews.
     */
    private val languageViewModel: ProfileLanguageViewModel by lazy {
        ViewModelProvider(this).get(ProfileLanguageViewModel::class.java)
    }
    /**
     * Key under which both register success and failure are logged to Monitor; a sampler is
     * installed for it on first use.
     */
    private val registerMonitorKey = "appRegister"
    /**
     * Fixed value sent as traceId with every register log entry.
     */
    private val traceId = "0000017f2973b92d171f0ac77b5e0006"

    /**
     * The binding must be set before observeConfig and initViews, since both read views from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserProfileInitBinding.inflate(LayoutInflater.from(this))
        setContentView(binding!!.root)
        reportInitStart()
        observeConfig()
        initViews()
        // Finishes this page when the finish signal delivers true; false or null leaves it open.
        ServiceFacade.get(IEventCenter::class.java).of(PageFinishEvent::class.java).finishSignal()
            .observeNoSticky(alwaysLifecycle) { close: Boolean? ->
                if (close == true) {
                    finish()
                }
            }
        // Set on every creation of this page and never reset here.
        profileInitShown = true
        // A missing media_source value falls back to an empty string, which is then passed to the
        // language fetch.
        val preference = CommonPreferenceUtils.getPreference("appsflyer")
        val mediaSource = preference.get("media_source", "")
        // The language result is taken once and goes to applyLanguage; fetch errors are not
        // reported to the user.
        viewModel.initLanguageSourceV2.fetch(mediaSource ?: "").observeForeverDefault(
            once = true,
            reportError = false,
            onData = { _, language -> applyLanguage(language) }
        )
    }

    /**
     * Records the start step of information_init with the login method, the login stage and
     * version 2.
     */
    private fun reportInitStart() {
        EventTracker.trackStep("information_init", "start", mapOf(
            "loginType" to EventTracker.getLoginMethod(),
            "initTag" to LoginPrefs.getLoginStage(),
            "ver" to 2
        ))
    }

    /**
     * errorCode defaults to 200 for the success step; the fail step passes the code worked out in
     * the submit error handler.
     */
    private fun reportInformationInit(
        phase: String,
        errorCode: Int = 200
    ) {
        EventTracker.trackStep("information_init", phase, mapOf(
            "loginType" to EventTracker.getLoginMethod(),
            "initTag" to LoginPrefs.getLoginStage(),
            "errorCode" to errorCode,
            "ver" to 2
        ))
    }

    /**
     * Runs for each new showAvatarUri value. An http or https URI is first downloaded to a
     * timestamped .png in the Image cache directory and that file is uploaded. Any other non-empty
     * string is treated as a local path and uploaded directly, and an empty string does nothing.
     */
    private fun handleAvatarUri(uri: String) {
        val parsed = Uri.parse(uri) ?: return
        // startsWith("http") matches both the http and https schemes.
        val isHttp = parsed.scheme?.startsWith("http") == true
        if (isHttp) {
            val targetPath = CacheDirs.getDirPath("Image") + File.separator + "facebook-${System.currentTimeMillis()}.png"
            // The coroutine belongs to the activity lifecycle, so it is cancelled if the page is
            // destroyed mid-download.
            lifecycleScope.launch {
                // Network and file work run on the IO dispatcher; runCatching turns any exception
                // into null, which ends in the failure toast below.
                val downloaded = withContext(Dispatchers.IO) {
                    runCatching {
                        val file = File(targetPath)
                        // Creates the cache directory if it does not exist yet, so the output
                        // stream can open the file.
                        file.parentFile?.mkdirs()
                        java.net.URL(uri).openStream().use { input ->
                            file.outputStream().use { output -> input.copyTo(output) }
                        }
                        file
                    }.getOrNull()
                }
                // The download can succeed with a missing or empty file, so the file is checked
                // before any upload.
                if (downloaded == null || !downloaded.exists() || downloaded.length() <= 0) {
                    ToastHelper.showToast(StringIds.account_avatarUploadFailure)
                } else {
                    // Runs back on the main thread after withContext returns, so the upload starts
                    // from the lifecycle scope's thread.
                    uploadAvatarFile(downloaded.path)
                }
            }
        } else {
            // Local path case, for example a path taken from a picker result.
            uri.takeIf {
                it.isNotEmpty()
            }?.let {
                uploadAvatarFile(it)
            }
        }
    }

    /**
     * Opens the image picker in single-image crop mode with a square 1:1 ratio and a minimum of
     * 300 by 300. The result is capped at screen width on both sides, so a 1080 px wide screen
     * gives at most 1080 by 1080.
     */
    private fun openAvatarCrop() {
        val cropInfo = CropInfo()
        cropInfo.minHeight = 300
        cropInfo.minWidth = 300
        cropInfo.radio = 1f
        val options = UCrop.Options()
        options.withAspectRatio(1f, cropInfo.radio)
        val screenWidth = DimensionUtils.getScreenWidth(this)
        options.withMaxResultSize(screenWidth, screenWidth)
        cropInfo.opt = options

        // Style 4 picks one image and crops it; the result comes back under request code 10014.
        val request = ImagePickerConfig(4)
        request.cropInfo = cropInfo
        // Only one image can be picked; onActivityResult reads just the first item.
        request.maxCount = 1
        ImagePickerActivity.launch(this, request)
    }

    /**
     * Uploads the file to the default S3 endpoint; the callback switches the view model's
     * uploading flag on and off.
     */
    private fun uploadAvatarFile(path: String) {
        val file = java.io.File(path)
        val config = AwsS3UploadConfig.newBuilder()
            .withFile(file)
            .withBucketType(UploadEndpoints.defaultEndpoint())
            .build()

        ServiceFacade.get(IAwsS3UploadService::class.java)
            .upload(file, config, AvatarUploadCallback(showProgressCallback = { isUploading ->
                viewModel.uploadingAvatar(isUploading)
            }))
    }

    /**
     * Inner class so it can reach the activity's viewModel. The uploading flag goes true on each
     * progress report and false once the upload succeeds or fails.
     */
    inner class AvatarUploadCallback(private val showProgressCallback: ((Boolean) -> Unit)? = null) :
            S3UploadCallback() {
        override fun handleError(
            e: Throwable?,
            config: AwsS3UploadConfig
        ) {
            ToastHelper.showToast(StringIds.account_avatarUploadFailureRetry)
            // Resets the shown avatar to an empty value after a failed upload.
            viewModel.updateAvatarShow("")
            showProgressCallback?.invoke(false)
        }

        override fun handleSuccess(key: AwsSuccessKey) {
            // Stores the key of the uploaded object on the view model.
            viewModel.updateAvatarKey(key)
            ToastHelper.showToast(StringIds.common_uploadSuccess)
            showProgressCallback?.invoke(false)
            // Logs the upload-success event with the id set by UploadSuccessLog.
            ActionLogger.getInstance().logEvent(block = UploadSuccessLog)
        }

        /**
         * State changes are ignored; completion is handled through handleSuccess and handleError.
         */
        override fun onStateChanged(state: TransferState) {
        }

        override fun onProgress(currentRatio: Float) {
            // Sent on every progress report, so the flag stays true until success or error clears
            // it.
            showProgressCallback?.invoke(true)
        }
    }

    /**
     * Shows the blur switch and removes the avatar container's top margin; hideBlurAvatar does the
     * reverse with a 28 dp margin.
     */
    private fun showBlurAvatar() {
        val views = binding ?: return
        (views.avatarContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.topMargin = 0.dp()
            views.avatarContainer.layoutParams = params
        }
        views.blurAvatarSwitch.isVisible = true
    }

    private fun hideBlurAvatar() {
        val views = binding ?: return
        (views.avatarContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.topMargin = 28.dp()
            views.avatarContainer.layoutParams = params
        }
        views.blurAvatarSwitch.isVisible = false
    }

    private fun observeConfig() {
        // The config fetch takes a throwaway Any() parameter. A true isVagueShow shows the blur
        // switch, while false or null config data hides it.
        viewModel.configRepo.fetch(Any()).observeDefault(
            this,
            onData = { _, data ->
                if (data?.isVagueShow == true) {
                    showBlurAvatar()
                } else {
                    hideBlurAvatar()
                }
            }
        )
    }

    /**
     * Resolves the requested Android language code against the app's language items. Nothing
     * changes if no item matches or the matching item has an empty name. If the resolved code
     * differs from the current one, the view model is updated and then the app-wide language is
     * switched.
     */
    private fun applyLanguage(languageAndroid: String) {
        val currentLanguage = Language.language
        val items = Language.map.languageItems()
        val targetLanguageAndroid = resolveAndroidLanguage(items, languageAndroid)

        val targetLanguageItem = items.firstOrNull {
            it.android == targetLanguageAndroid
        }
        if (targetLanguageItem == null || targetLanguageItem.name.isEmpty()) {
            return
        }
        // Skipping an equal language avoids a needless view-model update; for example, a current
        // language of "en" resolved to "en" leaves everything as is.
        if (currentLanguage != targetLanguageAndroid) {
            viewModel.updateLanguage(targetLanguageAndroid, targetLanguageItem.name)
            Language.language = targetLanguageAndroid
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // REQUEST_NAME carries the edited name back. 10014 is the picker request code started by
        // openAvatarCrop.
        when (requestCode) {
            REQUEST_NAME -> {
                // A missing extra leaves the name unchanged.
                data?.getStringExtra("extra_name")?.let {
                    viewModel.updateName(it)
                }
            }
            10014 -> {
                // Cancelled picks and empty result lists are ignored.
                if (resultCode == Activity.RESULT_OK) {
                    @Suppress("UNCHECKED_CAST")
                    (data?.getSerializableExtra("res_data") as? java.util.ArrayList<GiftItem>)
                        ?.takeIf { it.isNotEmpty() }
                        ?.let {
                            val path = Uri.parse(it[0].url).path
                            if (path != null) {
                                viewModel.updateAvatarShow(path)
                            }
                        }
                }
            }
        }
    }

    private fun initViews() {
        val views = binding ?: return

        // Needed so LiveData bound in the layout updates the views.
        views.lifecycleOwner = this@UserProfileInitActivity
        views.setProfileViewModel(viewModel)

        views.setSaveClickListener { v ->
            ActionLogger.getInstance().logClick(views.arrowIcon, AvatarClickLog)
            openAvatarCrop()
        }
        views.setBackClickListener { v ->
            val intent = Intent(this, LoginSettingNameActivity::class.java)
            intent.putExtra(
                    "extra_name",
                    viewModel.profile.value?.nickname
            )
            startActivityForResult(intent, REQUEST_NAME)
        }
        // Every gender change shows an information alert with only a confirm button, then restyles
        // both buttons. The male radio stores Man, and any other checked id stores Woman.
        views.genderGroup.setOnCheckedChangeListener { group, checkedId ->
            AlertDialog.Builder(this@UserProfileInitActivity)
                .setTitle(getString(StringIds.account_genderAlertTitle))
                .setMessage(getString(StringIds.account_genderAlertMessage))
                .setPositiveButton(getString(StringIds.common_confirm), null)
                .show()

            updateGenderButtons()
            viewModel.updateGender(
                    if (checkedId == ViewIds.radioButtonMale)
                            InitProfileMeta.Gender.Man.value
                    else InitProfileMeta.Gender.Woman.value
            )
        }
        // Each user toggle sends the new value to the server once. On error, the switch is flipped
        // back with the skip flag set. On success, blurAvatarSwitch is updated, and its observer
        // reloads the avatar.
        views.blurAvatarSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (skipBlurSwitchEvent) {
                skipBlurSwitchEvent = false
                return@setOnCheckedChangeListener
            }
            viewModel.updateBlueAvatarSwitchRepo.fetch(
                    UpdateBlueAvatarRequestMeta(isChecked)
            ).observeDefault(
                    this@UserProfileInitActivity,
                    once = true,
                    onError = {
                        skipBlurSwitchEvent = true
                        views.blurAvatarSwitch.isChecked = !isChecked
                    },
                    onSuccess = {
                        viewModel.blurAvatarSwitch.value = isChecked
                    }
            )
        }
        // Blur radius 10 when the switch is on, 0 when off.
        viewModel.blurAvatarSwitch.observe(
            this@UserProfileInitActivity,
            Observer { show ->
                if (show) {
                    loadBlurAvatar(10)
                } else {
                    loadBlurAvatar(0)
                }
            }
        )
        // A new avatar is redrawn with the current blur state; a null switch value counts as off
        // and gives radius 0.
        viewModel.showAvatarUri.observe(
            this@UserProfileInitActivity,
            Observer {
                loadBlurAvatar(
                        if (
                                viewModel
                                        .blurAvatarSwitch
                                        .value ==
                                        true
                        ) {
                            10
                        } else {
                            0
                        }
                )
            }
        )
        // Opens the birthday picker. The selectable range runs from 100 years before today to 18
        // years before today, on today's month and day. The initial value is the stored birthday,
        // or the current time when none is set.
        views.setNicknameClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val calendar =
                    java.util.Calendar.getInstance().apply { timeInMillis = currentTimeMillis }

            val year = calendar.get(java.util.Calendar.YEAR)
            val month = calendar.get(java.util.Calendar.MONTH)
            val day = calendar.get(java.util.Calendar.DAY_OF_MONTH)

            val dateMax = java.util.Calendar.getInstance().apply {
                set(java.util.Calendar.YEAR, (year - 18))
                set(java.util.Calendar.MONTH, month)
                set(java.util.Calendar.DAY_OF_MONTH, day)
            }.timeInMillis

            val dateMin = java.util.Calendar.getInstance().apply {
                set(java.util.Calendar.YEAR, (year - 100))
                set(java.util.Calendar.MONTH, month)
                set(java.util.Calendar.DAY_OF_MONTH, day)
            }.timeInMillis

            DatePickDialog.show(
                    this@UserProfileInitActivity,
                    (viewModel.profile.value?.birthday ?: currentTimeMillis),
                    object : TriFunction2<Int, Int, Int, Unit> {
                        override fun invoke(p1: Int, p2: Int, p3: Int) {
                            android.util.Log.i("bae", "year:" + p1 + ",month:" + p2 + ";day:" + p3)
                            // The picked year, month and day are passed unchanged to the view
                            // model.
                            viewModel.updateBirthday(p1, p2, p3)
                        }
                    },
                    dateMin,
                    dateMax
            )
        }
        // Opens the invite-code dialog prefilled with the current code, or empty; a null entry is
        // stored as an empty string.
        views.setBirthdayClickListener {
            val upper = viewModel.profile.value?.pullNewInviteCode
            ServiceFacade.get(IUserBizService::class.java)
                    .showInviteCodeDialog(
                            this@UserProfileInitActivity,
                            viewModel.profile.value?.pullNewInviteCode?.let { it } ?: "",
                            true
                    ) { content: String? ->
                        viewModel.updateInviteCode(
                                content ?: ""
                        )
                    }
        }
        views.setGenderClickListener {
            // Opens the in-app web page resolved for the st_vagueModal key.
            val url = WebUrlResolver.resolveUrl("st_vagueModal")
            val uri = Uri.parse(url).buildUpon().build()
            KRouter.routeInternal(it.context, uri)
        }
        // Sets the region row's text color from the b_100 color resource.
        views.regionRow.contentTextView.setTextColor(
                ContextCompat.getColor(
                        this,
                        ColorIds.b_100
                )
        )
        // Submit first logs the click. If any required field views are missing, they are handed to
        // the helper and nothing is sent. A null result from requestProfileInit also sends
        // nothing.
        views.setAgreeClickListener {
            ActionLogger.getInstance().logEvent(block = SubmitClickLog)
            val toHandle = viewModel.profile.value?.collectMissingFieldViews(views)
            if (!toHandle.isNullOrEmpty()) {
                inviteCodeHelper.show(toHandle)
                return@setAgreeClickListener
            }
            // The reply is observed once, so a later value on the same LiveData triggers no second
            // login.
            viewModel.requestProfileInit()?.also { liveData ->
                liveData.observeDefault(
                        this@UserProfileInitActivity,
                        once = true,
                        onData = { param: InitProfileMeta, data: ProfileInitResponse ->
                                param.userId?.let {
                                    // Only runs with a userId. The login method, country and phone
                                    // come from the launching intent's extras, each empty when
                                    // absent.
                                    val service = ServiceFacade.get(IUserBizService::class.java)
                                    service.loginSuccess(
                                            this@UserProfileInitActivity,
                                            it,
                                            true,
                                            this@UserProfileInitActivity
                                                    .intent
                                                    .getSerializableExtra("extra_method")
                                                    .let { it as? String }
                                                    ?: "",
                                            param.toUserBase(),
                                            this@UserProfileInitActivity
                                                    .intent
                                                    .getStringExtra("extra_country") ?: "",
                                            this@UserProfileInitActivity
                                                    .intent
                                                    .getStringExtra("extra_phone") ?: ""
                                    )
                                }
                                if (data.pullNewCodeErrorMsg?.isNotEmpty() == true) {
                                    ToastHelper.showToast(
                                            data.pullNewCodeErrorMsg
                                    )
                                } else {
                                    param.pullNewInviteCode?.takeIf {
                                        it.isNotEmpty()
                                    }?.let {
                                        ServiceFacade.get(IAdLogger::class.java)
                                                .invite(it)
                                    }
                                }
                                logRegisterSuccess(param.userId ?: "")
                                reportInformationInit("success")
                        },
                        onError = { model ->
                                // With no request, failure is logged with an empty userId; a
                                // missing code counts as 500.
                                val code = if (model.code != 0) model.code else 500
                                logRegisterFailure(
                                    model.param2?.userId ?: "",
                                    code,
                                    model.msg ?: ""
                                )
                                reportInformationInit("fail", code)
                        }
                )
            }
        }
        views.setSkipClickListener {
            // Opens the language selection dialog with the current profile language as its
            // argument.
            showDialog(
                UserLanguageSelectedFragment::class.java,
                bundleOf(
                        UserLanguageSelectedFragment.getExtraLanguage() to
                                viewModel.profile.value?.language
                )
            )
        }
        // With no avatar set, this opens the picker. Otherwise it shows the avatar in the image
        // browser as a single item with editing off. Mode 1 is used for http URLs and mode 3 for
        // local paths, and the tapped view's size and screen position are passed as the location
        // extra.
        views.setAvatarClickListener { view ->
            val avatar = viewModel.profile.value?.avatarUrl?.takeIf {
                it.isNotEmpty()
            }
            if (avatar == null) {
                openAvatarCrop()
                return@setAvatarClickListener
            }
            val request = RouteRequest(
                    this@UserProfileInitActivity,
                    RouteParamUtils.buildPathUri(listOf("common/image/browser"))
            )
            val isHttp = Uri.parse(avatar)?.scheme?.startsWith("http") == true
            val images = ImagePickerConfig(if (isHttp) 1 else 3)
            images.items = arrayListOf(GiftItem(avatar))
            images.enabled = false
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            request.putExtra("location", ImageLocation(view.width, view.height, location[0], location[1]))
            request.putExtra("extra_show_image", images)
            KRouter.route(request)
        }

        // A second observer on the same LiveData, so every new avatar value, local or remote, also
        // starts an upload.
        viewModel.showAvatarUri.observe(
            this@UserProfileInitActivity,
            Observer { uri -> handleAvatarUri(uri) }
        )

        // init language
        viewModel.checkLanguage(languageViewModel.languages)

        // init gender
        updateGenderButtons()

        // invite code
        val allowedChars = ArrayList<Char>()
        // Allowed invite-code characters are ASCII letters and digits only.
        allowedChars.addAll(('a').rangeTo('z'))
        allowedChars.addAll(('0').rangeTo('9'))
        allowedChars.addAll(('A').rangeTo('Z'))
        views.inviteCodeInput.run {
            // Adds a 7-character limit and a character filter on top of any existing filters;
            // typing "a-b c1" is reduced to "abc1".
            filters = filters.toMutableList().apply {
                add(InputFilter.LengthFilter(7))
                add(
                        InputFilter { source, _, _, _, _, _ ->
                            source.filter { allowedChars.contains(it) }
                        }
                )
            }.toTypedArray()
            setSingleLine(true)
            maxLines = 1
            // Turns off keyboard suggestions for the code field.
            inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }
        views.inviteCodeInput.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Uppercases every change and writes it back to the field. The write-back
                    // calls this watcher again, and the equality check ends that repeat once the
                    // stored code matches, for example "ab" becoming "AB" and then returning on
                    // the second call.
                    s?.toString()?.apply {
                        val upper = uppercase(Locale.getDefault())
                        if (viewModel.profile.value?.pullNewInviteCode?.equals(upper) == true) {
                            return@apply
                        }

                        try {
                            viewModel.updateInviteCode(
                                    upper
                            )
                            views.inviteCodeInput.setText(upper)
                            // Puts the caret at the end after the text is replaced.
                            views.inviteCodeInput.setSelection(
                                    upper.length
                            )
                        } catch (e: Exception) {
                            // Any exception is printed and reported to Monitor on a background
                            // thread with the stack trace, the raw text and the uppercased text.
                            e.printStackTrace()
                            GlobalScope.launch(Dispatchers.IO) {
                                val trace = buildString {
                                    append("异常堆栈: ")
                                    append(e.stackTraceToString())
                                    append("\n")
                                    append("邀请码内容：")
                                    append(s)
                                    append(", upper:")
                                    append(upper)
                                }
                                ServiceFacade.get(Monitor::class.java)?.logActiveReport(
                                    "\u6ce8\u518c\u9875\u9080\u8bf7\u7801onTextChanged\u5f02\u5e38\u4e0a\u62a5",
                                    1.0,
                                    "error",
                                    "trace",
                                    trace
                                )
                            }
                        }
                    }
                }
            }
        )
        views.nicknameInput.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    s?.apply {
                        // Every edit, including clearing the field, is sent to the view model as
                        // the new name.
                        viewModel.updateName(this.toString())
                    }
                }
            }
        )
    }

    /**
     * Restyles both gender buttons from their checked state. A checked male button uses a2 with
     * the male checked icon, a checked female button uses theme_100 with the female checked icon,
     * and unchecked buttons use b_55 with the matching unchecked icon.
     */
    private fun updateGenderButtons() {
        binding?.let { views ->
            listOf(views.femaleRadio, views.maleRadio).forEach { radioButton ->
                radioButton.setTextColor(
                        ContextCompat.getColor(
                                this,
                                if (radioButton.isChecked) {
                                    if (radioButton.id == ViewIds.radioButtonMale) {
                                        ColorIds.a2
                                    } else {
                                        ColorIds.theme_100
                                    }
                                } else {
                                    ColorIds.b_55
                                }
                        )
                )
                radioButton.setCompoundDrawables(
                    getDrawable(
                        if (radioButton.isChecked) {
                            if (radioButton.id == ViewIds.radioButtonMale) {
                                DrawableIds.icon_profile_init_male_check
                            } else {
                                DrawableIds.icon_profile_init_famale_check
                            }
                        } else {
                            if (radioButton.id == ViewIds.radioButtonMale) {
                                DrawableIds.icon_profile_init_male_uncheck
                            } else {
                                DrawableIds.icon_profile_init_famale_uncheck
                            }
                        }
                    ).apply {
                        // setCompoundDrawables draws with the drawable's own bounds, so each icon
                        // is sized to 20 dp square here; without bounds it would not show.
                        this?.setBounds(
                                0,
                                0,
                                DimensionUtils.dpToPx(20.0f),
                                DimensionUtils.dpToPx(20.0f)
                        )
                    },
                    null,
                    null,
                    null
                )
            }
        }
    }

    /**
     * Returns one page id for the page-start event and another for all other calls.
     */
    override fun getId(isPageStart: Boolean): String {
        if (isPageStart) {
            return "26.P6.S000.M000.K0000.4087"
        }
        return "26.P6.S000.M000.K0000.4124"
    }

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        // Turns on immersive mode in the toolbar settings from the base class.
        val conf = super.createImmersiveConfig()
        conf.setImmersive(true)
        return conf
    }

    private fun loadBlurAvatar(blurLength: Int) {
        val views = binding ?: return
        val avatarUrl = viewModel.showAvatarUri.value?.let {
            if (it.length > 0) {
                if (!it.startsWith("http")) {
                    "file:///$it"
                } else {
                    it
                }
            } else {
                ""
            }
        } ?: return

        ServiceFacade.get(IImage::class.java)
            .loadBlurImage(views.avatarImage, avatarUrl, blurLength)
    }

    /**
     * Installs a sampler with rate 1.0 the first time the key has none, then logs the failure with
     * the given code and message.
     */
    private fun logRegisterFailure(
        userId: String,
        code: Int,
        desc: String
    ) {
        var monitor = ServiceFacade.get(Monitor::class.java)
        if (monitor.getSampler(registerMonitorKey) == null) {
            monitor.setSampler(registerMonitorKey, RandomSampler(1.0))
        }
        monitor.log(
            registerMonitorKey,
            1,
            mapOf(
                "userId" to userId,
                "productName" to AppConfig2.productName,
                "traceId" to traceId,
                "osType" to "android",
                "resultCode" to code,
                "resultMsg" to desc
            )
        )

    }

    /**
     * Same sampler setup as logRegisterFailure, but always logs result code 200 with a fixed
     * message.
     */
    private fun logRegisterSuccess(userId: String) {
        var monitor = ServiceFacade.get(Monitor::class.java)
        if (monitor.getSampler(registerMonitorKey) == null) {
            monitor.setSampler(registerMonitorKey, RandomSampler(1.0))
        }
        monitor.log(
            registerMonitorKey,
            1,
            mapOf(
                "userId" to userId,
                "productName" to AppConfig2.productName,
                "traceId" to traceId,
                "osType" to "android",
                "resultCode" to 200,
                "resultMsg" to "注册成功"
            )
        )

    }

    companion object {
        /**
         * Request code for the name editor; it must stay distinct from the picker's 10014.
         */
        private const val REQUEST_NAME = 1

        /**
         * True once a profile-init page has been shown in this process, so later login steps know
         * the new account went through profile setup.
         */
        @JvmStatic
        var profileInitShown: Boolean = false
    }

    /**
     * Each of these log blocks only sets the event id on the params it is given.
     */
    private object UploadSuccessLog : (LogParams) -> Unit {
        override fun invoke(doLog: LogParams) {
            doLog.setId("26.P6.S000.M000.K113.8241")
        }
    }

    private object AvatarClickLog : (LogParams) -> Unit {
        override fun invoke(doLog: LogParams) {
            doLog.setId("26.P6.S000.M000.K112.8242")
        }
    }

    private object SubmitClickLog : (LogParams) -> Unit {
        override fun invoke(doLog: LogParams) {
            doLog.setId("26.P6.S000.M000.K13.4266")
        }
    }

    /**
     * Reads the profile and user id extras from the launching intent; either one is null when
     * absent or of another type. The model class must have a constructor taking a
     * MiddleThirdPartyProfile and a String, or getConstructor throws NoSuchMethodException.
     */
    private class ViewModelFactory(
        private val activity: UserProfileInitActivity
    ) :
            ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val profile =
                    activity.intent
                            .getSerializableExtra("extra_profile")
                            ?.let { it as? MiddleThirdPartyProfile }
            val userId =
                    activity.intent
                            .getSerializableExtra("extra_userid")
                            ?.let { it as? String }
            val constructor =
                    modelClass.getConstructor(
                            MiddleThirdPartyProfile::class.java,
                            String::class.java
                    )
            return constructor.newInstance(profile, userId)
        }
    }
}
