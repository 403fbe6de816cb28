/*
 * Binds one seat item's observable fields and three plain values onto the seat views. Each setter
 * stores its value, sets its bit, notifies listeners and requests a rebind, and onFieldChange sets
 * the bit of an observable slot whose object changed. executeBindings takes and clears the flags
 * under the lock, then runs each block whose mask meets the taken bits. Each block re-registers
 * its observable for the current item, so later changes to that object call back into
 * onFieldChange.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.live.demo.databinding.RoomMicItemBinding;
import com.netease.cloudmusic.live.demo.sticker.ui.StrokeTextView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Binding of layout_party_normal_mic_item: the root sits in slot 0 and the fifteen views in slots
 * 1 to 15, in the order of the base constructor. From the item it shows the seat's avatar and
 * avatar frame, the seat background image and the hat-king crown; giftImage holds the speaking
 * image, shown only while the seat is taken (state 3), not muted and the volume scale is above 50.
 * text is the gift image URL shown in badgeImage, and the click listener goes to the avatar (the
 * content layout over it takes no taps, so they reach the avatar).
 * Bits: 0x1 to 0x40 follow the observable slots 0 to 6 (micSeats, inviteList, giftList, count,
 * muted, rankList, enabled), 0x80 item, 0x100 clickListener, 0x200 text, 0x400 scale, 0x800 full
 * rebind.
 */
public class LayoutPartyNormalMicItemBinding extends RoomMicItemBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * -1 marks every bit until construction ends; invalidateAll then replaces it with the
     * full-rebind bit alone.
     */
    private long mDirtyFlags = -1L;

    public LayoutPartyNormalMicItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots are mapped: the root plus the fifteen views handed to the base
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, null));
    }

    private LayoutPartyNormalMicItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots that updateRegistration uses, 0 to 6.
        super(bindingComponent, root, 7
                , (AvatarImage) bindings[1]
                , (Space) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (CommonSimpleDraweeView) bindings[4]
                , (StrokeTextView) bindings[5]
                , (SimpleDraweeView) bindings[6]
                , (SimpleDraweeView) bindings[7]
                , (ImageView) bindings[8]
                , (ConstraintLayout) bindings[9]
                , (LinearLayoutCompat) bindings[10]
                , (CommonSimpleDraweeView) bindings[11]
                , (ImageView) bindings[12]
                , (SimpleDraweeView) bindings[13]
                , (ImageView) bindings[14]
                , (CommonSimpleDraweeView) bindings[15]);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.avatar.setTag(null);
        this.spacer.setTag(null);
        this.contentLayout.setTag(null);
        this.backgroundImage.setTag(null);
        this.strokeText.setTag(null);
        this.frameImage.setTag(null);
        this.badgeImage.setTag(null);
        this.badgeIcon.setTag(null);
        this.infoLayout.setTag(null);
        this.tagContainer.setTag(null);
        this.tagImage.setTag(null);
        this.tagIcon.setTag(null);
        this.avatarFrame.setTag(null);
        this.crownIcon.setTag(null);
        this.giftImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x800L;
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
        } else if (BR.text == variableId) {
            setText((String) variable);
        } else if (BindingIds.scale == variableId) {
            // A non-Float value throws ClassCastException; null is accepted and counts as scale 0
            // in the speaking check.
            setScale((Float) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable LiveRoomViewModel item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        // Listeners of this binding are told that item changed before the rebind is scheduled.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    public void setScale(@Nullable Float scale) {
        this.scale = scale;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BindingIds.scale);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observable slot marks its own bit; only whole-object changes count.
        if (localFieldId >= 0 && localFieldId < 7 && fieldId == BR._all) {
            synchronized (this) {
                // For example, slot 4 (muted) gives 1 << 4 = 0x10, which the 0xc98 block below
                // tests.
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
            // Flags are copied and cleared in one locked step, so a setter that runs during the
            // rebind sets fresh bits and requests another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveRoomViewModel item = this.item;
        // Each mask is its source bits plus 0x80 (item) and 0x800 (full rebind); here 0x881 is
        // micSeats, item and full.
        if ((dirtyFlags & 0x881L) != 0) {
            ObservableString micSeats = item != null ? item.getMicSeats() : null;
            // Registering slot 0 with the new object drops the old registration, so changes to the
            // micSeats of a previous item no longer mark bit 0x1.
            updateRegistration(0, micSeats);
            // With no item or no micSeats, the avatar gets null.
            BindingAdapters.setAvatarUrl(this.avatar, micSeats != null ? micSeats.get() : null);
        }
        if ((dirtyFlags & 0x882L) != 0) {
            ObservableString inviteList = item != null ? item.getInviteList() : null;
            updateRegistration(1, inviteList);
            AvatarFrameKt.bindAvatarFrameUrl(this.avatar, inviteList != null ? inviteList.get() : null, true);
        }
        if ((dirtyFlags & 0x884L) != 0) {
            ObservableString giftList = item != null ? item.getGiftList() : null;
            updateRegistration(2, giftList);
            BindingAdapters.setSrc(this.giftImage, giftList != null ? giftList.get() : null);
        }
        // 0xc98 is 0x800 full + 0x400 scale + 0x80 item + 0x10 muted + 0x8 count, since the
        // visibility depends on all of them.
        if ((dirtyFlags & 0xc98L) != 0) {
            ObservableInt count = item != null ? item.getCount() : null;
            updateRegistration(3, count);
            ObservableBoolean muted = item != null ? item.getMuted() : null;
            updateRegistration(4, muted);
            // A null scale counts as 0, so the speaking image stays hidden until a volume arrives.
            boolean speaking = count != null && count.get() == 3
                    && !(muted != null && muted.get())
                    && ViewDataBinding.safeUnbox(this.scale) > 50.0F;
            // For example, count 3, not muted and scale 60 shows the image; scale 50, or muted
            // true, sets it to GONE.
            this.giftImage.setVisibility(speaking ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x8a0L) != 0) {
            ObservableString rankList = item != null ? item.getRankList() : null;
            updateRegistration(5, rankList);
            BindingAdapters.setSrc(this.backgroundImage, rankList != null ? rankList.get() : null);
        }
        if ((dirtyFlags & 0x8c0L) != 0) {
            ObservableBoolean enabled = item != null ? item.getEnabled() : null;
            updateRegistration(6, enabled);
            // A missing item or a missing enabled value hides the crown.
            this.crownIcon.setVisibility(enabled != null && enabled.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            // The listener is applied only on bit 0x100 or a full rebind, not when the item
            // changes.
            this.avatar.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            // text reaches badgeImage only on bit 0x200 or a full rebind, and null is passed
            // through to setSrc.
            BindingAdapters.setSrc(this.badgeImage, this.text);
        }
    }
}
