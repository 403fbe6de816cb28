/*
 * Binds the off-mic item layout. The constructor maps four views: the root and two ImageViews by
 * binding tag, and the avatar by id into slot 3. Each setter stores its value, sets its own dirty
 * bit and requests a rebind. executeBindings reads and clears the flags under the lock, then
 * updates only the views whose bits are set. The name, online and selected setters also call
 * notifyPropertyChanged; the vip and badge setters do not.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;

/**
 * Binding of room_off_mic_item: badge is the avatar url, name the avatar frame url, selected the
 * avatar's selected mark; online and vip show the top-of-list and new-user marks.
 */
public class RoomOffMicItemBinding extends com.netease.cloudmusic.live.demo.databinding.AvatarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The avatar has an id rather than a binding tag, so mapBindings uses this table to put it
        // into slot 3, which the constructor then casts to AvatarImage.
        sViewsWithIds.put(ViewIds.avatar, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;

    /**
     * -1 counts as dirty until the constructor's invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public RoomOffMicItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RoomOffMicItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AvatarImage) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is not any setter's bit, but every mask in executeBindings includes it, so
                // the next pass refreshes all five targets at once.
                mDirtyFlags = 0x20L;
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
        // Only these three ids are accepted here; vip, badge and any unknown id return false, so
        // vip and badge must be set through their setters.
        if (BindingIds.name == variableId) {
            setName((String) variable);
        } else if (BindingIds.online == variableId) {
            setOnline((Boolean) variable);
        } else if (BindingIds.selected == variableId) {
            setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable String Name) {
        this.name = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.name);
        super.requestRebind();
    }
    @Override
    public void setOnline(@Nullable Boolean Online) {
        this.online = Online;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.online);
        super.requestRebind();
    }
    @Override
    public void setVip(@Nullable Boolean Vip) {
        this.vip = Vip;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }
    @Override
    public void setBadge(@Nullable String Badge) {
        this.badge = Badge;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.selected);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared before the fields are read, so a setter that runs after this
            // point sets its bit again and gets another pass.
            mDirtyFlags = 0;
        }
        String Name = this.name;
        Boolean Online = this.online;
        Boolean Vip = this.vip;
        String Badge = this.badge;
        Boolean Selected = this.selected;

        // Each mask is one setter's bit plus 0x20. For example, setBadge sets 0x8, 0x8 & 0x28 is
        // nonzero, and 0x8 misses 0x21, 0x30, 0x22 and 0x24, so only the avatar url is rebound.
        if ((dirtyFlags & 0x28L) != 0) {
            BindingAdapters.setAvatarUrl(this.avatar, Badge);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            AvatarFrameKt.bindAvatarFrameUrl(this.avatar, Name, true);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset value clears the selected
            // mark or hides the matching ImageView with GONE.
            AvatarSelectionKt.setAvatarSelected(this.avatar, ViewDataBinding.safeUnbox(Selected));
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.mboundView1.setVisibility(ViewDataBinding.safeUnbox(Online) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.mboundView2.setVisibility(ViewDataBinding.safeUnbox(Vip) ? View.VISIBLE : View.GONE);
        }
    }
}
