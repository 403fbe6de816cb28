/*
 * Data-binding class for one turntable gift item, driven by a pack item, a turntable object and an
 * observable available flag. Each setter sets its own dirty bit (0x2 pack item, 0x4 turntable, 0x1
 * available) and requests a rebind, and invalidateAll sets 0x8. executeBindings takes and clears
 * the flags, then runs each block whose mask pairs its variable bit with 0x8. The available flag
 * is also observed, so a change inside it marks bit 0x1 through onFieldChange.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.heatup.gift.impl.databinding.TurnItemBinding;
import com.netease.heatup.gift.impl.meta.TurnTable;
import com.netease.play.gift.meta.PackItem;

public class TurntableGiftBinding extends TurnItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The gold view has no binding tag, so it is found by id and placed in slot 4.
        sViewsWithIds.put(ResourceIds.gold, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // ViewDataBinding internal members
    private long mDirtyFlags = -1L;

    public TurntableGiftBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root layout, 1 to 3 are the icon, count and time views, and 4 is
        // the id-mapped gold view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TurntableGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; it matches the single registration index 0
        // that setAvailable uses.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (CommonSimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.iconImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every mask in executeBindings (0xa, 0xc, 0x9 and 0x8), so a
                // full invalidation recomputes every view.
                mDirtyFlags = 0x8L;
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
            // Three ids are accepted; a value of the wrong type for its id fails at the cast, and
            // an unknown id returns false.
            if (GiftBR.packItem == variableId) {
                setPackItem((PackItem) variable);
            }
            else if (GiftBR.turnTable == variableId) {
                setTurnTable((TurnTable) variable);
            }
            else if (GiftBR.available == variableId) {
                setAvailable((ObservableBoolean) variable);
            }
            else {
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
    public void setTurnTable(@Nullable TurnTable TurnTable) {
        this.turnTable = TurnTable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(GiftBR.turnTable);
        super.requestRebind();
    }
    /**
     * updateRegistration(0, ...) moves the observer from the old ObservableBoolean to this one, so
     * later changes inside it reach onFieldChange with local id 0; the value is stored in the
     * selected field.
     */
    public void setAvailable(@Nullable ObservableBoolean Available) {
        updateRegistration(0, Available);
        this.selected = Available;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(GiftBR.available);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only registered field; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return ononObservable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean ononObservable(ObservableBoolean available, int fieldId) {
        switch (fieldId) {
            // A change notice for GiftBR.all marks bit 0x1, and returning true tells the base
            // class that a rebind is needed.
            case GiftBR.all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        // dataBinding
        java.lang.String dataBindingTimeTextAndroidDrawableAndroidDrawableTurntableTimeBgGetTurnTable = null;
        com.netease.heatup.gift.impl.meta.TurnTable dataBindingTurnTable = this.turnTable;
        com.netease.play.gift.meta.PackItem dataBindingPackItem = this.packItem;
        boolean packItemId0 = false;
        java.lang.String dataBindingIconImageAndroidSrcTurntableIconGetTurnTable = null;
        boolean dataBindingAvailableGet = false;
        int dataBindingRootLayoutAndroidVisibilityIntPackItemIdGT0AndroidViewVISIBLEAndroidViewGONE = 0;
        java.lang.String dataBindingCountTextAndroidTextTurntableNameGetTurnTable = null;
        // Locals default to null, false or 0, so a block whose bits are not set leaves its views
        // as they are, and a null source binds those defaults.
        androidx.databinding.ObservableBoolean dataBindingAvailable2 = this.selected;

        // A null pack item counts as id 0. For example, id 5 gives true and VISIBLE, while null or
        // id 0 gives INVISIBLE, so the item keeps its space in the layout.
        if ((dirtyFlags & 0xaL) != 0) {
            //   is packItem.id > 0
            packItemId0 = (((dataBindingPackItem) != null) ? (dataBindingPackItem.getId()) : (0L)) > 0;
            if ((dirtyFlags & 0xaL) != 0) {
                if(packItemId0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            //   is (packItem.id > 0) ? View.VISIBLE : View.INVISIBLE
            dataBindingRootLayoutAndroidVisibilityIntPackItemIdGT0AndroidViewVISIBLEAndroidViewGONE = ((packItemId0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // With a null turntable, the URL and both names stay null, so the icon and both texts are
        // bound with null.
        if ((dirtyFlags & 0xcL) != 0) {
            if (dataBindingTurnTable != null) {
                //   is turnTable.turntableUrl
                dataBindingIconImageAndroidSrcTurntableIconGetTurnTable = dataBindingTurnTable.getTurntableUrl();
                //   is turnTable.bestGiftName
                dataBindingTimeTextAndroidDrawableAndroidDrawableTurntableTimeBgGetTurnTable = dataBindingTurnTable.getBestGiftName();
                //   is turnTable.turntableName
                dataBindingCountTextAndroidTextTurntableNameGetTurnTable = dataBindingTurnTable.getTurntableName();
            }
        }
        // A null observable leaves the value false, so the root is bound as not selected.
        if ((dirtyFlags & 0x9L) != 0) {
            //   is available.get()
            if (dataBindingAvailable2 != null) {
                dataBindingAvailableGet = dataBindingAvailable2.get();
            }
        }

        // Runs on a turntable change or a full invalidation; the count text shows the turntable
        // name and the time text shows the best gift name.
        if ((dirtyFlags & 0xcL) != 0) {
                com.netease.appcommon.ui.BindingAdapters.setSrc(this.iconImage, dataBindingIconImageAndroidSrcTurntableIconGetTurnTable);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, dataBindingCountTextAndroidTextTurntableNameGetTurnTable);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, dataBindingTimeTextAndroidDrawableAndroidDrawableTurntableTimeBgGetTurnTable);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Uses the visibility computed above, which is VISIBLE or INVISIBLE.
            this.rootLayout.setVisibility(dataBindingRootLayoutAndroidVisibilityIntPackItemIdGT0AndroidViewVISIBLEAndroidViewGONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdaptersKt.bindSelected(this.rootLayout, dataBindingAvailableGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Built only on full invalidation: a two-color gradient from color resources with a
            // corner radius of 7.5.
            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.timeText, ShapeDsl.gradientColors(getColorFromResource(timeText, GiftColors.k2_begin), getColorFromResource(timeText, GiftColors.k2_end)), ShapeDsl.cornerRadius(7.5f));
        }
    }
}
