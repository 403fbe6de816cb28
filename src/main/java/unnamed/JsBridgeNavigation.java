/*
 * Exposes eight navigation actions to H5, RN and Flutter pages through a JS bridge, with each
 * action handled by its own inner handler class. registerHandlers maps action names to those
 * classes. Each handler reads its arguments from the message's JSON params, calls the matching
 * method on the one NavigationHelper held by the outer instance, and replies success on the
 * bridge. Every handler wraps its work in the same try block, so any Throwable is printed and
 * answered with an error carrying 400. This includes a null params object in the handlers that
 * read fields from it.
 */
package unnamed;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;

import org.json.JSONObject;

public class JsBridgeNavigation extends BaseJsBridgeHandler2 {


    /**
     * There is one helper per bridge instance; all inner handlers reach it through the outer
     * reference because they are non-static inner classes.
     */
    private NavigationHelper helper = new NavigationHelper();

    public JsBridgeNavigation(JSBridgeDispatcher dispatcher) {
        super(dispatcher);
        // Runs after super() so the inherited bridge is in place before the helper takes it.
        helper.setDispatch(bridge);
    }

    @Override
    public boolean offer(BundleType type) {
        // Accepts exactly these three bundle types; any other value, including null, returns
        // false.
        return type == BundleType.H5 || type == BundleType.RN || type == BundleType.FLUTTER;
    }

    @Override
    protected void registerHandlers() {
        // Each key is an action name stored exactly as written, including the mixed casing of
        // closeAll beside innerback, and maps to a handler class rather than an instance.
        handlerClasses.put("cancel", JsBridgeNavigation.CancelHandler.class);
        handlerClasses.put("innerback", JsBridgeNavigation.InnerBackHandler.class);
        handlerClasses.put("inneropenurl", JsBridgeNavigation.OpenUrlHandler.class);
        handlerClasses.put("bg", JsBridgeNavigation.BackgroundHandler.class);
        handlerClasses.put("closeAll", JsBridgeNavigation.CloseAllHandler.class);
        handlerClasses.put("close", JsBridgeNavigation.CloseHandler.class);
        handlerClasses.put("open", JsBridgeNavigation.OpenHandler.class);
        handlerClasses.put("modal", JsBridgeNavigation.ModalHandler.class);
    }

    @Override
    protected void registerEventTypes() {
    }

    /**
     * Opens the url param through the helper; when the key is absent, an empty string is passed
     * instead of raising an error.
     */
    public class OpenUrlHandler extends BaseJsBridgeHandler {

        public OpenUrlHandler(JSBridgeDispatcher dispatcher) {
            super(dispatcher);
        }

        @Override
        public boolean offer(BundleType type) {
            return type == BundleType.H5 || type == BundleType.RN || type == BundleType.FLUTTER;
        }

        @Override
        public void invoke2(NativeRpcMessage message) {
            try {
                // When params is null, the optString call below throws, and the catch turns that
                // into error 400.
                JSONObject data = message.getParams();
                message.getSeq();
                message.getObjectId();
                {
                    String url = data.optString("url", "");
                    helper.innerOpenUrl(url);
                    bridge.sendResponse(RpcResult.factory.success(message));
                    // Because the success reply is sent inside the try, a throw from that
                    // sendResponse is also caught and answered with error 400.
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                // 400 is the only error code these handlers send, whatever the Throwable.
                bridge.sendResponse(RpcResult.factory.error(message, 400));
            }
        }
    }

    /**
     * Forwards the isModal flag, which defaults to false when the key is absent.
     */
    public class ModalHandler extends BaseJsBridgeHandler {

        public ModalHandler(JSBridgeDispatcher dispatcher) {
            super(dispatcher);
        }

        @Override
        public boolean offer(BundleType type) {
            return type == BundleType.H5 || type == BundleType.RN || type == BundleType.FLUTTER;
        }

        @Override
        public void invoke2(NativeRpcMessage message) {
            try {
                JSONObject data = message.getParams();
                message.getSeq();
                message.getObjectId();
                {

                    boolean isModal = data.optBoolean("isModal", false);

                    helper.setModal(isModal);

                    bridge.sendResponse(RpcResult.factory.success(message));
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                bridge.sendResponse(RpcResult.factory.error(message, 400));
            }
        }
    }

    /**
     * Passes the whole params object unread, so any handling of its fields is left to helper.open.
     */
    public class OpenHandler extends BaseJsBridgeHandler {

        public OpenHandler(JSBridgeDispatcher dispatcher) {
            super(dispatcher);
        }

        @Override
        public boolean offer(BundleType type) {
            return type == BundleType.H5 || type == BundleType.RN || type == BundleType.FLUTTER;
        }

        @Override
        public void invoke2(NativeRpcMessage message) {
            try {
                JSONObject data = message.getParams();
                message.getSeq();
                message.getObjectId();
                {
                    helper.open(data);
                    bridge.sendResponse(RpcResult.factory.success(message));
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                bridge.sendResponse(RpcResult.factory.error(message, 400));
            }
        }
    }

    /**
     * Reads no fields from params, so a null params object does not make this handler fail.
     */
    public class CloseHandler extends BaseJsBridgeHandler {

        public CloseHandler(JSBridgeDispatcher dispatcher) {
            super(dispatcher);
        }

        @Override
        public boolean offer(BundleType type) {
            return type == BundleType.H5 || type == BundleType.RN || type == BundleType.FLUTTER;
        }

        @Override
        public void invoke2(NativeRpcMessage message) {
            try {
                message.getParams();
                message.getSeq();
                message.getObjectId();
                {
                    helper.close();
                    bridge.sendResponse(RpcResult.factory.success(message));
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                bridge.sendResponse(RpcResult.factory.error(message, 400));
            }
        }
    }

    /**
     * Passes the type param to closeAll, as an empty string when the key is absent.
     */
    public class CloseAllHandler extends BaseJsBridgeHandler {

        public CloseAllHandler(JSBridgeDispatcher dispatcher) {
            super(dispatcher);
        }

        @Override
        public boolean offer(BundleType type) {
            return type == BundleType.H5 || type == BundleType.RN || type == BundleType.FLUTTER;
        }

        @Override
        public void invoke2(NativeRpcMessage message) {
            try {
                JSONObject data = message.getParams();
                message.getSeq();
                message.getObjectId();
                {
                    String type = data.optString("type", "");

                    helper.closeAll(type);
                    bridge.sendResponse(RpcResult.factory.success(message));
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                bridge.sendResponse(RpcResult.factory.error(message, 400));
            }
        }
    }

    /**
     * Alpha and color are passed on as raw strings with no parsing or range check here, and each
     * is empty when its key is absent.
     */
    public class BackgroundHandler extends BaseJsBridgeHandler {

        public BackgroundHandler(JSBridgeDispatcher dispatcher) {
            super(dispatcher);
        }

        @Override
        public boolean offer(BundleType type) {
            return type == BundleType.H5 || type == BundleType.RN || type == BundleType.FLUTTER;
        }

        @Override
        public void invoke2(NativeRpcMessage message) {
            try {
                JSONObject data = message.getParams();
                message.getSeq();
                message.getObjectId();
                {
                    String alpha = data.optString("alpha", "");
                    String color = data.optString("color", "");
                    helper.setBackground(alpha, color);
                    bridge.sendResponse(RpcResult.factory.success(message));
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                bridge.sendResponse(RpcResult.factory.error(message, 400));
            }
        }
    }

    /**
     * Like CloseHandler, it reads no params fields and only calls helper.innerBack.
     */
    public class InnerBackHandler extends BaseJsBridgeHandler {

        public InnerBackHandler(JSBridgeDispatcher dispatcher) {
            super(dispatcher);
        }

        @Override
        public boolean offer(BundleType type) {
            return type == BundleType.H5 || type == BundleType.RN || type == BundleType.FLUTTER;
        }

        @Override
        public void invoke2(NativeRpcMessage message) {
            try {
                message.getParams();
                message.getSeq();
                message.getObjectId();
                {

                    helper.innerBack();
                    bridge.sendResponse(RpcResult.factory.success(message));

                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                bridge.sendResponse(RpcResult.factory.error(message, 400));
            }
        }
    }

    /**
     * Cancels by the identifier param, which is passed as an empty string when the key is absent.
     */
    public class CancelHandler extends BaseJsBridgeHandler {

        public CancelHandler(JSBridgeDispatcher dispatcher) {
            super(dispatcher);
        }

        @Override
        public boolean offer(BundleType type) {
            return type == BundleType.H5 || type == BundleType.RN || type == BundleType.FLUTTER;
        }

        @Override
        public void invoke2(NativeRpcMessage message) {
            try {
                JSONObject data = message.getParams();
                message.getSeq();
                message.getObjectId();
                {
                    String identifier = data.optString("identifier", "");
                    helper.cancel(identifier);
                    bridge.sendResponse(RpcResult.factory.success(message));
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                bridge.sendResponse(RpcResult.factory.error(message, 400));
            }
        }
    }
}
