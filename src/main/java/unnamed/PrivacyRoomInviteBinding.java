/*
 * Binds a message-detail item showing two avatars, an image, a join icon and a clickable
 * container. The view model, title and click listener arrive through setters, each of which sets a
 * dirty bit and requests a rebind. The view model's avatar-url LiveData is observed as local field
 * 0 and sets its own bit when it emits. executeBindings snapshots and clears the bits, then
 * updates only the views whose masks intersect the snapshot. A full invalidate (0x10) also applies
 * fixed styling and the session profile's avatar.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MediatorLiveData;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.databinding.ItemMessageDetailBinding;
import com.netease.bae.message.impl.detail.MessageDetailViewModel2;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class PrivacyRoomInviteBinding extends ItemMessageDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = null;
    }
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view with this id sits in slot 6 and has no binding expressions. It is only handed
        // to the superclass as a TextView.
        sViewsWithIds.put(ViewIds.tvPrivacyRoomInvite, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final CommonSimpleDraweeView avatarView;
    @NonNull
    private final AppCompatImageView joinIconView;

    private long dirtyFlags = -1L;
    public PrivacyRoomInviteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PrivacyRoomInviteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the avatar-url LiveData registered in executeBindings.
        // Slots 0, 1 and 5 are kept here, while slots 2, 3, 4 and 6 go to the superclass.
        super(bindingComponent, root, 1
            , (AvatarImage) bindings[2]
            , (AvatarImage) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[6]
            );
        this.leftAvatar.setTag(null);
        this.rightAvatar.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (CommonSimpleDraweeView) bindings[1];
        this.avatarView.setTag(null);
        this.joinIconView = (AppCompatImageView) bindings[5];
        this.joinIconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 is the LiveData value, 0x2 the view model, 0x4 the title, 0x8 the
                // click listener and 0x10 a full invalidate.
                dirtyFlags = 0x10L;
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
        // Routes the value by variable id to the typed setter, which casts it. An unknown id
        // returns false, telling the caller this layout has no such variable.
        if (MessageBindingIds.detailViewModel == variableId) {
            setDetailViewModel((MessageDetailViewModel2) variable);
        }
        else if (MessageBindingIds.title == variableId) {
            setTitle((String) variable);
        }
        else if (MessageBindingIds.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The three setters share one pattern: store the value, set its bit under the lock, notify,
     * then schedule a rebind. Setting the same value twice still triggers a pass.
     */
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(MessageBindingIds.title);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(MessageBindingIds.clickListener);
        super.requestRebind();
    }
    @Override
    public void setDetailViewModel(@Nullable MessageDetailViewModel2 detailViewModel2) {
        this.detailViewModel2 = detailViewModel2;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(MessageBindingIds.detailViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataChanged((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Runs when the observed LiveData emits. Only fieldId _all sets bit 0x1, and that bit makes
     * the next pass re-read the value for the right avatar.
     */
    private boolean onDataChanged(MediatorLiveData<java.lang.String> Data, int fieldId) {
        if (fieldId == MessageBindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so bits set by the setters during
        // this pass are kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.netease.bae.message.impl.detail.MessageDetailViewModel2 detailViewModel2 = this.detailViewModel2;
        java.lang.String title = this.title;
        androidx.lifecycle.LiveData<java.lang.String> data = null;
        View.OnClickListener clickListener = this.clickListener;
        java.lang.String detailViewModel21DataGetValue = null;
        com.netease.bae.user.i.meta.Profile instanceKtxGetProfile = null;
        java.lang.String instanceKtxGetProfileAvatarImgUrl = null;

        // 0x13 covers a new view model, a new LiveData value or a full invalidate. For example, if
        // only setTitle was called, the flags are 0x4, and 0x4 & 0x13 is 0. This block, the 0x10
        // blocks and the 0x18 block are then skipped, and only the 0x14 block runs.
        if ((dirtyFlags & 0x13L) != 0) {
                        if (detailViewModel2 != null) {
                            data = detailViewModel2.getAvatarUrlData();
                        }
                        // Points local field 0 at the current view model's LiveData. With no view
                        // model, data is null, the old observation is dropped and the right avatar
                        // gets a null url.
                        updateLiveDataRegistration(0, data);

                        if (data != null) {
                            detailViewModel21DataGetValue = data.getValue();
                        }
                    }
        if ((dirtyFlags & 0x10L) != 0) {
                    // The session profile is read only on a full invalidate, so a profile change
                    // shows only after invalidateAll. A null profile leaves the left avatar url
                    // null.
                    instanceKtxGetProfile = com.netease.bae.user.i.Session.INSTANCE.getProfile();

                    if((dirtyFlags & 0x10L) != 0) {
                        if(instanceKtxGetProfile != null) {
                            instanceKtxGetProfileAvatarImgUrl = instanceKtxGetProfile.getAvatarImgUrl();
                        }
                    }
                }

        // Fixed styling is applied once per full invalidate: 3f white strokes on both avatars, a
        // white background with radius 12f on the root, and 12f rounding on the avatar view.
        if ((dirtyFlags & 0x10L) != 0) {
            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.leftAvatar, instanceKtxGetProfileAvatarImgUrl);
            AvatarBindingAdapters.setAvatarStroke(this.leftAvatar, 3f, getColorFromResource(this.leftAvatar, ColorIds.white));
            AvatarBindingAdapters.setAvatarStroke(this.rightAvatar, 3f, getColorFromResource(this.rightAvatar, ColorIds.white));
            BindingUtils.setCommonBackground(this.rootLayout, ShapeDsl.solidColor(getColorFromResource(this.rootLayout, ColorIds.white)), 12f);
            com.netease.appcommon.ui.BindingAdapters.setDraweeRadius(this.avatarView, 12f);
            com.netease.appcommon.ui.BindingAdapters.setImageSelectorRtl(this.joinIconView, AppCompatResources.getDrawable(this.joinIconView.getContext(), DrawableIds.icon_privacy_room_invite_join), null);
        }
        if((dirtyFlags & 0x13L) != 0) {
            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.rightAvatar, detailViewModel21DataGetValue);
        }
        if((dirtyFlags & 0x18L) != 0) {
            ViewKtxKt.debounceClickListener(this.container, clickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The title string is passed as the image source of the avatar view.
            com.netease.appcommon.ui.BindingAdapters.setSrc(this.avatarView, title);
        }
    }
}
