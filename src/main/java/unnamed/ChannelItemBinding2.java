/*
 * Binds a channel row: a Channel's icon, name and selected state fill a logo view, a text view and
 * the root LinearLayout, and a click listener is attached to the root through a debouncing helper.
 * setChannel and setOnClickListener store the value, set a dirty bit and request a rebind.
 * executeBindings later takes and clears the bits under the object's lock and updates only the
 * views those bits touch. Bit 0x1 marks the listener, 0x2 the channel and 0x4 a full refresh,
 * which invalidateAll sets and the constructor triggers, so every view is filled on the first
 * pass.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ChannelItemBinding2 extends com.netease.bae.pay.impl.databinding.ChannelPayItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Wrapper around mClickListener, created lazily in executeBindings and kept across binds, so a
     * new listener only swaps its delegate.
     */
    private ChannelItemBinding2.OnClickListenerImpl mClickListenerOnClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, so a bind that runs before invalidateAll still updates all views.
     */
    private long mDirtyFlags = -1L;

    public ChannelItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array: 0 is the root LinearLayout, 1 the logo view and 2 the
        // name text, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mClickListener = OnClickListener;
        synchronized(this) {
            // Bit 0x1 matches the 0x5 mask in executeBindings, so only the click wiring is redone.
            mDirtyFlags |= 0x1L;
        }
        super.notifyPropertyChanged(PayBR.clickListener);
        super.requestRebind();
    }

    public void setChannel(@Nullable com.netease.bae.pay.impl.meta.Channel channel) {
        this.mChannel = channel;
        synchronized(this) {
            // Bit 0x2 matches the 0x6 mask, so icon, name and selection are refreshed without
            // touching the listener.
            mDirtyFlags |= 0x2L;
        }
        super.notifyPropertyChanged(PayBR.channel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets its bit again and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxChannelChannelName = null;
        android.view.View.OnClickListener clickListener = this.mClickListener;
        boolean androidxDatabindingViewDataBindingSafeUnboxChannelSelected = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxChannelChannelIcon = null;
        com.netease.bae.pay.impl.meta.Channel channel = this.mChannel;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        ChannelItemBinding2.OnClickListenerImpl oldClickListenerOnClickAndroidViewViewOnClickListener = null;

        // 0x5 is the listener bit or the full-refresh bit. A null listener leaves
        // androidViewViewOnClickListener null, and that null is what reaches
        // debounceClickListener.
        if ((dirtyFlags & 0x5L) != 0) {
            if (clickListener != null) {
                // the wrapping listener is created once and reused
                oldClickListenerOnClickAndroidViewViewOnClickListener = mClickListenerOnClickAndroidViewViewOnClickListener;
                if (oldClickListenerOnClickAndroidViewViewOnClickListener == null) {
                    oldClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    mClickListenerOnClickAndroidViewViewOnClickListener = oldClickListenerOnClickAndroidViewViewOnClickListener;
                }
                androidViewViewOnClickListener = oldClickListenerOnClickAndroidViewViewOnClickListener.setDelegate(clickListener);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null channel the defaults stand, and the adapters receive false for
                // selected and null for both icon and name.
                if (channel != null) {
                    androidxDatabindingViewDataBindingSafeUnboxChannelSelected = channel.getSelected();
                    androidxDatabindingViewDataBindingSafeUnboxChannelChannelName = channel.getChannelName();
                    androidxDatabindingViewDataBindingSafeUnboxChannelChannelIcon = channel.getChannelIcon();
                }
        }
        // Both channel blocks share the 0x6 mask, so views are written only when the channel
        // changed or a full refresh is pending.
        if ((dirtyFlags & 0x6L) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setSelected(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxChannelSelected);
            com.netease.appcommon.ui.BindingAdapters.setSrc(this.logoView, androidxDatabindingViewDataBindingSafeUnboxChannelChannelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, androidxDatabindingViewDataBindingSafeUnboxChannelChannelName);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(this.mboundView0, androidViewViewOnClickListener);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than OR-ing into them; 0x4 matches both the 0x5
                // and 0x6 masks, so every view is rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type for a known id throws
        // ClassCastException from the cast.
        if (PayBR.clickListener == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (PayBR.channel == variableId) {
            setChannel((com.netease.bae.pay.impl.meta.Channel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the 0 passed to super), so no field change ever
        // triggers a rebind.
        return false;
    }

    private ChannelItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.logoView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind through the 0x4 bit.
        invalidateAll();
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setDelegate(android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null for a null delegate so no wrapper is installed; in executeBindings the
            // delegate is already non-null, so this instance comes back.
            return (this.value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
