/*
 * Serves page-UI calls from H5, React Native and Flutter bundles by mapping six method names to
 * inner handlers that all drive one shared WebPageController. setUI, setTitle and info reply at
 * once with OK or data. setTopButton, didDisappear and didAppear keep their request message and
 * reply only when the matching onButtonClick, onPause or onResume event later reaches accept. Any
 * throwable in a handler is printed and answered with code 400.
 */
package unnamed;

import android.text.TextUtils;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;
import com.netease.cloudmusic.live.hybrid.webview.jsb.WebviewButton;
import com.netease.cloudmusic.network.INetworkService;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class PageUiBridge extends BaseJsBridgeHandler2 {

    /**
     * One instance per bridge, shared by every inner handler; the constructor gives it the
     * bridge.
     */
    private WebPageController uiState = new WebPageController();

    @Override
    protected void registerHandlers() {
        // Maps each JS method name to the inner handler class that serves it.
        handlerClasses.put("setUI", SetUiHandler.class);
        handlerClasses.put("setTopButton", TopButtonHandler.class);
        handlerClasses.put("didDisappear", DisappearHandler.class);
        handlerClasses.put("setTitle", SetTitleHandler.class);
        handlerClasses.put("didAppear", AppearHandler.class);
        handlerClasses.put("info", InfoHandler.class);
    }

    @Override
    protected void registerEventTypes() {
        // Each event name lists the handler types that receive it, and each of those handlers'
        // accept checks for that exact name.
        eventHandlerTypes.put("onButtonClick", new Class[]{TopButtonHandler.class});
        eventHandlerTypes.put("onPause", new Class[]{DisappearHandler.class});
        eventHandlerTypes.put("onResume", new Class[]{AppearHandler.class});
    }

    public PageUiBridge(JSBridgeDispatcher dispatcher) {
        super(dispatcher);
        // Runs after super(dispatcher), so it copies whatever bridge holds once the base
        // constructor has finished.
        uiState.setDispatch(bridge);
    }

    @Override
    public boolean offer(BundleType platform) {
        // Only H5, RN and FLUTTER bundles are accepted, and every inner handler repeats the same
        // check.
        return platform == BundleType.H5 || platform == BundleType.RN || platform == BundleType.FLUTTER;
    }


    public class SetUiHandler extends BaseJsBridgeHandler {

        public SetUiHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invoke2(NativeRpcMessage rpcMessage) {
            try {
                JSONObject data = rpcMessage.getParams();
                rpcMessage.getSeq();
                rpcMessage.getObjectId();

                // The whole params object goes to openUrl. OK is sent only if openUrl returns
                // without throwing.
                uiState.openUrl(data);

                bridge.sendResponse(RpcResult.factory.createOk(rpcMessage));

            } catch (Throwable throwable) {
                throwable.printStackTrace();
                // Any throwable from reading params or from openUrl is answered with code 400 for
                // the same message.
                bridge.sendResponse(RpcResult.factory.createWithCode(rpcMessage, 400));
            }
        }

        @Override
        public boolean offer(BundleType platform) {
            return platform == BundleType.H5 || platform == BundleType.RN || platform == BundleType.FLUTTER;
        }
    }

    public class TopButtonHandler extends BaseJsBridgeHandler implements StringPairCallback {
        /**
         * callbackId and rpcMessage are saved by invoke2 and read later by accept. Each handler
         * instance therefore holds one pending request, and a newer call replaces it.
         */
        private long callbackId = 0;
        private NativeRpcMessage rpcMessage = null;

        public TopButtonHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void accept(String eventId, String data) {
            // Other event ids return without sending any response.
            if (!TextUtils.equals(eventId, "onButtonClick")) {
                return;
            }

            // Copied to a local so the catch block replies to the same message. If no setTopButton
            // call came first, it is null; the next call throws, and the 400 reply is built with a
            // null message.
            NativeRpcMessage rpcMessage = this.rpcMessage;
            try {
                rpcMessage.getObjectId();

                // data must be JSON object text; anything else throws and gets code 400.
                JSONObject echo = new JSONObject(data);

                // The click payload is passed through echoParams, and the result is sent as the
                // reply data for the saved request.
                JSONObject result = uiState.echoParams(echo);
                bridge.sendResponse(RpcResult.factory.createData(rpcMessage, result));

            } catch (Throwable throwable) {
                throwable.printStackTrace();
                bridge.sendResponse(RpcResult.factory.createWithCode(rpcMessage, 400));
            }
        }

        @Override
        public void invoke2(NativeRpcMessage rpcMessage) {
            try {
                JSONObject data = rpcMessage.getParams();
                long callbackId = rpcMessage.getSeq();
                rpcMessage.getObjectId();

                // Saved before parsing, so even a request whose buttons fail to parse stays the
                // one that a later click answers.
                this.rpcMessage = rpcMessage;
                this.callbackId = callbackId;

                Moshi moshi = ServiceFacade.getService(INetworkService.class).getMoshi();

                // opt returns null when rightButtons is absent, so toString below throws and the
                // request gets 400. A JSONArray value is turned back into its JSON text by
                // toString.
                Object rightButtonOb = data.opt("rightButtons");
                // a bare string is already JSON text and is parsed as it is
                if (rightButtonOb instanceof String) {
                    rightButtonOb = ((String) rightButtonOb).trim();
                }
                // Builds the runtime type List<WebviewButton> so that Moshi parses a JSON array of
                // buttons. A JSON object or other non-array text throws instead.
                Type type = Types.newParameterizedType(List.class, WebviewButton.class);
                JsonAdapter<List<WebviewButton>> adapter = moshi.adapter(type);
                List<WebviewButton> buttons = adapter.fromJson(rightButtonOb.toString());

                // No reply is sent on success; the request stays open until an onButtonClick event
                // reaches accept.
                uiState.setRightButtons(buttons);

            } catch (Throwable throwable) {
                throwable.printStackTrace();
                bridge.sendResponse(RpcResult.factory.createWithCode(rpcMessage, 400));
            }
        }

        @Override
        public boolean offer(BundleType platform) {
            return platform == BundleType.H5 || platform == BundleType.RN || platform == BundleType.FLUTTER;
        }
    }

    public class DisappearHandler extends BaseJsBridgeHandler implements StringPairCallback {
        private long callbackId = 0;
        private NativeRpcMessage rpcMessage = null;

        public DisappearHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void accept(String eventId, String data) {
            if (!TextUtils.equals(eventId, "onPause")) {
                return;
            }

            NativeRpcMessage rpcMessage = this.rpcMessage;
            try {
                rpcMessage.getObjectId();

                // The onPause reply is OK only if the controller reports the back control hidden
                // by then; otherwise the reply is 400.
                if (uiState.isBackHidden()) {
                    bridge.sendResponse(RpcResult.factory.createOk(rpcMessage));
                } else {
                    bridge.sendResponse(RpcResult.factory.createWithCode(rpcMessage, 400));
                }

            } catch (Throwable throwable) {
                throwable.printStackTrace();
                bridge.sendResponse(RpcResult.factory.createWithCode(rpcMessage, 400));
            }
        }

        @Override
        public void invoke2(NativeRpcMessage rpcMessage) {
            try {
                rpcMessage.getParams();
                long callbackId = rpcMessage.getSeq();
                rpcMessage.getObjectId();

                this.rpcMessage = rpcMessage;
                this.callbackId = callbackId;

                // Hides the back control and sends nothing yet; the reply comes from accept when
                // onPause arrives.
                uiState.hideBack();

            } catch (Throwable throwable) {
                throwable.printStackTrace();
                bridge.sendResponse(RpcResult.factory.createWithCode(rpcMessage, 400));
            }
        }

        @Override
        public boolean offer(BundleType platform) {
            return platform == BundleType.H5 || platform == BundleType.RN || platform == BundleType.FLUTTER;
        }
    }


    public class AppearHandler extends BaseJsBridgeHandler implements StringPairCallback {
        private long callbackId = 0;
        private NativeRpcMessage rpcMessage = null;

        public AppearHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void accept(String eventId, String data) {
            if (!TextUtils.equals(eventId, "onResume")) {
                return;
            }

            NativeRpcMessage rpcMessage = this.rpcMessage;
            try {
                rpcMessage.getObjectId();

                // Answers onResume with OK only when the controller reports the title hidden;
                // otherwise the answer is 400.
                if (uiState.isTitleHidden()) {
                    bridge.sendResponse(RpcResult.factory.createOk(rpcMessage));
                } else {
                    bridge.sendResponse(RpcResult.factory.createWithCode(rpcMessage, 400));
                }

            } catch (Throwable throwable) {
                throwable.printStackTrace();
                bridge.sendResponse(RpcResult.factory.createWithCode(rpcMessage, 400));
            }
        }

        @Override
        public void invoke2(NativeRpcMessage rpcMessage) {
            try {
                rpcMessage.getParams();
                long callbackId = rpcMessage.getSeq();
                rpcMessage.getObjectId();

                this.rpcMessage = rpcMessage;
                this.callbackId = callbackId;

                // Same deferred pattern as didDisappear, but hides the title instead.
                uiState.hideTitle();

            } catch (Throwable throwable) {
                throwable.printStackTrace();
                bridge.sendResponse(RpcResult.factory.createWithCode(rpcMessage, 400));
            }
        }

        @Override
        public boolean offer(BundleType platform) {
            return platform == BundleType.H5 || platform == BundleType.RN || platform == BundleType.FLUTTER;
        }
    }

    public class SetTitleHandler extends BaseJsBridgeHandler {

        public SetTitleHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invoke2(NativeRpcMessage rpcMessage) {
            try {
                JSONObject data = rpcMessage.getParams();
                rpcMessage.getSeq();
                rpcMessage.getObjectId();

                // A missing title becomes an empty string rather than an error.
                uiState.updateTitle(data.optString("title", ""));

                bridge.sendResponse(RpcResult.factory.createOk(rpcMessage));

            } catch (Throwable throwable) {
                throwable.printStackTrace();
                bridge.sendResponse(RpcResult.factory.createWithCode(rpcMessage, 400));
            }
        }

        @Override
        public boolean offer(BundleType platform) {
            return platform == BundleType.H5 || platform == BundleType.RN || platform == BundleType.FLUTTER;
        }
    }

    public class InfoHandler extends BaseJsBridgeHandler {

        public InfoHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invoke2(NativeRpcMessage rpcMessage) {
            try {
                rpcMessage.getParams();
                rpcMessage.getSeq();
                rpcMessage.getObjectId();

                // Replies with the bar heights from the shared controller; the result does not
                // depend on the params.
                JSONObject result = uiState.getBarHeights();

                bridge.sendResponse(RpcResult.factory.createData(rpcMessage, result));

            } catch (Throwable throwable) {
                throwable.printStackTrace();
                bridge.sendResponse(RpcResult.factory.createWithCode(rpcMessage, 400));
            }
        }

        @Override
        public boolean offer(BundleType platform) {
            return platform == BundleType.H5 || platform == BundleType.RN || platform == BundleType.FLUTTER;
        }
    }

}
