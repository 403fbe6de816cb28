/*
 * Data binding for a push notification bar that fills the subtitle from pushContent, attaches a
 * debounced click listener to the card and picks the icon drawable from HeatUpVariant. Dirty bits:
 * 0x1 for pushContent, 0x2 for clickListener, 0x8 for invalidateAll. executeBindings clears the
 * flags under the lock and updates only the views whose bits are set. The icon is chosen only on
 * an invalidate pass.
 */
package unnamed;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.cloudmusic.utils.ViewKtxKt;

/**
 * Push bar binding: subtitle text, card click listener, and an icon picked by
 * HeatUpVariant.isHeatUp().
 */
public class PushBarBinding extends com.netease.bae.message.databinding.PushNotifyBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map the call icon to slot 4 and the app-name text to slot 5, both passed to the
        // superclass.
        sViewsWithIds.put(ViewIds3.iconCall, 4);
        sViewsWithIds.put(ViewIds3.tvAppName, 5);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final android.widget.ImageView iconView;

    public PushBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, as the private constructor reads them: 0 top bar root, 1 card, 2 icon, 3
        // subtitle, 4 call icon, 5 app name.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PushBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.netease.cloudmusic.msgbar.TopBarFloatingFrameLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[1];
        this.cardView.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[2];
        this.iconView.setTag(null);
        this.topBar.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Sets 0x8 so the first pass binds the listener, the icon and the subtitle.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8, replacing pending bits; 0x8 is in every mask below, so all views
                // still rebind.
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
        // Unknown ids return false; a request id is stored but does not start a rebind.
        if (BR.pushContent == variableId) {
            setPushContent((java.lang.String) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.request == variableId) {
            setRequest((meta.Request) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPushContent(@Nullable java.lang.String PushContent) {
        this.pushContent = PushContent;
        synchronized(this) {
            // Only 0x1 and the invalidate bit (mask 0x9) rewrite the subtitle.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pushContent);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Only 0x2 and the invalidate bit (mask 0xa) reattach the card's listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    /**
     * Only stores the field; it sets no dirty bit and calls no rebind, unlike the other setters.
     */
    public void setRequest(@Nullable meta.Request Request) {
        this.request = Request;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pushContent = this.pushContent;
        android.view.View.OnClickListener clickListener = this.clickListener;

        if ((dirtyFlags & 0x8L) != 0) {
            // ORs 0x20 when heated up, else 0x10, into the local copy of the flags only.
            dirtyFlags |= HeatUpVariant.isHeatUp() ? 0x20L : 0x10L;
        }
        // Mask 0xa = clickListener 0x2 | invalidate 0x8; e.g. flags 0x2 rebind only the card,
        // leaving icon and subtitle alone.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewKtxKt.debounceClickListener(this.cardView, clickListener);
        }
        // The icon changes only on an invalidate pass, so a later change in HeatUpVariant shows
        // only after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            android.widget.ImageView icon = this.iconView;
            Context iconContext;
            int iconRes;
            // Calls isHeatUp again here, so the icon follows the variant at this moment.
            if (HeatUpVariant.isHeatUp()) {
                iconContext = this.iconView.getContext();
                iconRes = DrawableIds.icon_vchat_incoming_push_heatup;
            }
            else {
                iconContext = this.iconView.getContext();
                iconRes = DrawableIds.icon_vchat_incoming_push_similar;
            }
            ImageViewBindingAdapter.setImageDrawable(icon, AppCompatResources.getDrawable(iconContext, iconRes));
        }
        // Mask 0x9 = pushContent 0x1 | invalidate 0x8; a null pushContent is passed to setText as
        // is.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, pushContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
