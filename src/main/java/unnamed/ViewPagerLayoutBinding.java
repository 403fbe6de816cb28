/*
 * Binds layout_room_emoticon_guide, which has no variables. mapBindings collects the root and
 * three children. The base class receives the frame container, the linear container and the
 * ViewPager2. A single dirty bit records whether a pass is due; executeBindings only clears it, so
 * a rebind changes no view.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.netease.cloudmusic.live.demo.databinding.ViewPagerContainerBinding;

/**
 * Binding of layout_room_emoticon_guide: the root sits in slot 0 and each view in the next slot,
 * in the order of the base constructor. No variables; the views are set by the code that holds the
 * binding.
 */
public class ViewPagerLayoutBinding extends ViewPagerContainerBinding {

    @NonNull
    private final View rootView;

    /**
     * -1 marks everything pending until the constructor's invalidateAll narrows it to 0x1. The
     * first executeBindings then sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ViewPagerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root in slot 0 plus the three children, in the order the
        // private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ViewPagerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (ViewPager2) bindings[3]);
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.frameContainer.setTag(null);
        this.linearContainer.setTag(null);
        this.pager.setTag(null);
        // Stores this binding on the root view so the data binding library can find it again from
        // that view.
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
        // This binding has no variable ids, so every call returns false and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
