/*
 * Binds one beauty setting row. setBeautySetting stores the item, marks it dirty and asks for a
 * rebind, and executeBindings later writes the item's title into the label and its selected flag
 * into the icon. The dirty word is read and written under the object lock, and hasPendingBindings
 * reads it to tell whether a pass is still owed.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BeautySettingItemBindingImpl extends com.netease.bae.message.databinding.VchatBeautySettingItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    private long mDirtyFlags = -1;

    public BeautySettingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: the root at 0, the icon at 1 and the label at 2, matching the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_INCLUDES));
    }

    private BeautySettingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        ((View) bindings[0]).setTag(null);
        this.iconImage.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // Starting with the full-pass flag makes the first frame run executeBindings even before
        // any item is set.
        invalidateAll();
    }

    @Override
    public void setBeautySetting(@Nullable BeautySettingItem beautySetting) {
        this.beautySetting = beautySetting;
        synchronized (this) {
            // Bit 0x1 marks the item as changed, and invalidateAll uses 0x2 for a full pass.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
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
        // No variable id is taken here, so the item reaches this binding only through
        // setBeautySetting.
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
        // With no item set, the pass just clears the flags and leaves the label and icon as they
        // were.
        if (beautySetting != null) {
            this.labelText.setText(beautySetting.getTitle());
            this.iconImage.setSelected(beautySetting.getItemSelected());
        }
    }
}
