/*
 * Keeps a bit mask of which bound values changed and, on rebind, pushes only the affected ones
 * into the views. Each setter stores its value, sets its own bit under the binding's lock,
 * notifies observers and asks for a rebind. invalidateAll sets a bit that stands for everything.
 * executeBindings then takes and clears the mask under the same lock and applies the current
 * fields outside it. setVariable routes ids from BindingIds to the two setters.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.mic.meta.MicPositionCpFlipperMeta;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Binding of biz_party_item_mic_cp_flipper_heart: the meta's cover in the icon, and the click
 * handler on the frame.
 */
public class BizPartyItemMicCpFlipperHeartBinding extends com.netease.cloudmusic.live.demo.databinding.MicCpFlipperHeartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any bind; 0x1 means the meta changed, 0x2 the click handler, 0x4 everything.
     */
    private long mDirtyFlags = -1L;

    public BizPartyItemMicCpFlipperHeartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 2 slots; the private constructor casts slot 0 to the frame and slot 1
        // to the icon, in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BizPartyItemMicCpFlipperHeartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CommonSimpleDraweeView) bindings[1]
            , (FrameLayout) bindings[0]
            );
        this.iconImage.setTag(null);
        this.frameContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets both the cover and the
        // listener even while both values are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Any other id returns false and changes nothing.
        if (BindingIds.flipperMeta == variableId) {
            setFlipperMeta((MicPositionCpFlipperMeta) variable);
        } else if (BindingIds.clickHandler == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFlipperMeta(@Nullable MicPositionCpFlipperMeta FlipperMeta) {
        this.flipperMeta = FlipperMeta;
        synchronized(this) {
            // Example: setFlipperMeta alone leaves flags at 0x1; 0x1 & 0x5 is nonzero, so the
            // cover is rebound, and 0x1 & 0x6 is zero, so the click listener is left as it is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.flipperMeta);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing the mask in one locked block means a setter that runs during
            // the bind sets a fresh bit and asks for another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MicPositionCpFlipperMeta FlipperMeta = this.flipperMeta;
        View.OnClickListener ClickHandler = this.clickHandler;
        String flipperMetaCover = null;

        // A null meta passes a null cover url.
        if ((dirtyFlags & 0x5L) != 0) {
            if (FlipperMeta != null) {
                flipperMetaCover = FlipperMeta.getCover();
            }
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.iconImage, flipperMetaCover);
        }
        // 0x6 matches a handler change or invalidateAll; a null handler is passed on as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(this.frameContainer, ClickHandler);
        }
    }
}
