/*
 * Builds the FileProvider authority from the application package name plus .fileprovider, read
 * again on each access.
 */
package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper

@Suppress("DEPRECATION")
val authority: String
    get() = ApplicationWrapper.getInstance().packageName + ".fileprovider"
