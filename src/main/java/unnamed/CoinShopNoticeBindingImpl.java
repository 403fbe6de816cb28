/*
 * Binds a coin-shop notice layout: an attachment supplies a coin amount that is formatted into the
 * text view at slot 1, a click listener goes on the title view, and a full pass gives the title a
 * stroked background and the root a filled one. Setters record a dirty bit and request a rebind.
 * executeBindings takes and clears the bits under the lock, then updates only the views whose
 * inputs changed. Every mask it tests includes 0x8, so a full invalidation refreshes all views at
 * once.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.bae.message.databinding.CoinShopNoticeBinding;
import com.netease.bae.message.impl.attachment.CoinShopNoticeAttachment;
import com.netease.bae.message.impl.message.CoinShopNoticeMessage;
import com.netease.cloudmusic.utils.BindingUtils;

public class CoinShopNoticeBindingImpl extends CoinShopNoticeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds3.imgCoin, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public CoinShopNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 4-slot array: slots 0 to 2 come from tagged views
        // and slot 3 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CoinShopNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            );
        // Clears the tags that identified these views while the layout was being mapped.
        this.titleView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings pass sets the backgrounds, the
        // text and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting value with the single
                // full-pass bit; masks 0x9 and 0xa both include 0x8, so this still refreshes the
                // text and the listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true whenever any dirty bit is left; the layout has no child bindings to
            // check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes by generated BR id; an unknown id returns false and nothing is stored.
        boolean variableSet = true;
        if (BR.attachment == variableId) {
            setAttachment((com.netease.bae.message.impl.attachment.CoinShopNoticeAttachment) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.message == variableId) {
            setMessage((com.netease.bae.message.impl.message.CoinShopNoticeMessage) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAttachment(@Nullable CoinShopNoticeAttachment Attachment) {
        this.attachment = Attachment;
        synchronized(this) {
            // Bit 0x1 selects the text update in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.attachment);
        // The rebind is scheduled, so several setter calls in a row collapse into a single
        // executeBindings pass.
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Bit 0x2 selects the listener update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable CoinShopNoticeMessage Message) {
        this.message = Message;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so no field change can mark it dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the bits and clears them under one lock, so a setter that runs during this
            // pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.netease.bae.message.impl.attachment.CoinShopNoticeAttachment attachment = this.attachment;
        java.lang.String transferCoinText = null;
        android.view.View.OnClickListener clickListener = this.clickListener;

        // Runs on the attachment bit or a full pass: a null attachment gives "0", and an amount of
        // 50 gives "50", which is then formatted into the message_transferCoin string.
        if ((dirtyFlags & 0x9L) != 0) {
                    // read String.valueOf(attachment == null ? 0 : attachment.getCoinAmount())
                    java.lang.String coinAmountText = java.lang.String.valueOf(attachment != null ? attachment.getCoinAmount() : 0);
                    // read String.format(message_transferCoin, coinAmountText)
                    transferCoinText = java.lang.String.format(mboundView1.getResources().getString(StringResources.message_transferCoin), coinAmountText);
        }
        // Runs on the listener bit or a full pass; a null listener is passed through unchanged.
        if ((dirtyFlags & 0xaL) != 0) {
                titleView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // Only the full pass sets the backgrounds: the title gets a stroke of width 1.0 in
                // white_20 and the root a white_12 fill, both with corner value 12.0.
                BindingUtils.setCommonBackground(titleView, ShapeDsl.stroke(getColorFromResource(titleView, ColorRes2.white_20), 1.0f), 12.0f);
                BindingUtils.setCommonBackground(mboundView0, ShapeDsl.solidColor(getColorFromResource(mboundView0, ColorRes2.white_12)), 12.0f);
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // Applies the text built earlier in this pass under the same 0x9 mask.
                TextViewBindingAdapter.setText(mboundView1, transferCoinText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attachment
        flag 1 (0x2L): clickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
