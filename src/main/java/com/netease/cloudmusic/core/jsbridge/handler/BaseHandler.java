/*
 * Base for JS bridge handlers. dispatch() first applies an optional route permission gate. It then
 * either runs the message directly through invoke2 or, when the message carries traps, parks it as
 * a TrapGroup keyed by sequence number. Subclasses override invoke2, or the older invokeLegacy
 * that the default invoke2 forwards to, and may override getRoutes to require permissions. In
 * release builds an exception from a direct invocation becomes a 510 response plus a monitor
 * report; debug builds and the "android" channel rethrow it. release() cancels the pending
 * TrapGroups.
 */
package com.netease.cloudmusic.core.jsbridge.handler;

import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;
import com.netease.cloudmusic.monitor.Monitor;
import com.netease.cloudmusic.utils.AppUtils;
import com.netease.cloudmusic.utils.ChannelUtil;
import com.netease.cloudmusic.utils.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.BundleType;
import unnamed.NativeRpcMessage;
import unnamed.TrapGroup;
import unnamed.QueueDispatcher;
import unnamed.RouteResolver;
import unnamed.RpcResult;
import unnamed.ServiceFacade;
import kotlin.Unit;

public abstract class BaseHandler implements QueueDispatcher {

    /**
     * Created lazily by the first message with traps and null until then, which release() checks.
     * Keyed by message seq, so a later call with the same seq replaces the earlier entry.
     */
    protected LongSparseArray<TrapGroup> pendingCalls;
    protected JSBridgeDispatcher bridge;

    public BaseHandler(JSBridgeDispatcher bridge) {
        this.bridge = bridge;
    }

    /**
     * The default does nothing, so a subclass that overrides neither invoke2 nor this method sends
     * no response.
     */
    @Deprecated
    public void invokeLegacy(@Nullable JSONObject params, long seq, @Nullable String objectId) {

    }

    /**
     * Unpacks the message into the legacy arguments, so handlers that only implement invokeLegacy
     * still receive calls.
     */
    public void invoke2(@NonNull NativeRpcMessage message) {
        invokeLegacy(message.getParams(), message.getSeq(), message.getObjectId());
    }


    public void onCallResult(String result, TrapGroup call) {

    }

    public void onCallStarted(TrapGroup call) {

    }

    public void removePending(long seq) {
        pendingCalls.remove(seq);
    }


    @Override
    public final void dispatch(final NativeRpcMessage message) {

        // When routes are required and the hosting fragment or activity implements RouteResolver,
        // execution waits for the resolver's callback. Otherwise the message runs at once.
        List<String> routes = getRoutes();

        RouteResolver routeResolver = null;
        // A fragment resolver is preferred over an activity resolver.
        if (bridge.getFragment() instanceof RouteResolver) {
            routeResolver = (RouteResolver) bridge.getFragment();
        } else if (bridge.getActivity() instanceof RouteResolver) {
            routeResolver = (RouteResolver) bridge.getActivity();
        }
        if (routes.isEmpty() || routeResolver == null) {
            dispatch2(message);
        } else {
            routeResolver.requestPermissions(routes, (result) -> onRouteResult(message, result));
        }

    }

    /**
     * Result 2 continues dispatch and result 3 answers 403; any other value sends no response. The
     * method returns Unit because the callback is a Kotlin function type.
     */
    private Unit onRouteResult(NativeRpcMessage message, Integer result) {
        if (result.intValue() == 2) {
            dispatch2(message);
        } else if (result.intValue() == 3) {
            bridge.sendResponse(RpcResult.createCode(message, 403));
        }

        return Unit.INSTANCE;
    }

    private void dispatch2(NativeRpcMessage message) {
        // A non-empty traps array routes the call through a TrapGroup instead of invoke2. The
        // group is stored, handed to the bridge and reported to onCallStarted.
        if (message.getTraps() != null && message.getTraps().length() != 0) {
            TrapGroup call = new TrapGroup(this, message.getParams(), message.getSeq(), message.getObjectId(), message.getTraps());
            if (pendingCalls == null) {
                pendingCalls = new LongSparseArray<>();
            }
            pendingCalls.put(message.getSeq(), call);
            bridge.addTraps(call);
            onCallStarted(call);
        } else {
            try {
                invoke2(message);
            } catch (Throwable e) {
                // The exception is rethrown in debug builds or on the "android" channel so it
                // surfaces. Otherwise the caller gets 510 and the stack trace is reported under
                // "RpcException_" followed by the message's full name.
                if (AppUtils.isAppDebug() || ChannelUtil.isChannel("android")) {
                    throw e;
                }
                bridge.sendResponse(RpcResult.createCode(message, 510));
                e.printStackTrace();
                String eventName = "RpcException_" + message.getFullName();
                ServiceFacade.getService(Monitor.class).logActiveReport(eventName, 1d, "error", "stacktrace", stackTraceToString(e), "rpcMessage", message);
            }
        }
    }

    protected List<String> getRoutes() {
        return new ArrayList<>();
    }

    /**
     * Writes the stack trace into an in-memory buffer; the buffer is still readable after the
     * PrintStream is closed in finally.
     */
    private String stackTraceToString(Throwable e) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        PrintStream printStream = new PrintStream(byteArrayOutputStream);
        try {
            e.printStackTrace(printStream);
            printStream.flush();
        } finally {
            IoUtils.closeSilently(printStream);
        }
        return byteArrayOutputStream.toString();
    }


    /**
     * 释放资源
     */
    @Override
    public void release() {
        // Cancels the pending calls but leaves them in the map.
        if (pendingCalls != null) {
            int size = pendingCalls.size();
            for (int i = 0; i < size; i++) {
                pendingCalls.valueAt(i).cancel();
            }
        }
    }

    @Override
    public boolean offer(BundleType bundleType) {
        // The default accepts only H5 bundles; subclasses widen this.
        return bundleType == BundleType.H5;
    }
}
