/*
 * Shows a permission prompt card with a title and body text taken from a meta object.
 * setPermissionFloatMeta, called directly or through setVariable, stores the object, sets dirty
 * bit 0x1, notifies observers and schedules a rebind; invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears the flags under the object lock, and if either bit is set it
 * reads title and content from the stored meta and writes both into their TextViews.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class PermissionFloatBinding extends com.netease.play.ui.databinding.PermissionFloatLayoutBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public PermissionFloatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // In the 3-slot array, slot 0 is the card and slots 1 and 2 are the two TextViews, passed
        // to the superclass in its argument order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PermissionFloatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.card.setTag(null);
        this.contentText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this binding does not own that variable.
        if (PlayUiBR.permissionFloatMeta == variableId) {
            setPermissionFloatMeta((com.netease.cloudmusic.permission.PermissionFloatMeta) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPermissionFloatMeta(@Nullable com.netease.cloudmusic.permission.PermissionFloatMeta PermissionFloatMeta) {
        this.meta = PermissionFloatMeta;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(PlayUiBR.permissionFloatMeta);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleV1p1 = null;
        java.lang.String contentV1p2 = null;
        // Reading the field once into a local means title and content come from the same meta
        // object even if the setter runs during this pass.
        com.netease.cloudmusic.permission.PermissionFloatMeta PermissionFloatMeta = meta;

        if ((dirtyFlags & 0x3) != 0) {

                // A null meta leaves both strings null, so both TextViews are still updated, with
                // null text.
                if (PermissionFloatMeta != null) {
                    // read PermissionFloatMeta.getTitle()
                    titleV1p1 = PermissionFloatMeta.getTitle();
                    // read PermissionFloatMeta.getContent()
                    contentV1p2 = PermissionFloatMeta.getContent();
                }
        }
        // Example: setPermissionFloatMeta after the first bind leaves dirtyFlags at 0x1; 0x1 & 0x3
        // is non-zero, so both texts are rewritten.
        if ((dirtyFlags & 0x3) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, contentV1p2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleV1p1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): permissionFloatMeta
        flag 1 (0x2L): null
    flag mapping end
    */
}
