/*
 * Binds a session list item to a session meta, a contact and the profile held by Session.INSTANCE.
 * A new session meta (bit 0x1) updates the peer avatar URL. A new contact (bit 0x2) picks the
 * status icon and the root's gradient background. A full invalidation (bit 0x4) loads the profile
 * avatar into mboundView1 and gives both avatars white strokes. executeBindings clears the bits
 * under the lock and recomputes only the groups whose masks, 0x5, 0x6 and 0x4, intersect them.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.SessionItemBinding;

public class SingleSessionViewBinding extends SessionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so no view is put into the bindings array by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.netease.appcommon.ui.avatar.AvatarImage mboundView1;

    private long mDirtyFlags = -1L;

    public SingleSessionViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SingleSessionViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[2]
            );
        this.statusImage.setTag(null);
        // Slot 1 has no field in the base binding, so this class keeps it as mboundView1. It shows
        // the Session profile's avatar.
        this.mboundView1 = (com.netease.appcommon.ui.avatar.AvatarImage) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        this.avatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in all three masks 0x5, 0x6 and 0x4, so a full invalidation recomputes
                // every group.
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
        // Returns false for any id other than sessionMeta and contact.
        if (MessageBindingIds.sessionMeta == variableId) {
            setSessionMeta((com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta) variable);
        }
        else if (MessageBindingIds.contact == variableId) {
            setContact((com.netease.bae.user.i.meta.BizContactExt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContact(@Nullable com.netease.bae.user.i.meta.BizContactExt Contact) {
        this.contact = Contact;
        synchronized(this) {
            // Bit 0x2 feeds only mask 0x6, which covers the status icon and the background.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(MessageBindingIds.contact);
        super.requestRebind();
    }
    public void setSessionMeta(@Nullable com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta SessionMeta) {
        this.sessionMeta = SessionMeta;
        synchronized(this) {
            // Bit 0x1 feeds only mask 0x5, so a new session meta changes just the peer avatar URL.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(MessageBindingIds.sessionMeta);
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
            // Snapshot and clear under the lock, so bits set during this pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mboundView1SessionMetaExtendUserInfoAvatarImgUrl = null;
        boolean contactCpRoomUnlock = false;
        android.graphics.drawable.Drawable avatarStatusContactCpRoomUnlockDrawable = null;
        com.netease.bae.user.i.meta.BizContactExt contact = this.contact;
        boolean contactSecretOnPos = false;
        GradientBuilder rootLayoutContactSecretOnPosBackground = null;
        com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta sessionMeta = this.sessionMeta;
        com.netease.bae.user.i.meta.ContactInfo sessionMetaExtend = null;
        com.netease.bae.user.i.meta.UserBase sessionMetaExtendUserInfo = null;
        com.netease.bae.user.i.meta.Profile sessionProfile = null;
        java.lang.String sessionProfileAvatarImgUrl = null;
        if ((dirtyFlags & 0x5L) != 0) {



                // Any null link in sessionMeta.extend.userInfo leaves the URL null, and that null
                // is passed on to setAvatarUrl.
                if (sessionMeta != null) {
                    // read SessionMeta.extend
                    sessionMetaExtend = sessionMeta.getExtend();
                }


                if (sessionMetaExtend != null) {
                    // read SessionMeta.extend.userInfo
                    sessionMetaExtendUserInfo = sessionMetaExtend.getUserInfo();
                }


                if (sessionMetaExtendUserInfo != null) {
                    // read SessionMeta.extend.userInfo.avatarImgUrl
                    mboundView1SessionMetaExtendUserInfoAvatarImgUrl = sessionMetaExtendUserInfo.getAvatarImgUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null contact leaves both flags false. That gives the icon_privacy_room_no_cp
                // drawable and the _50 colour resources.
                if (contact != null) {
                    // read Contact.cpRoomUnlock
                    contactCpRoomUnlock = contact.getCpRoomUnlock();
                    // read Contact.secretOnPos
                    contactSecretOnPos = contact.getSecretOnPos();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(contactCpRoomUnlock) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(contactSecretOnPos) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read Contact.cpRoomUnlock ? icon_privacy_room_cp : icon_privacy_room_no_cp
                avatarStatusContactCpRoomUnlockDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(statusImage.getContext(), contactCpRoomUnlock ? DrawableIds2.icon_privacy_room_cp : DrawableIds2.icon_privacy_room_no_cp);
                // read Contact.secretOnPos ? color_FFA02C : color_FFA02C_50
                int rootLayoutContactSecretOnPosColorFFA02C = getColorFromResource(this.rootLayout, contactSecretOnPos ? ColorRes2.color_FFA02C : ColorRes2.color_FFA02C_50);
                // read Contact.secretOnPos ? color_FF5F73 : color_FF5F73_50
                rootLayoutContactSecretOnPosBackground = ShapeDsl.gradientColorsOriented(getColorFromResource(this.rootLayout, contactSecretOnPos ? ColorRes2.color_FF5F73 : ColorRes2.color_FF5F73_50), rootLayoutContactSecretOnPosColorFFA02C, 7);
        }
        // The Session profile is read only on full invalidation. A later profile change does not
        // reach mboundView1 until invalidateAll runs again.
        if ((dirtyFlags & 0x4L) != 0) {



                // read Session.profile
                sessionProfile = com.netease.bae.user.i.Session.INSTANCE.getProfile();


                // A null profile leaves the URL null.
                if (sessionProfile != null) {
                    // read Session.profile.avatarImgUrl
                    sessionProfileAvatarImgUrl = sessionProfile.getAvatarImgUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.statusImage, avatarStatusContactCpRoomUnlockDrawable);
            // The gradient runs from the color_FF5F73 resource to the color_FFA02C resource, each
            // picked by secretOnPos. Example: secretOnPos true uses the resources without the _50
            // suffix, and false uses the _50 ones. Icon and background update together, so both
            // always reflect the same contact.
            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.rootLayout, rootLayoutContactSecretOnPosBackground, 40.0F);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.mboundView1, sessionProfileAvatarImgUrl);
            // Both avatars get the same 3.0F white stroke once per full invalidation, and neither
            // variable affects it.
            AvatarBindingAdapters.setAvatarStroke(this.mboundView1, 3.0F, getColorFromResource(this.mboundView1, ColorRes2.white));
            AvatarBindingAdapters.setAvatarStroke(this.avatar, 3.0F, getColorFromResource(this.avatar, ColorRes2.white));
        }
        // Uses the same mask as the read block, so the peer avatar changes only for a new session
        // meta or a full invalidation.
        if ((dirtyFlags & 0x5L) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, mboundView1SessionMetaExtendUserInfoAvatarImgUrl);
        }
    }
}
