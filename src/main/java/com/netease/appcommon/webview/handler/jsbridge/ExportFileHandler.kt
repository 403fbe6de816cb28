/*
 * Downloads a file named by an RN or H5 page into the external cache directory and answers with a
 * success flag. Below API 33, invoke2 first asks for storage permission and answers code -1 if it
 * is refused. runExport then decodes the filename, checks that the resolved path stays inside the
 * directory, and downloads on the IO dispatcher.
 */
package com.netease.appcommon.webview.handler.jsbridge

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.permission.BaePermission
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import com.netease.cloudmusic.network.INetworkService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.net.URLDecoder
import unnamed.CacheDirs
import unnamed.GlobalCoroutineScope
import unnamed.NativeRpcMessage
import unnamed.OnActionCallback
import unnamed.RpcResult
import unnamed.ServiceLocator
import unnamed.BundleType

/**
 * 导出文件
 */
class ExportFileHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {

    @Suppress("DEPRECATION")
    override fun invoke2(rpcMessage: NativeRpcMessage) {
        val runnable = Runnable { runExport(rpcMessage, this) }
        // API 33 and up run the export at once, with no permission prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            runnable.run()
        } else{
            BaePermission.requestPermission(
                bridge.activity as FragmentActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                object : OnActionCallback {
                    override fun onCancel() {
                        bridge.sendResponse(
                            RpcResult.createWithCode(rpcMessage, -1)
                        )
                    }

                    override fun onSuccess() {
                        runnable.run()
                    }
                })
        }
    }

    private fun runExport(rpcMessage: NativeRpcMessage, handler: ExportFileHandler) {
        val params = rpcMessage.params
        val url = params.optString("url")
        val filename = URLDecoder.decode(params.optString("filename"))
        // An empty url returns without launching work or sending any response.
        if (url.isEmpty()) return
        GlobalCoroutineScope.instance.launch(Dispatchers.IO) {
            val networkService = ServiceLocator.getService(INetworkService::class.java)
            val baseDir = CacheDirs.getDirPath("External")
            val target = File(baseDir, filename)
            // A filename such as ../x resolves outside baseDir, so it is answered with false
            // instead of being downloaded.
            val success = if (isInsideDir(File(baseDir, ""), target)) {
                // If no network service is found, success is null rather than false.
                networkService?.download(
                    url,
                    target
                )
            } else {
                false
            }
            // The response is sent from the IO coroutine after the download returns.
            handler.bridge.sendResponse(
                RpcResult.createFromJson(
                    rpcMessage, JSONObject().apply {
                        put("success", success)
                    }
                )
            )
        }
    }

    private fun isInsideDir(dir: File, target: File): Boolean {
        val dirPath = dir.canonicalFile.path
        // The trailing separator stops a sibling directory such as /d/ext2 from matching /d/ext as
        // a plain string prefix.
        val prefix = if (dirPath.endsWith(File.separator)) dirPath else dirPath + File.separator
        return target.canonicalFile.path.startsWith(prefix)
    }

    override fun offer(webType: BundleType): Boolean {
        return webType in arrayOf(BundleType.RN, BundleType.H5)
    }
}
