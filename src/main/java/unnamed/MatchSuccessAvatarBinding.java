/*
 * Binds a match-result dialog layout: the current session profile's avatar, the partner's avatar
 * from a message object, fixed white strokes on both avatars and a background for the hint text.
 * setMessage marks bit 0x2 and requests a rebind, invalidateAll sets the full-rebind bit 0x4, and
 * executeBindings consumes those flags under the lock. Five views that have ids but no expressions
 * are mapped through sViewsWithIds, so the base binding still exposes them.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MatchSuccessAvatarBinding extends com.netease.bae.home.impl.databinding.PrivacyMatchConnectingDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps the id-only views to binding slots 4 to 8. Slots 0 to 3 hold the root and the three
        // tagged views, which gives the nine slots passed to mapBindings.
        sViewsWithIds.put(HomeIds.background, 4);
        sViewsWithIds.put(HomeIds.title, 5);
        sViewsWithIds.put(HomeIds.subTitle, 6);
        sViewsWithIds.put(HomeIds.avatarContainer, 7);
        sViewsWithIds.put(HomeIds.waveDynamic, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MatchSuccessAvatarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MatchSuccessAvatarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The int argument 0 is the count of observed local fields, so onFieldChange never has
        // anything to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[1]
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[2]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[8]
            );
        this.avatarImage.setTag(null);
        this.partnerAvatarImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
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
            if (HomeBR.clickListener == variableId) {
                setClickListener((android.view.View.OnClickListener) variable);
            }
            else if (HomeBR.message == variableId) {
                setMessage((com.netease.bae.message.MatchSuccessMessage) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Only stores the listener: no dirty bit is set, no rebind is requested, and executeBindings
     * does not read it.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
    }
    @Override
    public void setMessage(@Nullable com.netease.bae.message.MatchSuccessMessage Message) {
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(HomeBR.message);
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
            // Flags are copied and cleared under the lock, so a setter that runs during the bind
            // sets new bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.netease.bae.message.MatchSuccessMessage message = this.message;
        java.lang.String messageThatUserAvatar = null;
        java.lang.String avatarImgUrl = null;
        com.netease.bae.user.i.meta.Profile sessionInstanceProfile = null;

        // The session profile is read only on a full rebind, so a later profile change shows up
        // only after invalidateAll. A null profile leaves avatarImgUrl null.
        if ((dirtyFlags & 0x4L) != 0) {

                // read Session.instance
                sessionInstanceProfile = com.netease.bae.user.i.Session.INSTANCE.getProfile();


                if (sessionInstanceProfile != null) {
                    // read Session.instance.profile.avatarImgUrl
                    avatarImgUrl = sessionInstanceProfile.getAvatarImgUrl();
                }
        }
        // The mask 0x6 covers the message bit and the full-rebind bit. Example: after setMessage
        // alone the flags are 0x2, so this block runs while both 0x4 blocks are skipped. A null
        // message passes a null URL on.
        if ((dirtyFlags & 0x6L) != 0) {


                if (message != null) {
                    // read message.thatUserAvatar
                    messageThatUserAvatar = message.getThatUserAvatar();
                }
        }
        // The strokes, the hint background and the own avatar are applied only on a full rebind,
        // because none of them depends on the message.
        if ((dirtyFlags & 0x4L) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatarImage, avatarImgUrl);
            AvatarBindingAdapters.setAvatarStroke(this.avatarImage, 3.0f, ViewDataBinding.getColorFromResource(this.avatarImage, HomeColors.white));
            AvatarBindingAdapters.setAvatarStroke(this.partnerAvatarImage, 3.0f, ViewDataBinding.getColorFromResource(this.partnerAvatarImage, HomeColors.white));
            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.hintText, ShapeDsl
                    .solidColor(ViewDataBinding.getColorFromResource(this.hintText, HomeColors.theme_10))
                    , 90.0f);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.partnerAvatarImage, messageThatUserAvatar);
        }
    }
    // dirty flags: 0x2 message, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
