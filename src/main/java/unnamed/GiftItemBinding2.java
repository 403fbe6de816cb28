/*
 * Data binding for a gift item view that pushes three variables into its views: a pack item, a
 * gift and an observable selected flag. Each setter stores its value, sets one dirty bit under the
 * lock and asks for a rebind. executeBindings later takes and clears the bits and updates only the
 * views whose inputs changed. Bit 0x1 is selected, 0x2 the pack item, 0x4 the gift, and 0x8 a full
 * refresh that also redraws the fixed backgrounds.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.cloudmusic.ui.PreviewDraweeView;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.heatup.gift.impl.databinding.PackOnmicGiftBinding;
import com.netease.play.gift.meta.Gift;
import com.netease.play.gift.meta.PackItem;

public class GiftItemBinding2 extends PackOnmicGiftBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The sweep_progress view is looked up by id and placed in slot 7 of the 8-entry bindings
        // array handed to the superclass.
        sViewsWithIds.put(ResourceIds.sweep_progress, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // dirty flags
    private long mDirtyFlags = -1L;

    public GiftItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GiftItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding watches, matching the single
        // registration slot used for selected. Slot 0 is the root layout, and slots 1 to 7 go to
        // the base class in this order.
        super(bindingComponent, root, 1
            , (View) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[6]
            , (PreviewDraweeView) bindings[2]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatImageView) bindings[7]
            );
        this.rootView.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.giftImage.setTag(null);
        this.timeText.setTag(null);
        this.tagText.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, then invalidateAll queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, yet every mask in executeBindings (0x9, 0xa, 0xc) includes
                // it, so one full refresh rebinds every view.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (GiftBR.packItem == variableId) {
            setPackItem((PackItem) variable);
        }
        else if (GiftBR.gift == variableId) {
            setGift((Gift) variable);
        }
        else if (GiftBR.selected == variableId) {
            setSelected((ObservableBoolean) variable);
        }
        else {
            // An id this binding does not know returns false, and nothing is stored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPackItem(@Nullable PackItem PackItem) {
        this.packItem = PackItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(GiftBR.packItem);
        super.requestRebind();
    }
    @Override
    public void setGift(@Nullable Gift Gift) {
        this.gift = Gift;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(GiftBR.gift);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable ObservableBoolean Selected) {
        // Registers the observable in local field slot 0, so later changes to it arrive in
        // onFieldChange as case 0.
        updateRegistration(0, Selected);
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(GiftBR.selected);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBooleanChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onBooleanChanged(ObservableBoolean object, int fieldId) {
        // Only a change notified as GiftBR._all marks the selected bit. Any other field id returns
        // false and queues nothing.
        if (fieldId == GiftBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // marks its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String giftUrl = null;
        com.netease.play.gift.meta.PackItem packItem = this.packItem;
        com.netease.play.gift.meta.Gift gift = this.gift;
        androidx.databinding.ObservableBoolean selected = this.selected;
        int packItemRealTypeViewVisibility10Int00 = View.VISIBLE;
        java.lang.String coinWorth5StringGift = null;
        int coinVisibleInt08 = View.VISIBLE;
        boolean packItemRealTypeInt53 = false;
        java.lang.String gift5String = null;
        java.lang.String coinWorth50String = null;

        if ((dirtyFlags & 0xaL) != 0) {

                // read packItem.realType == 5
                packItemRealTypeInt53 = (packItem != null ? packItem.getRealType() : 0) == 5;
            if((dirtyFlags & 0xaL) != 0) {
                if(packItemRealTypeInt53) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read packItem.realType == 5 ? View.VISIBLE : View.INVISIBLE
                packItemRealTypeViewVisibility10Int00 = ((packItemRealTypeInt53) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
        long coinWorth5 = 0L;
        boolean gift5Int = false;

            // With a null gift, the name and icon URL stay null and worth stays 0, so the price is
            // hidden below.
            if (gift != null) {
                // read gift.name
                gift5String = gift.getName();
                // read gift.iconUrl()
                giftUrl = gift.iconUrl();
                // read gift.worth
                coinWorth5 = gift.getWorth();
            }

                // read gift.worth == 0
                gift5Int = coinWorth5 == 0L;
            // Worth 0 makes the price GONE, freeing its space, unlike the INVISIBLE used for the
            // pack type.
            if((dirtyFlags & 0xcL) != 0) {
                if(gift5Int) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read String.valueOf(gift.worth)
                coinWorth50String = java.lang.String.valueOf(coinWorth5);
                // read gift.worth == 0 ? View.GONE : View.VISIBLE
                coinVisibleInt08 = ((gift5Int) ? (View.GONE) : (View.VISIBLE));

                // Formats the message_coinWorth string with the worth text as its argument; for
                // example, worth 50 passes "50". The string is built even when worth is 0 and the
                // view is GONE.
                coinWorth5StringGift = priceText.getResources().getString(StringResIds2.message_coinWorth, coinWorth50String);
        }

        boolean selectedGet = false;

        if ((dirtyFlags & 0x9L) != 0) {

                // A null selected reads as not selected.
                if (selected != null) {
                    // read selected.get()
                    selectedGet = selected.get();
                }
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // The root view and the root layout share the pack-type visibility.
            this.rootView.setVisibility(packItemRealTypeViewVisibility10Int00);
            this.rootLayout.setVisibility(packItemRealTypeViewVisibility10Int00);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The selected state is applied to both the root and the gift image.
            ViewBindingAdaptersKt.bindSelected(this.rootView, selectedGet);
            ViewBindingAdaptersKt.bindSelected(this.giftImage, selectedGet);
        }
        // Bit 0x8 comes from invalidateAll or the initial all-ones flags, never from a setter.
        // These fixed backgrounds are therefore drawn only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            AppCompatTextView viewColor_f = this.nameText;
            // The name text gets corner radius 6.0f, a black_20 fill and a 1.0f color_FFD13B_66
            // stroke. The tag text gets a solid a1 fill with radius 16.0f.
            BindingUtils.setCommonBackground(viewColor_f, ShapeDsl.cornerRadius(6.0f).withFill(
            ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(viewColor_f, ColorResourceIds2.black_20))
            ).withStroke(
            ShapeDsl.stroke(ViewDataBinding.getColorFromResource(viewColor_f, ColorResourceIds2.color_FFD13B_66), 1.0f)
            ), null);
            AppCompatTextView viewColor_ff = this.tagText;
            BindingUtils.setCommonBackground(viewColor_ff, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(viewColor_ff, ColorResourceIds2.a1)),
            ShapeDsl.cornerRadius(16.0f));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.priceText, coinWorth5StringGift);
            this.priceText.setVisibility(coinVisibleInt08);
            com.netease.appcommon.ui.BindingAdapters.setSrc(this.giftImage, giftUrl);
            // The gift's name is shown in timeText. nameText receives only its background in this
            // method.
            TextViewBindingAdapter.setText(this.timeText, gift5String);
        }
    }
}
