/*
 * Data binding for a PK fight item: it shows an avatar and its frame for the user in a
 * PkGroundFightMeta and wires a debounced click listener to the avatar. Each setter records what
 * changed as a bit in dirtyFlags (1 for meta, 2 for the listener, 4 for a full invalidate) and
 * requests a rebind. executeBindings takes and clears those bits under the lock, then updates only
 * the views they affect. The static block maps four child ids to slots 2 to 5; the container and
 * avatar in slots 0 and 1 are not in that map.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.user.i.meta.UserBase;
import com.netease.cloudmusic.live.demo.databinding.PkFightItemBinding;
import com.netease.cloudmusic.live.demo.mic.pk.meta.AvatarFrame;
import com.netease.cloudmusic.live.demo.mic.pk.meta.DressUpInfos;
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkGroundFightMeta;
import com.netease.cloudmusic.live.demo.mic.pk.meta.User;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class PkGroundFightBinding extends PkFightItemBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1L;

    public PkGroundFightBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: container 0, avatar 1 and the four mapped views 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    private PkGroundFightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AvatarImage) bindings[1]
                , (AppCompatImageView) bindings[4]
                , (CommonSimpleDraweeView) bindings[3]
                , (AppCompatImageView) bindings[5]
                , (ConstraintLayout) bindings[0], (CommonSimpleDraweeView) bindings[2]);
        avatar.setTag(null);
        container.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 4, so the first pass refreshes both the avatar state and the click
        // listener.
        invalidateAll();
    }

    @Override
    public void setMeta(@Nullable PkGroundFightMeta meta) {
        this.meta = meta;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(LiveBindingIds.meta);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 2 marks the listener. Only the mask-6 step in executeBindings reads it, so a
            // listener change alone does not redo the avatar's visibility or images.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(LiveBindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        PkGroundFightMeta meta;
        View.OnClickListener listener;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A setter called during this pass
            // then schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        meta = this.meta;

        listener = this.clickListener;
        User user = null;
        boolean userEmpty = false;

        // Mask 5 is true when the meta changed or the binding was invalidated.
        if ((dirtyFlags & 5) != 0) {
            if (meta != null) {
                user = meta.getUser();
            }
            // userEmpty is true when the meta itself is null, not when its user is. Bit 16 or bit
            // 8 then records which of the two cases was taken.
            userEmpty = meta == null;
            if ((dirtyFlags & 5) != 0) {
                if (userEmpty) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
        }

        boolean isFightBackground = false;
        // Bit 8 is set only for a non-null meta, so the view type is read only then. A view type
        // of 1 makes isFightBackground true, which hides the avatar below.
        if ((dirtyFlags & 8) != 0) {
            if (meta != null) {
                isFightBackground = meta.getViewType() == 1;
            }
        }

        DressUpInfos dressUpInfos = null;
        UserBase baseUser = null;
        AvatarFrame avatarFrame = null;

        if (user != null) {
            dressUpInfos = user.getDressUpInfos();
            baseUser = user.getUserBase();
        }

        if (dressUpInfos != null) {
            avatarFrame = dressUpInfos.getAvatarFrame();
        }

        if ((dirtyFlags & 5) != 0) {
            if (userEmpty) {
                // A null meta also counts as the fight background, so with no meta the avatar is
                // hidden.
                isFightBackground = true;
            }

            if ((dirtyFlags & 5) != 0) {
                if (isFightBackground) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
        }

        // For example, a meta with view type 1 gives GONE, one with view type 0 gives VISIBLE, and
        // a null meta gives GONE.
        int avatarVisibility = isFightBackground ? View.GONE : View.VISIBLE;

        String avatar = baseUser == null ? null : baseUser.getAvatarImgUrl();
        String frameUrl = avatarFrame == null ? null : avatarFrame.getImgUrl();

        if ((dirtyFlags & 6) != 0) {
            // Runs for a listener change (bit 2) or a full invalidate (bit 4).
            ViewKtxKt.debounceClickListener(this.avatar, listener);
        }

        if ((dirtyFlags & 5) != 0) {
            this.avatar.setVisibility(avatarVisibility);
            BindingAdapters.setAvatarUrl(this.avatar, avatar);
            AvatarFrameKt.bindAvatarFrameUrl(this.avatar, frameUrl, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        // Returns false for ids other than meta and clickListener, which tells the caller that
        // nothing was set.
        boolean flag = true;
        if (LiveBindingIds.meta == variableId) {
            setMeta((PkGroundFightMeta) variableValue);
        } else if (LiveBindingIds.clickListener == variableId) {
            setClickListener((View.OnClickListener) variableValue);
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(PkViewIds.soldierAppearLight, 2);
        viewsWithIds.put(PkViewIds.fightSoldierImg, 3);
        viewsWithIds.put(PkViewIds.damageAnim, 4);
        viewsWithIds.put(PkViewIds.fightSoldierNum, 5);
    }
}
