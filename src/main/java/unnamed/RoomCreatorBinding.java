/*
 * Data binding for a room creator card. It binds a click listener and a RoomDetailViewModel to an
 * action button, a subtitle, an avatar, a title text and a background layout. Each setter stores
 * its variable, sets its dirty bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits and updates only the views whose bits are set. Bit 0x4 marks a full
 * refresh, and every mask checked includes it, so it reruns all three update blocks.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.live.demo.databinding.MicAutoInviteFragmentBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class RoomCreatorBinding extends MicAutoInviteFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views have ids but no binding expressions, and mapBindings puts them in slots 6
        // and 7 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds3.titleContainer, 6);
        sViewsWithIds.put(ViewIds3.title, 7);
    }
    @NonNull
    private final ConstraintLayout mContainer;
    @NonNull
    private final ConstraintLayout mBackgroundLayout;
    @NonNull
    private final AvatarImage mAvatar;

    public RoomCreatorBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array with the root's tagged and listed views, and the
        // private constructor reads that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RoomCreatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches onFieldChange never reacting
        // to anything.
        super(bindingComponent, root, 0
            , (com.netease.appcommon.widget.BaeNormalBtn) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        this.actionButton.setTag(null);
        this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mBackgroundLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mBackgroundLayout.setTag(null);
        this.mAvatar = (com.netease.appcommon.ui.avatar.AvatarImage) bindings[5];
        this.mAvatar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to run every block: the field starts as all ones, and
        // invalidateAll replaces that with 0x4.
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
        // Unknown variable ids leave the views untouched and return false.
        if (BR.clickHandler == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else if (BR.roomDetail == variableId) {
            setRoomDetail((com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setRoomDetail(@Nullable com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel RoomDetail) {
        this.roomDetail = RoomDetail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.roomDetail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are registered, so changes inside the view
        // model do not trigger a rebind; only calling setRoomDetail does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock, so a setter that runs during this pass
        // marks its bits for the next pass and they are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener ClickHandler = this.clickHandler;
        java.lang.String RoomDetailCreator = null;
        java.lang.String roomDetailCreatorAvatarImgUrl = null;
        com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel RoomDetail = this.roomDetail;
        com.netease.cloudmusic.live.demo.room.detail.RoomDetail RoomDetailRoomDetail = null;
        com.netease.bae.user.i.meta.Profile RoomDetailCreator1 = null;

        // Mask 0x6 is bit 0x2 or 0x4. Each link of roomDetail and creator is null-checked; if any
        // link is null, the nickname and avatar URL stay null and those nulls are bound to the
        // views.
        if ((dirtyFlags & 0x6L) != 0) {

                if (RoomDetail != null) {
                    // read RoomDetail.roomDetail
                    RoomDetailRoomDetail = RoomDetail.getRoomDetail();
                }


                if (RoomDetailRoomDetail != null) {
                    // read RoomDetail.roomDetail.creator
                    RoomDetailCreator1 = RoomDetailRoomDetail.getCreator();
                }


                if (RoomDetailCreator1 != null) {
                    // read RoomDetail.roomDetail.creator.nickName
                    RoomDetailCreator = RoomDetailCreator1.getNickName();
                    // read RoomDetail.roomDetail.creator.avatarImgUrl
                    roomDetailCreatorAvatarImgUrl = RoomDetailCreator1.getAvatarImgUrl();
                }
        }
        // Mask 0x5 is bit 0x1 or 0x4. The same listener goes on both views, and a null handler is
        // passed through unchanged.
        if ((dirtyFlags & 0x5L) != 0) {
            this.actionButton.setOnClickListener(ClickHandler);
            this.subtitleText.setOnClickListener(ClickHandler);
        }
        // Only the 0x4 bit selects this block, and only invalidateAll sets it. So the white
        // background with radii 12, 12, 0 and 0 is built only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingUtils.setCommonBackground(this.mBackgroundLayout, ShapeDsl.solidColor(getColorFromResource(this.mBackgroundLayout, ColorRes.white)),
                        CornerRadius.of(12f, 12f, 0f, 0f));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.netease.appcommon.ui.BindingAdapters.setAvatar(this.mAvatar, roomDetailCreatorAvatarImgUrl);
            TextViewBindingAdapter.setText(this.titleText, RoomDetailCreator);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): roomDetail
        flag 2 (0x4L): null
    flag mapping end*/
}
