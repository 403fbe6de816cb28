package unnamed

import android.content.Context

/**
 * 打开小程序页面的能力
 */
interface WebAppOpener {

    /**
     * 打开h5页面
     */
    fun openWebApp(
        context: Context,
        appId: String,
        resourceId: String,
        resourceVer: String?,
        fallbackUrl: String?,
        pageSizeFromParent: Boolean,
        useParentJsBridge: Boolean
    )

}
