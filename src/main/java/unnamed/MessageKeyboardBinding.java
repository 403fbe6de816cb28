/*
 * Binds the keyboard action item of a message bar: an icon with a right-to-left aware image and a
 * click listener, a divider with a rounded two-color background, and a label. It is built from
 * several root views rather than one. It updates views only through data binding dirty flags: bit
 * 0x1 for the click listener and 0x2 for full invalidation, which also sets the fixed drawable and
 * background. No observable fields are registered, so only setClickListener or invalidateAll cause
 * a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.utils.BindingUtils;

public class MessageKeyboardBinding extends com.netease.bae.message.databinding.MessageActionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Kept between passes, so each listener change reuses one wrapper.
     */
    private ClickListenerImpl mClickListenerImpl;

    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed together under the lock, so bits set by a concurrent
        // setter are kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0x3 covers both bits, so a full invalidation also reapplies the current listener.
        long clickListenerDirty = dirtyFlags & 0x3L;
        ClickListenerImpl clickListenerImpl;
        if (clickListenerDirty != 0 && clickListener != null) {
            ClickListenerImpl impl = mClickListenerImpl;
            if (impl == null) {
                impl = new ClickListenerImpl();
                mClickListenerImpl = impl;
            }
            clickListenerImpl = impl.setValue(clickListener);
        } else {
            clickListenerImpl = null;
        }

        // With a null listener, setValue is skipped and clickListenerImpl is null, which removes
        // the icon's listener.
        if (clickListenerDirty != 0) {
            this.icon.setOnClickListener(clickListenerImpl);
        }

        if ((dirtyFlags & 0x2L) != 0) {
            ImageView iconView = this.icon;
            com.netease.appcommon.ui.BindingAdapters.setImageSelectorRtl(iconView,
                    AppCompatResources.getDrawable(iconView.getContext(), DrawableIds.icon_message_keyboard_28), null);
            View dividerView = this.divider;
            // The background is built from the white_20 and white_10 colors and a 20-unit corner
            // radius, with each color resolved against the divider view.
            BindingUtils.setCommonBackground(dividerView,
                    ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(dividerView, ColorIds.white_20)),
                    ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.divider, ColorIds.white_10)),
                    null, null, null, ShapeDsl.cornerRadius(20.0F));
        }
    }

    public MessageKeyboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Three views are mapped from the root array: the icon at 0, the divider at 1 and the
        // label at 2; roots[0] becomes the base root.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));

    }

    private MessageKeyboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots, @NonNull Object[] bindings) {
        super(bindingComponent, roots[0], 0, (android.widget.ImageView) bindings[0],
            (android.view.View) bindings[1],
            (android.widget.TextView) bindings[2]
        );
        // The label's tag is cleared here, but no pass binds anything to it.
        this.icon.setTag(null);
        this.divider.setTag(null);
        this.label.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    /**
     * Delegates clicks to the stored listener. A null listener makes setValue return null, so the
     * wrapper is never set on a view while empty.
     */
    public static class ClickListenerImpl implements android.view.View.OnClickListener {
        @Nullable
        private android.view.View.OnClickListener value;
        public ClickListenerImpl setValue(@Nullable android.view.View.OnClickListener value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            value.onClick(arg0);
        }

    }

}
