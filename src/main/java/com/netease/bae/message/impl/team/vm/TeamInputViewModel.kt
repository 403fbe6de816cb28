/*
 * The view model behind a team chat's input bar keeps the typed text, the keyboard focus and a
 * three-value input state (idle, key, recording), and turns input into outgoing IM messages. Text
 * and audio first pass through a PreSendDispatcher whose per-kind handlers are registered in init.
 * Audio is hashed on the IO dispatcher, built into a message on the main thread and handed to an
 * uploader. Upload results come back through onInputResult or onImageUploadResult and are then
 * sent. Send results are posted to sendResult, resend results to sendStatus, and successful sends
 * are logged to analytics. The session operator is looked up again on each access, using the
 * current team id.
 */
package com.netease.bae.message.impl.team.vm

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.attachment.Attachment
import com.netease.bae.message.impl.input.AudioMsgData
import com.netease.bae.message.impl.input.AudioRecordData
import com.netease.bae.message.impl.input.AudioUploadSuccessData
import com.netease.bae.message.impl.input.AudioRecordViewModel
import com.netease.bae.message.impl.session.meta.getResString
import com.netease.bae.message.impl.team.meta.TeamDetailMeta
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.core.framework.observeForeverOnce
import com.netease.live.im.manager.ISessionService
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActionEvent
import unnamed.AlwaysTrueHandler
import unnamed.AppLogger
import unnamed.AudioMsgCallback
import unnamed.BaseViewModel
import unnamed.ConfirmCallbackHandler
import unnamed.FileMd5Calculator
import unnamed.ImageUploadResult
import unnamed.OutgoingMessage
import unnamed.MessageKind
import unnamed.PreSendDispatcher
import unnamed.R
import unnamed.Resource
import unnamed.ServiceLocator
import unnamed.SessionOperator

class TeamInputViewModel : BaseViewModel() {

    // teamId liveData
    val teamIdLiveData = LifeLiveData<String>()

    val groupIdLiveData = LifeLiveData<String>()

    // teamDetail liveData
    val teamDetailLiveData = LifeLiveData<TeamDetailMeta>()

    /**
     * Starts at STATE_IDLE; distinctState emits only on a real change, so writing the same state
     * twice does not re-run the keyboard observer in init.
     */
    private val viewState = MutableLiveData(STATE_IDLE)
    val distinctState = viewState.distinctUntilChanged()

    private val registry by lazy { PreSendDispatcher() }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Raised only inside resetToIdle around a single state write; this works because setValue
     * dispatches to observers synchronously, so the observer sees the flag while it is still true.
     */
    private var ignoreStateChange = false

    // The text in the team input box
    val inputText = MutableLiveData<CharSequence>()

    /**
     * Adds text, such as an emoji picked in the panel, after what the input box holds.
     */
    fun appendText(append: CharSequence) {
        // Copies into a new SpannableStringBuilder so existing spans survive and observers receive
        // a new object; a null value counts as empty.
        val text = android.text.SpannableStringBuilder(inputText.value ?: "")
        text.append(append)
        inputText.value = text
    }

    // Whether the input box should hold the focus, with the keyboard up
    val inputFocused = LifeLiveData<Boolean>()

    /**
     * Tells the input box to bring the caret into view after its next layout.
     */
    val caretScroll = LifeLiveData<Boolean>()

    /**
     * The input box took the focus: the caret is brought into view once the box is laid out again.
     */
    fun onFocusGained() {
        caretScroll.value = true
    }

    /**
     * Whether the input box holds the focus, with the keyboard up.
     */
    val isInputVisible: Boolean
        get() = inputFocused.value == true

    /**
     * Takes the focus from the input box, which puts the keyboard down.
     */
    fun hideInput() {
        inputFocused.value = false
    }

    /**
     * Holds what the layout reports, while inputFocused is what this model asks for; the two can
     * differ briefly.
     */
    private val keyboardOpen = MutableLiveData(false)

    /**
     * Whether the keyboard or a panel is open below the input, as the page's layout shows it.
     */
    fun keyboardOpenState(): MutableLiveData<Boolean> = keyboardOpen

    fun isKeyboardOpen(): Boolean = keyboardOpen.value == true

    /**
     * Puts the keyboard down.
     */
    fun closeKeyboard() {
        showKeyboard(false)
    }

    val attachments = mutableListOf<Attachment>()

    val sendResult: MutableLiveData<Resource<IMMessage, Void>> = MutableLiveData()
    /**
     * Only failed sends pass (the page tells the user why); every other result maps to null, as in
     * the family team's view model.
     */
    val successSendResult = sendResult.map { if (it.isError) it else null }

    private val sendStatus: MutableLiveData<Resource<IMMessage, Void>> = MutableLiveData()
    /**
     * Same filtering as successSendResult, but fed by resendMessage instead of first sends.
     */
    val successSendStatus = sendStatus.map { if (it.isError) it else null }

    init {
        registry.register(MessageKind.Text, AlwaysTrueHandler())
        registry.register(MessageKind.Audio, ConfirmCallbackHandler())
        // Any state change cancels a pending delayed switch to recording. Entering STATE_IDLE
        // raises the keyboard and any other state lowers it, unless resetToIdle is suppressing the
        // change.
        distinctState.observeForever { state ->
            mainHandler.removeCallbacks(delayedStateRunnable)
            if (!ignoreStateChange) {
                showKeyboard(state == STATE_IDLE)
            }
        }
    }

    /**
     * Example: idle or recording goes to STATE_KEY, and STATE_KEY goes back to idle; the observer
     * then sets the focus to match.
     */
    fun cycleInputState() {
        when (getInputState()) {
            STATE_IDLE -> viewState.value = STATE_KEY
            STATE_RECORDING -> viewState.value = STATE_KEY
            STATE_KEY -> viewState.value = STATE_IDLE
        }
    }

    private fun sendUploadedAudio(data: AudioUploadSuccessData) {
        // With no team id set, nothing is sent and no result is posted.
        if(teamIdLiveData.value == null) return

        val msg = data.message
        (msg.attachment as? AudioAttachment)?.apply {
            url = data.url
            md5 = data.md5
            fileName
        }

        api.sendMessage(msg, false)
            .observeForeverOnce { el ->
                onAudioSent(data, el)
            }
    }

    /**
     * The result is posted whatever its outcome, using postValue so the callback may run off the
     * main thread; analytics records the uploaded URL only when the send succeeded.
     */
    private fun onAudioSent(data: AudioUploadSuccessData, el: Resource<IMMessage, Void>) {
        if (el.isSuccess) {
            reportAnalytics("audio", data.url)
        }
        AppLogger.log("bae-team", "audiomsg status:" + el.status)
        sendResult.postValue(el)
    }

    private fun sendUploadedImage(data: ImageUploadSuccessData) {
        if(teamIdLiveData.value == null) return

        (data.msg.attachment as? ImageAttachment)?.apply {
            url = data.url
            md5 = data.fileMd5
            fileName
        }
        api.sendMessage(data.msg, false)
            .observeForeverOnce { el ->
                onImageSent(data, el)
            }
    }

    private fun onImageSent(data: ImageUploadSuccessData, el: Resource<IMMessage, Void>) {
        if (el.isSuccess) {
            reportAnalytics("image", data.url)
        }
        AppLogger.log("bae-team", "imgmsg status:" + el.status)
        sendResult.postValue(el)
    }

    /**
     * A success is preferred when present. A failure marks the local message as failed and stores
     * it without sending. If both are null, nothing happens.
     */
    fun onImageUploadResult(result: ImageUploadResult) {
        val success = result.success
        val fail = result.fail
        if (success != null) {
            sendUploadedImage(success)
        } else if (fail != null) {
            fail.msg.status = MsgStatusEnum.fail
            api.saveLocalMessage(fail.msg)
        }
    }

    /**
     * The audio handler's verdict decides whether to go on. The MD5 of the recorded file is
     * computed on IO, then the message is created on Main; if creation returns null the uploader
     * is never called.
     */
    fun sendFakeAudio(data: AudioRecordData, uploader: AudioMsgCallback) {
        if(teamIdLiveData.value == null) return

        registry.dispatch(teamIdLiveData.value, MessageKind.Audio, true, data) { res ->
            if (res) {
                viewModelScope.launch(Dispatchers.IO) {
                    val md5 = FileMd5Calculator.calculateMd5(data.file)
                    launch(Dispatchers.Main) {
                        val msg = api.createMessage(
                            OutgoingMessage.createAudio(
                                data.file,
                                md5,
                                "",
                                data.duration
                            )
                        ) ?: return@launch
                        uploader.onAudioMsg(AudioMsgData(msg, md5, data))
                    }
                }
            }
        }
    }

    /**
     * The callback gets the dispatcher's verdict for MessageKind.Text. Local attachments travel as
     * a JSON array under the "attachments" key of the message extras.
     */
    fun sendText(content: CharSequence, shouldResetState: Boolean, local: List<Attachment>) {
        registry.dispatch(teamIdLiveData.value, MessageKind.Text, true, content) { res ->
            if (res) {
                api.send(OutgoingMessage.createText(
                    content.toString(),
                    mapOf("attachments" to Attachment.toJsonArray(local)))
                ).observeForeverOnce { el ->
                    if (el.isSuccess) {
                        reportAnalytics("text", content.toString())
                    }
                    AppLogger.log("bae-team", "textmsg status:" + el.status)
                    sendResult.postValue(el)
                }

                // The box is cleared as soon as the send is queued, without waiting for the
                // result, so a failed send does not restore the text.
                if (shouldResetState) {
                    inputText.value = ""
                }
            }
        }

    }

    /**
     * The shared result handler for the group welcome; it posts first and then reports only a
     * success.
     */
    private fun onTextSent(content: CharSequence, el: Resource<IMMessage, Void>) {
        AppLogger.log("bae-team", "textmsg status:" + el.status)
        sendResult.postValue(el)
        if (el.isSuccess) {
            reportAnalytics("text", content.toString())
        }
    }


    /**
     * A null or empty box sends nothing; otherwise the box is always cleared after dispatch.
     */
    fun sendCurrentInput(local: List<Attachment>) {
        val content: CharSequence? = inputText.value
        if (content != null && content.isNotEmpty()) {
            sendText(content, true, local)
        }
    }

    /**
     * Ignored unless groupId matches the group this input bar belongs to.
     */
    fun sendGroupWelcome(userId: String, nickname: String, groupId: String) {
        if(groupId != groupIdLiveData.value) return
        val profile = Profile.ofUid(userId)
        val atStr = Attachment.generateAtString(nickname)
        val welcome = String.format(getResString(R.string.group_welcome), atStr)

        val welcomeAttachment = Attachment().apply {
            type = 1
            resource = profile
            resourceId = profile.userId
            resourceName = atStr
            // Uses the first occurrence of the at-string; for example, a match at index 8 with a
            // length of 4 gives the range 8 to 12, with the end exclusive.
            startIndex = welcome.indexOf(atStr)
            endIndex = startIndex + atStr.length
        }
        api.send(
            OutgoingMessage.createText(
                welcome,
                mapOf("attachments" to Attachment.toJsonArray(listOf(welcomeAttachment)))
            )
        ) .observeForeverOnce { el ->
            onTextSent(welcome, el)
        }
    }

    /**
     * The role is compared as text: "200" maps to member, "300" to g_owner, and anything else,
     * including a missing detail (which becomes "null"), maps to tourist. A missing group id is
     * sent as the string "null".
     */
    private fun reportAnalytics(type: String, content: String) {
        ActionEvent.instance().doLog {
            this.setMspm("26.P134.S000.M000.K606.23768")
            this.putExtra("_resource_1_type", "content")
            this.putExtra("_resource_1_id", content)
            this.putExtra("_resource_2_type", "type")
            this.putExtra("_resource_2_id",
                when (teamDetailLiveData.value?.userRole.toString()) {
                    "200" -> "member"
                    "300" -> "g_owner"
                    else -> "tourist"
                }
            )
            this.putExtra("_resource_3_type", "msg_type")
            this.putExtra("_resource_3_id", type)
            this.putExtra("_resource_4_type", "group")
            this.putExtra("_resource_4_id", teamDetailLiveData.value?.groupId.toString())
        }
    }

    // switches to STATE_RECORDING after the delay posted in onInputClicked
    private val delayedStateRunnable = Runnable { showRecordingState() }

    /**
     * Falls back to an empty id when no team has been set yet.
     */
    private fun getTeamId(): String {
        return teamIdLiveData.value ?: ""
    }

    /**
     * distinctState is a derived LiveData that holds a value only while it is observed; the
     * forever-observer in init keeps it active, so this read is current.
     */
    fun getInputState(): Int {
        return distinctState.value ?: STATE_IDLE
    }

    private fun showKeyboard(show: Boolean) {
        inputFocused.value = show
    }

    private fun showRecordingState() {
        viewState.value = STATE_RECORDING
    }

    /**
     * Returns null when the operator cannot create the image message, and the caller must then
     * skip sending.
     */
    fun buildImageMessage(data: ImageChooseData): ImageMsgSendData? {
        val imgMsg = api.createMessage(
            OutgoingMessage
                .createImage(data.file, data.fileMd5, "")
        ) ?: return null
        return ImageMsgSendData(imgMsg, data)
    }

    /**
     * A success is sent only if its URL is non-empty; a failure is marked failed and stored
     * locally.
     */
    fun onInputResult(resultData: AudioRecordViewModel.UploadResultData) {
        if (resultData.succ != null) {
            if (resultData.succ.url.isNotEmpty()) {
                sendUploadedAudio(resultData.succ)
            }
        } else if (resultData.fail != null) {
            resultData.fail.msg.status = MsgStatusEnum.fail
            api.saveLocalMessage(resultData.fail.msg)
        } else {
            resultData.progress
        }
    }

    /**
     * When not recording, this drops the focus and schedules the switch to recording 200 ms later,
     * replacing any earlier pending switch. Any state change in between cancels it through the
     * observer. When recording, this returns to idle, which raises the keyboard.
     */
    fun onInputClicked() {
        if (getInputState() != STATE_RECORDING) {
            inputFocused.value = false
            mainHandler.removeCallbacks(delayedStateRunnable)
            mainHandler
                .postDelayed(delayedStateRunnable, 200L)
        } else {
            viewState.value = STATE_IDLE
        }
    }

    /**
     * Only audio, text and image messages are reported; other types leave the type empty and are
     * skipped.
     */
    private fun logMessageSend(msg: IMMessage) {
        var type = ""
        var desc = ""
        when (msg.msgType) {
            MsgTypeEnum.audio -> {
                type = "audio"
                desc = (msg.attachment as? AudioAttachment)?.url ?: ""
            }
            MsgTypeEnum.text -> {
                type = "text"
                desc = msg.content
            }
            MsgTypeEnum.image -> {
                type = "image"
                desc = (msg.attachment as? ImageAttachment)?.url ?: ""
            }
            else -> {}
        }
        if (type.isNotEmpty()) {
            reportAnalytics(type, desc)
        }
    }

    /**
     * The result goes to sendStatus rather than sendResult, and analytics reads its data from the
     * message that was passed in.
     */
    fun resendMessage(msg: IMMessage) {
        api.resend(msg).observeForeverOnce { el ->
            sendStatus.postValue(el)
            if (el.isSuccess) {
                logMessageSend(msg)
            }
        }
    }

    companion object {
        /**
         * Input states used by viewState: idle shows the keyboard, and recording and key both hide
         * it.
         */
        const val STATE_IDLE = 1
        const val STATE_RECORDING = 2
        const val STATE_KEY = 3
    }

    /**
     * Resolved on every access, so a later change of team id is picked up by the next call.
     */
    val api: SessionOperator<OutgoingMessage> get() = ServiceLocator.locate(ISessionService::class.java).getTeam(getTeamId()).operator

    /**
     * Returns to idle without the observer raising the keyboard; if the state is already idle,
     * distinctUntilChanged suppresses the emission anyway.
     */
    fun resetToIdle() {
        ignoreStateChange = true
        viewState.value = STATE_IDLE
        ignoreStateChange = false
    }
}
