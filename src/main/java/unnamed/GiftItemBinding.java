/*
 * Data-binding class that draws one gift cell from three inputs: a PackItem, a Gift and an
 * ObservableBoolean for selection. Each setter stores its value, sets one dirty bit and requests a
 * rebind: selected sets 0x1, packItem 0x2 and gift 0x4, while invalidateAll sets 0x8.
 * executeBindings later takes and clears the bits and updates only the views whose inputs changed.
 * The selected observable is also watched, so a change to its value sets bit 0x1 through
 * onFieldChange without calling the setter.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.cloudmusic.ui.PreviewDraweeView;
import com.netease.play.gift.meta.Gift;
import com.netease.play.gift.meta.PackItem;

public class GiftItemBinding extends com.netease.heatup.gift.impl.databinding.GiftItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final AppCompatTextView tagView;
    /**
     * Pending-change bits, guarded by synchronized(this). The field starts with all bits set, and
     * the constructor's invalidateAll narrows it to 0x8.
     */
    private long dirtyFlags = -1L;

    public GiftItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Only a whole-object notification (BR._all) marks the selection dirty and returns true; a
     * change reported for any other field id is ignored.
     */
    private boolean onSelectedChanged(ObservableBoolean selected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setGift(@Nullable Gift gift) {
        this.gift = gift;
        synchronized (this) {
            dirtyFlags |= 0x04L;
        }
        notifyPropertyChanged(BR.gift);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a setter that runs during the bind
            // sets fresh bits for the next pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PackItem packItem = this.packItem;
        Gift gift = this.gift;
        ObservableBoolean selected = this.selected;
        String giftName = null;
        boolean selectedValue = false;
        int packItemVisibility = 0;
        String giftTag = null;
        String worthString = null;
        int tagVisibility = 0;

        // 0xa combines the packItem bit (0x2) with the invalidateAll bit (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            long packId = 0;
            if (packItem != null) {
                packId = packItem.getId();
            }
            // A null PackItem, or an id of 0 or less, counts as no pack item. For example, id 7
            // gives VISIBLE, and id 0 gives INVISIBLE, which keeps the cell's space in the layout.
            boolean hasPackItem = packId > 0;

            if ((dirtyFlags & 0xaL) != 0) {
                if (hasPackItem) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            packItemVisibility = hasPackItem ? View.VISIBLE : View.INVISIBLE;
        }

        // 0xc combines the gift bit (0x4) with invalidateAll. With a null gift, the name and tag
        // stay null and the worth is 0.
        if ((dirtyFlags & 0xcL) != 0) {
            long worth = 0;
            if (gift != null) {
                giftName = gift.getName();
                giftTag = gift.getTag();
                worth = gift.getWorth();
            }

            boolean tagStringIsEmpty = TextUtils.isEmpty(giftTag);
            worthString = String.valueOf(worth);

            if ((dirtyFlags & 0xcL) != 0) {
                if (tagStringIsEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // An empty or null tag hides the tag view with GONE, which also removes it from the
            // layout.
            tagVisibility = tagStringIsEmpty ? View.GONE : View.VISIBLE;
            // The worth string, for example "120", is formatted into the message_coinWorth string
            // resource through nameText's resources.
            worthString = nameText.getResources().getString(StringResourceIds.message_coinWorth, worthString);
        }

        // 9 combines the selected bit (0x1) with invalidateAll. A null observable leaves the
        // selection false.
        if ((dirtyFlags & 9L) != 0) {
            if (selected != null) {
                selectedValue = selected.get();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.rootView.setVisibility(packItemVisibility);
            this.rootLayout.setVisibility(packItemVisibility);
        }
        if ((dirtyFlags & 9L) != 0) {
            ViewBindingAdaptersKt.bindSelected(this.rootView, selectedValue);
            ViewBindingAdaptersKt.bindSelected(this.giftImage, selectedValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // nameText receives the formatted worth, and countText receives the gift name.
            TextViewBindingAdapter.setText(this.nameText, worthString);
            GiftBindingAdapters.bindGiftPreview(this.giftImage, gift);
            TextViewBindingAdapter.setText(this.tagView, giftTag);
            this.tagView.setVisibility(tagVisibility);
            TextViewBindingAdapter.setText(this.countText, giftName);
        }
    }

    @Override
    public void setPackItem(@Nullable PackItem packItem) {
        this.packItem = packItem;
        synchronized (this) {
            dirtyFlags |= 0x02L;
        }
        notifyPropertyChanged(BR.packItem);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x08L;
        }
        requestRebind();
    }

    @Override
    public void setSelected(@Nullable ObservableBoolean selected) {
        // Registers the observable as local field 0 so that its later changes reach onFieldChange;
        // passing null drops the previous registration.
        updateRegistration(0, selected);
        this.selected = selected;
        synchronized (this) {
            dirtyFlags |= 0x01L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by BR id. An unknown id returns false, and a value of the wrong type makes
        // the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.packItem == variableId) {
            setPackItem((PackItem) variable);
        } else if (BR.gift == variableId) {
            setGift((Gift) variable);
        } else if (BR.selected == variableId) {
            setSelected((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private GiftItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings holds the six views that mapBindings collected. Index 0 is the root
        // ConstraintLayout, indices 1 to 4 go to the superclass fields, and index 5 is the tag
        // view. The 1 is the count of observed local fields, which matches the single selected
        // registration.
        super(bindingComponent, root, 1
                , (View) bindings[1]
                , (TextView) bindings[4]
                , (PreviewDraweeView) bindings[2]
                , (TextView) bindings[3]
        );
        // Clears the binding tags that mapBindings read from each view.
        this.rootView.setTag(null);
        this.nameText.setTag(null);
        this.giftImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagView = (AppCompatTextView) bindings[5];
        this.tagView.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to bind every view.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (selected) is observed; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onSelectedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
}
