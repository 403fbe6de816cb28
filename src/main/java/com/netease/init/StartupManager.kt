/*
 * Runs the application's startup initializers as a dependency-ordered task graph, split between
 * the main thread and a worker executor. registerTasks fills two staging lists and a map of
 * name-based prerequisite edges. init resolves those names into task lists, sorts each task into a
 * startup, permission-gated or trigger-keyed group, and dispatches the groups that need no
 * permission. A task with an unfinished prerequisite, or one that needs permission before
 * startAsyncTasks has run, is parked in waitingTasks; each finished task then calls
 * runWaitingTasks, which re-dispatches parked tasks that have become runnable. init must run
 * before startAsyncTasks or runTriggerTasks, because those read the groups that sortTasks builds.
 */
package com.netease.init

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.SparseArray
import com.netease.bae.starter.AppsFlyerInit
import com.netease.bae.starter.AppsFlyerInitWithPermission
import com.netease.bae.starter.CustomConfigFetchInit
import com.netease.bae.starter.FaceBookInit
import com.netease.bae.starter.FacebookLinkInit
import com.netease.bae.starter.FirebaseOtherProcessInit
import com.netease.bae.starter.LanguageInit
import com.netease.bae.starter.MediaMutexInit
import com.netease.bae.starter.NIMClientInit
import com.netease.bae.starter.NotifyChannelInit
import com.netease.bae.starter.SessionFacadeInit
import com.netease.bae.starter.StatisticInit
import com.netease.bae.starter.WorkPathInit
import com.netease.bae.starter.all.ABTestInit
import com.netease.bae.starter.all.ActivityTrimmerInit
import com.netease.bae.starter.all.AdLoggerInit
import com.netease.bae.starter.all.AntiSpamInitFirst
import com.netease.bae.starter.all.AntiSpamInitNext
import com.netease.bae.starter.all.ApmInit
import com.netease.bae.starter.all.AppGlobalEventInit
import com.netease.bae.starter.all.AwsS3UploadInit
import com.netease.bae.starter.all.BrowserPluginsInit
import com.netease.bae.starter.all.ClassVerifyCloseInit
import com.netease.bae.starter.all.CommonGalleryFacadeInit
import com.netease.bae.starter.all.CompatReverseInvokeServiceInit
import com.netease.bae.starter.all.CookieStoreInit
import com.netease.bae.starter.all.CoreLinkInit
import com.netease.bae.starter.all.CoronaInit
import com.netease.bae.starter.all.CoronaUploadInit
import com.netease.bae.starter.all.CrashHandlerInit
import com.netease.bae.starter.all.CustomConfigInit
import com.netease.bae.starter.all.CustomConfigLoadInit
import com.netease.bae.starter.all.DressManagerInit
import com.netease.bae.starter.all.EventCenterInit
import com.netease.bae.starter.all.FlutterInit
import com.netease.bae.starter.all.FlutterServiceInit
import com.netease.bae.starter.all.GiftFacadeInit
import com.netease.bae.starter.all.GiftViewerInit
import com.netease.bae.starter.all.IMFacadeInit
import com.netease.bae.starter.all.IpcInit
import com.netease.bae.starter.all.JsBridgeInit
import com.netease.bae.starter.all.LoadManagerInit
import com.netease.bae.starter.all.LocationFacadeInit
import com.netease.bae.starter.all.LoggerInit
import com.netease.bae.starter.all.LoginEventInit
import com.netease.bae.starter.all.MicFacadeInit
import com.netease.bae.starter.all.MonitorInit
import com.netease.bae.starter.all.NetworkInit
import com.netease.bae.starter.all.NovaImageLoaderInit
import com.netease.bae.starter.all.NowActivityServiceInit
import com.netease.bae.starter.all.PayFacadeInit
import com.netease.bae.starter.all.RecallInitTask
import com.netease.bae.starter.all.RouterInit
import com.netease.bae.starter.all.SecurityModuleInit
import com.netease.bae.starter.all.ShareInit
import com.netease.bae.starter.all.TimberInit
import com.netease.bae.starter.all.TimerInit
import com.netease.bae.starter.all.ToastViewCallbackInit
import com.netease.bae.starter.all.TypeBindingInit
import com.netease.bae.starter.all.UploadModuleInit
import com.netease.bae.starter.all.UserFacadeInit
import com.netease.bae.starter.all.VideoInit
import com.netease.bae.starter.all.WebCacheInit
import com.netease.bae.starter.all.WebViewInit
import com.netease.bae.starter.all.YidunDeviceInit
import com.netease.bae.starter.app.ActiveManagerInit
import com.netease.bae.starter.app.BadgeManagerInit
import com.netease.bae.starter.app.BadgeServiceInit
import com.netease.bae.starter.app.EmojiManagerInit
import com.netease.bae.starter.app.FCMPushInit
import com.netease.bae.starter.app.FeedFacadeInit
import com.netease.bae.starter.app.FloatingWindowInit
import com.netease.bae.starter.app.HomeFacadeInit
import com.netease.bae.starter.app.MessageFacadeInit
import com.netease.bae.starter.app.MessageViewerFacadeInit
import com.netease.bae.starter.app.MiniGameEngineInit
import com.netease.bae.starter.app.NobleInit
import com.netease.bae.starter.app.PartyFacadeInit
import com.netease.bae.starter.app.PartyMainFacadeInit
import com.netease.bae.starter.app.UserFacadeMainInit
import com.netease.bae.starter.app.VChatInit
import unnamed.ConfigSyncCallback
import unnamed.InitializerLogger
import unnamed.ProcessUtils2
import java.util.concurrent.ExecutorService

/**
 * Holds all startup state as a singleton. Fields are filled during init on the calling thread and
 * later read from executor threads, and waitingTasks is the only object used as a lock.
 */
object StartupManager {
    /**
     * lateinit, so reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application
        private set
    /**
     * Raw value passed to init. For example, 0 asks ProcessUtils2, 1 gives isMainProcess true, and
     * any other value such as 2 gives false.
     */
    var processType = 0
        private set

    /**
     * Defaults to true until init replaces it.
     */
    var isMainProcess = true
        private set

    /**
     * Every use is null-safe, so with no callback the reset and applyConfig steps are simply
     * skipped.
     */
    private var listener: ConfigSyncCallback? = null

    /**
     * Maps a task name to its prerequisite names as added by addDependency. It exists only between
     * registration and resolveDependencies, which clears it and sets it to null.
     */
    private var dependencies: MutableMap<String, MutableList<String>>? = null
    /**
     * Staging list of main-thread tasks; sortTasks moves its entries into the groups below and
     * empties it.
     */
    private val uiTasks: MutableList<InitTask> = ArrayList()
    private val workerTasks: MutableList<InitTask> = ArrayList() //主线程不是必须的任务
    /**
     * Main-thread tasks that need no permission; init dispatches them.
     */
    private val initTasks: MutableList<InitTask> = ArrayList()
    /**
     * Main-thread tasks that need permission; dispatched only by startAsyncTasks.
     */
    private val permissionInitTasks: MutableList<InitTask> = ArrayList()
    /**
     * Worker tasks with first priority and no permission need; init submits them to the executor
     * before running the main-thread group.
     */
    private val asyncInitTasks: MutableList<InitTask> = ArrayList()
    /**
     * Worker tasks with first priority that need permission; submitted by startAsyncTasks.
     */
    private val asyncPermissionInitTasks: MutableList<InitTask> = ArrayList()

    /**
     * Created on first use; used only when a main-thread task is dispatched from another thread.
     */
    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Maps a task name to its resolved prerequisite tasks. A name missing from the map means the
     * task never waits.
     */
    private val tasksByName: MutableMap<String, MutableList<InitTask>> = LinkedHashMap()
    /**
     * Set by init from listener.isLoaded(), and false when there is no listener.
     */
    var needsConsent: Boolean = true
        private set
    /**
     * Insertion-ordered; a repeated name overwrites the earlier value.
     */
    private val startParams: MutableMap<String, String> = LinkedHashMap()

    /**
     * Worker tasks without first priority, grouped by triggerType; only runTriggerTasks dispatches
     * them.
     */
    private val triggerTasks: SparseArray<MutableList<InitTask>> = SparseArray()
    /**
     * Main-thread tasks that are neither first priority nor a prerequisite of any task, grouped by
     * triggerType for runTriggerTasks.
     */
    private val delayedTriggerTasks: SparseArray<MutableList<InitTask>> = SparseArray()

    /**
     * Tasks parked by dependency or permission. The list is also the monitor that both
     * dispatchTask and runWaitingTasks lock while reading or changing it.
     */
    private val waitingTasks: MutableList<InitTask> = ArrayList()

    /**
     * Volatile because startAsyncTasks sets it while runWaitingTasks reads it on executor threads.
     * Once true, a scan releases any parked task whose prerequisites are finished, whatever the
     * thread or permission state.
     */
    @Volatile
    private var asyncStarted = false

    /**
     * Groups worker tasks by triggerType; the first task of a type creates that type's list.
     */
    private fun addTriggerTask(task: InitTask) {
        if (triggerTasks.indexOfKey(task.triggerType) >= 0) {
            val tmpTasks = triggerTasks[task.triggerType]
            tmpTasks.add(task)
        } else {
            val tmpTasks: MutableList<InitTask> = ArrayList()
            tmpTasks.add(task)
            triggerTasks.put(task.triggerType, tmpTasks)
        }
    }

    /**
     * Same grouping as addTriggerTask, but for main-thread tasks that runTriggerTasks dispatches
     * without an executor.
     */
    private fun addDelayedTriggerTask(task: InitTask) {
        if (delayedTriggerTasks.indexOfKey(task.triggerType) >= 0) {
            val tmpTasks = delayedTriggerTasks[task.triggerType]
            tmpTasks.add(task)
        } else {
            val tmpTasks: MutableList<InitTask> = ArrayList()
            tmpTasks.add(task)
            delayedTriggerTasks.put(task.triggerType, tmpTasks)
        }
    }

    /**
     * 将任务表转变为依赖表
     */
    private fun resolveDependencies() {
        // With no edges at all, tasksByName stays empty and every task is dispatched without
        // waiting.
        if (dependencies.isNullOrEmpty()) {
            return
        }
        // Lookup prefers a main-thread task over a worker task with the same name; within one
        // list, associateBy keeps the last task with a given name.
        val initMap = uiTasks.associateBy { it.name }
        val asyncMap = workerTasks.associateBy { it.name }
        dependencies?.let { dep ->
            for ((key, deps) in dep) {
                if (deps.isEmpty()) {
                    continue
                }
                val initList: MutableList<InitTask> = ArrayList()
                for (value in deps) {
                    // A name that matches no registered task returns null and is dropped, so an
                    // edge to an unknown name adds no wait.
                    val task = findTask(value, initMap, asyncMap)
                    if (task != null) {
                        initList.add(task)
                    }
                }
                // If none of the names resolve, the entry holds an empty list, which dispatchTask
                // treats the same as having no entry.
                tasksByName[key] = initList
            }
        }
        // Discards the string map; any later addDependency call would start a new one.
        dependencies?.clear()
        dependencies = null
    }

    private fun dispatchTask(
        task: InitTask,
        fromWaiting: Boolean,
        executor: ExecutorService?,
        runningRequiresPermission: Boolean
    ) {
        // Example: if NetworkInit's list holds CustomConfigInit and CustomConfigInit is not
        // finished yet, NetworkInit is parked here. runWaitingTasks dispatches it again once every
        // listed task reports isFinished.
        val dependencies: List<InitTask>? = tasksByName[task.name]
        // The check and the park share the lock taken by runWaitingTasks, so a scan on another
        // thread cannot happen between them.
        synchronized(waitingTasks) {
            val waitingTask = dependencies?.firstOrNull { !it.isFinished }
            if (waitingTask != null) {
                // A task coming from runWaitingTasks has already been taken out of waitingTasks,
                // and is only passed on once its prerequisites are finished.
                if (!fromWaiting) {
                    waitingTasks.add(task)
                }
                return
            }
        }

        // 权限裁剪
        if ((runningRequiresPermission && task.needsPermission)
            || !task.needsPermission
        ) {
            // Reached only when the permission gate passes, meaning the task needs no permission
            // or this pass allows permission tasks. A non-null executor means a worker task; the
            // runnable executes it and then scans the waiting list.
            if (null != executor) {
                executor.submit(AsyncTaskRunnable(task, runningRequiresPermission))
            } else {
                // On the main thread the task runs inline, and the following scan releases tasks
                // that were waiting on it. From any other thread the task is posted, and
                // MainThreadTaskRunnable performs the same two steps.
                val isMainThread = Thread.currentThread() === Looper.getMainLooper().thread
                if (isMainThread) {
                    task.execute()
                    runWaitingTasks(runningRequiresPermission)
                } else {
                    mainHandler.post(MainThreadTaskRunnable(task, runningRequiresPermission))
                }
            }
        } else {
            // A permission task parked here is released by runWaitingTasks(true) in
            // startAsyncTasks, or by any scan after asyncStarted is set.
            if (!fromWaiting) {
                synchronized(waitingTasks) {
                    waitingTasks.add(task)
                }
            }
        }
    }


    /**
     * 将启动任务分发
     */
    private fun dispatchTasks(
        tasks: MutableList<InitTask>,
        executor: ExecutorService?,
        needsPermission: Boolean
    ) {
        // Dispatches in list order; a task that gets parked does not hold back the tasks after it.
        for (task in tasks) {
            dispatchTask(task, false, executor, needsPermission)
        }
    }

    /**
     * Scans every prerequisite list linearly and compares with ==, which is InitTask.equals.
     * sortTasks calls it once per main-thread task.
     */
    private fun isDependedOn(task: InitTask): Boolean {
        for ((_, values) in tasksByName) {
            for (value in values) {
                if (value == task) {
                    return true
                }
            }
        }
        return false
    }

    private fun findTask(
        name: String,
        initMap: Map<String, InitTask>,
        asyncMap: Map<String, InitTask>
    ): InitTask? {
        // An empty or null name resolves to nothing.
        if (TextUtils.isEmpty(name)) {
            return null
        }
        val initTask = initMap[name]
        if (initTask != null) {
            return initTask
        }
        return asyncMap[name]
    }

    private fun addInitTask(task: InitTask) {
        // Tasks are routed only by isMainThreadTask; priority and permission are sorted out later
        // in sortTasks.
        if (!task.isMainThreadTask) {
            workerTasks.add(task)
        } else {
            uiTasks.add(task)
        }
    }

    /**
     * Copies the existing list and appends, so repeated keys accumulate and duplicates are kept.
     * Example: two calls for NetworkInit give CustomConfigInit followed by SecurityModuleInit.
     */
    private fun addDependency(s: String, depends: String) {
        val dependenciesList: MutableList<String> = ArrayList()
        if (dependencies == null) {
            dependencies = LinkedHashMap()
        }

        val tmpList = dependencies?.get(s)
        tmpList?.let {
            dependenciesList.addAll(it)
        }
        dependenciesList.add(depends)
        dependencies?.put(s, dependenciesList)
    }


    /**
     * Must run after resolveDependencies, because isDependedOn reads tasksByName. A main-thread
     * task named in any prerequisite list is pulled into the startup groups even without first
     * priority. Worker tasks are not promoted that way: a worker prerequisite without first
     * priority waits in triggerTasks, and its dependents stay parked until runTriggerTasks
     * dispatches it.
     */
    private fun sortTasks() {
        for (task in uiTasks) {
            if (task.isFirstPriority || isDependedOn(task)) {
                if (!task.needsPermission) {
                    initTasks.add(task)
                } else {
                    permissionInitTasks.add(task)
                }
            } else {
                addDelayedTriggerTask(task)
            }
        }
        for (task in workerTasks) {
            if (task.isFirstPriority) {
                if (!task.needsPermission) {
                    asyncInitTasks.add(task)
                } else {
                    asyncPermissionInitTasks.add(task)
                }
            } else {
                addTriggerTask(task)
            }
        }
        // After this, both staging lists are empty, so hasNoPendingTasks reports true.
        uiTasks.clear()
        workerTasks.clear()
    }

    /**
     * A parked task is released when all its prerequisites are finished and either asyncStarted is
     * set, or it may run on this thread and its permission need fits this pass. Example: before
     * asyncStarted, a main-thread task whose last prerequisite finishes on a worker thread stays
     * parked until a later scan from the main thread.
     */
    private fun runWaitingTasks(runningRequiresPermission: Boolean) {
        var rerunDeque: MutableList<InitTask>? = null
        synchronized(waitingTasks) {
            val iterator = waitingTasks.iterator()
            while (iterator.hasNext()) {
                val task = iterator.next()
                val dependencies: List<InitTask>? = tasksByName[task.name]
                val waitingTask = dependencies?.firstOrNull { !it.isFinished }
                if (waitingTask == null) {
                    val isMainThread =
                        (Thread.currentThread() === Looper.getMainLooper().thread)
                    if (((!task.isMainThreadTask || isMainThread)
                                && !(task.needsPermission && !runningRequiresPermission)) || asyncStarted
                    ) {
                        iterator.remove()
                        if (rerunDeque == null) {
                            rerunDeque = ArrayList()
                        }
                        rerunDeque?.add(task)
                    }
                }
            }
        }
        // Dispatching happens outside the lock. Running a main-thread task inline triggers a
        // nested scan, and because synchronized is reentrant on the same thread, that scan would
        // change waitingTasks while this iterator is still open.
        rerunDeque?.forEach {
            dispatchTask(
                it,
                true,
                if (!it.isMainThreadTask) InitExecutor.getExecutor() else null,
                runningRequiresPermission || asyncStarted
            )
        }
    }


    /**
     * Must be called before startAsyncTasks and runTriggerTasks. Resolution comes before sorting,
     * and worker tasks are submitted before the main-thread group so they start while that group
     * runs.
     */
    fun init(application: Application, processType: Int, syncCallback: ConfigSyncCallback?) {
        this.application = application
        this.processType = processType
        // 0: decided by the current process, 1: always main process
        this.isMainProcess = if (processType == 0) {
            ProcessUtils2.isMainProcess(application)
        } else {
            processType == 1
        }
        listener = syncCallback
        this.needsConsent = listener?.isLoaded() ?: false
        listener?.reset()
        registerTasks()
        // When nothing is registered, the config is applied immediately and no groups are built.
        if (hasNoPendingTasks()) {
            listener?.applyConfig(startParams)
            return
        }
        resolveDependencies()
        sortTasks()
        val itemSize = initTasks.size
        val needPSize = permissionInitTasks.size
        val asyncSize = asyncInitTasks.size
        val needPAsyncSize = asyncPermissionInitTasks.size
        InitializerLogger.logInfo("itemSize=$itemSize needPSize=$needPSize asyncSize=$asyncSize needPAsyncSize=$needPAsyncSize")
        dispatchTasks(asyncInitTasks, InitExecutor.getExecutor(), false)
        dispatchTasks(initTasks, null, false)
    }

    /**
     * Dispatches the permission groups, then scans with permission allowed to release tasks parked
     * by the gate. asyncStarted is set only after that scan, so from then on any scan on any
     * thread treats every parked task as eligible.
     */
    fun startAsyncTasks() {
        dispatchTasks(asyncPermissionInitTasks, InitExecutor.getExecutor(), true)
        dispatchTasks(permissionInitTasks, null, true)
        runWaitingTasks(true)
        asyncStarted = true
        listener?.applyConfig(startParams)
    }

    // Runs the tasks registered for the given trigger type
    fun runTriggerTasks(state: Int, needsPermission: Boolean = false) {
        // SparseArray returns null for an unknown state, so nothing happens. With the default
        // false, permission tasks in the group are parked and left for a later scan.
        val asyncTasks = triggerTasks[state]
        if (!asyncTasks.isNullOrEmpty()) {
            dispatchTasks(
                asyncTasks,
                InitExecutor.getExecutor(),
                needsPermission
            )
        }

        val initTasks = delayedTriggerTasks[state]
        if (!initTasks.isNullOrEmpty()) {
            dispatchTasks(
                initTasks,
                null,
                needsPermission
            )
        }
    }

    /**
     * Values collected here reach the listener through applyConfig.
     */
    fun addStartParam(name: String, params: String) {
        startParams[name] = params
    }

    /**
     * Meaningful only before sortTasks, which empties both lists.
     */
    private fun hasNoPendingTasks(): Boolean {
        return uiTasks.isEmpty() && workerTasks.isEmpty()
    }

    /**
     * Runs on an executor thread and then scans using the permission flag of the pass that
     * dispatched the task.
     */
    private class AsyncTaskRunnable(
        private val task: InitTask,
        private val needsPermission: Boolean
    ) : Runnable {
        override fun run() {
            task.execute()
            runWaitingTasks(needsPermission)
        }
    }

    /**
     * Posted to the main looper when a main-thread task is dispatched from another thread; it
     * scans afterwards so that dependents are released.
     */
    private class MainThreadTaskRunnable(
        private val task: InitTask,
        private val needsPermission: Boolean,
    ) : Runnable {

        override fun run() {
            task.execute()
            runWaitingTasks(needsPermission)
        }
    }

    /**
     * Public, and each call appends again. The order of registration is the order inside each
     * group, and therefore the dispatch order among tasks that are ready at the same time.
     */
    fun registerTasks() {
        addInitTask(EmojiManagerInit())
        addInitTask(MediaMutexInit())
        addInitTask(FlutterServiceInit())
        addInitTask(FloatingWindowInit())
        addInitTask(CompatReverseInvokeServiceInit())
        addInitTask(TimberInit())
        addInitTask(JsBridgeInit())
        addInitTask(FirebaseOtherProcessInit())
        addInitTask(BadgeServiceInit())
        addInitTask(LocationFacadeInit())
        addInitTask(TimerInit())
        addInitTask(ShareInit())
        addInitTask(TypeBindingInit())
        addInitTask(LoadManagerInit())
        addInitTask(VideoInit())
        addInitTask(IpcInit())
        addInitTask(RouterInit())
        addInitTask(EventCenterInit())
        addInitTask(AppGlobalEventInit())
        addInitTask(ABTestInit())
        addInitTask(VChatInit())
        addInitTask(FlutterInit())
        addInitTask(CustomConfigInit())
        addInitTask(ClassVerifyCloseInit())
        addInitTask(SessionFacadeInit())
        addInitTask(StatisticInit())
        addInitTask(ToastViewCallbackInit())
        addInitTask(FCMPushInit())
        addInitTask(CoreLinkInit())
        addInitTask(WorkPathInit())
        addInitTask(LanguageInit())
        addInitTask(AntiSpamInitFirst())
        addInitTask(SecurityModuleInit())
        addInitTask(NetworkInit())
        addInitTask(AntiSpamInitNext())
        addInitTask(MonitorInit())
        addInitTask(CoronaInit())
        addInitTask(NIMClientInit())
        addInitTask(IMFacadeInit())
        addInitTask(MicFacadeInit())
        addInitTask(MessageViewerFacadeInit())
        addInitTask(HomeFacadeInit())
        addInitTask(GiftFacadeInit())
        addInitTask(NovaImageLoaderInit())
        addInitTask(MessageFacadeInit())
        addInitTask(PartyMainFacadeInit())
        addInitTask(CustomConfigFetchInit())
        addInitTask(CrashHandlerInit())
        addInitTask(UserFacadeMainInit())
        addInitTask(PartyFacadeInit())
        addInitTask(ActivityTrimmerInit())
        addInitTask(AwsS3UploadInit())
        addInitTask(UploadModuleInit())
        addInitTask(CoronaUploadInit())
        addInitTask(FaceBookInit())
        addInitTask(AppsFlyerInit())
        addInitTask(FacebookLinkInit())
        addInitTask(UserFacadeInit())
        addInitTask(LoggerInit())
        addInitTask(RecallInitTask())
        addInitTask(YidunDeviceInit())
        addInitTask(DressManagerInit())
        addInitTask(NobleInit())
        addInitTask(GiftViewerInit())
        addInitTask(MiniGameEngineInit())
        addInitTask(PayFacadeInit())
        addInitTask(ApmInit())
        addInitTask(WebViewInit())
        addInitTask(AdLoggerInit())
        addInitTask(AppsFlyerInitWithPermission())
        addInitTask(BadgeManagerInit())
        addInitTask(FeedFacadeInit())
        addInitTask(NotifyChannelInit())
        addInitTask(LoginEventInit())
        addInitTask(CommonGalleryFacadeInit())
        addInitTask(CookieStoreInit())
        addInitTask(CustomConfigLoadInit())
        addInitTask(NowActivityServiceInit())
        addInitTask(ActiveManagerInit())
        addInitTask(BrowserPluginsInit())
        addInitTask(WebCacheInit())

        //依赖关系
        addDependency("ABTestInit", "AppGlobalEventInit")
        // Each call means the first name waits until the second name's task finishes. Chains
        // follow from this: MonitorInit waits on NetworkInit, which waits on CustomConfigInit, so
        // MonitorInit cannot start before CustomConfigInit finishes.
        addDependency("NetworkInit", "CustomConfigInit")
        addDependency("NetworkInit", "SecurityModuleInit")
        addDependency("NetworkInit", "AntiSpamInitFirst")
        addDependency("NetworkInit", "StatisticInit")
        addDependency("NetworkInit", "LanguageInit")
        addDependency("ClassVerifyCloseInit", "CustomConfigInit")
        addDependency("FCMPushInit", "ToastViewCallbackInit")
        addDependency("FCMPushInit", "StatisticInit")
        addDependency("MonitorInit", "NetworkInit")
        addDependency("CoreLinkInit", "CustomConfigInit")
        addDependency("SecurityModuleInit", "AppGlobalEventInit")
        addDependency("ActiveManagerInit", "AppGlobalEventInit")

        // NIMClientInit waits on NetworkInit, so it inherits all five of NetworkInit's
        // prerequisites as well as its own three.
        addDependency("NIMClientInit", "AppGlobalEventInit")
        addDependency("NIMClientInit", "SessionFacadeInit")
        addDependency("NIMClientInit", "CustomConfigInit")
        addDependency("NIMClientInit", "NetworkInit")

        addDependency("AppGlobalEventInit", "EventCenterInit")
        addDependency("AppGlobalEventInit", "RouterInit")

        addDependency("AntiSpamInitNext", "NetworkInit")
        addDependency("AntiSpamInitNext", "SecurityModuleInit")

        addDependency("NimFacadeInit", "SessionFacadeInit")
        addDependency("NimFacadeInit", "NIMClientInit")
        addDependency("IMFacadeInit", "NimFacadeInit")

        addDependency("MicFacadeInit", "IMFacadeInit")
        addDependency("MicFacadeInit", "CoronaInit")

        addDependency("MessageViewerFacadeInit", "IMFacadeInit")

        addDependency("PartyMainFacadeInit", "MessageFacadeInit")
        addDependency("CustomConfigFetchInit", "NetworkInit")
        addDependency("CustomConfigFetchInit", "CustomConfigInit")
        addDependency("CustomConfigFetchInit", "StatisticInit")

        addDependency("CrashHandlerInit", "CustomConfigInit")
        addDependency("CrashHandlerInit", "CoronaInit")

        addDependency("NovaImageLoaderInit", "NetworkInit")
        addDependency("NovaImageLoaderInit", "AppGlobalEventInit")

        addDependency("UserFacadeInit", "RouterInit")
        addDependency("UserFacadeInit", "IMFacadeInit")
        addDependency("UserFacadeInit", "MonitorInit")

        addDependency("UserFacadeMainInit", "IMFacadeInit")
        addDependency("UserFacadeMainInit", "MonitorInit")

        // MessageFacadeInit starts only after all four listed tasks finish, and
        // PartyMainFacadeInit and PartyFacadeInit in turn wait on it.
        addDependency("MessageFacadeInit", "IMFacadeInit")
        addDependency("MessageFacadeInit", "NovaImageLoaderInit")
        addDependency("MessageFacadeInit", "GiftFacadeInit")
        addDependency("MessageFacadeInit", "HomeFacadeInit")
        addDependency("HomeFacadeInit", "IMFacadeInit")
        addDependency("FeedFacadeInit", "IMFacadeInit")

        addDependency("PartyFacadeInit", "MessageFacadeInit")
        addDependency("PartyFacadeInit", "EventCenterInit")

        addDependency("VChatInit", "EventCenterInit")

        addDependency("ActivityTrimmerInit", "CustomConfigInit")

        addDependency("FlutterInit", "RouterInit")

        addDependency("StatisticInit", "SessionFacadeInit")

        addDependency("AppsFlyerInit", "SessionFacadeInit")

        addDependency("CoronaUploadInit", "CoronaInit")
        addDependency("CoronaUploadInit", "UploadModuleInit")
        addDependency("CoronaUploadInit", "CustomConfigInit")

        addDependency("CoronaInit", "MonitorInit")
        addDependency("CoronaInit", "CustomConfigInit")

        addDependency("LanguageInit", "SessionFacadeInit")
        addDependency("LanguageInit", "WorkPathInit")
        addDependency("LanguageInit", "CustomConfigInit")

        addDependency("FacebookLinkInit", "AppsFlyerInit")
        addDependency("FacebookLinkInit", "FaceBookInit")

        addDependency("FaceBookInit", "CustomConfigInit")
        addDependency("FaceBookInit", "LanguageInit")

        // RecallInitTask waits on LoggerInit, which waits on NIMClientInit and UserFacadeInit, so
        // it starts last in that chain.
        addDependency("RecallInitTask", "IMFacadeInit")
        addDependency("RecallInitTask", "NetworkInit")
        addDependency("RecallInitTask", "LoggerInit")

        addDependency("LoggerInit", "NIMClientInit")
        addDependency("LoggerInit", "UserFacadeInit")

        addDependency("UploadModuleInit", "AwsS3UploadInit")

        addDependency("YidunDeviceInit", "MonitorInit")

        addDependency("DressManagerInit", "SessionFacadeInit")
        addDependency("DressManagerInit", "NetworkInit")

        addDependency("NobleInit", "SessionFacadeInit")
        addDependency("NobleInit", "NetworkInit")

        addDependency("GiftViewerInit", "NetworkInit")

        addDependency("MiniGameEngineInit", "NetworkInit")
        addDependency("MiniGameEngineInit", "SessionFacadeInit")
        addDependency("MiniGameEngineInit", "LanguageInit")

        addDependency("PayFacadeInit", "MonitorInit")
        addDependency("PayFacadeInit", "CustomConfigInit")

        addDependency("ApmInit", "NovaImageLoaderInit")

        addDependency("WebViewInit", "CustomConfigInit")
    }
}
