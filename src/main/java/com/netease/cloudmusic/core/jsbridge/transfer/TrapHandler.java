package com.netease.cloudmusic.core.jsbridge.transfer;

import androidx.annotation.NonNull;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler;

import java.util.ArrayList;

import unnamed.BundleType;
import unnamed.NativeRpcMessage;
import unnamed.RpcResult;
import unnamed.TrapGroup;

/**
 * Takes the parts of a call's traps that the page sends after window.MNBTrapResolve: params "id"
 * names the trap and "data" holds the next part. Once every trap of the call is whole, the call
 * runs with its gathered data.
 */
public class TrapHandler extends BaseHandler {

    public TrapHandler(JSBridgeDispatcher bridge) {
        super(bridge);
    }

    @Override
    public void invoke2(@NonNull NativeRpcMessage message) {
        String id = message.getParams() != null ? message.getParams().optString("id") : "";
        TrapGroup group = bridge.getTrap(id);
        if (group == null) {
            bridge.sendResponse(RpcResult.createCode(message, 404));
            return;
        }
        boolean whole = group.append(id, message.getParams().optString("data"));
        bridge.sendResponse(RpcResult.createOk(message));
        if (whole) {
            for (String trapId : new ArrayList<>(group.getTraps().keySet())) {
                bridge.removeTrap(trapId);
            }
            group.complete();
        }
    }

    @Override
    public boolean offer(BundleType bundleType) {
        return bundleType == BundleType.H5 || bundleType == BundleType.RN;
    }
}
