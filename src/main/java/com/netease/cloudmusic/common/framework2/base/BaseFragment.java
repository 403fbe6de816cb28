/*
 * Fragment that builds its UI from named BaseBindingHelper instances registered through addHelper.
 * onCreateView has each helper create its view, lets onCreateViewInner choose the root (by default
 * the "main" helper's binding root), then has each helper bind. onActivityCreated runs
 * initViewModel, then subscribeViewModel so helpers observe data, then an optional first load.
 * Helpers are cleared in onDestroyView and told of visibility changes. A helper must be added
 * before onCreateView to take part in view creation.
 */
package com.netease.cloudmusic.common.framework2.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;
import java.util.Map;

import com.netease.cloudmusic.common.framework2.base.bindingHelper.BaseBindingHelper;

import unnamed.BaseViewModel2;

/**
 * 通过BaseBindingHelper组织视图和数据的fragment
 */
public abstract class BaseFragment extends CommonFragment{

    protected boolean firstLoad = true;
    protected Bundle mBundle;
    /**
     * Keyed by helper.getName(), so adding a helper under an existing name replaces it. It is a
     * HashMap, so the order in which helpers are visited is not defined.
     */
    protected Map<String, BaseBindingHelper> bindingHelperMap = new HashMap<>();

    /**
     * Returns null if no helper has that name. The cast is unchecked, so asking for the wrong
     * binding type fails with a ClassCastException at the caller.
     */
    protected <B extends ViewDataBinding> B getBinding(String helperName) {
        if (bindingHelperMap.containsKey(helperName)) {
            return (B) bindingHelperMap.get(helperName).getBinding();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    protected <VM extends BaseViewModel2> VM getViewModel(String helperName) {
        if (bindingHelperMap.containsKey(helperName)) {
            return (VM) bindingHelperMap.get(helperName).getViewModel3();
        }
        return null;
    }

    /**
     * 请求数据
     * @param extras activity接收到的参数
     * @param type 加载类型
     */
    public void load(Bundle extras, int type) {
        if (getActivity() == null) {
            return;
        }
        // Without a view, for example after onDestroyView, firstLoad is reset so the next call
        // loads whatever needReload says.
        if (getView() == null) {
            firstLoad = true;
        }
        // The first call always loads. Later calls load only when needReload returns true, and its
        // default is true, so by default every call reloads.
        if (firstLoad || needReload(extras, type)) {
            loadData(extras);
            firstLoad = false;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewModel();
        subscribeViewModel();
        if (needLoadOnCreate()) {
            // Create-time load uses type 1 and mBundle, which stays null unless a subclass assigns
            // it.
            load(mBundle, 1);
        }
    }

    /**
     * 收集所有helper来绘制公共视图，减少重复代码
     */
    @CallSuper
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        for (BaseBindingHelper helper : bindingHelperMap.values()) {
            helper.createView(inflater, container, this);
        }

        // The "main" helper's binding is passed to onCreateViewInner and to every bindViews call.
        // It is null when no helper is named "main", and then the default onCreateViewInner
        // returns a null view.
        BaseBindingHelper mainHelper = bindingHelperMap.get("main");
        ViewDataBinding mainBinding = mainHelper != null ? mainHelper.getBinding() : null;
        View view = onCreateViewInner(inflater, container, savedInstanceState, mainHelper != null ? mainHelper.getBinding() : null);

        for (BaseBindingHelper helper : bindingHelperMap.values()) {
            helper.bindViews(view, mainBinding);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        for (BaseBindingHelper helper : bindingHelperMap.values()) {
            helper.clear();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible, int triggerType) {
        super.onVisibilityChanged(visible, triggerType);
        for (BaseBindingHelper helper : bindingHelperMap.values()) {
            helper.onStateChanged( visible, triggerType);
        }
    }


    @CallSuper
    protected void subscribeViewModel() {
        for (BaseBindingHelper helper : bindingHelperMap.values()) {
            helper.observeData();
        }
    }

    protected void addHelper(BaseBindingHelper helper) {
        bindingHelperMap.put(helper.getName(), helper);
    }

    protected void initViewModel() {}

    public abstract void loadData(Bundle extras);

    protected boolean needLoadOnCreate() {
        return true;
    }

    protected boolean needReload(Bundle extras, int loadType) {
        return true;
    }

    /**
     * Default root is the main binding's root view. Subclasses override this to inflate their own
     * layout.
     */
    protected View onCreateViewInner(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, ViewDataBinding binding) {
        return binding != null ? binding.getRoot() : null;
    }

}
