/*
 * An activity result contract that opens PhoneLoginActivity with loginType 1 and reads back the
 * bindResult extra.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.netease.bae.user.page.PhoneLoginActivity

class PhoneLoginContract : ActivityResultContract<String?, Boolean>() {
    override fun createIntent(context: Context, input: String?): Intent {
        return Intent(context, PhoneLoginActivity::class.java).apply {
            putExtra("loginType", 1)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // The result comes only from the extra, whatever resultCode is; a null intent or a missing
        // extra gives false.
        return intent?.getBooleanExtra("bindResult", false) ?: false
    }
}
