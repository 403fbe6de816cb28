/*
 * Data binding for an item with two avatars and an indicator view. An IntimacyMeta, set through
 * setIntimacyMeta or setVariable, drives the left avatar's URL, the indicator's visibility and the
 * right avatar's visibility. The right avatar's URL and stroke come from the current Session
 * profile. Setters and invalidateAll mark bits in a mask under the object lock and request a
 * rebind; executeBindings takes and clears the mask and refreshes only the groups whose bits are
 * set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.databinding.IntimacyAvatarBinding;
import com.netease.bae.message.impl.session.item.intimacy.IntimacyMeta;
import com.netease.bae.message.impl.session2.meta.PrivacyRoomInfo;
import com.netease.bae.user.i.Session;
import com.netease.bae.user.i.meta.Profile;

public class IntimacyItemBinding2 extends IntimacyAvatarBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }


    @NonNull
    private final ConstraintLayout rootLayout;


    @NonNull
    private final View onlineIndicator;

    public IntimacyItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, 2 is the indicator view, and 1 and 3 are the two
        // AvatarImage views handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IntimacyItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AvatarImage) bindings[1]
                , (AvatarImage) bindings[3]
        );
        this.leftAvatar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.onlineIndicator = (View) bindings[2];
        this.onlineIndicator.setTag(null);
        this.rightAvatar.setTag(null);
        this.setRootTag(root);
        // Starts with mask 0x2, so the first pass binds both the item data and the session profile
        // avatar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the intimacyMeta id is accepted; any other id returns false and changes nothing.
        if (MessageBR.intimacyMeta == variableId) {
            setIntimacyMeta((IntimacyMeta) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIntimacyMeta(@Nullable IntimacyMeta IntimacyMeta) {
        this.intimacyMeta = IntimacyMeta;
        // Bit 0x1 covers only the item-driven views; the profile avatar stays as last bound until
        // a full rebind.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(MessageBR.intimacyMeta);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the mask together under the lock means a setter running during
            // this pass sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IntimacyMeta intimacyMeta = this.intimacyMeta;
        java.lang.String ProfileAvatarImgUrl = null;
        java.lang.String IntimacyMetaAvatarImageUrl = null;
        int IntimacyMetaPrivacyRoomInfoVisibilityGoneVisible = 0;
        int IntimacyMetaOnlineViewVISIBLEGONE = 0;
        boolean intimacyMetaOnline = false;
        PrivacyRoomInfo intimacyMetaPrivacyRoomInfo = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null intimacyMeta keeps the defaults: online is false and there is no privacy
            // info, so the indicator and the right avatar both become GONE and the left avatar
            // gets a null URL.
            if (intimacyMeta != null) {
                // read IntimacyMeta.Online
                intimacyMetaOnline = intimacyMeta.getOnline();
                // read IntimacyMeta.AvatarImageUrl
                IntimacyMetaAvatarImageUrl = intimacyMeta.getAvatarImageUrl();
                // read IntimacyMeta.PrivacyRoomInfo
                intimacyMetaPrivacyRoomInfo = intimacyMeta.getPrivacyRoomInfo();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (intimacyMetaOnline) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read IntimacyMeta.Online ? VISIBLE : GONE
            IntimacyMetaOnlineViewVISIBLEGONE = (intimacyMetaOnline) ? View.VISIBLE : View.GONE;


            // read IntimacyMeta.PrivacyRoomInfo.hasSecretRoomNo()
            boolean intimacyMetaPrivacyRoomInfoHasSecretRoomNo = false;
            if (intimacyMetaPrivacyRoomInfo != null) {
                intimacyMetaPrivacyRoomInfoHasSecretRoomNo = intimacyMetaPrivacyRoomInfo.hasSecretRoomNo();
            }
            // Example: online true with a privacy room that has a secret room number makes both
            // the indicator and the right avatar VISIBLE. Online true without privacy info makes
            // the indicator VISIBLE and the right avatar GONE.
            if ((dirtyFlags & 0x3L) != 0) {
                if (intimacyMetaPrivacyRoomInfoHasSecretRoomNo) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read IntimacyMeta.PrivacyRoomInfo.hasSecretRoomNo() ? VISIBLE : GONE
            IntimacyMetaPrivacyRoomInfoVisibilityGoneVisible = (intimacyMetaPrivacyRoomInfoHasSecretRoomNo) ? View.VISIBLE : View.GONE;
        }
        // The profile is read from the static session only on a full rebind, so a changed profile
        // shows only after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {


            // read Profile
            Profile profile = Session.INSTANCE.getProfile();
            // A null profile leaves the URL null, which is still passed to setAvatarUrl below.
            if (profile != null) {
                // read Profile.AvatarImgUrl
                ProfileAvatarImgUrl = profile.getAvatarImgUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setAvatarUrl(this.leftAvatar, IntimacyMetaAvatarImageUrl);
            this.onlineIndicator.setVisibility(IntimacyMetaOnlineViewVISIBLEGONE);
            this.rightAvatar.setVisibility(IntimacyMetaPrivacyRoomInfoVisibilityGoneVisible);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setAvatarUrl(this.rightAvatar, ProfileAvatarImgUrl);
            // Stroke width 3f and the white color are fixed, so they are applied together with the
            // profile URL rather than on each data change.
            AvatarBindingAdapters.setAvatarStroke(this.rightAvatar, 3f, getColorFromResource(this.rightAvatar, MessageColors.white));
        }
    }
    // dirty flags: 0x1 intimacyMeta changed, 0x2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
