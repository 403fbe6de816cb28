/*
 * Binds one click listener to a header layout with an icon, a text view and a tab layout.
 * setClickListener sets bit 0x1 and requests a rebind. executeBindings gives the icon a reusable
 * wrapper that forwards to the listener, and gives the text view a debounced listener. The icon's
 * ripple background and press effect are applied only on a full rebind (bit 0x2), which the
 * constructor's invalidateAll triggers for the first pass.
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
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.databinding.ImagePickerHeadBinding;
import com.netease.cloudmusic.ui.tab.ColorTabLayout;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class TabLayoutBinding extends ImagePickerHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewIdMap;

    /**
     * Created on the first pass with a non-null listener and then reused, so later passes only
     * swap the listener inside it.
     */
    private ClickListenerWrapper clickWrapper;
    // 0x1 click listener, 0x2 everything
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewIdMap = new SparseIntArray();
        // Only titleTab is found by id, at slot 3; slots 0 to 2 hold the tagged root, icon and
        // text views.
        sViewIdMap.put(ViewIds.titleTab, 3);
    }
    public TabLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewIdMap));
    }

    private TabLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: the listener is a plain variable, so onFieldChange never has anything
        // to handle.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[0], (ColorTabLayout) bindings[3]
                , (AppCompatTextView) bindings[2]);
        this.iconView.setTag(null);
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();

    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them; 0x2 also passes the 0x3 checks, so a
                // full pass rebinds the listeners too.
                mDirtyFlags = 0x2L;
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
        if (BindingKeys.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingKeys.clickListener);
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
        android.view.View.OnClickListener clickListener = this.clickListener;
        ClickListenerWrapper oldWrapper = null;
        ClickListenerWrapper wrappedClickListener = null;

        if ((dirtyFlags & 0x3L) != 0L) {
                // With a null listener the wrapper is left alone, and the icon receives null.
                if (clickListener != null) {
                    oldWrapper = clickWrapper;
                    if (oldWrapper == null) {
                        ClickListenerWrapper newWrapper = new ClickListenerWrapper();
                        oldWrapper = newWrapper;
                        clickWrapper = oldWrapper;
                    }
                    // For example, on a second pass with a new listener the same wrapper object
                    // comes back, now forwarding to the new listener.
                    wrappedClickListener = oldWrapper.wrap(clickListener);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.iconView.setOnClickListener(wrappedClickListener);
            // The text view gets the raw listener through debounceClickListener, not the wrapper.
            ViewKtxKt.debounceClickListener(this.textView, clickListener);
        }
        // Only invalidateAll sets bit 0x2, so these styling calls are skipped when just the
        // listener changes.
        if ((dirtyFlags & 0x2L) != 0) {

            IconBindingAdapters.setIconRippleBackground(this.iconView, 0);
            ViewUtils.setPressEffect(this.iconView, true);
        }
    }

    public static class ClickListenerWrapper implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener listener;
            public ClickListenerWrapper wrap(android.view.View.OnClickListener listener){
                this.listener = listener;
                // Returning null for a null listener lets the result go straight to
                // setOnClickListener to clear it.
                return listener == null ? null : this;
            }
        @Override
        public void onClick(android.view.View view) {
            this.listener.onClick(view);
        }
    }
}
