/*
 * A data binding class for an invite action layout made of two TextViews in a FlexboxLayout. It
 * has no variables or observed fields. Its only work is to give each text a rounded solid
 * background once after every full invalidation. The constructor maps the three views, clears
 * their tags and schedules the first pass through invalidateAll.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.netease.cloudmusic.live.demo.databinding.InviteActionBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class TextBackgroundBinding extends InviteActionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public TextBackgroundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 slots are the root FlexboxLayout at 0, secondaryText at 1 and primaryText at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TextBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange is never triggered by a registration.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (FlexboxLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.primaryText.setTag(null);
        this.tagContainer.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * It starts with all bits set; invalidateAll narrows this to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // Every id reports true although nothing is stored, because the layout declares no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are read and cleared under the lock, so a later invalidation schedules a fresh
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x1 is set only by invalidateAll, so backgrounds are rebuilt only after a full
        // invalidation.
        if ((dirtyFlags & 0x1L) != 0) {

                // Colour resource a3 with corner radius 40 here, and a1 with the same radius for
                // secondaryText below.
                BindingUtils.setCommonBackground(this.primaryText, ShapeDsl.solidColor(getColorFromResource(primaryText, ColorResources4.a3)),
                        ShapeDsl.cornerRadius(40.0F));
                BindingUtils.setCommonBackground(this.secondaryText, ShapeDsl.solidColor(getColorFromResource(secondaryText, ColorResources4.a1)),
                        ShapeDsl.cornerRadius(40.0F));
        }
    }
}
