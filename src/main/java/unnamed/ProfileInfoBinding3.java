/*
 * Holds a binding for a profile info item with a LinearLayout root and three ConstraintLayout
 * containers found by id, and binds no expressions. setVariable accepts the nickname and
 * clickListener ids and routes them to setters that only store the values in fields; those setters
 * set no dirty bit and request no rebind, and executeBindings just clears the flags. The
 * constructor maps four slots, clears the root tag and invalidates once.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.profile.databinding.PersonBaseInfoItemBinding;

public class ProfileInfoBinding3 extends PersonBaseInfoItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 of the four-slot array hold the containers passed to the superclass; slot 0
        // is the root.
        sViewsWithIds.put(ViewIdConstants.allBaseInfoContainer, 1);
        sViewsWithIds.put(ViewIdConstants.baseInfoContainer, 2);
        sViewsWithIds.put(ViewIdConstants.certificationContainer, 3);
    }

    /**
     * All bits set until the first executeBindings, which only resets them to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout8;

    public ProfileInfoBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 has no matching mask here; it only makes hasPendingBindings report true until
            // the next executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Both ids are read from BindingVariables; ids not matched return false.
        if (BindingVariables.nickname == variableId) {
            setNickname((java.lang.String) variable);
        }
        else if (BindingVariables.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public void setNickname(@Nullable String nickname) {
        // The nickname is kept in the mTitle field, which nothing in this class reads.
        this.mTitle = nickname;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ProfileInfoBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        );
        this.rootLayout8 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
