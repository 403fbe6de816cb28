/*
 * Binds a PK entrance toggle: a label, two clickable icons and a root layout with a rounded
 * gradient background. Four setters each store a value and OR a dirty bit: label 0x1, setChecked
 * 0x2, the listener 0x4 and setSelected 0x8. invalidateAll sets 0x10. executeBindings takes and
 * clears the flags under the lock and tests them against masks. Mask 0x12 chooses iconOne's bubble
 * drawable, 0x18 chooses iconOne's visibility, 0x14 installs the shared debounced click wrapper on
 * both icons, 0x11 sets the label, and 0x10 alone paints the background.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cloudmusic.live.demo.databinding.LiveToggleBinding;
import com.netease.cloudmusic.live.demo.utils.BindingAdapters;

public class PkEntranceBindingImpl extends LiveToggleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 5 and 6 are found by id; slots 0 to 4 come from binding tags.
        sViewsWithIds.put(LiveViewIds.pkEntryPk, 5);
        sViewsWithIds.put(LiveViewIds.arrow, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout linearRoot;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    // listeners
    private OnClickListenerImpl clickHandler;

    public PkEntranceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 sizes the bindings array for slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PkEntranceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        this.iconOne.setTag(null);
        this.iconThree.setTag(null);
        this.linearRoot = (android.widget.LinearLayout) bindings[0];
        this.linearRoot.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintRoot.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 lies in every mask executeBindings tests (0x12, 0x14, 0x18, 0x10,
                // 0x11). Mask 0x10 is the only one that paints the gradient with 10.0f corners, so
                // only a full invalidate repaints the background.
                mDirtyFlags = 0x10L;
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
        // Routes by variable id to the matching setter and returns false for any other id. A value
        // of the wrong type makes the cast throw ClassCastException.
        if (BindingVariables.label == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (BindingVariables.checked == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (BindingVariables.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.selected == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.label);
        super.requestRebind();
    }
    @Override
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        // Stores into mSelected and marks bit 0x2, so in executeBindings this value chooses which
        // bubble drawable iconOne gets.
        this.mSelected = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.checked);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        // Stores into mChecked and marks bit 0x8, so in executeBindings this value decides whether
        // iconOne is VISIBLE or GONE.
        this.mChecked = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.selected);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
            this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x4 matches only the 0x14 mask, so a new listener rewires both icons and touches
            // nothing else.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String label = this.mLabel;
        java.lang.Boolean selected = this.mSelected;
        android.view.View.OnClickListener clickListener = this.mClickListener;
        java.lang.Boolean checked = this.mChecked;
        android.graphics.drawable.Drawable entranceDrawable = null;
        OnClickListenerImpl clickListenerImpl = null;
        boolean safeUnboxChecked = false;
        boolean safeUnboxSelected = false;

        // safeUnbox turns a null Boolean into false, so a value that was never set gives the plain
        // accept bubble. Example: setChecked(Boolean.TRUE) leaves the flags at 0x2. 0x2 & 0x12 is
        // nonzero, so the accept_new drawable is loaded from iconOne's context, while 0x2 & 0x18
        // is zero, so iconOne's visibility stays as it was.
        if ((dirtyFlags & 0x12L) != 0) {
            // read safeUnbox(selected)
            safeUnboxSelected = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x12L) != 0) {
                if(safeUnboxSelected) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }


            // pick the entrance bubble icon depending on safeUnbox(selected)
            entranceDrawable = ((safeUnboxSelected) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(iconOne.getContext(), LiveDrawableIds.icon_party_pk_entrance_bubble_accept_new)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(iconOne.getContext(), LiveDrawableIds.icon_party_pk_entrance_bubble_accept)));
        }
        // A null listener skips the wrapper, leaving clickListenerImpl null, so both icons get a
        // null debounced listener below.
        if ((dirtyFlags & 0x14L) != 0 && clickListener != null) {
            this.clickHandler = (this.clickHandler == null) ? (this.clickHandler = new OnClickListenerImpl()) : this.clickHandler;
            clickListenerImpl = this.clickHandler.setValue(clickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // read safeUnbox(checked)
            safeUnboxChecked = androidx.databinding.ViewDataBinding.safeUnbox(checked);
            if((dirtyFlags & 0x18L) != 0) {
                if(safeUnboxChecked) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null mChecked unboxes to false, so iconOne is GONE until a true value is bound.
            this.iconOne.setVisibility(((safeUnboxChecked) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.setPressDrawable(this.iconOne, entranceDrawable, null);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Both icons get the same wrapper instance, so they forward to the one listener.
            com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(this.iconOne, clickListenerImpl);
            com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(this.iconThree, clickListenerImpl);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.constraintRoot, ShapeDsl.gradientColorsOriented(androidx.databinding.ViewDataBinding.getColorFromResource(this.constraintRoot, LiveColorIds.color_E2D1FF), androidx.databinding.ViewDataBinding.getColorFromResource(this.constraintRoot, LiveColorIds.white), 1), CornerRadius.of(10.0f));
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Bit 0x1 or 0x10 refreshes the label, and a null label is passed to setText as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, label);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
