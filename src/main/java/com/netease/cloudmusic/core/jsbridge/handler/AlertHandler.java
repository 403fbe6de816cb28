/*
 * Shows a native MaterialDialog for an "alert" bridge call and reports which button was chosen.
 * AlertHandler maps the "alert" method to AlertDialogHandler. That handler reads the title,
 * message and button labels from the message params and builds the dialog on the bridge activity.
 * It then sends one response whose "button" argument is the label of the clicked button, or the
 * cancel label when the dialog is dismissed.
 */
package com.netease.cloudmusic.core.jsbridge.handler;

import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;
import com.netease.cloudmusic.utils.StringUtils;

import org.json.JSONArray;

import unnamed.AbstractRnHandler;
import unnamed.BaseBridgeHandler;
import unnamed.NativeRpcMessage;
import unnamed.RpcResult;

public class AlertHandler extends BaseBridgeHandler {

    public AlertHandler(JSBridgeDispatcher bridge) {
        super(bridge);
    }

    public static class AlertDialogHandler extends AbstractRnHandler {

        public AlertDialogHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invoke2(final NativeRpcMessage message) {
            // optString yields an empty string for absent keys, so a missing title, message or
            // label leaves that part out of the dialog through the isNotBlank checks below.
            String title = message.getParams().optString("title");
            String content = message.getParams().optString("message");
            final String cancel = message.getParams().optString("cancel");
            final String destructive = message.getParams().optString("destructive");
            // Declared final because the button callbacks below capture it. A "buttons" array of
            // ["OK","Later"] gives "OK"; a missing or empty array gives an empty label and no
            // positive button.
            final String yes;
            // Only the first entry of "buttons" is used as the positive button
            JSONArray jsonArray = message.getParams().optJSONArray("buttons");
            if (jsonArray!=null&&jsonArray.length()>0){
                yes = jsonArray.optString(0, "");
            }else {
                yes = "";
            }
            MaterialDialog.Builder builder = new MaterialDialog.Builder(bridge.getActivity());
            if (StringUtils.isNotBlank(title)) {
                builder.title(title);
            }
            if (StringUtils.isNotBlank(content)){
                builder.content(content);
            }
            // A back press or outside touch cancels the dialog, and the cancel listener then
            // answers with the cancel label, the same reply the negative button sends.
            builder.cancelable(true);

            if (StringUtils.isNotBlank(yes)) {
                builder.positiveText(yes);
            }
            if (StringUtils.isNotBlank(cancel)) {
                builder.negativeText(cancel);
            }
            if (StringUtils.isNotBlank(destructive)){
                builder.neutralText(destructive);
            }
            builder.cancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    bridge.sendResponse(RpcResult.createArgs(message, "button", cancel));
                }
            });
            builder.callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    bridge.sendResponse(RpcResult.createArgs(message, "button", yes));
                }

                @Override
                public void onNegative(MaterialDialog dialog) {
                    bridge.sendResponse(RpcResult.createArgs(message, "button", cancel));
                }

                @Override
                public void onNeutral(MaterialDialog dialog) {
                    bridge.sendResponse(RpcResult.createArgs(message, "button", destructive));
                }
            });
            builder.build().show();
        }

    }


    @Override
    protected void registerHandlers() {
        // Maps the bridge method name "alert" to its handler class.
        handlerClasses.put("alert", AlertDialogHandler.class);
    }
}
