package com.netease.appcommon.webview.router

import unnamed.ActionEvent

object LaunchLogger {
    /**
     * 上报 Web 页面启动日志。
     *
     * @param url 页面地址。
     * @param scene 启动场景。
     */
    fun logLaunch(url: String, scene: String) {
        ActionEvent.instance().doLog {
            mspm = "web_view_launch"
            putExtra("launch_url", url)
            putExtra("scene", scene)
        }
    }

}
