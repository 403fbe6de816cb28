/*
 * Binds a header card whose layout root is a ConstraintLayout: a click listener and a title string
 * are pushed into child views through the data binding dirty-flag cycle. Each setter stores its
 * value, sets one bit in mDirtyFlags under the object lock, notifies observers and requests a
 * rebind. executeBindings then takes and clears the flags in one locked step and updates only the
 * views whose mask matches: both clickable views get the listener, avatarImage gets the title
 * string as its image source, and two fixed rounded backgrounds are drawn only on a full rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.PartyLevelUpBinding;
import com.netease.cloudmusic.live.demo.utils.BindingAdapters;
import com.netease.cloudmusic.utils.BindingUtils;

public class CardHeaderBinding extends PartyLevelUpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds5.title, 5);
        sViewsWithIds.put(ViewIds5.subtitle, 6);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true before the first executeBindings;
     * bit 0x1 marks clickListener, 0x2 title and 0x4 a full rebind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout8;
    @NonNull
    private final View dividerView;

    public CardHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // The value is stored before the bit is set, so the rebind that the bit triggers reads the
        // new listener.
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter called during the view
        // updates sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListenerClickListener = this.mClickListener;
        java.lang.String avatarUrl = this.mTitle;
        // Mask 0x5 is the listener bit plus the full-rebind bit: flags of 0x2 from setTitle alone
        // skip this block.
        if ((dirtyFlags & 0x5L) != 0) {
            this.iconView.setOnClickListener(clickListenerClickListener);
            this.levelText.setOnClickListener(clickListenerClickListener);
        }
        // These backgrounds depend on no variable, so only a full rebind (0x4) redraws them, with
        // corner radii 23 and 12.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingUtils.setCommonBackground(this.levelText, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.levelText, LiveColorIds.multi_row_selected)), CornerRadius.of(23f));
            BindingUtils.setCommonBackground(this.dividerView, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.dividerView, LiveColorIds.white_100)), CornerRadius.of(12f));
        }
        // Mask 0x6 fires for a title change or a full rebind; the title string is passed as the
        // image source for avatarImage.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setDraweeSrc(this.avatarImage, avatarUrl);
        }
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Assigns 0x4 rather than OR-ing it, so pending single-variable bits are replaced,
            // because the full-rebind bit already satisfies every mask in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false; a value of the wrong type for a known id fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BindingIds.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingIds.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given zero observable fields, so no field change ever needs a rebind
        // here.
        return false;
    }

    private CardHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
        );
        // Clears the tag that mapBindings used to find each bound view.
        this.iconView.setTag(null);
        this.levelText.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout8.setTag(null);
        this.dividerView = (android.view.View) bindings[1];
        this.dividerView.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first rebind covers all bindings.
        invalidateAll();
    }

}
