/*
 * Uncaught-exception handler that serialises the throwable and writes it to a timestamped
 * .stacktrace file when a local path is set. It also logs the throwable as a crash statistic. A
 * RuntimeException or Error goes to the default handler in debug builds or when the process type
 * is 4. Otherwise it goes to NeteaseCrashHandlerUtils, and then the process is killed. Any other
 * throwable is only passed to NeteaseCrashHandlerUtils, and the process is not killed.
 */
package unnamed

import android.content.Context
import android.os.Process.killProcess
import android.os.Process.myPid
import com.netease.appservice.statistic.StatisticHolder
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.CustomExceptionHandler
import com.netease.cloudmusic.utils.IoUtils
import com.netease.cloudmusic.utils.NeteaseCrashHandlerUtils

/**
 * 自定义崩溃处理
 */
class StacktraceUploadHandler(context: Context, localPath: String?) : CustomExceptionHandler(context, localPath) {

    override fun uncaughtException(t: Thread?, e: Throwable) {
        val exceptionInfo = IoUtils.serializeThrowable(e)
        if (null != localPath) {
            writeToFile(exceptionInfo, "${System.currentTimeMillis()}.stacktrace")
        }
        StatisticHolder.log("crash", "type", "crash", "stacktrace", exceptionInfo)
        if (e is RuntimeException || e is Error) {
            if (ApplicationWrapper.getInstance().isBuildConfigDebug || ApplicationWrapper.getInstance().processType == 4) {
                defaultUEH.uncaughtException(t, e)
            } else {
                NeteaseCrashHandlerUtils.handleException(e)
                killProcess(myPid())
            }
        } else {
            NeteaseCrashHandlerUtils.handleException(e)
        }
    }
}
