/*
 * Builds a user-agent fragment from a fixed client version and the installed package's
 * versionName, returning an empty string if anything throws.
 */
package unnamed

import android.content.Context

object UserAgent {
    /**
     * The leading space lets the result be appended directly to an existing user-agent string.
     */
    fun buildUserAgent(context: Context): String = runCatching {
        // "CloudMusic/x.y.z ExampleClient/x.y.z"
        " CloudMusic/%s ExampleClient/%s".format(
            "0.1.1",
            context.packageManager.getPackageInfo(context.getPackageName(), 0).versionName)
    }.getOrDefault("")
}
