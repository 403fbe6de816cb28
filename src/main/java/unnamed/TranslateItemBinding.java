/*
 * Binds a row that shows a TranslateMeta's name, shows a selection icon when the meta is selected,
 * and attaches a click listener to the row root. The setters mark bit 0x1 (meta) or 0x2 (listener)
 * under the instance lock and request a rebind, while invalidateAll marks 0x4, which every group
 * mask includes. executeBindings takes and clears the flags and updates only the views whose group
 * bit is set, and it applies the press background only on full invalidation.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.message.databinding.TranslateSettingItemBinding;
import com.netease.bae.message.impl.translate.meta.TranslateMeta;

public class TranslateItemBinding extends TranslateSettingItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // With no ID map, each of the three views is located through its tag rather than by ID.
        viewIds = null;
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView selectedIcon;

    private long dirtyFlags = -1L;

    public TranslateItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }
    private TranslateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                );
        // rootLayout and selectedIcon are held only in this class; textView at index 1 is passed
        // to the parent constructor.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectedIcon = (ImageView) bindings[2];
        this.selectedIcon.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown IDs return false; a value of the wrong type makes the cast throw
        // ClassCastException.
        if (MessageBindingIds.translateMeta == variableId) {
            setTranslateMeta((TranslateMeta) variable);
        }
        else if (MessageBindingIds.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTranslateMeta(@Nullable TranslateMeta TranslateMeta) {
        this.translateMeta = TranslateMeta;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(MessageBindingIds.translateMeta);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(MessageBindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setter running during the update schedules another
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        TranslateMeta translateMeta = this.translateMeta;
        View.OnClickListener clickListener = this.clickListener;
        // The meta group (bit 0x1 or 0x4): a null meta gives a null label and a hidden icon.
        long metaDirty = dirtyFlags & 0x5L;
        String translateMetaName;
        int selectedIconVISIBLEGONE;
        if (metaDirty != 0) {
            boolean translateMetaSelected;
            if (translateMeta != null) {
                translateMetaSelected = translateMeta.getSelected();
                translateMetaName = translateMeta.getName();
            } else {
                translateMetaName = null;
                translateMetaSelected = false;
            }
            if (metaDirty != 0) {
                // Bits 0x8 and 0x10 only record which branch ran and are not read again.
                dirtyFlags |= translateMetaSelected ? 16L : 8L;
            }
            // For example, getSelected() true with name English gives a VISIBLE icon and the text
            // English; false hides the icon but still sets the text.
            if (!translateMetaSelected) {
                selectedIconVISIBLEGONE = View.GONE;
            } else {
                selectedIconVISIBLEGONE = View.VISIBLE;
            }
        } else {
            translateMetaName = null;
            selectedIconVISIBLEGONE = 0;
        }
        // The listener is reattached when it changes or on full invalidation, and a null listener
        // is passed through unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        // The press background with arguments 0 and 0.0 is applied only through invalidateAll,
        // because no setter marks bit 0x4.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setPressBackground(this.rootLayout, 0, 0.0F);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.selectedIcon.setVisibility(selectedIconVISIBLEGONE);
            TextViewBindingAdapter.setText(this.textView, translateMetaName);
        }
    }
}
