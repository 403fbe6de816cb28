/*
 * Data binding for a login-options layout that binds no values. The static table maps ten view ids
 * to slots 1–10 of an 11-entry bindings array; slot 0 is the root ConstraintLayout. The private
 * constructor casts those slots and passes them to the superclass as typed views. The dirty flags
 * only track full invalidation, and executeBindings clears them without setting any view.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoginOptionsBinding extends com.netease.bae.user.databinding.FlexTagsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must match a cast index in the private constructor. For example,
        // newLeftLine in slot 6 becomes the second view argument passed to the superclass.
        sViewsWithIds.put(ViewIds.imgBackground, 1);
        sViewsWithIds.put(ViewIds.titleLogin, 2);
        sViewsWithIds.put(ViewIds.newLoginOptionsContainer, 3);
        sViewsWithIds.put(ViewIds.normalContainer, 4);
        sViewsWithIds.put(ViewIds.newOthers, 5);
        sViewsWithIds.put(ViewIds.newLeftLine, 6);
        sViewsWithIds.put(ViewIds.newOtherWay, 7);
        sViewsWithIds.put(ViewIds.newRightLine, 8);
        sViewsWithIds.put(ViewIds.newSmallContainer, 9);
        sViewsWithIds.put(ViewIds.tvPolicy, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout7;

    public LoginOptionsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus the ten views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LoginOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[8]
            , (com.google.android.flexbox.FlexboxLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is the root. Its tag is cleared, and setRootTag then tags the root view for this
        // binding.
        this.rootLayout7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout defines. requestRebind schedules a later
                // executeBindings, which clears the flag.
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
            // Stores nothing and returns true for any variable id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the same lock that invalidateAll uses, so an
            // invalidation that arrives during binding leaves a fresh flag behind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
