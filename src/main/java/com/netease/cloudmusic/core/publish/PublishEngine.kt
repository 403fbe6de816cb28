/*
 * Coordinates publishing of drafts for one business type: it keeps drafts and their progress
 * states in memory, persists them through a database processor, hands resources to an upload
 * processor and reports changes as local broadcasts tagged with bizType. publish() registers a
 * draft in draftList, draftMap and stateMap, uses countActive() to decide whether it may upload,
 * and starts the upload. The uploader callback then maps raw upload progress onto the state's
 * globalProgress. A task ends through finishTask() or handlePublishSuccess(), which clean files,
 * drop the state and move the draft into a ten-entry historyCache so findDraft() can still resolve
 * it. The maps are plain HashMaps and the public methods are marked @MainThread, so callers stay
 * on the main thread, while subclasses supply onDraftSaved() and onUploadComplete().
 */
package com.netease.cloudmusic.core.publish

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.annotation.MainThread
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.netease.cloudmusic.core.publish.base.PublishDraftEntity
import com.netease.cloudmusic.core.publish.base.data.PublishAction
import com.netease.cloudmusic.core.publish.base.data.PublishDraftState
import com.netease.cloudmusic.core.publish.base.data.PublishResEntity
import com.netease.cloudmusic.core.publish.base.data.PublishResourceType
import com.netease.cloudmusic.core.publish.base.data.PublishStateEntity
import com.netease.cloudmusic.core.publish.data.PublishDBProcessor
import com.netease.cloudmusic.core.publish.file.PublishLocalFilesProcessor
import com.netease.cloudmusic.core.publish.upload.PublishUploadProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.PublishProvider
import unnamed.PublishConfigAdapter
import unnamed.PublishInitializer

/**
 * 发布引擎核心
 * ---------
 * 职责概览：
 * 1. 管理当前内存中的草稿与状态缓存（草稿列表/状态）。
 * 2. 对接数据库、文件、上传模块，驱动任务发布与清理流程。
 * 3. 发送进度/状态广播，供 UI 或其它业务订阅。
 */
abstract class PublishEngine(val appContext: Context, val bizType: String) {
    /**
     * 当前业务的发布配置。
     */
    private val bizClient = PublishConfigAdapter(appContext, bizType)

    /**
     * 对外提供的发布配置，各模块均由此创建。
     */
    open val config: PublishProvider
        get() = bizClient

    /**
     * 业务回调。
     */
    protected val notifier by lazy { config.draftCallback }

    /**
     * 发布上传模块，通过回调更新进度。
     */
    private val uploader by lazy {
        // Upload callback: process.second is read as the task's upload fraction, where -1 means
        // failure and 1 means all resources are uploaded. The draft is looked up only in draftMap,
        // so drafts already moved to historyCache are not written back to the database here.
        PublishUploadProcessor(config) { taskId, process ->
            val progress = process.second.toFloat()
            val state = stateMap[taskId]
            val draft = draftMap[taskId]
            if (draft != null) {
                // 草稿仍在内存：回写数据库
                dataRepo.insertDraft(draft)
            } else {
                // 草稿已被移除：仅通过回调通知业务层
                notifier.onCoverProgress(taskId, progress)
            }
            if (state != null) {
                when {
                    // A -1 report marks both state and draft as failed, tells draftDao the task
                    // was cancelled and deletes the draft's local files; the state stays in
                    // stateMap with progress -1.
                    progress == -1f -> {
                        state.globalProgress = -1f
                        state.state = PublishDraftState.STATE_PUBLISH_FAILURE
                        draft?.state = PublishDraftState.STATE_PUBLISH_FAILURE
                        draftDao.onTaskCancel(taskId)
                        cleanupTask(taskId)
                    }

                    // A full upload is shown as 95%; the remaining 5% is reached only when
                    // handlePublishSuccess sets globalProgress to 1. onUploadComplete then hands
                    // the task to the subclass.
                    progress == 1f -> {
                        state.state = PublishDraftState.STATE_PUBLISHING
                        draft?.state = PublishDraftState.STATE_PUBLISHING
                        state.globalProgress = 0.95f
                        onUploadComplete(taskId)
                    }

                    else -> {
                        // Intermediate progress is scaled into the first 95%; for example, an
                        // upload fraction of 0.5 becomes globalProgress 0.475.
                        state.state = PublishDraftState.STATE_PUBLISHING
                        draft?.state = PublishDraftState.STATE_PUBLISHING
                        state.globalProgress = progress * 0.95f
                    }
                }
                // A refresh is broadcast for every report that has a known state, including the
                // failure case after cleanup.
                broadcastEntityNoCallback(PublishAction.ACTION_REFRESH, state)
            } else {
                // 无状态对象（任务已移除），仅通知业务上传进度
                notifier.onUploadProgress(taskId, progress)
            }
        }
    }

    /**
     * 负责草稿持久化的仓库层。
     */
    private val dataRepo by lazy { PublishDBProcessor(config) }

    /**
     * 内存中的草稿列表缓存。
     */
    private val draftList = ArrayList<PublishDraftEntity>()

    /**
     * ID -> 草稿对象映射，保证快速按 ID 查找。
     */
    private val draftMap = HashMap<String, PublishDraftEntity>()

    /**
     * ID -> 状态对象映射，用于实时广播进度。
     */
    private val stateMap = HashMap<String, PublishStateEntity>()

    /**
     * 负责本地文件的落地与清理。
     */
    private val fileRepo by lazy { PublishLocalFilesProcessor(config) }

    /**
     * Receives task lifecycle calls (saved, updated, cancelled, removed, resumed) at the points
     * where publish, finishTask and handlePublishSuccess change a task.
     */
    protected val draftDao by lazy { config.taskListener }

    /**
     * 发布流程使用的协程作用域。
     */
    protected val scope by lazy { config.coroutineScope }

    /**
     * 最大并发发布数量，来自业务配置。
     */
    protected val concurrencyLimit by lazy { config.concurrencyLimit }

    /**
     * 历史缓存容量：保留已经结束的草稿。
     */
    private val cacheSize = 10

    /**
     * 基于 LinkedHashMap 的简单 FIFO 淘汰策略。
     */
    private val historyCache = object : LinkedHashMap<String, PublishDraftEntity>() {
        // Checked after each insertion: when an eleventh draft is added, the oldest inserted entry
        // is dropped, so at most cacheSize (10) finished drafts stay findable. Putting an existing
        // key again keeps its original position, because the map uses insertion order.
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, PublishDraftEntity>?): Boolean =
            size > this@PublishEngine.cacheSize
    }

    /**
     * Runs PublishInitializer.initialize() once for each constructed engine, before any publish
     * call on it.
     */
    init {
        // 构造完成后执行的全局初始化
        PublishInitializer.initialize()
    }

    /**
     * 公开的广播入口：组装携带业务标签的 Intent 并发送。
     * @param action 广播事件类型，主要用于指定业务动作。
     * @param entity 发布任务的状态实体，包含任务ID、进度和状态等信息。
     * @param onCreate Intent 创建后的扩展回调，可用于自定义 extra。
     */
    @MainThread
    open fun broadcastEntity(action: PublishAction, entity: PublishStateEntity, onCreate: ((Intent) -> Unit)?) {
        val intent = Intent()
        intent.putExtra("tag_publish_biz", bizType)
        intent.putExtra("tag_publish_state_entity", entity)
        intent.action = action.value
        // onCreate runs after the default extras and action are set, so it can add or overwrite
        // them before the Intent goes out through the in-process LocalBroadcastManager.
        onCreate?.invoke(intent)
        // 广播在主线程触发
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent)
    }

    /**
     * 根据 Intent 中携带的业务标识，判断是否是当前引擎处理的业务。
     * @param intent 包含业务标识的 Intent，用于判断是否需要处理。
     * @return true: 是当前业务的 Intent，可以处理。
     */
    @MainThread
    open fun matchesBiz(intent: Intent): Boolean {
        // An Intent without "tag_publish_biz" yields null here and never matches, since bizType is
        // non-null.
        val bizType = intent.getStringExtra("tag_publish_biz")
        return TextUtils.equals(this@PublishEngine.bizType, bizType)
    }

    /**
     * 新增草稿入口，完整描述“落库 -> 选择并发度 -> 启动上传”的流程。
     */
    @MainThread
    open fun publish(entity: PublishDraftEntity): String {
        // The timestamp is set before the state object is built, so the state carries the same
        // time as the draft's updateTime.
        entity.updateTime = System.currentTimeMillis()
        draftDao.onDraftDeleted(entity)
        val id = entity.id
        // 创建对应的状态对象，用于实时广播进度
        val state = PublishStateEntity(id, entity.state, 0f, entity.updateTime)
        // The state enters stateMap before countActive() runs, so a draft that arrives already in
        // publishing or check state counts toward the limit itself.
        stateMap[id] = state
        // 广播开始事件
        broadcastTaskId(PublishAction.ACTION_START, id)

        // 如果新草稿与原草稿重复，则进行替换（保持本地列表最新）
        var index = -1
        // Only the first draft with the same id is replaced, and it keeps its list position; a new
        // id is inserted at index 0.
        draftList.forEachIndexed { i, item ->
            if (index == -1 && TextUtils.equals(entity.id, item.id)) {
                index = i
            }
        }
        if (index == -1) {
            draftList.add(0, entity)
        } else {
            draftList[index] = entity
        }
        draftMap[id] = entity
        // 根据当前并发数决定任务状态：若已达上限则设为失败
        val num = countActive()
        // Example: with concurrencyLimit 3 and three tasks already publishing or checking, num is
        // 3, so the new draft is marked failed, saved and reported through onTaskRemoved without
        // being uploaded.
        if (num < concurrencyLimit) {
            entity.state = PublishDraftState.STATE_PUBLISHING
        } else {
            entity.state = PublishDraftState.STATE_PUBLISH_FAILURE
        }
        // The state is synced with the chosen result before onDraftSaved and the refresh
        // broadcast, so both see the final decision.
        state.state = entity.state

        onDraftSaved(entity)
        val list = mutableListOf<PublishResEntity>()
        // A null resData gives an empty list here and is passed unchanged to uploader.addTask.
        entity.resData?.entries?.forEach { entry ->
            list.add(entry.value)
        }
        draftDao.onDraftSaved(entity, list)
        // 保存草稿并广播刷新
        saveDraft(entity)
        broadcastTaskId(PublishAction.ACTION_REFRESH, id)

        if (entity.state == PublishDraftState.STATE_PUBLISHING) {
            // 任务成功进入上传流程，等待上传结果
            uploader.addTask(id, entity.resData)
        } else {
            // 草稿未能进入上传流程（并发已满）
            draftDao.onTaskRemoved(id)
        }
        // The id is returned whether or not the upload started; a draft rejected for concurrency
        // stays in draftList, draftMap and stateMap.
        return id
    }

    /**
     * 发布流程中草稿状态确定后回调。
     */
    abstract fun onDraftSaved(entity: PublishDraftEntity)

    /**
     * 更新任务状态的快捷方法，内部重用 [finishTask] 逻辑。
     */
    @MainThread
    open fun updateState(taskId: String, state: PublishDraftState) {
        // Behaves exactly like finishTask with no extra info, so it also ends the task and may
        // clear it from memory.
        finishTask(taskId, state, null)
    }

    /**
     * 结束任务并写入最终状态，必要时清理本地文件与内存记录。
     */
    @MainThread
    open fun finishTask(taskId: String, state: PublishDraftState, extraInfo: Any?) {
        // For an unknown draft, or a draft whose state is gone (for example after it moved to
        // historyCache), only the notifier is called; nothing is saved or broadcast.
        val draft = findDraft(taskId)
        if (draft == null) {
            notifier.onStateChanged(taskId, state)
            return
        }
        val entity = findState(taskId)
        if (entity == null) {
            notifier.onDraftStateUpdated(taskId, state)
            return
        }
        draft.state = state
        entity.state = state
        // globalProgress -1 tells listeners that the task has ended, whatever its final state is.
        entity.globalProgress = -1f
        entity.extraInfo = extraInfo

        // 更新持久化数据
        saveDraft(draft)
        // 广播刷新事件
        broadcastTaskId(PublishAction.ACTION_REFRESH, taskId)

        // 除非配置要求保留，否则清理任务并移入历史缓存
        if (!bizClient.supportsResume()) {
            // cleanupTask runs while the draft is still in draftMap, where it resolves the draft
            // by id. The draft is put into historyCache before it leaves draftMap, so findDraft
            // keeps returning it. The resume check reads bizClient directly, so an overridden
            // config does not change it.
            cleanupTask(taskId)
            stateMap.remove(taskId)
            historyCache[taskId] = draft
            draftMap.remove(taskId)?.let {
                draftList.remove(it)
            }
        }
    }

    /**
     * 上传完成且发布成功后的处理方法。
     * 先进入检查状态并广播，延迟后更新为成功状态，再清理持久化数据、本地文件和内存缓存。
     *
     * @param taskId 发布任务唯一ID
     * @param delayMs 延迟时间（毫秒）
     * @param onCreate 广播创建回调，可自定义广播内容
     */
    @MainThread
    open fun handlePublishSuccess(taskId: String, delayMs: Long, onCreate: ((Intent) -> Unit)?) {
        // Uses the same two guards as finishTask, but each guard calls a different notifier
        // method.
        val draft = findDraft(taskId)
        if (draft == null) {
            notifier.onDraftSaved(taskId)
            return
        }
        val entity = findState(taskId)
        if (entity == null) {
            notifier.onDraftCreated(taskId)
            return
        }

        // 进入检查状态
        entity.state = PublishDraftState.STATE_PUBLISH_CHECK
        draft.state = PublishDraftState.STATE_PUBLISH_CHECK
        entity.globalProgress = 1f
        // CHECK counts as active in countActive(), so the task keeps its concurrency slot during
        // the delay.
        broadcastTask(PublishAction.ACTION_REFRESH, taskId, onCreate)
        // 延迟后在主线程标记为发布成功
        scope.launch(Dispatchers.Main.immediate) {
            delay(delayMs)
            entity.state = PublishDraftState.STATE_PUBLISH_SUCCESS
            draft.state = PublishDraftState.STATE_PUBLISH_SUCCESS
            // 发送任务成功刷新广播，通知UI或其它组件
            broadcastTask(PublishAction.ACTION_REFRESH, taskId, onCreate)
            // After success the database record is deleted through persistTask, unlike finishTask,
            // which keeps it saved. This cleanup also happens whatever supportsResume returns.
            draftDao.onTaskResume(taskId)
            // 从数据仓库中移除该任务的草稿记录
            persistTask(taskId)
            // 删除本地文件
            cleanupTask(taskId)
            // 移出状态缓存
            stateMap.remove(taskId)
            // 草稿对象移入历史缓存
            historyCache[taskId] = draft
            // Removes from draftList the same object that publish stored in both draftMap and
            // draftList.
            draftMap.remove(taskId)?.let {
                // 从草稿列表中移除
                draftList.remove(it)
            }
        }
    }

    @MainThread
    open fun broadcastEntityNoCallback(action: PublishAction, entity: PublishStateEntity) {
        broadcastEntity(action, entity, null)
    }

    @MainThread
    open fun broadcastTaskId(action: PublishAction, taskId: String) {
        broadcastTask(action, taskId, null)
    }

    /**
     * 根据任务 ID 构建状态广播，负责转发给 UI 层或其它监听者。
     * @param action 广播事件类型，主要用于指定业务动作。
     * @param taskId 任务唯一 ID，用于查找对应的状态实体。
     * @param onCreate Intent 创建后的扩展回调，可用于自定义 extra。
     */
    @MainThread
    open fun broadcastTask(action: PublishAction, taskId: String, onCreate: ((Intent) -> Unit)?) {
        // 根据taskId查找任务状态对象，若不存在则通知业务层草稿已被删除
        val entity = stateMap[taskId]
        // A missing state means the task has ended or was never published here, so no broadcast is
        // sent.
        if (entity == null) {
            notifier.onDraftDeleted(taskId)
            return
        }
        // 构建并发送广播，将状态对象和业务类型传递给监听者（UI或其它组件）
        broadcastEntity(action, entity, onCreate)
    }

    /**
     * 上传进度达到完成时回调。
     */
    abstract fun onUploadComplete(taskId: String)

    /**
     * 从数据仓库中移除该任务的草稿记录。
     * @param taskId 任务ID，若为null则不执行任何操作。
     */
    @MainThread
    open fun persistTask(taskId: String?) {
        // A null id is ignored and the database is not touched.
        if (taskId == null) {
            return
        }
        dataRepo.deleteDraft(taskId)
    }

    /**
     * 根据任务 ID 清理上传过程中产生的本地资源。
     * @param taskId 任务唯一ID，用于查找需要清理的草稿。
     */
    @MainThread
    open fun cleanupTask(taskId: String?) {
        // findDraft also searches historyCache, so files of finished drafts can still be cleaned;
        // an unknown id passes null to cleanUpDraft.
        cleanupFiles(findDraft(taskId))
    }

    /**
     * 清理与草稿关联的本地文件。
     * @param entity 待清理的草稿对象。
     */
    @MainThread
    open fun cleanupFiles(entity: PublishDraftEntity?) {
        fileRepo.cleanUpDraft(entity)
    }

    /**
     * 保存草稿：通知业务存储并写入数据仓库。
     */
    @MainThread
    open fun saveDraft(entity: PublishDraftEntity) {
        // The business listener is notified before the draft is written to the data repository.
        draftDao.onDraftUpdated(entity)
        dataRepo.insertDraft(entity)
    }

    /**
     * 查询当前正在处理的任务数量，用于控制并发上限。
     */
    @MainThread
    open fun countActive(): Int {
        // Only publishing and check states are counted, so failure, success and other states free
        // their slot while staying in stateMap. Example: states {a: PUBLISHING, b: CHECK, c:
        // FAILURE} give 2.
        val activeList = LinkedHashMap<String, PublishStateEntity>()
        // 遍历状态表，挑选正在发布或检查的任务
        stateMap.forEach { (key, stateEntity) ->
            val state = stateEntity.state
            if (state == PublishDraftState.STATE_PUBLISHING || state == PublishDraftState.STATE_PUBLISH_CHECK) {
                activeList[key] = stateEntity
            }
        }
        return activeList.size
    }

    /**
     * 根据taskId查找发布状态对象。
     * @param taskId 任务ID，用于查找对应的状态对象，若为null则返回null。
     * @return 发布状态对象，若存在则返回，否则返回null。
     */
    @MainThread
    open fun findState(taskId: String?): PublishStateEntity? {
        return if (taskId != null) stateMap[taskId] else null
    }

    /**
     * 根据taskId查找草稿对象，优先查找当前草稿，其次查找历史记录。
     * @param taskId 任务ID，用于查找对应的草稿对象，若为null则返回null。
     * @return 草稿对象，若存在则返回，否则返回null。
     */
    @MainThread
    open fun findDraft(taskId: String?): PublishDraftEntity? {
        if (taskId != null) {
            val draft = draftMap[taskId]
            // A live draft takes priority over a history entry with the same id, which exists when
            // an id that finished earlier is published again.
            return draft ?: historyCache[taskId]
        }
        return null
    }

    /**
     * 获取或创建某个资源项，避免外部重复初始化字段。
     */
    @MainThread
    open fun obtainResource(type: PublishResourceType, url: String, draft: PublishDraftEntity): PublishResEntity {
        // Creates resData and the entry keyed by url only when they are missing; the given type is
        // used only for a new entry.
        var resData = draft.resData
        if (resData == null) {
            resData = mutableMapOf()
            draft.resData = resData
        }
        var entity = resData[url]
        if (entity == null) {
            entity = PublishResEntity(type, url, progress = 0.0f)
            resData[url] = entity
        }
        // An entry without an uploadResult restarts at progress 0, while an uploaded one keeps its
        // progress; for example, an entry at 0.5 with no result comes back at 0.
        if (entity.uploadResult == null) {
            entity.progress = 0.0f
        }
        return entity
    }
}
