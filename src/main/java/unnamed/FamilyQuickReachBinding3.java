/*
 * Data-binding class for a five-view layout that shows a quick-reach entry: a click listener on
 * the entry image, a title text, and two icons bound once. Setters store the variable, raise a
 * dirty bit and request a rebind. executeBindings then snapshots and clears the bits under the
 * lock and updates only the views whose bits are set. Bit 0x1 is the click listener, 0x2 the
 * quick-reach model and 0x4 a full invalidation.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.bae.home.impl.widget.CycleAvatarsScrollView;
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach;
import com.netease.heatup.databinding.FamilyPolyDispatchBubbleBinding;

public class FamilyQuickReachBinding3 extends FamilyPolyDispatchBubbleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1L, so every bit is set until the constructor's invalidateAll replaces it.
     */
    private long dirtyFlags = -1L;

    public FamilyQuickReachBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings collects five views from the roots array into slots 0 to 4, in the order the
        // private constructor casts them.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        View.OnClickListener clickListener = this.clickListener;
        FamilyQuickReach quickReach = this.quickReach;
        String titleGetTitle = null;

        // Mask 5 means the click listener or a full invalidation; mask 6 means the quick-reach or
        // a full invalidation, so a full pass updates both.
        long linearLayoutMessage = dirtyFlags & 5L;
        long textViewMessageTitleGet = dirtyFlags & 6L;
        if (textViewMessageTitleGet != 0) {
            // A null quickReach leaves titleGetTitle null, and that null is what gets passed to
            // the title view.
            if (quickReach != null) {
                titleGetTitle = quickReach.getTitle();
            }
        }
        if (linearLayoutMessage != 0) {
            this.entryImage.setOnClickListener(clickListener);
        }
        // The icons only need binding on a full invalidation, since no variable feeds them.
        if ((dirtyFlags & 0x4L) != 0) {
            ImageViewBindings.bind(this.firstIcon, true);
            ImageViewBindings.bind(this.secondIcon, true);
        }
        if (textViewMessageTitleGet != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleGetTitle);
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 36 and 45 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (36 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (45 == variableId) {
            setQuickReach((FamilyQuickReach) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setQuickReach(@Nullable FamilyQuickReach QuickReach) {
        this.quickReach = QuickReach;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but 0x4 is in both masks, so any pending 0x1 or
                // 0x2 work is still covered.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private FamilyQuickReachBinding3(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (ImageView) bindings[0]
            , (CycleAvatarsScrollView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            );
        this.entryImage.setTag(null);
        this.avatarsView.setTag(null);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.titleText.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
