/*
 * Tracks pending bindings for the root, icon image and label text in one flag word. setVariable
 * sends the selected id to setSelected, which sets bit 0x1 and asks for a rebind, while
 * invalidateAll replaces every flag with 0x2. executeBindings only clears the flags, so
 * hasPendingBindings stays true from construction until the first pass.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.netease.cloudmusic.live.demo.databinding.RoomIconItemBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Binding of layout_room_icon_item: the root sits in slot 0 and each view in the next slot, in the
 * order of the base constructor. Each variable set marks its own dirty bit; 0x2 is a full rebind.
 */
public class IconVisibilityBinding extends RoomIconItemBinding {

    @NonNull
    private final View rootView;

    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll narrows it to 0x2;
     * it is read and written only under the binding's lock.
     */
    private long mDirtyFlags = -1L;

    public IconVisibilityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root, the icon and the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private IconVisibilityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CommonSimpleDraweeView) bindings[1]
                , (TextView) bindings[2]);
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.iconImage.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (BR.selected == variableId) {
            // A non-Boolean value fails this cast with ClassCastException, while null passes.
            setSelected((Boolean) variable);
        } else {
            // Any other id returns false, telling the caller this binding has no such variable.
            return false;
        }
        return true;
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view reads selected, so a pass binds nothing.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
