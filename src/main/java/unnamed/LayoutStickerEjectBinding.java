package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.netease.cloudmusic.live.demo.databinding.EjectingViewBinding;
import com.netease.cloudmusic.live.demo.sticker.ui.EjectingView;

/**
 * Binding of layout_sticker_eject: the root sits in slot 0 and each view in the next slot, in the
 * order of the base constructor. No variables; the views are set by the code that holds the
 * binding.
 */
public class LayoutStickerEjectBinding extends EjectingViewBinding {

    @NonNull
    private final View rootView;

    private long mDirtyFlags = -1L;

    public LayoutStickerEjectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    /**
     * Merge form: the views are the layout's top-level views, and the ejecting view, tagged
     * layout/layout_sticker_eject_0, takes slot 0.
     */
    public LayoutStickerEjectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private LayoutStickerEjectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EjectingView) bindings[1]);
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.ejectingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private LayoutStickerEjectBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
                , (EjectingView) bindings[0]);
        this.rootView = root[0];
        this.ejectingView.setTag(null);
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
