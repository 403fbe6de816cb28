package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.legacy.widget.Space;

import com.netease.cloudmusic.live.demo.databinding.ItemActionBinding;

/**
 * Binding of layout_party_normal_mic_item_privacy, one seat of the private room: footer, the
 * item's root, sits in slot 0 and the other views in slots 1 to 5, in the order of the base
 * constructor. The empty-seat icon shows while there is no item or the seat state is 0 and takes
 * the click listener; the label shows the seat user's nickname. The avatar and the other parts
 * are added by the item's plugins.
 * Bits: 0x1 count, 0x2 guestList (observable slots 0 and 1), 0x4 item, 0x8 clickListener, 0x10
 * full rebind.
 */
public class LayoutPartyNormalMicItemPrivacyBinding extends ItemActionBinding {

    private long mDirtyFlags = -1L;

    public LayoutPartyNormalMicItemPrivacyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private LayoutPartyNormalMicItemPrivacyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (Space) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (ConstraintLayout) bindings[4]
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[0]);
        this.footer.setTag(null);
        this.spacer.setTag(null);
        this.contentLayout.setTag(null);
        this.icon.setTag(null);
        this.actionLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((LiveRoomViewModel) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable LiveRoomViewModel item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveRoomViewModel item = this.item;
        if ((dirtyFlags & 0x15L) != 0) {
            ObservableInt count = item != null ? item.getCount() : null;
            updateRegistration(0, count);
            boolean empty = item == null || count == null || count.get() == 0;
            this.icon.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            ObservableString guestList = item != null ? item.getGuestList() : null;
            updateRegistration(1, guestList);
            TextViewBindingAdapter.setText(this.label, guestList != null ? guestList.get() : null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.icon.setOnClickListener(this.clickListener);
        }
        // The empty-seat image never changes, so it is set only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.icon.setImageDrawable(AppCompatResources.getDrawable(this.icon.getContext(), LiveDrawables.image_mic_empty));
        }
    }
}
