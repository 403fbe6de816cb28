package com.netease.cloudmusic.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.netease.cloudmusic.common.framework2.base.bindingHelper.BaseBindingHelper;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseViewModel2;

/**
 * The root of the app's dialog fragments. Like BaseFragment, a dialog may draw its content through
 * binding helpers: the helpers added before the view is created make it, the "main" helper's
 * binding gives the content view, their view models are observed and then loadData runs.
 */
public abstract class DialogFragmentBase extends DialogFragment {

    protected Map<String, BaseBindingHelper> bindingHelperMap = new HashMap<>();

    /**
     * Helpers added after onCreateView miss createView and bindViews for that view.
     */
    protected void addHelper(BaseBindingHelper helper) {
        bindingHelperMap.put(helper.getName(), helper);
    }

    /**
     * Returns null when no helper has that name.
     */
    @SuppressWarnings("unchecked")
    protected <VM extends BaseViewModel2> VM getViewModel(String helperName) {
        if (bindingHelperMap.containsKey(helperName)) {
            return (VM) bindingHelperMap.get(helperName).getViewModel3();
        }
        return null;
    }

    /**
     * Requests the dialog's data once its helpers observe their view models; nothing by default.
     */
    public void loadData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Without helpers this gives no view, so a subclass makes its own.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (bindingHelperMap.isEmpty()) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        for (BaseBindingHelper helper : bindingHelperMap.values()) {
            helper.createView(inflater, container, this);
        }
        BaseBindingHelper mainHelper = bindingHelperMap.get("main");
        ViewDataBinding mainBinding = mainHelper != null ? mainHelper.getBinding() : null;
        View view = onCreateViewInner(inflater, container, savedInstanceState, mainBinding);
        for (BaseBindingHelper helper : bindingHelperMap.values()) {
            helper.bindViews(view, mainBinding);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (bindingHelperMap.isEmpty()) {
            return;
        }
        for (BaseBindingHelper helper : bindingHelperMap.values()) {
            helper.observeData();
        }
        loadData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (BaseBindingHelper helper : bindingHelperMap.values()) {
            helper.clear();
        }
    }

    protected View onCreateViewInner(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, ViewDataBinding binding) {
        return binding != null ? binding.getRoot() : null;
    }
}
