/*
 * Base activity that reads a ViewModelLayout annotation from its own class. If present, it
 * inflates that layout as a data binding, sets it as content, and puts a ViewModelProvider view
 * model into the binding's viewmodel variable. onCreate fixes the order: binding, then view model,
 * then initViews, then listeners, then an optional first load. Each lifecycle callback notifies
 * IntListener2 listeners with an event index 0–5 and records lifecycleState as that index plus
 * one. performLoad lets the first request through and sends later ones through canLoad.
 */
package com.netease.cloudmusic.common.framework.lifecycle;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.netease.cloudmusic.common.framework2.base.CommonActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BaseViewModel;
import unnamed.BindingVariables2;
import unnamed.IntListener2;
import unnamed.ViewModelLayout;

public abstract class AbsLifecycleActivity extends CommonActivity {
    /**
     * Copy-on-write, so a listener can change the list while being notified without a
     * ConcurrentModificationException.
     */
    private List<IntListener2> lifecycleListeners = new CopyOnWriteArrayList<>();
    /**
     * 0 before onCreate, then 1 created, 2 started, 3 resumed, 4 paused, 5 stopped, 6 destroyed.
     */
    private int lifecycleState = 0;
    private ViewModelLayout layoutConfig;

    protected ViewDataBinding binding;
    protected BaseViewModel viewModel;
    protected boolean firstLoad = true;

    protected void initViewModel() {
        if (layoutConfig != null) {
            final Class clazz = layoutConfig.viewmodel();
            // ViewModelProvider keeps the instance across configuration changes. The cast throws
            // if the annotated class is not a BaseViewModel.
            viewModel = (BaseViewModel) new ViewModelProvider(this).get(clazz);
        }
        // Both must exist. Without the annotation viewModel stays null, and the binding variable
        // is left unset.
        if (binding != null && viewModel != null) {
            binding.setVariable(BindingVariables2.viewmodel, viewModel);
        }
    }

    protected abstract void initViews();

    public void performLoad(Bundle param, int type){
        if(isFinishing()){
            return;
        }

        // The first call skips canLoad, so even when canLoad returns false, one load runs.
        // firstLoad is cleared only after loadData returns, so if loadData throws, the next call
        // is still treated as the first.
        if(!firstLoad && !canLoad(type)){
            return;
        }

        loadData(param,type);
        firstLoad = false;
    }

    protected abstract void loadData(Bundle param, int type);

    protected boolean shouldLoadOnCreate(){
        return false;
    }

    protected boolean canLoad(int type) {
        return true;
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutConfig = getClass().getAnnotation(ViewModelLayout.class);
        if (layoutConfig != null) {
            // Inflated with no parent and not attached. DataBindingUtil.inflate returns null for a
            // layout that is not a binding layout, which leads to onNoBinding.
            binding = DataBindingUtil.inflate(LayoutInflater.from(this), layoutConfig.layout(), null, false);
            if (binding != null) {
                setContentView(binding.getRoot());
                onBindingCreated(binding);
            } else {
                onNoBinding();
            }
        } else {
            onNoBinding();
        }
        // Runs after inflation so the view model can be put into the binding, and before initViews
        // so subclasses find both ready.
        initViewModel();
        initViews();

        for (IntListener2 listener : lifecycleListeners) {
            listener.onIndexSelected(0);
        }
        lifecycleState = 1;

        // Listeners have already seen the create event before any load started here.
        if(shouldLoadOnCreate()){
            requestLoad();
        }
    }

    protected void onNoBinding() {

    }

    protected void onBindingCreated(ViewDataBinding binding) {

    }

    public void requestLoad(){
        // The default load request is type 1 with a null Bundle.
        requestLoadOfType(1);
    }

    public void requestLoadOfType(int type){
        performLoad(null,type);
    }

    @Override
    protected void onDestroy() {
        // Listeners hear destroy after the superclass callback, and the list is then cleared so no
        // further events reach them.
        super.onDestroy();
        for (IntListener2 listener : lifecycleListeners) {
            listener.onIndexSelected(5);
        }
        lifecycleListeners.clear();
        lifecycleState = 6;
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (IntListener2 listener : lifecycleListeners) {
            listener.onIndexSelected(3);
        }
        lifecycleState = 4;
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (IntListener2 listener : lifecycleListeners) {
            listener.onIndexSelected(2);
        }
        lifecycleState = 3;
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (IntListener2 listener : lifecycleListeners) {
            listener.onIndexSelected(1);
        }
        lifecycleState = 2;
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (IntListener2 listener : lifecycleListeners) {
            listener.onIndexSelected(4);
        }
        lifecycleState = 5;
    }
}
