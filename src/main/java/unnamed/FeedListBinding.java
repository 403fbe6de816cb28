/*
 * Data binding for a layout holding left and right images, a title text, a ViewPager2, a status
 * bar view and a top layout. The constructor maps 7 views from the root into an array, hands them
 * to the parent, and schedules a first bind. Setters store a value, set a dirty bit (0x1 click
 * listener, 0x4 text) and request a rebind. invalidateAll sets 0x8. executeBindings takes and
 * clears the bits under a lock, then applies only the steps whose masks match. A full rebind
 * therefore runs every step.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.feed.impl.databinding.FeedPublishBrowserBinding;

public class FeedListBinding extends FeedPublishBrowserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views found by id are placed in these slots of the bindings array (4, 5 and 6); slots 0
        // to 3 are filled from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(FeedViewIds.recyclerView, 4);
        sViewsWithIds.put(FeedViewIds.top_layout, 5);
        sViewsWithIds.put(FeedViewIds.statusBarView, 6);
    }

    public FeedListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, covering slots 0 to 6, which the private
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FeedListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order. The 0 means no
        // observable fields are tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (androidx.viewpager2.widget.ViewPager2) bindings[4]
                , (android.view.View) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
        );
        // Once mapping is done, the binding tags on these views are cleared.
        this.imageLeft.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageRight.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets bit 0x8 and schedules the first bind, so the click listener, the right image's
        // state and the title are all applied once.
        invalidateAll();
    }

    /**
     * The all-ones start value is replaced by 0x8 when the constructor calls invalidateAll, before
     * any bind runs.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so any pending bits are replaced. 0x8 is part of every
            // mask tested in executeBindings (0x9, 0x8, 0xc), so every step still runs.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked because setters change dirtyFlags under the same monitor, possibly from another
        // thread.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable by its BR id to the matching setter; an unknown id returns false
        // without storing anything.
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.handler == variableId) {
            // A value of the wrong type makes this cast throw ClassCastException.
            setHandler((MediaState) variable);
        }
        else if (BR.text == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value in viewModel. It sets no dirty bit and requests no rebind, and
     * executeBindings never reads it.
     */
    public void setHandler(@Nullable MediaState Handler) {
        this.viewModel = Handler;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setText(@Nullable java.lang.String text) {
        this.text = text;
        synchronized(this) {
            // Bit 0x4 is tested by the 0xc mask, which updates only the title text.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying the flags and clearing them under the lock means a setter that runs during
        // binding sets fresh bits, and those trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String text = this.text;
        // 0x9 is 0x1 or 0x8. For example, after only setClickListener the flags are 0x1: 0x1 & 0x9
        // is nonzero, so both images get the listener, but 0x1 & 0x8 is 0, so the state step is
        // skipped.
        if ((dirtyFlags & 0x9L) != 0) {

                this.imageLeft.setOnClickListener(clickListener);
                this.imageRight.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x8L) != 0) {

                // The value is constant, so it is applied only on a full rebind (bit 0x8).
                ViewUtils.setViewState(this.imageRight, true);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // 0xc is 0x4 or 0x8, so the title is set when text changes or on a full rebind; a null
            // text is passed through as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, text);
        }
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Bit 0x1 selects the listener step through the 0x9 mask.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
}
