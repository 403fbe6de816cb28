/*
 * Request type for dialog-fragment routes: it hands the context and URI string to
 * AbsFragmentUriRequest and supplies, as its start-fragment action, a launcher that starts
 * nothing.
 */
package com.sankuai.waimai.router.fragment.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.core.UriRequest;
import com.sankuai.waimai.router.fragment.AbsFragmentUriRequest;

import unnamed.UriActivityLauncher;

public class DialogFragmentUriRequest extends AbsFragmentUriRequest {

    public DialogFragmentUriRequest(@NonNull Context context, String uri) {
        super(context, uri);
    }

    /**
     * Each call builds a new launcher that ignores its request and options and throws neither
     * declared exception.
     */
    @Override
    protected UriActivityLauncher getStartFragmentAction() {
        // No-op action that always reports success
        return new UriActivityLauncher() {
            @Override
            public boolean launchActivity(@NonNull UriRequest request, @NonNull Bundle options) throws ActivityNotFoundException, SecurityException {
                return true;
            }
        };
    }
}
