/*
 * Data-binding implementation for a ConstraintLayout root that holds a button, a title and a tips
 * text. The setters for selected, click listener and label each store the value, set their own
 * dirty bit and request a rebind. executeBindings then reads and clears the dirty flags under the
 * lock and pushes only the changed values onto the button. The full-rebind bit also paints the
 * root's background. The constructor maps the views and then invalidates everything, so the first
 * pass binds it all.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.bae.message.databinding.ItemBaeNormalButtonBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class ButtonTipsBinding extends ItemBaeNormalButtonBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes 
            = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The title and tips IDs go to binding slots 2 and 3, which the constructor casts to
        // TextView. Slots 0 and 1, the root and the button, are filled by mapBindings without an
        // ID entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.tvTips, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // bit 0: selected, bit 1: click listener, bit 2: label, bit 3: full rebind
    private long mDirtyFlags = -1L;

    public ButtonTipsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are requested, matching indexes 0 to 3 read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ButtonTipsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BaeNormalBtn) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.button.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This sets only bit 3, which every mask in executeBindings includes, so the first pass
        // binds the listener, the text, the enabled state and the background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: bit 3 alone already matches the masks 0x9, 0xa, 0xc
                // and 0x8, so the earlier bits are not needed.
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
        // An unknown variableId leaves variableSet false, so the caller learns that this layout
        // does not declare that variable.
        if (MessageBR.selected == variableId) {
            setSelected((Boolean) variable);
        }
        else if (MessageBR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (MessageBR.label == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable Boolean Selected) {
        // The view itself is untouched here; the value only reaches the button in the next
        // executeBindings pass.
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(MessageBR.selected);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(MessageBR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(MessageBR.label);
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
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets a fresh bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean Selected = this.selected;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String Label = this.label;
        boolean selectedValue = false;

        if ((dirtyFlags & 0x9L) != 0) {
                // safeUnbox turns a null Selected into false, so an unset value disables the
                // button.
                selectedValue = ViewDataBinding.safeUnbox(Selected);
        }
        // Example: after only setClickListener, dirtyFlags is 0x2. 0x2 & 0xa is nonzero, so the
        // listener is set, while 0x2 & 0xc and 0x2 & 0x9 are zero, so the text and enabled state
        // are skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            this.button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.button, Label);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdaptersKt.bindEnabled(this.button, selectedValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // This depends on no variable, so it runs only on a full rebind. It builds a solid
            // background from a colour resource and passes it to setCommonBackground with 12f.
            BindingUtils.setCommonBackground(this.mboundView0, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(mboundView0, R.color.colorGroupBAlpha55)), 12f);
        }
    }
}
