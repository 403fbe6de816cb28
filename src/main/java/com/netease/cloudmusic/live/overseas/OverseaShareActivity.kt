/*
 * Runs one share to a chosen platform as a short-lived activity and broadcasts the outcome back to
 * the app. onCreate reads the platform key and content from the launching intent and passes the
 * content, wrapped for that platform, to the ShareManager singleton. A result then comes from a
 * failed tryShare, from a ShareResult posted to the view model, or from onResume once the view
 * model is ready. Each of these goes through sendResult, which broadcasts and finishes.
 */
package com.netease.cloudmusic.live.overseas

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.cloudmusic.share.framework.IShareService
import unnamed.ContentWrapper
import unnamed.ContextFeatureProvider
import unnamed.ServiceLocator
import unnamed.ShareActions
import unnamed.ShareManager
import unnamed.ShareParams
import unnamed.SocialContentWrapper
import unnamed.TextInputState

class OverseaShareActivity : FragmentActivity() {

    private val viewModel: OverseaShareViewModel by lazy {
        ViewModelProvider(this)[OverseaShareViewModel::class.java]
    }

    private fun sendResult(
        platform: ContextFeatureProvider,
        result: Int,
        errorCode: Int,
        errorMessage: String?,
        content: ShareParams?
    ) {
        // Copies the launch intent so its extras travel with the result, though the platform extra
        // is overwritten with the platform's title below; clearing the component and setting the
        // package makes it a broadcast for receivers in this app only.
        Intent(intent).apply {
            action = ShareActions.ACTION_SHARE_RESULT
            component = null
            setPackage(packageName)
            putExtra("EXTRA_INT_SHARE_RESULT", result)
            putExtra("EXTRA_STRING_TARGET_PLATFORM", platform.getTitle(this@OverseaShareActivity))

            putExtra("extra_error_code", errorCode)
            putExtra("extra_error_message", errorMessage)
            putExtra("EXTRA_SERIALIZABLE_SHARE_CONTENT", content)
            sendBroadcast(this)
        }
        finish()
    }

    private fun readPlatformInfo(): ContextFeatureProvider {
        // Re-reads the platform key on every call and resolves it through whatever IShareService
        // ServiceLocator returns.
        val stringExtra = intent.getStringExtra("EXTRA_STRING_TARGET_PLATFORM")
        return ServiceLocator.getService(IShareService::class.java).getPlatformInfo(stringExtra)
    }

    // Wraps the content in the type the target platform expects.
    private fun wrapContent(key: String, content: ShareParams): ShareParams {
        // Content that already has the wrapper type is returned as is, so it is never wrapped
        // twice; keys not listed get the content unchanged.
        return when (key) {
            "messenger",
            "facebook" -> when (content) {
                is TextInputState -> content
                else -> TextInputState(content)
            }

            "twiter",
            "instagram",
            "whatsapp" -> when (content) {
                is SocialContentWrapper -> content
                else -> SocialContentWrapper(content)
            }

            "instagram_story" -> when (content) {
                is ContentWrapper -> content
                else -> ContentWrapper(content)
            }

            else -> content
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ShareManager.instance.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val stringExtra = intent?.getStringExtra("EXTRA_STRING_TARGET_PLATFORM")
        val shareContent = intent?.getSerializableExtra("EXTRA_SERIALIZABLE_SHARE_CONTENT")
                as? ShareParams
        // Without a platform key or ShareParams content there is nothing to share, so the activity
        // closes without any broadcast.
        if (stringExtra.isNullOrEmpty() || shareContent == null) {
            finish()
            return
        }

        viewModel.result.observe(this) { shareResult ->
            sendResult(
                readPlatformInfo(), shareResult.result, shareResult.code,
                shareResult.message, shareContent
            )
        }

        ShareManager.instance.let { manager ->
            manager.select(stringExtra)
            // Results always report the unwrapped shareContent, not what tryShare received.
            val success: Boolean = manager.tryShare(this, wrapContent(stringExtra, shareContent))
            if (!success) {
                // A false tryShare is reported as result 3 and code 3 with the not-installed
                // message.
                sendResult(
                    readPlatformInfo(), 3,
                    3, "APP没有安装", shareContent,
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ShareManager.instance.release()
    }

    override fun onResume() {
        super.onResume()
        // isReady only turns true a second after setReadyDelayed, so resuming after that counts as
        // success with result 0, code 0 and no message.
        if (viewModel.isReady) {
            val content = intent.getSerializableExtra("EXTRA_SERIALIZABLE_SHARE_CONTENT")
                    as? ShareParams
            sendResult(readPlatformInfo(), 0,
                0, null, content)
            finish()
        }
    }
}
