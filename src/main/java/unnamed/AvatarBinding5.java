package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.cloudmusic.core.iimage.IImage;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

/**
 * Data binding of layout_party_floating: the icon url is loaded into the image, and the click
 * listener is set on the entry and on its close button. Bits 0x1 vm, 0x2 iconUrl, 0x4
 * clickListener, 0x8 a full invalidation.
 */
public class AvatarBinding5 extends com.netease.cloudmusic.live.demo.databinding.LayoutPartyFloatingBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(ViewIds.image, 1);
        viewsWithIds.put(ViewIds5.iconClose, 2);
    }

    private long mDirtyFlags = -1L;

    public AvatarBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, found by its layout tag; the image and the close button follow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private AvatarBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (SimpleDraweeView) bindings[1]
                , (ImageView) bindings[2]
        );
        this.floating.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (LiveDemoBR.vm == variableId) {
            setVm((RoomDetailViewModel) variable);
        } else if (LiveDemoBR.iconUrl == variableId) {
            setIconUrl((String) variable);
        } else if (LiveDemoBR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable RoomDetailViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(LiveDemoBR.vm);
        super.requestRebind();
    }

    @Override
    public void setIconUrl(@Nullable String iconUrl) {
        this.mIconUrl = iconUrl;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(LiveDemoBR.iconUrl);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(LiveDemoBR.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0xAL) != 0 && mIconUrl != null) {
            ServiceFacade.getService(IImage.class).loadImage(this.image, mIconUrl);
        }
        if ((dirtyFlags & 0xCL) != 0) {
            this.floating.setOnClickListener(mClickListener);
            this.iconClose.setOnClickListener(mClickListener);
        }
    }
}
