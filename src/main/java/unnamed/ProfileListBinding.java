/*
 * Binds a profile list layout: it maps ten views under the root into the ProfileBinding fields and
 * pushes the text and click listener variables onto two of them. Setters record each change as a
 * bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the object lock and applies only the changed values. invalidateAll, called once from the
 * constructor, sets a bit that forces both values onto the views on the first pass.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.profile.databinding.ProfileBinding;

public class ProfileListBinding extends ProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 3 to 9 of the ten-slot bindings array; slots 0 to 2 hold the root
        // and the two image views, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIdConstants.bottom, 3);
        sViewsWithIds.put(ViewIdConstants.container, 4);
        sViewsWithIds.put(ViewIdConstants.headerBackgroundImg, 5);
        sViewsWithIds.put(ViewIdConstants.header, 6);
        sViewsWithIds.put(ViewIdConstants.listTop, 7);
        sViewsWithIds.put(ViewIdConstants.recyclerView, 8);
        sViewsWithIds.put(ViewIdConstants.toolbarContainer, 9);
    }

    public ProfileListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ProfileListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[7]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[2]
            , (com.netease.cloudmusic.common.framework2.base.CommonRecyclerView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            );
        // Clears the tags on the three views held in slots 0 to 2, before the root receives its
        // own binding tag.
        this.draweeView.setTag(null);
        this.rootLayout.setTag(null);
        this.commonDraweeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 belongs to no variable: both masks in executeBindings include it, so a
                // full invalidation reapplies both the text and the listener.
                mDirtyFlags = 0x8L;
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
        if (BR.text == variableId) {
            setText((String) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.caption == variableId) {
            setCaption((java.lang.String) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }



    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }
    public void setCaption(@Nullable java.lang.String Caption) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // does not read it.
        this.mCaption = Caption;
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setter that runs during
            // binding leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = mText;
        android.view.View.OnClickListener clickListener = mClickListener;
        // For example, after setText alone the flags are 0x1: 0x1 & 0x9 is nonzero, so the image
        // source is set, while 0x1 & 0xa is zero, so the listener is left as it is.
        long dirtyFlagsFor3 = dirtyFlags & 0x9L;
        if ((dirtyFlags & 0xaL) != 0) {
            this.draweeView.setOnClickListener(clickListener);
        }
        if (dirtyFlagsFor3 != 0) {
            com.netease.appcommon.ui.BindingAdapters.setSrc(this.commonDraweeView, text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): clickListener
    flag mapping end*/
}
