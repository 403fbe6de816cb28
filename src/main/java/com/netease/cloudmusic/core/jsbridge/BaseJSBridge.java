/*
 * Routes native RPC messages to per-module handlers chosen by module name, and forwards named
 * events to the handlers that listen for them. Subclasses fill handlerClasses and
 * eventHandlerTypes from the registration hooks that the constructor calls. getHandler builds each
 * handler by reflection on first lookup and caches it. A new handler that isListener accepts also
 * joins eventListeners, so dispatchEvent reaches only handlers that have already been created.
 * webContainer must be set by the subclass before anything is dispatched.
 */
package com.netease.cloudmusic.core.jsbridge;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.BundleType;
import unnamed.CommandDispatcher;
import unnamed.NativeRpcMessage;
import unnamed.QueueDispatcher;
import unnamed.StringPairCallback;

public abstract class BaseJSBridge {
    protected HashMap<String, Class<? extends QueueDispatcher>> handlerClasses = new HashMap<>();
    /**
     * One instance per module name for this bridge, filled lazily by getHandler.
     */
    private HashMap<String, QueueDispatcher> handlerInstances = new HashMap<>();

    /**
     * Maps an event id to the exact handler classes that receive it; matching is by class
     * identity, so subclasses of a listed class are not notified.
     */
    protected HashMap<String, Class[]> eventHandlerTypes = new HashMap<>();
    protected ArrayList<StringPairCallback> eventListeners = new ArrayList<>();

    /**
     * Never assigned here; dispatchTo and getConnectionType dereference it.
     */
    protected CommandDispatcher webContainer;

    /**
     * These hooks run inside the base constructor, before the subclass's field initializers and
     * constructor body, so they must not depend on state the subclass sets later.
     */
    protected BaseJSBridge() {
        registerHandlers();
        registerEventTypes();
        registerExtras();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // super.clone copies fields by reference, so the clone shares the registration maps and
        // webContainer but gets an empty handler cache and listener list; handlers are then
        // rebuilt with the clone as their context.
        BaseJSBridge jsBridgeBase = (BaseJSBridge) super.clone();
        jsBridgeBase.handlerInstances = new HashMap<>();
        jsBridgeBase.eventListeners = new ArrayList<>();
        return jsBridgeBase;
    }

    protected abstract void registerHandlers();

    protected void registerExtras() {

    }

    protected abstract JSBridgeDispatcher getContext();

    public void dispatchEvent(String eventId, String data) {
        Class[] classes = eventHandlerTypes.get(eventId);
        if (classes != null) {
            // The size is read once, so a listener added during a callback, for example by a
            // getHandler call, is not notified in this pass.
            int len = eventListeners.size();
            for (int i = 0; i < len; i++) {
                StringPairCallback handler = eventListeners.get(i);
                if (containsClass(handler.getClass(), classes)) {
                    handler.accept(eventId, data);
                }
            }
        }
    }

    protected void registerEventTypes() {
    }

    public void dispatch(NativeRpcMessage message) {
        dispatchTo(message, message.getModule());
    }

    /**
     * The handler runs only if it exists and either offer accepts the current command queue or
     * that queue is WEBSOCKET; anything else goes to handleUnknown.
     */
    public void dispatchTo(NativeRpcMessage message, String moduleId) {
        if (message == null) message = new NativeRpcMessage();

        QueueDispatcher handler = getHandler(moduleId);
        if (handler != null && (handler.offer(webContainer.getCommandQueue())
                || webContainer.getCommandQueue() == BundleType.WEBSOCKET)) {
            handler.dispatch(message);
        } else {
            handleUnknown(message);
        }
    }

    public CommandDispatcher getWebContainer() {
        return webContainer;
    }

    public QueueDispatcher getHandler(String moduleName) {
        QueueDispatcher handler = handlerInstances.get(moduleName);
        if (handler != null) {
            return handler;
        }
        // An unregistered name returns null and caches nothing.
        Class<? extends QueueDispatcher> clazz = handlerClasses.get(moduleName);
        if (clazz != null) {
            try {
                Constructor<?> constructor;
                // non-static inner classes take the enclosing instance as their first constructor argument
                if (clazz.isMemberClass() && !Modifier.isStatic(clazz.getModifiers())) {
                    constructor = clazz.getDeclaredConstructor(clazz.getEnclosingClass(), JSBridgeDispatcher.class);
                    constructor.setAccessible(true);
                    // Passing this as the enclosing instance ties the handler to this bridge;
                    // getContext supplies the dispatcher argument.
                    handler = (QueueDispatcher) constructor.newInstance(this, getContext());
                } else {
                    constructor = clazz.getDeclaredConstructor(JSBridgeDispatcher.class);
                    constructor.setAccessible(true);
                    handler = (QueueDispatcher) constructor.newInstance(getContext());
                }
                // The handler is cached only after construction succeeds, so a failed construction
                // is retried on the next lookup.
                handlerInstances.put(moduleName, handler);
                if (isListener(handler))
                    eventListeners.add((StringPairCallback) handler);
            } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
                // Reflection failures leave handler null, and the caller treats that as an unknown
                // module.
                e.printStackTrace();
            }
        }
        return handler;
    }

    public void release() {
        // Only handlers that were created through getHandler are released.
        for (Map.Entry<String, QueueDispatcher> entry : handlerInstances.entrySet()) {
            entry.getValue().release();
        }
    }

    protected abstract void handleUnknown(NativeRpcMessage message);

    public BundleType getConnectionType() {
        return webContainer.getCommandQueue();
    }

    /**
     * Compares by identity: for a RecordHandler subclass and the array {RecordHandler.class}, this
     * returns false.
     */
    boolean containsClass(Class clazz, Class[] classes) {
        for (Class cls : classes) {
            if (clazz == cls)
                return true;
        }
        return false;
    }

    protected abstract boolean isListener(QueueDispatcher handler);
}
