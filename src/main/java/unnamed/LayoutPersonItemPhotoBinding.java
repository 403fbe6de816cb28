/*
 * Binds an Integer count to one TextView in a photo item: the text shows the count, and the view
 * is visible only while the count is above zero. setCount (or setVariable) stores the value and
 * sets bit 0, and invalidateAll sets bit 1. executeBindings snapshots and clears those bits under
 * the lock before updating the view. The title and photos views are only reached by id and are not
 * written here.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.bae.profile.databinding.PersonPhotoItemBinding;

public class LayoutPersonItemPhotoBinding extends PersonPhotoItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No includes; the two id entries put the title and photos views into slots 2 and 3 of the
        // four-slot array, while slot 0 is the root and slot 1 the count view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ProfileIds.title, 2);
        sViewsWithIds.put(ProfileIds.photos, 3);
    }
    /**
     * The count TextView from slot 1, the only view this binding writes to.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    public LayoutPersonItemPhotoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutPersonItemPhotoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields: count is a plain Integer, so onFieldChange never has a
        // change to handle.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone is enough, because any nonzero bit in 0x3 makes executeBindings
                // recompute everything.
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
        // Only the count id is accepted; any other id returns false so the caller knows nothing
        // was applied.
        if (ProfileBR.count == variableId) {
            // The cast fails with ClassCastException for a non-Integer value, while null is
            // allowed and later counts as 0.
            setCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCount(@Nullable java.lang.Integer Count) {
        // The field is written before the dirty bit is set, so the next executeBindings reads the
        // new value.
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ProfileBR.count);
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
            // Snapshot and clear under the lock, so a setCount during binding sets a fresh bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer count = this.count;
        boolean countGt0 = false;
        int countInt0 = 0;
        java.lang.String stringValueOfCount = null;
        int countViewVISIBLEViewGONE = 0;

        // Either bit 0 or bit 1 triggers the recompute; for example, count 3 gives the text "3"
        // and VISIBLE, while a null count gives "0" and GONE.
        if ((dirtyFlags & 0x3L) != 0) {

                // read count, a missing count counts as 0
                countInt0 = androidx.databinding.ViewDataBinding.safeUnbox(count);

                // read count > 0
                countGt0 = countInt0 > 0;
                // read String.valueOf(count)
                stringValueOfCount = java.lang.String.valueOf(countInt0);
                if((dirtyFlags & 0x3L) != 0) {
                    if(countGt0) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // read count > 0 ? View.VISIBLE : View.GONE
                countViewVISIBLEViewGONE = ((countGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Text and visibility are always written together because both depend only on count.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringValueOfCount);
            this.mboundView1.setVisibility(countViewVISIBLEViewGONE);
        }
    }
    /**
     * All ones until the constructor's invalidateAll narrows it to 0x2, so the first pass always
     * runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): count
        flag 1 (0x2L): null
        flag 2 (0x4L): count > 0 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): count > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
