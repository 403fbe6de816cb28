/*
 * Binds one list row from a meta object: the avatar URL, the nickname text, and the mboundView2
 * image, which is shown only when the on-mic room number is nonzero. setMeta sets dirty bit 0x1
 * and requests a rebind, and invalidateAll sets the full-rebind bit 0x2. executeBindings takes the
 * flags, reads all three meta values in one block and applies them together, and it sets
 * mboundView2's animation source only on a full rebind.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.bae.message.databinding.ItemOnlineSingleBinding;

public class OnlineSingleBinding extends ItemOnlineSingleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.netease.cloudmusic.ui.CommonSimpleDraweeView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public OnlineSingleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots, all from tagged views: 0 is the root, 1 the avatar, 2 the
        // mboundView2 image and 3 the nickname text. Nothing is looked up by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OnlineSingleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[1]
            );
        this.avatar.setTag(null);
        // Views that the base class does not expose are kept in private fields here, and their
        // tags are cleared once they are captured.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            if (MessageBR.meta == variableId) {
                setMeta((com.netease.bae.message.impl.team.vm.OnlineSingleMeta) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setMeta(@Nullable com.netease.bae.message.impl.team.vm.OnlineSingleMeta Meta) {
        this.meta = Meta;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(MessageBR.meta);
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
            // The flags are snapshotted and cleared under the lock, so a setMeta that runs during
            // binding schedules another pass.
            mDirtyFlags = 0;
        }
        com.netease.bae.message.impl.team.vm.OnlineSingleMeta meta = this.meta;
        java.lang.String metaNickName = null;
        int metaOnMicRoomNoInt0ViewVISIBLEViewGONE = 0;
        boolean metaOnMicRoomNoNotZero = false;
        int metaOnMicRoomNo = 0;
        java.lang.String metaAvatarImgUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null meta the reads are skipped. That leaves a null name, a null URL and
                // room number 0, so mboundView2 is hidden.
                if (meta != null) {
                    // read meta.nickName
                    metaNickName = meta.getNickName();
                    // read meta.avatarImgUrl
                    metaAvatarImgUrl = meta.getAvatarImgUrl();
                    // read meta.onMicRoomNo
                    metaOnMicRoomNo = meta.getOnMicRoomNo();
                }


                // read meta.onMicRoomNo != 0
                metaOnMicRoomNoNotZero = (metaOnMicRoomNo) != 0;
            // Records the branch taken in the local flag copy: 0x8 when the room number is
            // nonzero, 0x4 when it is zero. Example: onMicRoomNo 7 gives 0x8 and View.VISIBLE,
            // while 0 gives 0x4 and View.GONE.
            if((dirtyFlags & 0x3L) != 0) {
                if(metaOnMicRoomNoNotZero) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read meta.onMicRoomNo != 0 ? View.VISIBLE : View.GONE
            metaOnMicRoomNoInt0ViewVISIBLEViewGONE = ((metaOnMicRoomNoNotZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs on a meta change or a full rebind, so setting meta updates the avatar, the
        // visibility and the name together.
        if ((dirtyFlags & 0x3L) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, metaAvatarImgUrl);
            this.mboundView2.setVisibility(metaOnMicRoomNoInt0ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, metaNickName);
        }
        // The animation source never depends on meta, so a meta change alone (flags 0x1) skips
        // this step and only toggles visibility.
        if ((dirtyFlags & 0x2L) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setAnimSrc(this.mboundView2, "https://cdn.example/obj/volume.webp");
        }
    }
    // dirty flags: 0x1 meta, 0x2 full rebind, 0x4 / 0x8 result of the on-mic check
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
