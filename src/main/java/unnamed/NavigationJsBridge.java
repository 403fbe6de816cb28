/*
 * Exposes page navigation to H5, RN and Flutter bundles over a JS bridge. registerHandlers maps
 * each call name to a handler class, and registerEventTypes ties the onMonitorH5 event to
 * MonitorH5Handler. Every handler is an inner class that shares this bridge's one H5ActionBridge.
 * It forwards the call to that helper and answers on the bridge with OK, or with code 400 if
 * anything throws. MonitorH5Handler alone replies later: invoke2 stores the request, and accept
 * answers it when the event arrives.
 */
package unnamed;

import android.text.TextUtils;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;

import org.json.JSONObject;

public class NavigationJsBridge extends BaseJsBridgeHandler2 {
  /**
   * One helper for all handlers; they reach it as inner classes reading this outer field.
   */
  private H5ActionBridge navigationHelper = new H5ActionBridge();

  @Override
  protected void registerHandlers() {
    // These eight names are the calls this bridge answers. pop, back, finish and goBack reach four
    // different helper methods: closePage, closeSelf, closeWebPage and finishActivity.
    handlerClasses.put("openURL", OpenUrlHandler.class);
    handlerClasses.put("pop", PopHandler.class);
    handlerClasses.put("openKey", OpenKeyHandler.class);
    handlerClasses.put("goBack", GoBackHandler.class);
    handlerClasses.put("monitorH5", MonitorH5Handler.class);
    handlerClasses.put("back", BackHandler.class);
    handlerClasses.put("finish", FinishHandler.class);
    handlerClasses.put("disableGestureBack", DisableGestureBackHandler.class);
  }

  @Override
  protected void registerEventTypes() {
    // This event name must equal the literal that MonitorH5Handler.accept compares against; under
    // any other name, accept returns without replying.
    eventHandlerTypes.put("onMonitorH5", new Class[]{MonitorH5Handler.class});
  }

  public NavigationJsBridge(JSBridgeDispatcher jsBridgeDispatcher) {
    super(jsBridgeDispatcher);
    // Handlers call the helper, so it must get this bridge before any call arrives.
    this.navigationHelper.setDispatch(this.bridge);
  }

  @Override
  public boolean offer(BundleType type) {
    return type == BundleType.H5 ||
           type == BundleType.RN ||
           type == BundleType.FLUTTER;
  }

  public class BackHandler extends BaseJsBridgeHandler {
    public BackHandler(JSBridgeDispatcher bridgeDispatcher) {
      super(bridgeDispatcher);
    }

    @Override
    public void invoke2(NativeRpcMessage message) {
      try {
        JSONObject paramsObject = message.getParams();
        long seq = message.getSeq();
        String objectId = message.getObjectId();
        navigationHelper.closeSelf();
        bridge.sendResponse(RpcResult.factory.createOk(message));
      } catch (Throwable e) {
        e.printStackTrace();
        bridge.sendResponse(RpcResult.factory.createWithCode(message, 400));
        return;
      }
    }

    @Override
    public boolean offer(BundleType type) {
      return type == BundleType.H5 ||
             type == BundleType.RN ||
             type == BundleType.FLUTTER;
    }
  }

  public class DisableGestureBackHandler extends BaseJsBridgeHandler {
    public DisableGestureBackHandler(JSBridgeDispatcher bridgeDispatcher) {
      super(bridgeDispatcher);
    }

    @Override
    public void invoke2(NativeRpcMessage message) {
      try {
        JSONObject paramsObject = message.getParams();
        long seq = message.getSeq();
        String objectId = message.getObjectId();
        // A missing disableGestureBack key reads as false. For example,
        // {"disableGestureBack":true} passes true, while {} passes false.
        navigationHelper.setGestureBackDisabled(paramsObject.optBoolean("disableGestureBack", false));
        bridge.sendResponse(RpcResult.factory.createOk(message));
      } catch (Throwable e) {
        e.printStackTrace();
        bridge.sendResponse(RpcResult.factory.createWithCode(message, 400));
        return;
      }
    }

    @Override
    public boolean offer(BundleType type) {
      return type == BundleType.H5 ||
             type == BundleType.RN ||
             type == BundleType.FLUTTER;
    }
  }

  public class FinishHandler extends BaseJsBridgeHandler {
    public FinishHandler(JSBridgeDispatcher bridgeDispatcher) {
      super(bridgeDispatcher);
    }

    @Override
    public void invoke2(NativeRpcMessage message) {
      try {
        JSONObject paramsObject = message.getParams();
        long seq = message.getSeq();
        String objectId = message.getObjectId();
        // Same flow as the other handlers: one helper call, then OK, with 400 on any Throwable.
        navigationHelper.closeWebPage();
        bridge.sendResponse(RpcResult.factory.createOk(message));
      } catch (Throwable e) {
        e.printStackTrace();
        bridge.sendResponse(RpcResult.factory.createWithCode(message, 400));
        return;
      }
    }

    @Override
    public boolean offer(BundleType type) {
      return type == BundleType.H5 ||
             type == BundleType.RN ||
             type == BundleType.FLUTTER;
    }
  }

  public class GoBackHandler extends BaseJsBridgeHandler {
    public GoBackHandler(JSBridgeDispatcher bridgeDispatcher) {
      super(bridgeDispatcher);
    }

    @Override
    public void invoke2(NativeRpcMessage message) {
      try {
        JSONObject paramsObject = message.getParams();
        long seq = message.getSeq();
        String objectId = message.getObjectId();
        // goBack finishes the activity through the helper, unlike pop and back, which close pages.
        navigationHelper.finishActivity();
        bridge.sendResponse(RpcResult.factory.createOk(message));
      } catch (Throwable e) {
        e.printStackTrace();
        bridge.sendResponse(RpcResult.factory.createWithCode(message, 400));
        return;
      }
    }

    @Override
    public boolean offer(BundleType type) {
      return type == BundleType.H5 ||
             type == BundleType.RN ||
             type == BundleType.FLUTTER;
    }
  }

  public class MonitorH5Handler extends BaseJsBridgeHandler implements StringPairCallback {
    @Override
    public void accept(String eventName, String json) {
      // Any other event name is ignored with no reply.
      if (!TextUtils.equals(eventName, "onMonitorH5")) {
        return;
      }
      // Answers the request stored by invoke2, so invoke2 must run first. Each new invoke2
      // replaces the stored request, so only the latest call is answered.
      NativeRpcMessage message = pendingRequest;
      try {
        String objectId = message.getObjectId();
        // The event payload must be a JSON object. Malformed or non-object JSON throws and is
        // answered with 400 for the stored request.
        JSONObject paramsObject = new JSONObject(json);
        JSONObject result = navigationHelper.passParams(paramsObject);
        // Replies with the helper's passParams result as data rather than a plain OK.
        bridge.sendResponse(RpcResult.factory.createData(message, result));
      } catch (Throwable e) {
        e.printStackTrace();
        bridge.sendResponse(RpcResult.factory.createWithCode(message, 400));
      }
    }

    public MonitorH5Handler(JSBridgeDispatcher bridgeDispatcher) {
      super(bridgeDispatcher);
    }

    private long callbackId = 0;
    private NativeRpcMessage pendingRequest = null;

    @Override
    public void invoke2(NativeRpcMessage message) {
      try {
        JSONObject paramsObject = message.getParams();
        long seq = message.getSeq();
        String objectId = message.getObjectId();
        // NOTE: NativeRpcMessage这个数据类用于存储bridge调用携带的信息
        // 其中包括bridge调用方传入的params,id和seq
        // 对于需要异步处理的逻辑，我们将NativeRpcMessage保存以供异步callback使用
        // 在下面的代码中，pendingRequest是MonitorH5Handler类的成员变量
        this.callbackId = seq;
        this.pendingRequest = message;
        // No response is sent here on success; the reply comes from accept once an onMonitorH5
        // event arrives.
        navigationHelper.onReset();
      } catch (Throwable e) {
        e.printStackTrace();
        bridge.sendResponse(RpcResult.factory.createWithCode(message, 400));
        return;
      }
    }

    @Override
    public boolean offer(BundleType type) {
      return type == BundleType.H5 ||
             type == BundleType.RN ||
             type == BundleType.FLUTTER;
    }
  }

  public class OpenKeyHandler extends BaseJsBridgeHandler {
    public OpenKeyHandler(JSBridgeDispatcher bridgeDispatcher) {
      super(bridgeDispatcher);
    }

    @Override
    public void invoke2(NativeRpcMessage message) {
      try {
        JSONObject paramsObject = message.getParams();
        long seq = message.getSeq();
        String objectId = message.getObjectId();
        // The whole params object goes to routeByKey along with key; a missing key is passed as an
        // empty string.
        navigationHelper.routeByKey(paramsObject, paramsObject.optString("key", ""));
        bridge.sendResponse(RpcResult.factory.createOk(message));
      } catch (Throwable e) {
        e.printStackTrace();
        bridge.sendResponse(RpcResult.factory.createWithCode(message, 400));
        return;
      }
    }

    @Override
    public boolean offer(BundleType type) {
      return type == BundleType.H5 ||
             type == BundleType.RN ||
             type == BundleType.FLUTTER;
    }
  }

  public class PopHandler extends BaseJsBridgeHandler {
    public PopHandler(JSBridgeDispatcher bridgeDispatcher) {
      super(bridgeDispatcher);
    }

    @Override
    public void invoke2(NativeRpcMessage message) {
      try {
        JSONObject paramsObject = message.getParams();
        long seq = message.getSeq();
        String objectId = message.getObjectId();
        // pop maps to closePage, then replies OK.
        navigationHelper.closePage();
        bridge.sendResponse(RpcResult.factory.createOk(message));
      } catch (Throwable e) {
        e.printStackTrace();
        bridge.sendResponse(RpcResult.factory.createWithCode(message, 400));
        return;
      }
    }

    @Override
    public boolean offer(BundleType type) {
      return type == BundleType.H5 ||
             type == BundleType.RN ||
             type == BundleType.FLUTTER;
    }
  }

  public class OpenUrlHandler extends BaseJsBridgeHandler {
    public OpenUrlHandler(JSBridgeDispatcher bridgeDispatcher) {
      super(bridgeDispatcher);
    }

    @Override
    public void invoke2(NativeRpcMessage message) {
      try {
        JSONObject paramsObject = message.getParams();
        long seq = message.getSeq();
        String objectId = message.getObjectId();
        // A missing url is passed as an empty string rather than null, so openUrl is still called.
        navigationHelper.openUrl(paramsObject.optString("url", ""));
        bridge.sendResponse(RpcResult.factory.createOk(message));
      } catch (Throwable e) {
        e.printStackTrace();
        bridge.sendResponse(RpcResult.factory.createWithCode(message, 400));
        return;
      }
    }

    @Override
    public boolean offer(BundleType type) {
      return type == BundleType.H5 ||
             type == BundleType.RN ||
             type == BundleType.FLUTTER;
    }
  }
}
