package unnamed;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * A bridge module whose methods each have a handler of their own: registerHandlers maps method
 * names to handler classes, and a call goes to its method's handler, made on first use as
 * JSBridgeDispatcher makes its modules. A method with no handler, or whose handler refuses the
 * page's type, is answered 404, as an unknown module is. Page events go on to the method handlers
 * made so far whose class registerEventTypes lists for the event.
 */
public abstract class HandlerRegistry2 extends BaseHandler implements StringPairCallback {

    protected HashMap<String, Class<? extends BaseHandler>> handlerClasses = new HashMap<>();
    protected HashMap<String, Class[]> eventHandlerTypes = new HashMap<>();
    private final HashMap<String, BaseHandler> handlerInstances = new HashMap<>();
    /** How many page listeners each event has, as added through _addEventListener. */
    protected HashMap<String, Integer> mEventListenerMap = new HashMap<>();

    public HandlerRegistry2(JSBridgeDispatcher dispatcher) {
        super(dispatcher);
        registerHandlers();
        registerEventTypes();
        registerExtras();
    }

    protected abstract void registerHandlers();

    protected void registerExtras() {
    }

    public boolean isListening(String event) {
        Integer count = mEventListenerMap.get(event);
        return count != null && count > 0;
    }

    /**
     * One listener of the message's event is gone; the event is dropped with its last one.
     */
    public void removeListener(NativeRpcMessage message) {
        Integer count = mEventListenerMap.get(message.getEvent());
        if (count == null) {
            return;
        }
        if (count > 1) {
            mEventListenerMap.put(message.getEvent(), count - 1);
        } else {
            mEventListenerMap.remove(message.getEvent());
        }
    }

    protected void registerEventTypes() {
    }

    @Override
    public void accept(String eventId, String data) {
        Class[] classes = eventHandlerTypes.get(eventId);
        if (classes == null) {
            return;
        }
        for (BaseHandler handler : handlerInstances.values()) {
            for (Class cls : classes) {
                if (handler.getClass() == cls && handler instanceof StringPairCallback) {
                    ((StringPairCallback) handler).accept(eventId, data);
                }
            }
        }
    }

    /**
     * Null when the method has no handler or its handler can't be made; a failure is not cached.
     */
    public BaseHandler findMethodHandler(String method) {
        BaseHandler handler = handlerInstances.get(method);
        if (handler != null) {
            return handler;
        }
        Class<? extends BaseHandler> clazz = handlerClasses.get(method);
        if (clazz == null) {
            return null;
        }
        try {
            Constructor<?> constructor;
            // non-static inner classes take the enclosing registry as their first argument
            if (clazz.isMemberClass() && !Modifier.isStatic(clazz.getModifiers())) {
                constructor = clazz.getDeclaredConstructor(clazz.getEnclosingClass(), JSBridgeDispatcher.class);
                constructor.setAccessible(true);
                handler = (BaseHandler) constructor.newInstance(this, bridge);
            } else {
                constructor = clazz.getDeclaredConstructor(JSBridgeDispatcher.class);
                constructor.setAccessible(true);
                handler = (BaseHandler) constructor.newInstance(bridge);
            }
            handlerInstances.put(method, handler);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        return handler;
    }

    @Override
    public void invoke2(NativeRpcMessage message) {
        BaseHandler handler = findMethodHandler(message.getMethod());
        BundleType type = bridge.getConnectionType();
        if (handler != null && (handler.offer(type) || type == BundleType.WEBSOCKET)) {
            handler.dispatch(message);
        } else {
            bridge.sendResponse(RpcResult.createCode(message, 404));
        }
    }

    @Override
    public void release() {
        super.release();
        for (Map.Entry<String, BaseHandler> entry : handlerInstances.entrySet()) {
            entry.getValue().release();
        }
    }
}
