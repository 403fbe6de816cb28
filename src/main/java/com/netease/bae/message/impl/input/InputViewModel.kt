/*
 * Holds the state of a chat input bar in LiveData and turns user input into outgoing IM messages
 * for the current one-to-one session. Text, recorded audio and chosen images each pass through a
 * PreSendDispatcher gate. They are then built through the SessionOperator resolved from sessionId,
 * and each send result is posted into sendResult, which is split into an error-only stream and a
 * success-only stream. Audio and image sends run in two stages: a record or choose event creates a
 * local message and publishes it, and a later upload-success event fills the attachment's url and
 * md5 and sends it. Observers registered forever in init drive inputMode, guide visibility and the
 * fail handling, while the reward countdown comes from IMaleUserRewardsLoader timer callbacks
 * keyed by session id.
 */
package com.netease.bae.message.impl.input

import androidx.lifecycle.map
import android.Manifest
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.extensions.observeForeverNonNull
import com.netease.appcommon.extensions.observeForeverOnce as observeForeverOnceValue
import com.netease.appcommon.extensions.observeOnce
import com.netease.appcommon.extensions.setValueOrPost
import com.netease.appcommon.permission.BaePermission
import com.netease.appcommon.ui.IEmoji
import com.netease.bae.message.impl.attachment.TaskReward
import com.netease.bae.message.impl.external.IMaleUserRewardsLoader
import com.netease.bae.message.impl.external.MaleUserReward
import com.netease.bae.message.impl.message.MaleReplyRewardEndMessage
import com.netease.bae.message.impl.message.MaleReplyRewardStartMessage
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.session.meta.getResString
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.ChatRelationResponse
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.core.framework.observeForeverOnce
import com.netease.heatup.gift.impl.meta.TurnRedShowPreference
import com.netease.live.im.contact.QueryRequest
import com.netease.live.im.manager.ISessionService
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.ActivityProvider
import unnamed.AppDispatchers
import unnamed.GlobalCoroutineScope
import unnamed.ConfirmCallbackHandler
import unnamed.BaseViewModel
import unnamed.PreferenceProvider
import unnamed.FileMd5Util
import unnamed.MediaPermissions
import unnamed.PreSendDispatcher
import unnamed.MessageKind
import unnamed.ChatEventData
import unnamed.OutgoingMessage
import unnamed.BaseCallback
import unnamed.R
import unnamed.RecallReplyGuidePreference
import unnamed.ReplyListMeta
import unnamed.Resource
import unnamed.ServiceLocator
import unnamed.SessionOperator

/**
 * All observers below are attached with observeForever, so they live as long as this instance and
 * react to values set from any caller holding the exposed MutableLiveData.
 */
class InputViewModel : BaseViewModel() {

    // session id
    private val sessionId = MutableLiveData<String>()

    // session type
    private val sessionType = MutableLiveData<SessionTypeEnum>()

    // 用户信息Profile
    private val profile = MutableLiveData<Profile>()

    // 音频文件上传成功
    private val audioUploadSuccess = MutableLiveData<AudioUploadSuccessData>()

    // 图片文件上传成功
    private val imageUploadSuccess = MutableLiveData<ImageUploadSuccessData>()

    // 音频录制完成
    private val audioRecord = MutableLiveData<AudioRecordData>()

    // 选择图片完成
    private val imageChoose = MutableLiveData<ImageChooseData>()

    // 音频上传失败
    private val audioUploadFail = MutableLiveData<AudioUploadFailData>()

    // 消息发送失败
    private val messageSendFail = MutableLiveData<ChatEventData>()

    // 聊天关系
    private val chatRelation = MutableLiveData<ChatRelationResponse>()

    // 音频消息
    private val audioMsg = MutableLiveData<AudioMsgData>()

    // 图片消息
    private val imageMsgSend = MutableLiveData<ImageMsgSendData>()

    // 男用户回复奖励信息
    private val maleUserReward = MutableLiveData<MaleUserReward?>()
    /**
     * Read-only view of maleUserReward; a non-null value is passed to every pre-send dispatch as
     * the flag saying a reply reward is running.
     */
    private val maleUserRewardLive: LiveData<MaleUserReward?> = maleUserReward

    // 奖励倒计时秒数
    private val rewardSeconds = MutableLiveData<Int>()
    /**
     * Written only through setRewardSeconds, which skips equal values so observers are not woken
     * for a repeated count.
     */
    private val rewardSecondsLive: LiveData<Int> = rewardSeconds

    // 发送前处理
    private val inputSender = PreSendDispatcher().apply {
        register(MessageKind.Text, TextMessagePreSender())
        register(MessageKind.Audio, ConfirmCallbackHandler())
    }

    // 回复话题列表
    private val replyTopicFlow = MutableSharedFlow<ReplyListMeta>()

    // 输入文字
    private val inputText = MutableLiveData<CharSequence>()

    /**
     * Set to true by appendText whenever text is appended.
     */
    private val sendEnabled = LifeLiveData<Boolean>()

    private val guideVisible = LifeLiveData<Boolean>()

    private val introShown = MutableLiveData<Boolean>()

    private val rewardVisible = MutableLiveData<Boolean>()

    // 输入模式，默认 1
    private val inputMode = MutableLiveData<Int>(1)
    /**
     * Deduplicated view of inputMode, so the init observer runs only on a real change: setting 3
     * while already 3 neither cancels hideInputRunnable nor touches guideVisible.
     */
    private val inputModeLive = inputMode.distinctUntilChanged()

    private val toastEvent = LifeLiveData<String>()

    // 发送结果
    private val sendResult = MutableLiveData<Resource<IMMessage, Void>>()
    /**
     * Keeps only failed results; a successful or loading Resource maps to null, so observers of
     * getSendResultLiveData see null after a success.
     */
    private val sendResultLive: LiveData<Resource<IMMessage, Void>?> = sendResult.map {
        return@map if (it.isError) {
            it
        } else {
            null
        }
    }
    /**
     * Mirror of sendResultLive that keeps only successful results and maps everything else to
     * null.
     */
    private val sendResultEvent: LiveData<Resource<IMMessage, Void>?> = sendResult.map {
        return@map if (it.isSuccess) {
            it
        } else {
            null
        }
    }

    // 主线程handler
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Posted by scheduleHideInput with a 200 ms delay; any inputMode change before it runs removes
     * it in the init observer.
     */
    private val hideInputRunnable = Runnable {
        inputMode.value = 2
    }

    /**
     * Raised only for the duration of resetInputMode's assignment. setValue on the main thread
     * notifies forever-observers synchronously, so the observer sees true and skips the guide
     * update.
     */
    private var suppressModeChange = false

    // 任务完成显示的奖励，3s之后去掉
    private val taskReward = MutableLiveData<TaskReward?>()
    /**
     * Set by finishMaleReplyRewardTask and cleared to null 3000 ms later.
     */
    private val taskRewardLive: LiveData<TaskReward?> = taskReward

    // 任务完成显示的奖励是否显示
    private val taskRewardVisible = MutableLiveData<Boolean>()
    private val taskRewardVisibleLive: LiveData<Boolean> = taskRewardVisible

    private val guidePreference by lazy {
        ThreeDayRecordStore()
    }

    /**
     * Computed by updateReplyRewardEligible; stays unset until that is called.
     */
    val replyRewardEligible = MutableLiveData<Boolean>()

    private val recordingActive = MutableLiveData<Boolean>()

    // 话题
    private val replyTopicShow = MutableLiveData<ReplyTopicShow?>()

    // 回复内容引导
    private val replyTopicGuide = MutableLiveData<ReplyTopicShow>()

    private val point = MutableLiveData<Point>()

    private val turnRedActive = MutableLiveData<Boolean>()

    private val rewardStarted = MutableLiveData<Boolean>()

    private val pointLive = MutableLiveData<Point>()

    // 回复内容话题
    private val replyTopicRepo by lazy {
        ReplyListDataSource(viewModelScope)
    }

    // 撤回信息
    private val sessionRepo by lazy {
        RecallDataSource(viewModelScope)
    }

    // 撤回话题引导
    private val topicPreference by lazy {
        RecallReplyGuidePreference()
    }

    private val maskMatcherPreference by lazy {
        MaskMatcherReplyGuidePreference()
    }

    private val turnRedPreference by lazy {
        TurnRedShowPreference()
    }

    /**
     * Set to "IM_RECALL" by requestReplyTopic(true); when non-empty it is copied into the extras
     * of each text, audio and image message built here.
     */
    var subType: String = ""
        private set

    init {
        // Whenever recordingActive becomes true, updateRecordingActive(true) marks today in
        // guidePreference and schedules hideRunnable, which sets recordingActive back to false
        // after 5000 ms.
        val sendTurnRedVisibleObserver = Observer<Boolean> {
            if (it) {
                updateRecordingActive(true)
            }
        }
        recordingActive.observeForever(sendTurnRedVisibleObserver)
        // Each mode change first cancels a pending hideInputRunnable, so a scheduled switch to
        // mode 2 is dropped if the mode changes within its 200 ms.
        inputModeLive.observeForever {
            mainHandler.removeCallbacks(hideInputRunnable)
            // 重置输入模式时，InputMode的改变不触发guideVisible变化
            if (suppressModeChange) {
                return@observeForever
            }
            // The guide is shown only when the new mode is 1 and hidden for any other mode.
            setGuideVisible(it == 1)
        }

        audioRecord.observeForeverNonNull {
            // A finished recording starts the first audio stage; the actual send waits for
            // audioUploadSuccess.
            sendFakeAudio(it)
        }

        imageChoose.observeForeverNonNull {
            sendImageMessage(it)
        }

        // 音频上传完成
        audioUploadSuccess.observeForeverNonNull {
            // An empty url is treated as no upload and the message stays unsent.
            if (it.url.isNotEmpty()) {
                sendAudioMessage(it)
            }
        }

        // 图片消息上传完成
        imageUploadSuccess.observeForeverNonNull {
            // Sends only when the url is non-empty and the local file still exists as a regular
            // file; otherwise the event is ignored.
            if (it.url.isNotEmpty() && it.file.exists() && it.file.isFile) {
                sendUploadedImage(it)
            }
        }

        // fail
        messageSendFail.observeForeverNonNull {
            // Marks the failed message's status and saves it through the current session operator
            // so the failure persists.
            it.msg.status = MsgStatusEnum.fail
            getSessionOperator().save(it.msg)
        }
        audioUploadFail.observeForeverNonNull {
            it.msg.status = MsgStatusEnum.fail
            getSessionOperator().save(it.msg)
        }

        // Mirrors the preference's red-point state into turnRedActive; cancelTurnRed clears it.
        turnRedPreference.handleGiftEntryRedPoint { isTurnRedActive ->
            turnRedActive.value = isTurnRedActive
        }

        // Reacts to the prior-send flag: on success with prior true it switches to mode 3 and asks
        // for recording permission, and on error it falls back to mode 1.
        AudioPriorSendDataSource(viewModelScope).getSendData().observeForeverNonNull { result ->
            if (result.isSuccess && result.data?.prior == true) {
                // rewardStarted is raised only while the audio intro guide has not been dismissed
                // for this user.
                if (isAudioIntroGuideShown()) {
                    rewardStarted.value = true
                }
                // Read before the switch to 3, because it decides which permission path follows.
                val previousMode = getInputMode()
                inputMode.value = 3
                val onGranted = object : BaseCallback {
                    override fun onSuccess() {
                        BaePermission.requestPermission(
                            ServiceLocator.getService(ActivityProvider::class.java).nowActiveActivity,
                            MediaPermissions.audioPermission
                        )
                    }
                }
                // From any mode other than 2, RECORD_AUDIO is requested first and the media audio
                // permission set is requested only after that succeeds; from mode 2 the audio set
                // is requested directly.
                if (previousMode != 2) {
                    BaePermission.requestPermission(
                        ServiceLocator.getService(ActivityProvider::class.java).nowActiveActivity,
                        Manifest.permission.RECORD_AUDIO,
                        onGranted
                    )
                } else {
                    onGranted.onSuccess()
                }
            } else if (result.isError) {
                inputMode.value = 1
            }
        }
    }

    /**
     * Used by updateRecordingActive(true) to end the active state 5000 ms later; removed in
     * onCleared.
     */
    private val hideRunnable = Runnable {
        updateRecordingActive(false)
    }

    private fun showRecallGuide() {
        // The first argument reflects whether the recall guide was already shown; 5 is the topic
        // type used for recall topics throughout this class.
        replyTopicShow.value = ReplyTopicShow(topicPreference.shown, 5, getResString(R.string.message_recallReplyGuide))
    }

    /**
     * Handles a reward-end message: shows its taskReward, clears the running reward and its
     * visibility, reports the task finished, and after 3000 ms clears the reward display and
     * starts the next task if the message carries one.
     */
    fun finishMaleReplyRewardTask(msg: SingleMessage) {
        if (msg !is MaleReplyRewardEndMessage) {
            return
        }
        taskReward.value = msg.attachment?.taskReward
        maleUserReward.value = null
        taskRewardVisible.value = false
        sessionId.value?.let {
            ServiceLocator.getService(IMaleUserRewardsLoader::class.java).finishTask(it)
        }
        mainHandler.postDelayed({
            taskReward.value = null
            if (msg.attachment?.nextTask != null) {
                // Runs in GlobalCoroutineScope so the next task starts even if this ViewModel is
                // cleared; the timer is registered only if viewModelScope is still active.
                GlobalCoroutineScope.launch {
                    val loader = ServiceLocator.getService(IMaleUserRewardsLoader::class.java)
                    getSessionId().value?.let { sessionId ->
                        loader.startNewTask(msg.toMaleUserReward()) {
                            loader.loadSync(listOf(QueryRequest(sessionId)))
                            if (viewModelScope.isActive) startRewardTimer(sessionId)
                        }
                    }
                }
            }
        }, 3000)
    }

    /**
     * Only reward-start messages restart the countdown, and only when a session id is known.
     */
    fun onRewardStartMessage(msg: SingleMessage) {
        if (msg !is MaleReplyRewardStartMessage) {
            return
        }
        sessionId.value?.let { sessionId ->
            startRewardTimer(sessionId)
        }
    }

    /**
     * Timer callback: timeCount 0 sets the seconds and clears the reward, a positive count sets
     * both, and a negative count clears the reward without touching rewardSeconds.
     */
    private fun startRewardTimer(sessionId: String) {
        ServiceLocator.getService(IMaleUserRewardsLoader::class.java)
            .registerTimerCallback(sessionId) {
                if (it.timeCount >= 0) {
                    setRewardSeconds(it.seconds)
                    maleUserReward.value = if (it.timeCount == 0) null else it
                } else {
                    maleUserReward.value = null
                }
            }
    }

    // 发送上传完成的音频消息
    private fun sendAudioMessage(data: AudioUploadSuccessData) {
        // Returns early while no session id is set, leaving the uploaded message unsent.
        val value = sessionId.value ?: return
        val audio = data.message.attachment
        // Only audio attachments get the uploaded url and md5; other attachment types are sent as
        // they are.
        if (audio is AudioAttachment) {
            audio.url = data.url
            audio.md5 = data.md5
            audio.fileName
        }
        // The send result is posted into sendResult, where getSendResultLiveData exposes only
        // errors.
        getSessionOperator().sendMessage(data.message, false).observeForeverOnce {
            getSendResultMutable().postValue(it)
        }
    }

    /**
     * First audio stage: after the pre-send gate approves, the file's md5 is computed off the main
     * thread, and the message is created on the main dispatcher and published through audioMsg.
     */
    private fun sendFakeAudio(data: AudioRecordData) {
        if (!isInputEnabled()) {
            return
        }
        inputSender.dispatch(sessionId.value, MessageKind.Audio, maleUserRewardLive.value != null, audioRecord.value) {
            // A denied dispatch or a missing session id ends here with no message created.
            if (!it || sessionId.value == null) {
                return@dispatch
            }
            viewModelScope.launch(AppDispatchers.background()) {
                val file = data.file
                // Hashing reads the whole file, which is why it runs on the background dispatcher.
                val md5 = FileMd5Util.computeFileMd5(file)
                val extras = mutableMapOf<String, Any>()
                if (subType.isNotEmpty()) {
                    extras["subType"] = subType
                }
                // 在主线程创建音频消息
                launch(AppDispatchers.main()) {
                    val message = getSessionOperator().create(
                        OutgoingMessage.createAudio(
                            file,
                            md5,
                            "",
                            data.duration,
                            extras
                        )
                    ) ?: return@launch
                    audioMsg.setValueOrPost(AudioMsgData(message, md5, data))
                }
            }
        }
    }

    /**
     * First image stage: creates the image message from the chosen file and its precomputed md5,
     * with no pre-send gate, and publishes it through imageMsgSend.
     */
    private fun sendImageMessage(data: ImageChooseData) {
        if (!isInputEnabled()) {
            return
        }
        val extras = mutableMapOf<String, Any>()
        if (subType.isNotEmpty()) {
            extras["subType"] = subType
        }
        val message = getSessionOperator().create(OutgoingMessage.createImage(data.file, data.fileMd5, "", extras)) ?: return
        imageMsgSend.setValueOrPost(ImageMsgSendData(message, data))
    }

    /**
     * Second image stage; like sendAudioMessage, it stamps url and md5 onto an ImageAttachment
     * before sending and returns early without a session id.
     */
    private fun sendUploadedImage(data: ImageUploadSuccessData) {
        val value = sessionId.value ?: return
        val image = data.msg.attachment
        if (image is ImageAttachment) {
            image.url = data.url
            image.md5 = data.fileMd5
            image.fileName
        }
        getSessionOperator().sendMessage(data.msg, false).observeForeverOnce {
            getSendResultMutable().postValue(it)
        }
    }

    fun getSessionId(): MutableLiveData<String> {
        return sessionId
    }

    fun getSessionType(): MutableLiveData<SessionTypeEnum> {
        return sessionType
    }

    fun getSendResultLiveData(): LiveData<Resource<IMMessage, Void>?> {
        return sendResultLive
    }

    fun getSendResultMutable(): MutableLiveData<Resource<IMMessage, Void>> {
        return sendResult
    }

    fun getProfile(): MutableLiveData<Profile> {
        return profile
    }

    /**
     * Falls back to 1 when no mode has been set.
     */
    fun getInputMode(): Int {
        return inputMode.value ?: 1
    }

    fun getInputModeLive(): LiveData<Int> {
        return inputModeLive
    }

    fun hideIntro() {
        setGuideVisible(false)
    }

    private fun setGuideVisible(visible: Boolean) {
        guideVisible.value = visible
    }

    private fun isInputEnabled(): Boolean {
        return true
    }

    fun getSendEnabled(): LifeLiveData<Boolean> {
        return sendEnabled
    }

    fun getPoint(): MutableLiveData<Point> {
        return point
    }

    fun getPointLiveData(): MutableLiveData<Point> {
        return pointLive
    }

    fun getAudioRecord(): MutableLiveData<AudioRecordData> {
        return audioRecord
    }

    fun getAudioMsg(): MutableLiveData<AudioMsgData> {
        return audioMsg
    }

    fun getAudioUploadFail(): MutableLiveData<AudioUploadFailData> {
        return audioUploadFail
    }

    fun getAudioUploadSuccess(): MutableLiveData<AudioUploadSuccessData> {
        return audioUploadSuccess
    }

    fun getChatRelation(): MutableLiveData<ChatRelationResponse> {
        return chatRelation
    }

    fun getToastEvent(): LifeLiveData<String> {
        return toastEvent
    }

    fun getImageChoose(): MutableLiveData<ImageChooseData> {
        return imageChoose
    }

    fun getImageMsgSend(): MutableLiveData<ImageMsgSendData> {
        return imageMsgSend
    }

    fun getMessageSendFail(): MutableLiveData<ChatEventData> {
        return messageSendFail
    }

    fun getImageUploadSuccess(): MutableLiveData<ImageUploadSuccessData> {
        return imageUploadSuccess
    }

    fun getInputText(): MutableLiveData<CharSequence> {
        return inputText
    }

    fun getRewardVisible(): MutableLiveData<Boolean> {
        return rewardVisible
    }

    fun isRewardVisible(): Boolean {
        return rewardVisible.value ?: false
    }

    fun getTaskRewardLive(): LiveData<TaskReward?> {
        return taskRewardLive
    }

    fun getTaskRewardVisibleLive(): LiveData<Boolean> {
        return taskRewardVisibleLive
    }

    fun getRewardSecondsLive(): LiveData<Int> {
        return rewardSecondsLive
    }

    fun getMaleUserRewardLive(): LiveData<MaleUserReward?> {
        return maleUserRewardLive
    }

    fun getRecordingActive(): MutableLiveData<Boolean> {
        return recordingActive
    }

    fun getReplyTopicShow(): MutableLiveData<ReplyTopicShow?> {
        return replyTopicShow
    }

    fun getReplyTopicGuide(): MutableLiveData<ReplyTopicShow> {
        return replyTopicGuide
    }

    /**
     * An empty id still resolves a p2p session in getSessionOperator, so callers that need a real
     * session check sessionId first.
     */
    private fun getSessionIdOrEmpty(): String {
        return sessionId.value ?: ""
    }

    private fun queryReplyTopics(type: Int, subType: Int? = null): LiveData<Resource<Map<String, String>, List<ReplyTopic>>> {
        return replyTopicRepo.observeReplyList(type, subType)
    }

    /**
     * Launched in viewModelScope because emit suspends until MutableSharedFlow subscribers take
     * the value; with no subscribers it returns without storing it.
     */
    fun updateReplyListTopic(topic: ReplyListMeta) {
        viewModelScope.launch {
            replyTopicFlow.emit(topic)
        }
    }


    /**
     * Starts the countdown at once if the loader already has a task; otherwise it loads this
     * session's reward first and then registers the timer.
     */
    fun observerToListenRewardTimer(sessionId: String) {
        val loader = ServiceLocator.getService(IMaleUserRewardsLoader::class.java)
        if (loader.hasTask()) {
            startRewardTimer(sessionId)
        } else {
            viewModelScope.launch {
                loader.loadSync(arrayListOf(QueryRequest(sessionId)))
                startRewardTimer(sessionId)
            }
        }
    }

    /**
     * Opening always requests editable topics; closing publishes a hidden entry with type -1.
     */
    fun onReplyTopicChanged(opened: Boolean, editable: Boolean) {
        if (opened) {
            requestReplyTopic(opened)
        } else {
            replyTopicShow.value = ReplyTopicShow(false, -1, "")
        }

    }

    /**
     * Eligible only when guidePreference still has a pending day, the logged-in user is female,
     * and the peer profile is known and not female. If the peer profile is null, null == false
     * yields false.
     */
    fun updateReplyRewardEligible() {
        val unshown = guidePreference.hasPendingDay()
        val profile = Session.profile
        if (!unshown || profile == null || !profile.isFemale) {
            replyRewardEligible.value = false
            return
        }

        replyRewardEligible.value = this@InputViewModel.profile.value?.isFemale == false
    }

    /**
     * Outside mode 2 the guide is hidden and a switch to mode 2 is scheduled after 200 ms; in mode
     * 2 the mode goes straight back to 1.
     */
    fun scheduleHideInput() {
        if (getInputMode() != 2) {
            setGuideVisible(false)
            mainHandler.removeCallbacks(hideInputRunnable)
            mainHandler.postDelayed(hideInputRunnable, 200L)
            return
        }
        inputMode.value = 1
    }


    /**
     * Sets subType so later messages carry it, starts the recall query once the profile changes,
     * and loads type-5 topics. An empty list or an error publishes a hidden type-5 entry;
     * otherwise the list goes to the topic flow and the recall guide is shown.
     */
    fun requestReplyTopic(editable: Boolean) {
        if (editable) {
            subType = "IM_RECALL"
            // profile 变化后请求撤回数据
            profile.distinctUntilChanged().observeForeverOnceValue {
                observeRecallForProfile().observeForeverOnce { }
            }
            // 查询话题
            queryReplyTopics(5).observeForeverDefault(
                true,
                false,
                onError = {
                    replyTopicShow.value = ReplyTopicShow(false, 5, "")
                }
            ) { _, t ->
                if (t.isEmpty()) {
                    replyTopicShow.value = ReplyTopicShow(false, 5, "")
                } else {
                    updateReplyListTopic(ReplyListMeta(5, t))
                    showRecallGuide()
                }
            }
        } else {
            replyTopicShow.value = ReplyTopicShow(false, 5, "")
        }
    }

    // 发消息
    fun sendText() {
        if (!isInputEnabled()) {
            return
        }
        // The text is captured before dispatch, so the gate and the send both use the value
        // present when sendText was called.
        val text = inputText.value
        inputSender.dispatch(sessionId.value, MessageKind.Text, maleUserRewardLive.value != null, text) {
            if (!it) {
                return@dispatch
            }

            val value = text
            // Null or empty input is dropped after approval, with no message built.
            if (value.isNullOrEmpty()) {
                return@dispatch
            }
            val extras = mutableMapOf<String, Any>()
            if (subType.isNotEmpty()) {
                extras["subType"] = subType
            }
            getSessionOperator().send(OutgoingMessage.createText(value.toString(), extras)).observeForeverOnce {
                getSendResultMutable().postValue(it)
            }
            // The input is cleared as soon as the send is issued, not when its result arrives.
            getInputText().value = ""
        }
    }

    // 带话题Id的消息发送
    fun sendTextWithTopic(text: String, topicId: Long, type: Int) {
        // The guide entry for this type is reset before the enabled check, so it changes even if
        // sending stops.
        setTopicGuide(type)
        if (!isInputEnabled()) {
            return
        }
        inputSender.dispatch(sessionId.value, MessageKind.Text, maleUserRewardLive.value != null, text) {
            if (!it) {
                return@dispatch
            }
            if (text.isEmpty()) {
                return@dispatch
            }
            val extras = mutableMapOf<String, Any>()
            // Only type 5 (recall) topics attach the topicId extra; other types send plain text
            // plus any subType.
            if (type == 5) {
                extras["topicId"] = topicId
            }
            if (subType.isNotEmpty()) {
                extras["subType"] = subType
            }
            getSessionOperator().send(OutgoingMessage.createText(text, extras)).observeForeverOnce {
                getSendResultMutable().postValue(it)
            }
            getInputText().value = ""
        }
    }

    private fun setTopicGuide(type: Int) {
        replyTopicGuide.value = ReplyTopicShow(false, type, "")
    }

    /**
     * For type 5 the recall guide preference is reset; for any other type, or with no guide set,
     * the current session is marked as guided. If a guide exists, it is re-published hidden with
     * the same type 5000 ms later.
     */
    fun onTopicTimeout() {
        if ((replyTopicGuide.value)?.type == 5) { // 代表撤回话题， 需要更新sp
             topicPreference.shown = false
        } else {
            sessionId.value?.let { maskMatcherPreference.markGuided(it) }
        }
        replyTopicGuide.value?.let {
            mainHandler.postDelayed({
                setTopicGuide(it.type)
            }, 5000)
        }
    }

    /**
     * Drops the loader's timer callbacks, sets recordingActive to false and removes a pending
     * hideRunnable so no delayed update runs after clearing.
     */
    override fun onCleared() {
        super.onCleared()
        ServiceLocator.getService(IMaleUserRewardsLoader::class.java)
            .clearCallback()
        updateRecordingActive(false)
        mainHandler.removeCallbacks(hideRunnable)
    }

    fun setRewardSeconds(seconds: Int) {
        // Writes only on a change: a second call with 30 while the value is already 30 does
        // nothing.
        if (rewardSeconds.value == null || rewardSeconds.value != seconds) {
            rewardSeconds.value = seconds
        }
    }

    // 语音输入引导是否显示
    fun isAudioIntroGuideShown(): Boolean  =
        PreferenceProvider.get(Session.userId + "audioInputIntroGuide", true)
    // 关闭语音输入引导
    fun dismissAudioIntroGuide(value: Boolean) {
         // Always stores false, whatever argument is passed.
         PreferenceProvider.set(Session.userId + "audioInputIntroGuide", false)
    }

    fun getTopicFlow(): SharedFlow<ReplyListMeta> {
        return replyTopicFlow
    }

    /**
     * Forces mode 1 without changing guideVisible; the mode observer still cancels any pending
     * hideInputRunnable.
     */
    fun resetInputMode() {
        suppressModeChange = true
        inputMode.value = 1
        suppressModeChange = false
    }

    fun getGuideVisible(): LifeLiveData<Boolean> {
        return guideVisible
    }

    fun getIntroShown(): MutableLiveData<Boolean> {
        return introShown
    }

    /**
     * Looks up the operator anew on every call, so it follows the current sessionId value.
     */
    fun getSessionOperator(): SessionOperator<OutgoingMessage> {
        return ServiceLocator.getService(ISessionService::class.java)
            .getP2p(getSessionIdOrEmpty())
            .operator
    }

    /**
     * Forces mode 1 after the intro; through the mode observer that also shows the guide unless
     * the mode was already 1.
     */
    fun onIntroShown() {
        introShown.value = true
        if (getInputMode() != 1) {
            inputMode.value = 1
        }
    }

    /**
     * With no peer profile the recall query is made for an empty user id.
     */
    private fun observeRecallForProfile(): LiveData<Resource<String, Any>> {
        return sessionRepo.observeRecall(this@InputViewModel.profile.value?.userId ?: "")
    }

    fun getTurnRedActive(): MutableLiveData<Boolean> {
        return turnRedActive
    }

    /**
     * The flag is cleared only after the preference reports that the red point was marked shown.
     */
    fun cancelTurnRed() {
        if (turnRedActive.value == true) {
            turnRedPreference.markRedPointShown {
                turnRedActive.value = false
            }
        }

    }
    /**
     * Runs the current text through emoji processing before appending, so existing emoji codes
     * become spans; with no text it starts from an empty string.
     */
    fun appendText(append: CharSequence) {
        val text = SpannableStringBuilder(ServiceLocator.getService(IEmoji::class.java)
            .emojiProcess(inputText.value ?: ""))
        text.append(append)
        inputText.value = text
        sendEnabled.value = true
    }

    /**
     * true marks today and schedules the 5000 ms reset without writing recordingActive; false
     * writes recordingActive directly.
     */
    private fun updateRecordingActive(active: Boolean) {
        if (active) {
            guidePreference.markCurrentDayShown()
            mainHandler.postDelayed(hideRunnable, 5000)
        } else {
            recordingActive.value = active
        }
    }

    fun getRewardStarted(): MutableLiveData<Boolean> {
        return rewardStarted
    }

    /**
     * Toggles 1 and 2 to 3 and 3 back to 1; any other mode value is left unchanged.
     */
    fun switchInputMode() {
        when (getInputMode()) {
            1 -> inputMode.value = 3
            2 -> inputMode.value = 3
            3 -> inputMode.value = 1
        }
    }

    companion object

}
