/*
 * Registers the JS bridge method and event names for H5, RN and Flutter containers.
 * registerHandlers fills the inherited handlerClasses map, which maps each method name scripts
 * call to a handler class. registerEventTypes keeps the parent's event entries and adds three,
 * each mapping an event name to an array of handler classes. offer reports which bundle types this
 * registry accepts.
 */
package unnamed

import com.netease.appcommon.webview.handler.MatchFinishHandler
import com.netease.appcommon.webview.handler.jsbridge.ExportFileHandler
import com.netease.appcommon.webview.handler.jsbridge.FlutterActionHandler
import com.netease.appcommon.webview.handler.jsbridge.GmoyiHumanAuthHandler
import com.netease.appcommon.webview.handler.jsbridge.ImListQueryHandler
import com.netease.appcommon.webview.handler.jsbridge.ImageUploadHandler
import com.netease.appcommon.webview.handler.jsbridge.InviteBindPhoneHandler
import com.netease.appcommon.webview.handler.jsbridge.LanguageQueryHandler
import com.netease.appcommon.webview.handler.jsbridge.MatchOrderHandler
import com.netease.appcommon.webview.handler.jsbridge.OrderConfirmPayHandler
import com.netease.appcommon.webview.handler.jsbridge.PictureUploadHandler
import com.netease.appcommon.webview.handler.jsbridge.RegionSelectHandler
import com.netease.appcommon.webview.handler.jsbridge.ShareHandler
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.ImageModule

class JsBridgeHandlerRegistry(dispatcher: JSBridgeDispatcher) : HandlerRegistry2(dispatcher) {
    /**
     * Holds the same dispatcher that is passed to HandlerRegistry2, assigned in init.
     */
    private val dispatcher: JSBridgeDispatcher

    init {
        this.dispatcher = dispatcher
    }

    /**
     * Each method name is registered once in this list. The same class may serve a method and an
     * event, for example PictureUploadHandler under authPhoto and onTakePictureResult.
     */
    protected override fun registerHandlers() {
        handlerClasses.put("pickImage", ImagePickHandler::class.java)
        handlerClasses.put("uploadImage", ImageUploadHandler::class.java)
        handlerClasses.put("userInfo", ProfileJsbHandler::class.java)
        handlerClasses.put("authPhoto", PictureUploadHandler::class.java)
        handlerClasses.put("liveRealman", GmoyiHumanAuthHandler::class.java)

        handlerClasses.put("matchInfoInMinimize", MatchFinishHandler::class.java)
        handlerClasses.put("payment", OrderConfirmPayHandler::class.java)
        handlerClasses.put("queryIMContentList", ImListQueryHandler::class.java)
        handlerClasses.put("language", LanguageInfoHandler::class.java)
        handlerClasses.put("share", ShareJsHandler::class.java)
        handlerClasses.put("shareLegendShow", ShareHandler::class.java)
        handlerClasses.put("i18n", LanguageQueryHandler::class.java)
        handlerClasses.put("inChina", InChinaHandler::class.java)
        handlerClasses.put("exportFile", ExportFileHandler::class.java)
        handlerClasses.put("accountBindPhone", InviteBindPhoneHandler::class.java)
        handlerClasses.put("customConfig", JsBridgeStorageHandler::class.java)
        handlerClasses.put("matchOrderSwitch", MatchOrderHandler::class.java)
        handlerClasses.put("feedPhoto", FeedPhotoJsHandler::class.java)

        handlerClasses.put("h5path", FlutterUrlHandler::class.java)
        handlerClasses.put("notifyFeedDelete", FeedDeleteNotifyHandler::class.java)

        handlerClasses.put("bi", FlutterActionHandler::class.java)
        handlerClasses.put("reportCrash", FlutterErrorHandler::class.java)

        handlerClasses.put("appInfo", AppInfoJsHandler::class.java)

        handlerClasses.put("aiMateSwitch", RpcInvokeHandler::class.java)

        handlerClasses.put("regionSelect", RegionSelectHandler::class.java)
    }

    /**
     * Uses identity comparison against the three constants; null or any other bundle type returns
     * false.
     */
    public override fun offer(webType: BundleType?): Boolean {
        return webType === BundleType.H5 || webType === BundleType.RN || webType === BundleType.FLUTTER
    }

    /**
     * super runs first so the parent's event types are in place before these three entries are
     * added.
     */
    protected override fun registerEventTypes() {
        super.registerEventTypes()
        // Image-picker results go to ImageModule, not to ImagePickHandler, which is registered
        // under pickImage.
        eventHandlerTypes.put(
            "onFileImageResult",
            arrayOf<Class<*>?>(
                ImageModule::class.java
            )
        )
        eventHandlerTypes.put(
            "onTakePictureResult",
            arrayOf<Class<*>?>(PictureUploadHandler::class.java)
        )
        // Share results go to ShareJsHandler, the class behind share, not ShareHandler, which is
        // behind shareLegendShow.
        eventHandlerTypes.put(
            "Event_Share_Result",
            arrayOf<Class<*>?>(ShareJsHandler::class.java)
        )
    }
}
