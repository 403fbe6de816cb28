/*
 * Binds a share message item: two text views show the message's user tags and user imagery, and a
 * container forwards clicks to a supplied listener. The root gets a background in the white_15
 * color with 6 corner radius. Each setter sets its own dirty bit under the lock (1 for the
 * listener, 2 for the message) and requests a rebind; invalidateAll sets bit 4. executeBindings
 * reads and clears the bits, then tests masks 0x5, 0x6 and 0x4, so each view is updated only when
 * its input changed or a full invalidation occurred.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.bae.message.databinding.MaskShareSendItemBinding;
import com.netease.bae.message.impl.message.MaskCharacterShareMessage;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class MaskShareMessageBinding2 extends MaskShareSendItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public MaskShareMessageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MaskShareMessageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // Clears the tags that mapBindings used to find each view; the container is slot 0 and the
        // root layout is slot 3.
        container.setTag(null);
        this.rootLayout = (LinearLayout) bindings[3];
        this.rootLayout.setTag(null);
        nameText.setTag(null);
        descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone applies the background, and because masks 0x5 and 0x6 both include 4,
            // the listener and texts are also re-evaluated.
            dirtyFlags = 4;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.shareMessage == variableId) {
            // Any id other than these two returns false without changing state.
            setShareMessage((MaskCharacterShareMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setShareMessage(@Nullable MaskCharacterShareMessage shareMessage) {
        this.shareMessage = shareMessage;
        synchronized (this) {
            // For example, setShareMessage alone leaves flags at 2, so 2 & 0x6 updates the texts,
            // while 2 & 0x5 and 2 & 0x4 are 0 and skip the listener and background.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.shareMessage);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        MaskCharacterShareMessage shareMessage = this.shareMessage;
        ClickForwarder clickForwarder = null;
        SpannableStringBuilder userTags = null;
        SpannableStringBuilder userImagery = null;

        if ((dirtyFlags & 0x5L) != 0) {
            if (clickListener != null) {
                clickForwarder = (listenerWrapper == null) ? (listenerWrapper = new ClickForwarder()) : listenerWrapper;
                clickForwarder = clickForwarder.setListener(clickListener);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null message leaves both spans null, which sets null text on both views below.
            if (shareMessage != null) {
                userImagery = shareMessage.getUserImagery();
                userTags = shareMessage.getUserTags();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null listener yields a null forwarder, so null is what the container receives.
            ViewKtxKt.debounceClickListener(this.container, clickForwarder);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            BindingUtils.setCommonBackground(this.rootLayout, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.rootLayout, ColorIds.white_15)), ShapeDsl.cornerRadius(6.0F));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The tags go to nameText and the imagery goes to descText.
            TextViewBindingAdapter.setText(this.nameText, userTags);
            TextViewBindingAdapter.setText(this.descText, userImagery);
        }
    }
    // Listener Stub Implementations
    public static class ClickForwarder implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener listener;

        public ClickForwarder setListener(android.view.View.OnClickListener listener) {
            this.listener = listener;
            // A null listener returns null, so no forwarder is installed for it; a non-null
            // listener is stored in the reused wrapper.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.listener.onClick(arg0);
        }
    }
    // dirty flag
    private  long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    // listeners
    private ClickForwarder listenerWrapper;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
