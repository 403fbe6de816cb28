/*
 * Binds one IntimacyMeta to a row with two avatars, two text views and an online indicator.
 * setIntimacyMeta stores the meta, sets dirty bit 0x1 and requests a rebind; invalidateAll sets
 * bit 0x2 instead. executeBindings takes and clears the flags under the object lock. When either
 * bit is set, it fills the left avatar URL, the formatted intimacy in nameText, the nickname and
 * its VIP-based color in levelText, and the visibility of the indicator and right avatar. Only bit
 * 0x2 loads the logged-in profile's avatar URL and a white stroke onto rightAvatar.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.databinding.IntimacyItemBinding;
import com.netease.bae.message.impl.session.item.intimacy.IntimacyMeta;
import com.netease.bae.message.impl.session2.meta.PrivacyRoomInfo;
import com.netease.bae.user.i.Session;
import com.netease.bae.user.i.meta.Profile;
import com.netease.bae.user.i.meta.VipInfo;

public class IntimacyItemBindingImpl extends IntimacyItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View onlineIndicator;
    /**
     * Bit 0x1 marks a new intimacyMeta and bit 0x2 a full invalidation. executeBindings also sets
     * bits 0x4 to 0x80 from the online, secret-room and VIP outcomes, but only on its local copy,
     * so those bits never reach this field.
     */
    private long mDirtyFlags;

    public IntimacyItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: the root ConstraintLayout at 0, the online indicator at 2,
        // and the two avatars and two text views at 1, 3, 4 and 5, which go to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IntimacyItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (AvatarImage) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (AvatarImage) bindings[5]
            );
        // -1L marks every bit dirty, but invalidateAll at the end of the constructor overwrites it
        // with 0x2, which is what the first bind sees.
        this.mDirtyFlags = -1L;
        this.leftAvatar.setTag(null);
        this.nameText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.onlineIndicator = (View) bindings[2];
        this.onlineIndicator.setTag(null);
        this.levelText.setTag(null);
        this.rightAvatar.setTag(null);
        setRootTag(root);
        // Schedules the first bind; because it sets 0x2, that pass fills both the meta-driven
        // views and the session avatar.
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
        // Only the intimacyMeta variable is accepted; any other id returns false and leaves this
        // binding unchanged.
        if (BR.intimacyMeta == variableId) {
            setIntimacyMeta((IntimacyMeta) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setIntimacyMeta(@Nullable IntimacyMeta IntimacyMeta) {
        this.intimacyMeta = IntimacyMeta;
        synchronized(this) {
            // The flag is set before the rebind request so the scheduled executeBindings sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.intimacyMeta);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the same lock means a setter running during this bind
            // sets a fresh flag and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String intimacyMetaNickName = null;
        String intimacyMetaAvatarImageUrl = null;
        int onlineIndicatorVisibility = 0;
        IntimacyMeta intimacyMeta = this.intimacyMeta;
        String loginInfoAvatarImgUrl = null;
        String intimacyMetaIntimacyFormatIntimacy = null;
        int levelTextColor = 0;
        int rightAvatarVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean intimacyMetaOnline = false;
            long intimacyMetaIntimacy = 0;
            PrivacyRoomInfo intimacyMetaPrivacyRoomInfo = null;
            VipInfo vipInfo = null;

            // With a null meta the defaults apply: null name and avatar URL, and offline, so the
            // indicator is GONE. Intimacy 0 goes to formatIntimacy, there is no secret room so
            // rightAvatar is GONE, and non-VIP gives levelText g1.
            if (intimacyMeta != null) {
                intimacyMetaNickName = intimacyMeta.getNickName();
                intimacyMetaOnline = intimacyMeta.getOnline();
                intimacyMetaIntimacy = intimacyMeta.getIntimacy();
                intimacyMetaAvatarImageUrl = intimacyMeta.getAvatarImageUrl();
                intimacyMetaPrivacyRoomInfo = intimacyMeta.getPrivacyRoomInfo();
                vipInfo = intimacyMeta.getVipInfo();
            }
            if (intimacyMetaOnline) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }

            onlineIndicatorVisibility = intimacyMetaOnline ? View.VISIBLE : View.GONE;
            intimacyMetaIntimacyFormatIntimacy = IntimacyConfig.INSTANCE.formatIntimacy(intimacyMetaIntimacy);

            boolean hasSecretRoomNo = false;
            if (intimacyMetaPrivacyRoomInfo != null) {
                hasSecretRoomNo = intimacyMetaPrivacyRoomInfo.hasSecretRoomNo();
            }
            if (hasSecretRoomNo) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }

            boolean vip = false;
            if (vipInfo != null) {
                vip = vipInfo.isVip();
            }
            if (vip) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }

            rightAvatarVisibility = hasSecretRoomNo ? View.VISIBLE : View.GONE;
            // Example: vipInfo.isVip() true gives ColorRes2.theme_100; a null vipInfo or false
            // gives ColorRes2.g1.
            levelTextColor = ViewDataBinding.getColorFromResource(this.levelText, vip ? ColorRes2.theme_100 : ColorRes2.g1);
        }

        if ((dirtyFlags & 0x2L) != 0) {
            // The profile is read only on bit 0x2, so a later change to the Session profile
            // reaches rightAvatar only after invalidateAll.
            Profile profile = Session.INSTANCE.getProfile();
            if (profile != null) {
                loginInfoAvatarImgUrl = profile.getAvatarImgUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setAvatarUrl(this.leftAvatar, intimacyMetaAvatarImageUrl);
            TextViewBindingAdapter.setText(this.nameText, intimacyMetaIntimacyFormatIntimacy);
            this.onlineIndicator.setVisibility(onlineIndicatorVisibility);
            TextViewBindingAdapter.setText(this.levelText, intimacyMetaNickName);
            this.levelText.setTextColor(levelTextColor);
            this.rightAvatar.setVisibility(rightAvatarVisibility);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setAvatarUrl(this.rightAvatar, loginInfoAvatarImgUrl);
            // The stroke is 3f wide in the white color resource and is reapplied on each full
            // invalidation.
            AvatarBindingAdapters.setAvatarStroke(this.rightAvatar, 3f, ViewDataBinding.getColorFromResource(this.rightAvatar, ColorRes2.white));
        }
    }
}
