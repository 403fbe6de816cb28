/*
 * Shows the network diagnosis page, which runs four diagnoses through one controller. A loading
 * view stays up until the controller calls back with the result and analysis text. The companion
 * holds a process-wide flag that DetectService reads to stop offering its notification once this
 * page has been opened in a release build.
 */
package com.netease.cloudmusic.network.deteck

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.cloudmusic.R
import com.netease.cloudmusic.common.framework2.base.CommonActivity
import com.netease.cloudmusic.network.deteck.diagnose.DnsDiagnose
import com.netease.cloudmusic.network.deteck.diagnose.NetworkDiagnoseController
import com.netease.cloudmusic.utils.AppUtils
import unnamed.HttpDiagnoser
import unnamed.NetworkDiagnosisCollector
import unnamed.NetworkDiagnoser

class DiagnoseActivity : CommonActivity() {

    companion object {

        @Volatile
        private var diagnoseEnabled = false

        fun isDiagnoseEnabled() = diagnoseEnabled

        /**
         * NEW_TASK is required because DetectService starts this from the application context
         * through a PendingIntent. The refer extra marks that origin.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, DiagnoseActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("refer", "refer_detect")
            return intent
        }
    }

    private var referrer = "refer_unknown"

    private var diagnoser: NetworkDiagnoseController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diagnose)
        bindBackButton()

        // A missing extra keeps refer_unknown.
        referrer = intent.getStringExtra("refer") ?: referrer

        val diagnoser = NetworkDiagnoseController().apply {
            addDiagnose(NetworkDiagnosisCollector())
            addDiagnose(DnsDiagnose())
            addDiagnose(NetworkDiagnoser())
            addDiagnose(HttpDiagnoser())
        }

        // The referrer is passed to the controller as well. The raw diagnose text is shown only
        // for refer_diagnose, so it stays hidden when the page is opened from the notification.
        diagnoser.start(object : NetworkDiagnoseController.ResultCallback {
            override fun onResult(result: String?, color: String?) {
                findViewById<LinearLayout>(R.id.loadingView).visibility = View.GONE
                findViewById<LinearLayout>(R.id.resultView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.diagnoseTv).visibility = if (referrer == "refer_diagnose") View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.diagnoseTv).text = result
                findViewById<TextView>(R.id.analysisTv).text = color
            }
        }, referrer)

        this.diagnoser = diagnoser

        // The flag is private to this class and never cleared here, so it stays set for the rest
        // of the process.
        if (!AppUtils.isAppDebug()) {
            diagnoseEnabled = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any diagnoses still running when the page closes.
        diagnoser?.stop()
    }

    private fun bindBackButton() {
        findViewById<ImageView>(R.id.backIv).setOnClickListener {
            onBackPressed()
        }
    }
}
