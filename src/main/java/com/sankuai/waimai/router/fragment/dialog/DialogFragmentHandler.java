/*
 * Turns a routed URI into a Bundle of typed extras for a dialog on the calling FragmentActivity.
 * handleInternal calls buildBundle, which starts from the Bundle the request carries under the
 * intent-extra field, or a new one, and adds each query parameter named in the type map, converted
 * by put. A UriActivityLauncher stored under "StartFragmentAction" receives that Bundle first.
 * launch then calls launchDialog, which is empty here and shows something only when a subclass
 * overrides it.
 */
package com.sankuai.waimai.router.fragment.dialog;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.sankuai.waimai.router.core.UriRequest;
import com.sankuai.waimai.router.core.UriHandler;

import java.util.Map;

import unnamed.DataType;
import unnamed.ProgressCallback;
import unnamed.UriActivityLauncher;

/**
 * Accepts every request, fills a Bundle from typed query values, then calls launchDialog when
 * request.getContext() is a FragmentActivity.
 */
public class DialogFragmentHandler extends UriHandler {
    /**
     * Maps a query name to a type code, which put compares with DataType ordinals. A null map
     * turns off query copying, and names missing from the map are skipped.
     */
    private final Map<String, Integer> mParams;

    public DialogFragmentHandler(Map<String, Integer> paramMap) {
        mParams = paramMap;
    }

    @Override
    protected boolean shouldHandle(@NonNull UriRequest request) {
        return true;
    }

    /**
     * Both branches report 200, even when request.getContext() is not a FragmentActivity and no dialog is
     * shown.
     */
    @Override
    protected void handleInternal(@NonNull UriRequest request, @NonNull ProgressCallback callback) {
        // The Bundle is built before the branch, so the launcher and the dialog hook receive the
        // same object.
        Bundle bundle = buildBundle(request);
        UriActivityLauncher mDefaultActivityLauncher = request.getField(UriActivityLauncher.class, "StartFragmentAction");
        if (mDefaultActivityLauncher == null) {
            launch(request, bundle);
            callback.onProgress(200);
        } else {
            // The launcher's result does not stop the dialog from being shown
            mDefaultActivityLauncher.launchActivity(request, bundle);
            launch(request, bundle);
            callback.onProgress(200);
        }
    }

    private void launch(UriRequest request, final Bundle bundle) {
        if (request.getContext() instanceof FragmentActivity) {
            launchDialog(((FragmentActivity) request.getContext()), bundle);
        }
    }

    protected void launchDialog(final FragmentActivity fragmentActivity, final Bundle bundle) {
        
    }

    private Bundle buildBundle(UriRequest request) {
        // Because the attached Bundle is reused, query values are written into it and replace any
        // extra with the same key.
        Bundle bundle = request.getField(Bundle.class, "com.sankuai.waimai.router.activity.intent_extra");
        if (bundle == null) {
            bundle = new Bundle();
        }

        // With no type map, the base Bundle is returned and the URI is never read.
        if (mParams == null) {
            return bundle;
        }

        final Uri uri = request.getUri();

        // Android's Uri yields each name once, and getQueryParameter returns its first decoded
        // value, so "?uid=1&uid=2" stores "1".
        for (String key : uri.getQueryParameterNames()) {
            String queryValue = uri.getQueryParameter(key);
            Integer valueType = mParams.get(key);
            if (valueType == null) {
                continue;
            }
            put(bundle, valueType, key, queryValue);
        }
        return bundle;
    }

    // Parses the query value into the type registered for its key
    private void put(Bundle bundle, Integer valueType, String key, String value) {
        // Parse errors propagate as NumberFormatException out of handleInternal. For example,
        // "abc" under an integer code fails, and so does "200" under the byte code because it
        // exceeds 127. A code that matches no ordinal stores nothing.
        if (valueType == DataType.BYTE.ordinal()) {
            bundle.putByte(key, Byte.parseByte(value));
        } else if (valueType == DataType.SHORT.ordinal()) {
            bundle.putShort(key, Short.parseShort(value));
        } else if (valueType == DataType.INT.ordinal()) {
            bundle.putInt(key, Integer.parseInt(value));
        } else if (valueType == DataType.LONG.ordinal()) {
            bundle.putLong(key, Long.parseLong(value));
        } else if (valueType == DataType.FLOAT.ordinal()) {
            bundle.putFloat(key, Float.parseFloat(value));
        } else if (valueType == DataType.DOUBLE.ordinal()) {
            bundle.putDouble(key, Double.parseDouble(value));
        } else if (valueType == DataType.BOOLEAN.ordinal()) {
            // parseBoolean never throws: only "true", in any letter case, gives true, so "1" gives
            // false.
            bundle.putBoolean(key, Boolean.parseBoolean(value));
        } else if (valueType == DataType.CHAR.ordinal()) {
            // Keeps only the first character, so "abc" gives 'a'; an empty value throws
            // StringIndexOutOfBoundsException.
            bundle.putChar(key, value.charAt(0));
        } else if (valueType == DataType.STRING.ordinal()) {
            bundle.putString(key, value);
        }
    }
}
