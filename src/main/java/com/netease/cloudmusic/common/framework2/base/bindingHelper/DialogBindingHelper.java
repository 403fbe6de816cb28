/*
 * Adds a delayed loading dialog to the binding helper. A LOADING state schedules dismissTask 500
 * ms later, and any other state cancels that run and dismisses a showing dialog, so quick loads
 * never show it. The task builds the dialog lazily from the fragment's activity and wraps it so it
 * is cancelled and dismissed when the fragment clears the value. By default only the helper named
 * "main" uses the dialog.
 */
package com.netease.cloudmusic.common.framework2.base.bindingHelper;

import android.app.Dialog;

import androidx.annotation.CallSuper;
import androidx.fragment.app.FragmentActivity;

import com.netease.cloudmusic.common.framework2.utils.AutoClearValue;

import java.util.Objects;

import unnamed.BaseViewModel4;
import unnamed.DataEventType;
import unnamed.MainThread2;
import unnamed.Resource2;

/**
 * 处理有对话框的{@link BaseBindingHelper}子类
 */
public abstract class DialogBindingHelper<V> extends BaseBindingHelper<V> {

    /**
     * Lazily created on the first run of dismissTask and tied to the fragment's lifetime through
     * AutoClearValue.
     */
    private AutoClearValue<? extends Dialog> dialog;
    private Runnable dismissTask = new Runnable() {
        // Despite running after the delay, this task shows the dialog: it builds it on first use
        // and then shows it; onClear cancels any pending run and dismisses a dialog still on
        // screen.
        @Override
        public void run() {
            if (dialog == null) {
                dialog = new AutoClearValue<Dialog>(fragment, createDialog(fragment.getActivity())){
                    @Override
                    protected void onClear(Dialog value) {
                        super.onClear(value);
                        MainThread2.handler.removeCallbacks(dismissTask);
                        if (value != null && value.isShowing()) {
                            value.dismiss();
                        }
                    }
                };
            }
            // Null when createDialog returned null or the value was already cleared.
            Dialog dialog = DialogBindingHelper.this.dialog.get();
            if (dialog != null) {
                dialog.show();
            }
        }
    };

    public DialogBindingHelper(String name, Class<? extends BaseViewModel4> viewModelClass, int layoutRes) {
        super(name, viewModelClass, layoutRes);
    }

    protected abstract <D extends Dialog> D createDialog(FragmentActivity activity);

    protected boolean useLoadingDialog() {
        return Objects.equals(getName(), "main");
    }

    private void toggleLoadingDialog(boolean toggle) {
        if (toggle) {
            // 延迟显示，加载很快结束时不弹出对话框，避免闪烁
            MainThread2.postDelayed(dismissTask, 500L);
        } else {
            // Cancelling the pending run first means a load finishing within 500 ms never shows
            // the dialog.
            MainThread2.handler.removeCallbacks(dismissTask);
            if (dialog != null && dialog.get() != null && dialog.get().isShowing()) {
                dialog.get().dismiss();
            }
        }
    }

    @Override
    @CallSuper
    protected void handleState(Resource2<? extends V> listResource) {
        super.handleState(listResource);
        // Every other status, success and error alike, hides it.
        if (listResource.getStatus() == DataEventType.LOADING) {
            if (useLoadingDialog()) {
                toggleLoadingDialog(true);
            }
        } else {
            if (useLoadingDialog()) {
                toggleLoadingDialog(false);
            }
        }
    }

    @Override
    public void clear() {
        super.clear();
        // Also cancels a pending show, so no dialog appears after the views are released.
        toggleLoadingDialog(false);
    }

}
