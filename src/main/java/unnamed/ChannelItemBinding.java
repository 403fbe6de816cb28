/*
 * Binds a list row made of a root layout, a radio button, an icon and a name text to a click
 * listener and a Channel. Each setter stores its value, marks a dirty bit, notifies observers and
 * asks for a rebind. executeBindings later takes and clears the bits under the lock and updates
 * only the views whose bits are set. Bit 1 is the listener, bit 2 the channel and bit 4 the full
 * refresh set by invalidateAll.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.pay.impl.databinding.PayChannelItemBinding;
import com.netease.bae.pay.impl.meta.Channel;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class ChannelItemBinding extends PayChannelItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts =
            null;
    @Nullable
    private static final SparseIntArray viewIdMap =
            null;

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    // variables
    @Nullable
    private ChannelItemBinding.ClickListenerWrapper clickDelegate;

    /**
     * -1 marks everything dirty until the constructor's invalidateAll replaces it with 4.
     */
    private long pendingBits = -1L;

    public ChannelItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // All four views are found by their layout tags, since no id map is passed: 0 root, 1
        // icon, 2 radio button, 3 name text, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

     public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // OR keeps other pending bits, so a channel change queued before this call is still
            // applied on the next bind.
            this.pendingBits |= 1L;
        }

        this.notifyPropertyChanged(ChannelBindingIds.clickListener);
        super.requestRebind();
    }

     public void setChannel(@Nullable Channel channel) {
        this.channel = channel;
        synchronized(this) {
            this.pendingBits |= 2L;
        }

        this.notifyPropertyChanged(ChannelBindingIds.channel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        View.OnClickListener mClickListener;
        Channel mChannel;
        synchronized(this) {
            dirtyFlags = this.pendingBits;
            this.pendingBits = 0L;
        }

        mClickListener = this.clickListener;
        mChannel = this.channel;
        boolean channel_selected = false;
        String channel_channelName = null;
        ChannelItemBinding.ClickListenerWrapper clickListenerWrapper = null;
        String channel_channelIcon = null;
        // Mask 5 is the listener bit plus the refresh bit, so the listener is rebound after
        // setClickListener or invalidateAll but not after setChannel alone.
        if ((dirtyFlags & 5L) != 0L) {
            if (mClickListener != null) {
                // The wrapper is created once and reused on later binds; with a null listener
                // clickListenerWrapper stays null and null is handed to the root view.
                clickListenerWrapper = this.clickDelegate;
                if (clickListenerWrapper == null) {
                    clickListenerWrapper = new ChannelItemBinding.ClickListenerWrapper();
                    this.clickDelegate = clickListenerWrapper;
                }

                clickListenerWrapper = clickListenerWrapper.setListener(mClickListener);
            }
        }

        if ((dirtyFlags & 6L) != 0L) {
            // A null channel keeps the defaults: the radio is unchecked and a null icon and name
            // reach the adapters.
            if (mChannel != null) {
                channel_selected = mChannel.getSelected();
                channel_channelName = mChannel.getChannelName();
                channel_channelIcon = mChannel.getChannelIcon();
            }
        }

        if ((dirtyFlags & 5L) != 0L) {
            ViewKtxKt.debounceClickListener(this.rootLayout, clickListenerWrapper);
        }

        // Mask 6 is the channel bit plus the refresh bit; after setChannel the bits are 2, so 2 &
        // 6 = 2 updates these views while 2 & 5 = 0 leaves the listener alone.
        if ((dirtyFlags & 6L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, channel_selected);
            BindingAdapters.setSrc(this.iconView, channel_channelIcon);
            TextViewBindingAdapter.setText(this.nameText, channel_channelName);
        }
    }

    @Override
     public boolean hasPendingBindings() {
        synchronized(this) {
            return this.pendingBits != 0L;
        }
    }

    @Override
     public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 4 alone satisfies both masks in executeBindings, so
            // every view is rebound.
            this.pendingBits = 4L;
        }

        this.requestRebind();
    }

    @Override
     public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids other than the two known ones return false, telling the caller this layout has no
        // such variable.
        if (ChannelBindingIds.clickListener == variableId) {
            this.setClickListener((View.OnClickListener)variable);
        } else if (ChannelBindingIds.channel == variableId) {
            this.setChannel((Channel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    private ChannelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RadioButton)bindings[2], (CommonSimpleDraweeView)bindings[1], (TextView)bindings[3]);
        this.rootLayout = (RelativeLayout)bindings[0];
        // Clears the layout tags used to locate these views during mapping; each view is now
        // reached through its field.
        this.rootLayout.setTag((Object)null);
        this.radioButton.setTag((Object)null);
        this.iconView.setTag((Object)null);
        this.nameText.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Forwards clicks to the current listener, so one instance can be installed on the root and
     * retargeted on each bind.
     */
    public static class ClickListenerWrapper implements View.OnClickListener {
        private View.OnClickListener listener;

        public ChannelItemBinding.ClickListenerWrapper setListener(View.OnClickListener listener) {
            this.listener = listener;
            // Returns null for a null listener, so a caller passes no handler; otherwise returns
            // this wrapper.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.listener.onClick(arg0);
        }
    }
}
