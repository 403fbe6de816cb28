/*
 * Binds a RoomItem onto a list row. The avatar shows the room cover, an icon is shown only for
 * game-lobby rooms, and the cover view shows a fixed image only when the room's position count is
 * positive. setRoomItem sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings applies the
 * item-based values under mask 0x3, and it sets the item-independent avatar stroke only when 0x2
 * is set. Three views are kept as private fields, while cover comes from the parent class.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.live.demo.databinding.HottestRoomItemBinding;
import com.netease.cloudmusic.live.demo.liveroom.meta.RoomItem;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class RoomItemBinding extends HottestRoomItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Views kept here rather than in the parent; the constructor fills them from slots 0, 1 and 3.
     */
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final AvatarImage avatarView;
    @NonNull
    private final AppCompatImageView iconView;

    private long dirtyFlags = -1L;

    public RoomItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 container, 1 avatar, 2 cover, 3 icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RoomItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CommonSimpleDraweeView) bindings[2]
            );
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.avatarView = (AvatarImage) bindings[1];
        this.avatarView.setTag(null);
        this.iconView = (AppCompatImageView) bindings[3];
        this.iconView.setTag(null);
        // The parent constructor has already assigned cover from slot 2, so it can be untagged
        // here.
        this.cover.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit and the only bit that also applies the avatar stroke.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (LiveDemoBR.roomItem == variableId) {
            setRoomItem((RoomItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoomItem(@Nullable RoomItem RoomItem) {
        // May be null; executeBindings then hides both the icon and the cover, loads a null source
        // into the avatar and an empty one into the cover.
        this.mRoomItem = RoomItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(LiveDemoBR.roomItem);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so every value in this pass comes from the same item.
        RoomItem roomItem2 = mRoomItem;
        int iconViewVISIBLEIconViewGONE5 = 0;
        java.lang.Long roomItemNumOfPos3 = null;
        java.lang.String cover7 = null;
        java.lang.String roomItemRoomCover4 = null;
        int coverViewVISIBLECoverViewGONE6 = 0;

        // Mask 0x3 means a new item or a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
                boolean gameLobby2 = false;

                // With no item, the three locals keep their defaults: a null cover, a null count
                // and lobby false.
                if (roomItem2 != null) {
                    // read roomItem.roomCover
                    roomItemRoomCover4 = roomItem2.getRoomCover();
                    // read roomItem.numOfPos
                    roomItemNumOfPos3 = roomItem2.getNumOfPos();
                    // read roomItem.gameLobby
                    gameLobby2 = roomItem2.getGameLobby();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(gameLobby2) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read roomItem.gameLobby ? View.VISIBLE : View.GONE
                iconViewVISIBLEIconViewGONE5 = ((gameLobby2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read safeUnbox(roomItem.numOfPos)
                long roomItemNumOfPosLong1 = ViewDataBinding.safeUnbox(roomItemNumOfPos3);
                // read safeUnbox(roomItem.numOfPos) > 0
                boolean roomItemNumOfPos1173 = (roomItemNumOfPosLong1) > (0);
                // A null numOfPos unboxes to 0 and counts as no positions, the same as 0 or a
                // negative count.
                if((dirtyFlags & 0x3L) != 0) {
                    if(roomItemNumOfPos1173) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x40L;
                    }
                }


                // read safeUnbox(roomItem.numOfPos) > 0 ? View.VISIBLE : View.GONE
                coverViewVISIBLECoverViewGONE6 = ((roomItemNumOfPos1173) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read safeUnbox(roomItem.numOfPos) > 0 ? volume icon : ""
                cover7 = ((roomItemNumOfPos1173) ? ("https://images.example/volume.webp") : (""));
        }
        // All four item-based values are applied together. Example: gameLobby true with numOfPos 0
        // shows the icon, hides the cover and gives it an empty source; numOfPos 3 makes the cover
        // VISIBLE with the fixed image.
        if ((dirtyFlags & 0x3L) != 0) {
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.avatarView, roomItemRoomCover4);
            this.iconView.setVisibility(iconViewVISIBLEIconViewGONE5);
            this.cover.setVisibility(coverViewVISIBLECoverViewGONE6);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.cover, cover7);
        }
        // The stroke (width 3f, colour white_70) does not depend on the item. setRoomItem sets
        // only 0x1, and 0x1 & 0x2 is 0, so the stroke is applied only on the first pass or after
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            AvatarBindingAdapters.setAvatarStroke(this.avatarView, 3f, ViewDataBinding.getColorFromResource(this.avatarView, ColorResources.white_70));
        }
    }
}
