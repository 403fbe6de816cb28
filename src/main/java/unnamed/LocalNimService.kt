package unnamed

import com.netease.cloudmusic.nim.NimManager2
import com.netease.play.nim.aidl.NimAidlService

/**
 * The NIM service as the main process reaches it: calls go straight to NimManager2, with no
 * binding.
 */
class LocalNimService : NimAidlService by NimManager2
