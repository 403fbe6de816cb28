/*
 * Registers which handler class serves each JavaScript bridge module name and which handler
 * classes receive each native event name, on top of the base JSBridgeDispatcher's own entries. The
 * two overrides each call their super method first and then add entries to the handlerClasses and
 * eventHandlerTypes maps inherited from the dispatcher. Several classes appear in both maps, so a
 * module's handler is also the one that gets its events. Renaming a key here changes what the
 * page's script must call.
 */
package unnamed;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.netease.appcommon.webview.handler.ActionSheetHandler;
import com.netease.appcommon.webview.handler.ConfigJsHandler;
import com.netease.appcommon.webview.handler.CookieJsHandler;
import com.netease.appcommon.webview.handler.TextJsHandler;
import com.netease.appcommon.webview.handler.jsbridge.DatePickerHandler;
import com.netease.appcommon.webview.handler.jsbridge.GmoyiSessionHandler;
import com.netease.appcommon.webview.handler.jsbridge.ImagePickerHandler;
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;

/**
 * 页面js同时注册回调
 */
public class FragmentJsBridge extends JSBridgeDispatcher {

    /**
     * Binds the dispatcher to a fragment and its WebView. The base class does the rest of the
     * setup.
     */
    public FragmentJsBridge(Fragment fragment, WebView webView) {
        super(fragment, webView);
    }

    @Override
    protected void registerHandlers() {
        // The super call runs first, so the base class's handlers are registered before the ones
        // below are added.
        super.registerHandlers();
        handlerClasses.put("page", PageUiBridge.class);
        // "playlive.popup" and "playlive" (below) are separate keys with different handler
        // classes, so one is not a prefix of the other for lookup.
        handlerClasses.put("playlive.popup", JsBridgeNavigation.class);
        handlerClasses.put("navigator", NavigationJsBridge.class);

        handlerClasses.put("live.actionSheet", ActionSheetHandler.class);
        handlerClasses.put("nh.cover", TextJsHandler.class);
        handlerClasses.put("nh.net", ConfigJsHandler.class);
        handlerClasses.put("nh.cookie", CookieJsHandler.class);
        handlerClasses.put("moyi", MoyiHandler.class);
        // JsBridgeHandlerRegistry also receives the onTakePictureResult and Event_Share_Result
        // events, so changes to it affect both roles.
        handlerClasses.put("gmoyi", JsBridgeHandlerRegistry.class);
        handlerClasses.put("image", BrowseJsHandler.class);
        handlerClasses.put("gmoyidate", DatePickerHandler.class);
        // ImagePickerHandler, registered as "file", is the one class that gets onFileImageResult.
        handlerClasses.put("file", ImagePickerHandler.class);
        handlerClasses.put("gmoyi.eventtracker", LogBridgeModule.class);
        handlerClasses.put("gmoyiSession", GmoyiSessionHandler.class);
        handlerClasses.put("share", WebSendResultBridge.class);
        // IMMessageBridgeHandler, registered as "playlive", is also the target of onIMReceived.
        handlerClasses.put("playlive", IMMessageBridgeHandler.class);
        handlerClasses.put("versionAudit", LimitedVersionJsHandler.class);
        handlerClasses.put("customConfig", CustomConfigJsBridge.class);
        handlerClasses.put("gmoyi.user",AppInfoJsHandler.class);
        handlerClasses.put("gmoyi.userInfo", UserInfoBridgeHandlers.class);
        // FeedLikedJsHandler, FeedCommentHandler and ChatUpBridge each receive the event of the
        // matching name ("liked", "comment", "chatup").
        handlerClasses.put("gmoyi.feedLiked",FeedLikedJsHandler.class);
        handlerClasses.put("gmoyi.feedComment",FeedCommentHandler.class);
        handlerClasses.put("gmoyi.chatup",ChatUpBridge.class);
    }

    @Override
    protected void registerEventTypes() {
        // The base event types are registered before these additions.
        super.registerEventTypes();
        // Each event name maps to an array of classes, so one event could reach several handlers.
        // Every entry in this method lists exactly one class.
        eventHandlerTypes.put("live.actionSheet", new Class[]{ActionSheetHandler.class});
        eventHandlerTypes.put("onFileImageResult", new Class[]{ImagePickerHandler.class});
        eventHandlerTypes.put("onTakePictureResult", new Class[]{JsBridgeHandlerRegistry.class});
        eventHandlerTypes.put("Event_Share_Result", new Class[]{JsBridgeHandlerRegistry.class});
        // onResume, onPause and onButtonClick (a toolbar button's tap) go to PageUiBridge, the class registered as "page".
        eventHandlerTypes.put("onResume", new Class[]{PageUiBridge.class});
        eventHandlerTypes.put("onPause", new Class[]{PageUiBridge.class});
        eventHandlerTypes.put("onButtonClick", new Class[]{PageUiBridge.class});
        eventHandlerTypes.put("onIMReceived", new Class[]{IMMessageBridgeHandler.class});
        eventHandlerTypes.put("liked",new Class[]{FeedLikedJsHandler.class});
        eventHandlerTypes.put("comment", new Class[]{FeedCommentHandler.class});
        eventHandlerTypes.put("chatup", new Class[]{ChatUpBridge.class});
    }

    /**
     * Alternative constructor that takes a CommandDispatcher host instead of a fragment and
     * WebView.
     */
    public FragmentJsBridge(@NonNull CommandDispatcher host) {
        super(host);
    }
}
