package com.sankuai.waimai.router.fragment;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.core.UriRequest;

import unnamed.UriActivityLauncher;

/**
 * A request for a fragment route: the subclass gives the action that shows the fragment, and the
 * handler finds it under "StartFragmentAction".
 */
public abstract class AbsFragmentUriRequest extends UriRequest {

    public static final String FIELD_START_FRAGMENT_ACTION = "StartFragmentAction";

    public AbsFragmentUriRequest(@NonNull Context context, String uri) {
        super(context, uri);
    }

    protected abstract UriActivityLauncher getStartFragmentAction();

    @Override
    public void start() {
        putField(FIELD_START_FRAGMENT_ACTION, getStartFragmentAction());
        super.start();
    }
}
