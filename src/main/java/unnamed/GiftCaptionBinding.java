/*
 * Data binding that shows a gift's preview image and a caption text in a ConstraintLayout. Each
 * setter stores its value on the superclass field, sets a dirty bit (text 1, gift 2), notifies
 * observers and requests a rebind. executeBindings takes and clears the bits under a lock and
 * updates only the views whose bits are set. invalidateAll sets bit 4, which both view updates
 * test, so the first pass after construction fills both views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.cloudmusic.live.demo.databinding.ChatRoomGiftItemBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.play.gift.meta.Gift;

public class GiftCaptionBinding extends ChatRoomGiftItemBinding {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    @NonNull
    private final ConstraintLayout root;
    /**
     * Bit 1 is text, bit 2 is gift and bit 4 is invalidate-all. The -1 start value is replaced by
     * invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;


    public GiftCaptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }


    @Override
    public void setText(@Nullable CharSequence text) {
        super.mText = text;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits for the next pass instead of having them lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CharSequence text = super.mText;
        Gift gift = super.mGift;
        String previewUrl = null;
        // Mask 6 means gift or invalidate-all. For example, after setText alone the flags are 1, 1
        // & 6 is 0, and the icon is left as it is.
        if ((dirtyFlags & 6L) != 0L) {

            // A null gift leaves previewUrl null, and that null is still passed to the image
            // adapter.
            if (gift != null) {
                previewUrl = gift.previewUrl();
            }
        }
        if ((dirtyFlags & 6L) != 0L) {

            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.giftIcon, previewUrl);
        }
        // Mask 5 means text or invalidate-all, so a gift-only change leaves the name text
        // untouched.
        if ((dirtyFlags & 5L) != 0L) {

            TextViewBindingAdapter.setText(this.giftName, text);
        }
    }

    @Override
    public void setGift(@Nullable Gift gift) {
        super.mGift = gift;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingIds.gift);
        super.requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Ids other than text and gift return false, so the caller can tell the variable does not
        // belong to this layout.
        if (BindingIds.text == variableId) {
            setText((CharSequence) value);

        } else if (BindingIds.gift == variableId) {
            setGift((Gift) value);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private GiftCaptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings found 3 views with slot 0 as the root; slot 2 is cast to the gift icon and
        // slot 1 to the name text.
        super(bindingComponent, root, 0, (CommonSimpleDraweeView) bindings[2]
                , (TextView) bindings[1]);
        this.giftIcon.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.giftName.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    static {
        INCLUDES = null;
        // No id table is used, so all three views are located through their binding tags.
        VIEW_IDS = null;
    }

}
