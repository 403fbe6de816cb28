/*
 * Data binding of a layout whose root FrameLayout, canvas, holds a SimpleDraweeView, giftView. No
 * id map is given, so mapBindings finds both views by their binding tags. The constructor clears
 * those tags and invalidates, and executeBindings only clears the dirty flag, since nothing is
 * bound.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding of layout_flying_canvas: the root frame is the canvas, the icon sits in slot 1. No
 * variables; the plugin sets the views itself.
 */
public class LayoutFlyingCanvasBinding extends com.netease.cloudmusic.live.demo.databinding.LayoutFlyingCanvasBinding {

    private long mDirtyFlags = -1L;

    public LayoutFlyingCanvasBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private LayoutFlyingCanvasBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root frame and slot 1 the drawee view; if a slot holds a view of another
        // type, the cast throws ClassCastException.
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (SimpleDraweeView) bindings[1]);
        this.canvas.setTag(null);
        this.giftView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all that happens, so hasPendingBindings becomes false after the
        // first pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
