/*
 * Binds a FilterItemMeta to a single text view that makes up the whole layout. It shows the item's
 * title and colours the text white when selected and white_55 otherwise. The setter sets bit 0x1
 * and invalidateAll sets 0x2; both fall inside mask 0x3, so either one recomputes the title and
 * colour together.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.bae.message.databinding.ItemVideoFilterTitleBinding;

public class TitleBinding extends ItemVideoFilterTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView textView;

    public TitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot, because the text view is both the root and the only bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, which mask 0x3 covers, so the first pass writes both the title and
                // the colour even before an item is set.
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
        if (BR.filterItem == variableId) {
            setFilterItem((FilterItemMeta) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilterItem(@Nullable FilterItemMeta FilterItem) {
        // The item itself is not observed, since there are no local fields. A change made inside
        // the same FilterItemMeta, such as its selection, appears only after setFilterItem is
        // called again or invalidateAll runs.
        this.filterItem = FilterItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.filterItem);
        super.requestRebind();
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterItemMeta filterItem = this.filterItem;
        int integerResultAndroidColorWhiteColorWhite55 = 0;
        String filterItemTitle = null;
        boolean filterItemIsSelected = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves the title null and the selection false, so the view shows no
                // title and uses the white_55 colour.
                if (filterItem != null) {
                    // read filterItem.title
                    filterItemTitle = filterItem.getTitle();
                    // read filterItem.isSelected
                    filterItemIsSelected = filterItem.isSelected();
                }
            // 0x8 and 0x4 record the selected or unselected branch on the local copy only, for
            // this pass.
            if((dirtyFlags & 0x3L) != 0) {
                if(filterItemIsSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read filterItem.isSelected ? white : white_55

                integerResultAndroidColorWhiteColorWhite55 = ((filterItemIsSelected) ? (getColorFromResource(textView, AppColors.white)) : (getColorFromResource(textView, AppColors.white_55)));
        }
        // Title and colour are written in the same pass, so the text never keeps a colour left
        // over from an earlier selection state.
        if ((dirtyFlags & 0x3L) != 0) {

                // read filterItem.title
                TextViewBindingAdapter.setText(this.textView, filterItemTitle);
                // read filterItem.isSelected ? white : white_55
                this.textView.setTextColor(integerResultAndroidColorWhiteColorWhite55);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
