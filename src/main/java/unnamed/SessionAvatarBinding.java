/*
 * Binds a click listener and two name strings onto a layout with a cover image and two avatars.
 * Each setter sets its own bit in mDirtyFlags and requests a rebind, and executeBindings updates
 * only the views whose masks match. The first avatar's image and both stroke colours are set only
 * on a full rebind (bit 0x8). That image comes from the current session profile, not from any
 * variable.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cloudmusic.utils.ViewKtxKt;

public class SessionAvatarBinding extends com.netease.bae.message.databinding.ItemDualAvatarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public SessionAvatarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 4 views by their binding tags: index 0 is the root ConstraintLayout,
        // 1 the cover image, 2 the second avatar and 3 the first avatar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SessionAvatarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no watched fields, which is why onFieldChange has no cases and returns
        // false.
        super(bindingComponent, root, 0
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[2]
            );
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.avatar.setTag(null);
        this.coverImage.setTag(null);
        this.secondAvatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x8 alone runs every block, because each mask used in executeBindings
                // (0x8, 0x9, 0xa, 0xc) contains it.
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
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.secondName == variableId) {
            setSecondName((java.lang.String) variable);
        }
        else if (BR.firstName == variableId) {
            setFirstName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // 0x1 only meets mask 0x9, so a new listener rebinds the root's click handling and
            // nothing else.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setFirstName(@Nullable java.lang.String FirstName) {
        this.firstName = FirstName;
        synchronized(this) {
            // 0x4 only meets mask 0xc, so setting firstName reloads just the cover image.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.firstName);
        super.requestRebind();
    }
    @Override
    public void setSecondName(@Nullable java.lang.String SecondName) {
        this.secondName = SecondName;
        synchronized(this) {
            // 0x2 only meets mask 0xa, so setting secondName reloads just the second avatar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.secondName);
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits set by a setter during the
            // bind stay for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String secondName = this.secondName;
        java.lang.String firstName = this.firstName;
        com.netease.bae.user.i.meta.Profile sessionGetProfileProfile = null;
        int avatarColorValue = 0;
        int secondAvatarColorValue = 0;
        java.lang.String sessionGetProfileProfileGetAvatarImgUrl = null;

        if ((dirtyFlags & 0x8L) != 0) {

                        avatarColorValue = getColorFromResource(avatar, ColorRes2.color_FFF3C3);
                        secondAvatarColorValue = getColorFromResource(secondAvatar, ColorRes2.color_FFF3C3);

                // read the profile of the current session
                sessionGetProfileProfile = com.netease.bae.user.i.Session.INSTANCE.getProfile();


                if (sessionGetProfileProfile != null) {
                    // read the avatar url of that profile
                    sessionGetProfileProfileGetAvatarImgUrl = sessionGetProfileProfile.getAvatarImgUrl();
                }
        }

        if ((dirtyFlags & 0x9L) != 0) {

            // The listener is passed as given, with no wrapper, so a null listener is passed on as
            // null.
            ViewKtxKt.debounceClickListener(this.mboundView1, clickListener);
        }
        if ((dirtyFlags & 0x8L) != 0) {

                com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, sessionGetProfileProfileGetAvatarImgUrl);

                // Both avatars get a stroke of width 3 in the same colour resource, each colour
                // resolved against its own view.
                AvatarBindingAdapters.setAvatarStroke(this.avatar, (float) 3, avatarColorValue);

                AvatarBindingAdapters.setAvatarStroke(this.secondAvatar, (float) 3, secondAvatarColorValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setSrc(this.coverImage, firstName);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.secondAvatar, secondName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): secondName
        flag 2 (0x4L): firstName
        flag 3 (0x8L): null
      flag mapping end*/
}
