/*
 * Binds one pack item card from three inputs: a PackItem, a Gift and an ObservableBoolean
 * selection flag. It pushes derived text, visibility, colors, images and selection state into the
 * card's views. Each setter stores its variable, sets its bit in mDirtyFlags and requests a
 * rebind; executeBindings later snapshots and clears those bits and recomputes only the view
 * groups whose inputs changed. The selection flag is also observed, so changing its value marks it
 * dirty without a setter call. invalidateAll runs in the constructor so that the full-refresh bit
 * 0x8 applies every group, including the one-time price background.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.heatup.gift.impl.databinding.PackItemBinding;

public class GiftItemBinding4 extends PackItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bit layout: 0x1 is the selection flag, 0x2 the pack item, 0x4 the gift and 0x8 a full
     * refresh. Starting at -1 keeps hasPendingBindings true until the constructor's invalidateAll
     * replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;

    public GiftItemBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's 8 bound views into an array indexed by binding
        // position; no included layouts or id-only views are declared, so both lookup tables are
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GiftItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, which reserves slot 0 for the selection
        // flag registered in setSelected; the array indices decide which view fills each inherited
        // field.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.netease.cloudmusic.ui.PreviewDraweeView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Clears the marker tags the layout used for bound views before setRootTag ties the root
        // to this binding.
        this.rootView.setTag(null);
        this.countText.setTag(null);
        this.giftImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.tagText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the bits under the same lock the setters use, so a bit set from another thread is
        // seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x8 alone; every mask tested in executeBindings
            // includes 0x8, so this recomputes all view groups.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the selection flag, is registered; any other id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelected(androidx.databinding.ObservableBoolean Selected, int fieldId) {
        // Only a change reported with the _all id marks the selection dirty; returning true lets
        // the base class schedule the rebind.
        if (fieldId == GiftBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a generic variable id to the typed setter; unknown ids change nothing and return
        // false.
        boolean variableSet = true;
        if (GiftBR.item == variableId) {
            setPackItem((com.netease.play.gift.meta.PackItem) variable);
        }
        else if (GiftBR.gift == variableId) {
            setGift((com.netease.play.gift.meta.Gift) variable);
        }
        else if (GiftBR.selected == variableId) {
            setSelected((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPackItem(@Nullable com.netease.play.gift.meta.PackItem PackItem) {
        // Bit 0x2 drives the ownership visibility and the expiry tag group.
        this.packItem = PackItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(GiftBR.item);
        super.requestRebind();
    }
    @Override
    public void setGift(@Nullable com.netease.play.gift.meta.Gift Gift) {
        this.gift = Gift;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(GiftBR.gift);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable androidx.databinding.ObservableBoolean Selected) {
        // Moves the observer onto the new flag before storing it, so set() calls on a previous
        // flag no longer mark this binding dirty.
        updateRegistration(0, Selected);
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(GiftBR.selected);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the bits under the lock means setters that run during binding leave
        // fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.netease.play.gift.meta.PackItem packItem = this.packItem;
        com.netease.play.gift.meta.Gift gift = this.gift;
        androidx.databinding.ObservableBoolean selected = this.selected;
        java.lang.String giftIconUrl = null;
        long worth = 0L;
        java.lang.String gitTag = null;
        long giftExpiredTime = 0L;
        java.lang.String gifName = null;
        boolean isSelected = false;
        boolean isGiftExpired = false;
        java.lang.String stringValueOfWorth = null;
        boolean isGiftHasNoTag = false;
        boolean giftIsOwn = false;
        com.netease.play.gift.meta.Property property = null;
        long id = 0L;
        boolean hasExpiredTime = false;
        boolean isWorthZero = false;
        int ownVisibility = 0;
        int expiredVisibility = 0;
        int tagVisibility = 0;
        int worthVisibility = 0;
        int tagTextColor = 0;
        GradientBuilder tagTextBackground = null;
        java.lang.String coinWorthText = null;

        // 0xa means pack item (0x2) or full refresh (0x8). A null pack item leaves id and expiry
        // at 0, so the card shows as not owned and the expiry tag is hidden.
        if ((dirtyFlags & 0xaL) != 0) {
                if (packItem != null) {
                    // read packItem.property
                    property = packItem.getProperty();
                    // read packItem.id
                    id = packItem.getId();
                }

                if (property != null) {
                    // read packItem.property.expiredTime
                    giftExpiredTime = property.getExpiredTime();
                }

                // read packItem.id > 0
                giftIsOwn = (id) > (0);
            // These higher bits only record which branch was taken, in the local copy; the
            // mDirtyFlags field is not touched.
            if((dirtyFlags & 0xaL) != 0) {
                if(giftIsOwn) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // read packItem.property.expiredTime > 0
                hasExpiredTime = (giftExpiredTime) > (0);
                // The result picks the highlighted colors below; when there is no expiry, a time
                // of 0 is still passed in.
                isGiftExpired = TimeFormatter2.isWithinOneDay(giftExpiredTime);
            // read packItem.id > 0 ? View.VISIBLE : View.INVISIBLE
            ownVisibility = (giftIsOwn) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
            if((dirtyFlags & 0xaL) != 0) {
                if(hasExpiredTime) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(isGiftExpired) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
            }
            // read packItem.property.expiredTime > 0 ? View.VISIBLE : View.GONE
            expiredVisibility = (hasExpiredTime) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            // A gift within one day of expiry gets a theme_20 background and theme_100 text;
            // otherwise it gets white_6 and white_40, both resolved against tagText's resources.
            tagTextBackground = ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.tagText,
                    isGiftExpired ? GiftColors.theme_20 : GiftColors.white_6));
            tagTextColor = ViewDataBinding.getColorFromResource(this.tagText,
                    isGiftExpired ? GiftColors.theme_100 : GiftColors.white_40);
        }

        // 0xc means gift (0x4) or full refresh. A null gift leaves name, icon and tag null and
        // worth 0, so the count view and the tag view are both hidden.
        if ((dirtyFlags & 0xcL) != 0) {
                if (gift != null) {
                    // read gift.name
                    gifName = gift.getName();
                    // read gift.iconUrl()
                    giftIconUrl = gift.iconUrl();
                    // read gift.tag
                    gitTag = gift.getTag();
                    // read gift.worth
                    worth = gift.getWorth();
                }

                // read TextUtils.isEmpty(gift.tag)
                isGiftHasNoTag = android.text.TextUtils.isEmpty(gitTag);
                // read gift.worth == 0
                isWorthZero = (worth) == (0);
                // read String.valueOf(gift.worth)
                stringValueOfWorth = java.lang.String.valueOf(worth);
            if((dirtyFlags & 0xcL) != 0) {
                if(isGiftHasNoTag) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(isWorthZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read TextUtils.isEmpty(gift.tag) ? View.GONE : View.VISIBLE
                tagVisibility = (isGiftHasNoTag) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // read gift.worth == 0 ? View.GONE : View.VISIBLE
                worthVisibility = (isWorthZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // The worth string becomes the format argument of message_coinWorth, so a worth of
                // 120 passes "120". It is still built when worth is 0, even though the count view
                // is then GONE.
                coinWorthText = countText.getResources().getString(GiftStrings.message_coinWorth, stringValueOfWorth);
        }

        // 0x9 means selection (0x1) or full refresh; a null flag reads as not selected.
        if ((dirtyFlags & 0x9L) != 0 && selected != null) {
                // read selected.get()
                isSelected = selected.get();
        }
        // Ownership visibility goes on both the inherited rootView field and the layout root, and
        // the expiry state styles the view held in tagText.
        if ((dirtyFlags & 0xaL) != 0) {
                this.rootView.setVisibility(ownVisibility);
                this.mboundView0.setVisibility(ownVisibility);
                this.tagText.setVisibility(expiredVisibility);
                this.tagText.setTextColor(tagTextColor);
                BindingUtils.setCommonBackground(this.tagText, tagTextBackground, 20.0F);
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // Selection is applied to the card and to the gift image together, so both show
                // the same state.
                ViewBindingAdaptersKt.bindSelected(this.rootView, isSelected);
                ViewBindingAdaptersKt.bindSelected(this.giftImage, isSelected);
        }
        // The gift's tag string goes to the view at index 6, not to tagText.
        if ((dirtyFlags & 0xcL) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, coinWorthText);
                this.countText.setVisibility(worthVisibility);
                BindingAdapters.setSrc(this.giftImage, giftIconUrl);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, gitTag);
                this.mboundView6.setVisibility(tagVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, gifName);
        }
        // Only a full refresh (0x8) paints the price background with color a1 and 16.0F, since
        // that background reads no variable.
        if ((dirtyFlags & 0x8L) != 0) {
                BindingUtils.setCommonBackground(this.priceText,
                        ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.priceText, GiftColors.a1)),
                        16.0F);
        }
    }
}
