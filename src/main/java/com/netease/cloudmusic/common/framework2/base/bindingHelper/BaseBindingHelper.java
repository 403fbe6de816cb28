/*
 * Carries a Fragment's view setup and data flow so the fragment only forwards its lifecycle calls.
 * createView stores the fragment, gets the view model (from createViewModel if a subclass supplies
 * one, otherwise from a ViewModelProvider scoped to the fragment) and inflates a data binding when
 * a layout is given. bindViews records the root view, and observeData subscribes handleState to
 * the view model's result LiveData with the fragment as lifecycle owner. handleState feeds
 * successful data into the binding and routes errors to a dialog error handler. createView must
 * run before observeData, and clear drops the view references.
 */
package com.netease.cloudmusic.common.framework2.base.bindingHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.netease.cloudmusic.common.ApplicationWrapper;

import unnamed.BaseViewModel2;
import unnamed.BaseViewModel4;
import unnamed.BindingVariables2;
import unnamed.DataEventType;
import unnamed.DialogErrorHandler;
import unnamed.Resource2;
import unnamed.ServiceFacade;

/**
 * 用于辅助 Fragment 管理一些逻辑。让逻辑从onCreateView等方法出发
 */
public abstract class BaseBindingHelper<V> {

    /**
     * Created once and reused, so repeated observeData calls register the same observer instance.
     */
    private Observer<Resource2<V>> observer;
    @LayoutRes
    private final int layoutRes;
    protected View rootView;
    protected ViewDataBinding binding;
    protected BaseViewModel4 viewModel;
    private Class<? extends BaseViewModel4> viewModelClass;
    private final String name;

    protected Fragment fragment;

    public BaseBindingHelper(String name, Class<? extends BaseViewModel4> viewModelClass, @LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
        this.name = name;
        this.viewModelClass = viewModelClass;
    }

    /**
     * 创建view
     *
     * @param inflater           inflater，Fragment.onCreateView中获取的
     * @param currentContainerVg container，Fragment.onCreateView中获取的
     * @param fragment           所在的Fragment
     */
    public void createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup currentContainerVg, @NonNull Fragment fragment) {
        this.fragment = fragment;
        // The default createViewModel returns null, which falls through to the fragment-scoped
        // provider below.
        viewModel = createViewModel(viewModelClass, inflater.getContext());
        if (viewModel == null) {
            viewModel = new ViewModelProvider(fragment).get(viewModelClass);
        }
        // A layoutRes of 0 skips inflation and leaves binding null, which handleState tolerates.
        if (layoutRes != 0) {
            binding = DataBindingUtil.inflate(inflater, layoutRes, currentContainerVg, false);
        }
    }

    protected BaseViewModel4 createViewModel(Class<? extends BaseViewModel4> aClass, Context context) {
        return null;
    }

    /**
     * 处理状态，主要是让dataBinding的variable能够拿到viewModel的数据
     *
     * @param listResource state，从viewModel获取的
     */
    @CallSuper
    protected void handleState(Resource2<? extends V> listResource) {
        // On success the data is pushed into the binding's data variable, so the layout reads it
        // through data binding.
        if (listResource.getStatus() == DataEventType.SUCCESS) {
            if (binding != null) {
                binding.setVariable(BindingVariables2.data, listResource.getData());
            }
        }
        if (listResource.getStatus() == DataEventType.ERROR && shouldShowError()) {
            // Errors go to a dialog error handler looked up by service name, with the application
            // context; if no such service is found, the error is not reported here.
            DialogErrorHandler errorHandler = ServiceFacade.getTypedServiceByName("compatInvoke", DialogErrorHandler.class);
            if (errorHandler != null) {
                errorHandler.handleError(listResource.getError(), ApplicationWrapper.getInstance());
            }
        }
    }

    /**
     * 释放内存
     */
    public void clear() {
        // Only view references are released; the view model and fragment remain.
        rootView = null;
        binding = null;
    }

    /**
     * 获取各种控件，做相关初始化
     *
     * @param rootView root view
     * @param binding  binding
     */
    @CallSuper
    public void bindViews(View rootView, ViewDataBinding binding) {
        this.rootView = rootView;
        if (this.binding != null) {
            this.binding = binding;
        }
    }

    public void onStateChanged(boolean active, int number) {
    }

    protected boolean shouldShowError() {
        return true;
    }

    public void observeData() {
        // Uses viewModel and fragment, so createView must have run; with the fragment as owner,
        // LiveData drops the observer when the fragment is destroyed.
        if (observer == null) {
            observer = this::handleState;
        }
        LiveData live = viewModel.getResult();
        // A null result LiveData means nothing is observed.
        if (live != null) {
            live.observe(fragment, observer);
        }
    }

    /**
     * 提供binding对象
     *
     * @param <B> 具体的binding类型
     * @return ViewDataBinding or null
     */
    @SuppressWarnings("unchecked")
    public <B extends ViewDataBinding> B getBinding() {
        // The cast is unchecked: a wrong B fails with ClassCastException at the caller, and null
        // comes back when no layout was inflated or after clear.
        return (B) binding;
    }

    public String getName() {
        return name;
    }

    /**
     * 获取root view，用于寻找子View
     *
     * @return root view
     */
    public View getRootView() {
        return rootView;
    }

    @SuppressWarnings("unchecked")
    public <VM extends BaseViewModel2> VM getViewModel3() {
        // Unchecked like getBinding; the caller's VM must match the model actually created.
        return (VM) viewModel;
    }

}
