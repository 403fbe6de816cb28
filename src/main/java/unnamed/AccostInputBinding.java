/*
 * Data-binding class for a greeting screen. It fills an avatar, a nickname, a free-count hint and
 * two clickable icons from a Profile, a badge count and a click listener. Each setter stores its
 * value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under a lock and updates only the views whose bits are set. Bit 0x10 marks a full
 * refresh set by invalidateAll, and it is the only trigger for the fixed backgrounds and the send
 * icon.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.user.i.meta.Profile;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class AccostInputBinding extends com.netease.bae.message.databinding.FragmentFemaleGreetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions go to slots 9 to 13 of the bindings
        // array. Slots 0 to 8 come from views tagged in the layout, which gives the 14 slots
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds3.clickView, 9);
        sViewsWithIds.put(ViewIds3.container, 10);
        sViewsWithIds.put(ViewIds3.baseInfoContainer, 11);
        sViewsWithIds.put(ViewIds3.inputGuideline, 12);
        sViewsWithIds.put(ViewIds3.inputContainer, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View dividerView2;
    private DebounceClickListener debounceListener;
    /**
     * Bit layout: 0x1 is profile, 0x2 is badgeCount, 0x8 is clickListener and 0x10 is a full
     * refresh. The constructor's invalidateAll replaces the initial -1 with 0x10.
     */
    private long mDirtyFlags = -1L;

    public AccostInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AccostInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which matches onFieldChange never reacting to any
        // field.
        super(bindingComponent, root, 0
            , (AvatarImage) bindings[2]
            , (View) bindings[1]
            , (LinearLayout) bindings[11]
            , (ImageView) bindings[5]
            , (View) bindings[9]
            , (ConstraintLayout) bindings[10]
            , (TextView) bindings[4]
            , (EditText) bindings[6]
            , (RelativeLayout) bindings[13]
            , (View) bindings[12]
            , (TextView) bindings[3]
            , (ImageView) bindings[8]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.avatar.setTag(null);
        this.dividerView.setTag(null);
        this.closeImage.setTag(null);
        this.nameText.setTag(null);
        this.inputField.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView2 = (View) bindings[7];
        this.dividerView2.setTag(null);
        this.tipText.setTag(null);
        this.moreImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any earlier bits, because every mask tested in
                // executeBindings includes 0x10, so 0x10 alone makes each branch run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set; executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this binding does not declare, so the caller knows the variable
        // was ignored.
        boolean variableSet = true;
        if (BR.profile == variableId) {
            setProfile((Profile) variable);
        }
        else if (BR.badgeCount == variableId) {
            setBadgeCount((Integer) variable);
        }
        else if (BR.accostTip == variableId) {
            setAccostTip((String) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable Profile Profile) {
        this.profile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.profile);
        super.requestRebind();
    }
    @Override
    public void setBadgeCount(@Nullable Integer BadgeCount) {
        this.badgeCount = BadgeCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.badgeCount);
        super.requestRebind();
    }
    /**
     * Only stores the text in greetText. No dirty bit is set, no rebind is requested, and
     * executeBindings does not read it.
     */
    public void setAccostTip(@Nullable String AccostTip) {
        this.greetText = AccostTip;
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // therefore sets fresh bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Profile profile = this.profile;
        Integer badgeCount = this.badgeCount;
        View.OnClickListener clickListener = this.clickListener;
        String freeCountTips = null;
        int badgeCountUnboxed = 0;
        boolean badgeCountIsZero = false;
        int androidViewViewGONE1VISIBLE0 = 0;
        String profileAvatarImgUrl = null;
        String badgeCountString = null;
        String profileNickName = null;
        DebounceClickListener clickListenerOrNull = null;

        // Mask 0x11 means the profile changed or a full refresh is pending. A null profile leaves
        // the nickname and avatar URL null, and those nulls are still pushed to the views.
        if ((dirtyFlags & 0x11L) != 0) {
            if (profile != null) {
                // read profile.nickName
                profileNickName = profile.getNickName();
                // read profile.avatarImgUrl
                profileAvatarImgUrl = profile.getAvatarImgUrl();
            }
        }
        // Mask 0x12 means the count changed or a full refresh is pending. safeUnbox turns a null
        // badgeCount into 0, so a missing count behaves like a count of zero.
        if ((dirtyFlags & 0x12L) != 0) {
                    // read badgeCount
                    badgeCountUnboxed = ViewDataBinding.safeUnbox(badgeCount);
                    // read badgeCount == 0
                    badgeCountIsZero = (badgeCountUnboxed) == (0);
                    badgeCountString = String.valueOf(badgeCountUnboxed);
                if((dirtyFlags & 0x12L) != 0) {
                    if(badgeCountIsZero) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // the free count hint is hidden when no free accosts are left
                    androidViewViewGONE1VISIBLE0 = ((badgeCountIsZero) ? (View.GONE) : (View.VISIBLE));
                    // Example: badgeCount 3 makes nameText visible, showing the tips string
                    // formatted with "3". A null or 0 count hides it, though the text is still set
                    // with "0".
                    freeCountTips = nameText.getResources().getString(StringIds.common_accostFreeCountTips, badgeCountString);
        }
        // Mask 0x18 covers a listener change or a full invalidate. A null listener leaves
        // clickListenerOrNull null, which is passed on to closeImage and moreImage.
        if ((dirtyFlags & 0x18L) != 0) {
            if (clickListener != null) {

                // The wrapper is created once and then reused; each new listener replaces the one
                // it holds.
                if (this.debounceListener == null) {
                    this.debounceListener = new DebounceClickListener();
                }
                clickListenerOrNull = this.debounceListener.setListener(clickListener);
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            BindingAdapters.setAvatarUrl(this.avatar, profileAvatarImgUrl);
            TextViewBindingAdapter.setText(this.tipText, profileNickName);
        }
        // The backgrounds and the send icon depend on no variable, so they are applied only on a
        // full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            // dividerView gets four separate radii 12, 12, 0, 0, so only two corners are rounded.
            // The input field gets a single radius of 20 and dividerView2 a radius of 1.
            BindingUtils.setCommonBackground(this.dividerView, ShapeDsl.solidColor(getColorFromResource(this.dividerView, ColorIds.white_100)), ShapeDsl.cornerRadii(12.0F, 12.0F, 0.0F, 0.0F));
            BindingUtils.setCommonBackground(this.inputField, ShapeDsl.solidColor(getColorFromResource(this.inputField, ColorIds.b_5)), ShapeDsl.cornerRadius(20.0F));
            BindingUtils.setCommonBackground(this.dividerView2, ShapeDsl.solidColor(getColorFromResource(this.dividerView2, ColorIds.b_5)), ShapeDsl.cornerRadius(1.0F));
            BindingAdapters.setImageSelectorRtl(this.moreImage, AppCompatResources.getDrawable(this.moreImage.getContext(), DrawableIds.icon_message_send_32), true);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Both icons share the one wrapper, so closeImage and moreImage always reach the same
            // listener. That listener must tell them apart by the view it receives.
            ViewKtxKt.debounceClickListener(this.closeImage, clickListenerOrNull);
            ViewKtxKt.debounceClickListener(this.moreImage, clickListenerOrNull);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Text and visibility change together, and only when the count changed or a full
            // refresh is pending.
            TextViewBindingAdapter.setText(this.nameText, freeCountTips);
            this.nameText.setVisibility(androidViewViewGONE1VISIBLE0);
        }
    }

    /**
     * Holds one View.OnClickListener and forwards each click to it unchanged.
     */
    public static class DebounceClickListener implements View.OnClickListener {
        private View.OnClickListener listener;

        public DebounceClickListener setListener(View.OnClickListener listener) {
            this.listener = listener;
            // Returns itself only while it holds a listener, otherwise null.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            listener.onClick(arg0);
        }
    }
}
