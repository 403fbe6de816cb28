/*
 * Holds a FrameLayout root and three views found by id for its base class: a SimpleDraweeView, a
 * ProgressBar and an AppCompatTextView. It has no stored variables and no observed fields. Its
 * single flag is set by invalidateAll and cleared by executeBindings, and a binding pass writes
 * nothing to the views.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.user.databinding.LayoutMissionEntryBinding;

public class RewardItemBinding extends LayoutMissionEntryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The views found by id take slots 1 to 3 after the root in slot 0, which gives the 4
        // slots passed to mapBindings.
        sViewsWithIds.put(UserViewIds.background, 1);
        sViewsWithIds.put(UserViewIds.progressBar, 2);
        sViewsWithIds.put(UserViewIds.reward, 3);
    }
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Only bit 0x1 is used. Both the initial -1 and invalidateAll make hasPendingBindings return
     * true until the next executeBindings.
     */
    private long mDirtyFlags = -1L;

    public RewardItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RewardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The root is kept privately and has its tag cleared like the mapped views; setRootTag
        // then attaches this binding to it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
