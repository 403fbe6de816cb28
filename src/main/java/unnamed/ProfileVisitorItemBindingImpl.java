/*
 * Binds a profile-visitor list row. The setters store the visitor or the click listener and set a
 * dirty bit: 0x1 for the visitor and 0x2 for the listener, while 0x4 marks a full invalidation.
 * executeBindings later copies derived values onto the views. Visitor data comes from its user
 * base, view info and VIP info, and becomes the avatar URL, the nickname with its colour and
 * badge, the age text with its gender drawable, the gender icon's visibility, and the time and
 * count texts. The dirty flags are shared between the setters and the binding pass, and each
 * access is guarded by synchronized(this).
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

public class ProfileVisitorItemBindingImpl extends com.netease.bae.profile.databinding.ProfileVisitorItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the chat-up icon id to index 7, so mapBindings places that view in bindings[7],
        // which the private constructor passes to the superclass.
        sViewsWithIds.put(ViewIdConstants.iconChatup, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView nicknameView;
    @NonNull
    private final android.widget.ImageView genderIcon;
    @NonNull
    private final android.widget.TextView ageText;
    @NonNull
    private final android.widget.TextView locationText;
    @NonNull
    private final android.widget.TextView distanceText;
    /**
     * Starts with every bit set (-1). The constructor's invalidateAll then replaces it with 0x4,
     * so the first pass runs every branch.
     */
    private long dirtyFlags = -1L;
    public ProfileVisitorItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 8 views from the root, at indices 0 to 7, before delegating to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setVisitor(@Nullable com.netease.bae.profile.meta.ProfileVisitorItem visitor) {
        // The field is written before the lock is taken. The dirty bit set under the lock is what
        // makes executeBindings pick the new value up.
        this.mVisitor = visitor;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.visitor);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        // Bit 0x2 only drives the click-listener branch in executeBindings, so changing the
        // listener never recomputes any visitor-derived value.
        this.mClickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step. A setter that runs during this pass
        // therefore sets a fresh bit for a later pass, and that change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.netease.bae.profile.meta.ProfileVisitorItem visitor = this.mVisitor;
        android.view.View.OnClickListener clickListener = this.mClickListener;
        java.lang.String userBaseGetNickname = null;
        boolean userBaseIsRealMan = false;
        int userBaseGetAge = 0;
        android.graphics.drawable.Drawable viewContextGetDrawableCommonCommonRealmanVerify16Null = null;
        boolean vipInfoIsVip = false;
        int userBaseGetGender = 0;
        android.graphics.drawable.Drawable viewContextGetDrawableComponentsMessageSrcMainResDrawableIconMale16Null = null;
        int textViewAndroidColorColorB100ThemeValueViewThemeTheme100Err = 0;
        com.netease.bae.user.i.meta.UserBase userBase = null;
        java.lang.String userBaseGetAvatarImgUrl = null;
        java.lang.String javaLangStringValueOfUserBaseGetAge = null;
        com.netease.bae.profile.meta.ViewInfo viewInfo = null;
        int imageViewAndroidVisibleGONEVipInfoIsVip8 = 0;
        com.netease.bae.user.i.meta.VipInfo vipInfo = null;
        boolean userBaseGetGender1 = false;

        // Mask 0x5 covers a visitor change (0x1) or a full invalidation (0x4). Either one
        // recomputes every visitor-derived value.
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null visitor, every derived value keeps its default. The nickname is null,
            // the age text becomes "0", gender 0 picks the female icon, and a non-VIP visitor gets
            // the b_100 colour and a hidden gender icon.
            if (visitor != null) {
                // read visitor.userBase
                userBase = visitor.getUserBase();
                // read visitor.viewInfo
                viewInfo = visitor.getViewInfo();
                // read visitor.vipInfo
                vipInfo = visitor.getVipInfo();
            }


            if (userBase != null) {
                // read visitor.userBase.nickname
                userBaseGetNickname = userBase.getNickname();
                // read visitor.userBase.isRealMan
                userBaseIsRealMan = userBase.isRealMan();
                // read visitor.userBase.gender
                userBaseGetGender = userBase.getGender();
                // read visitor.userBase.age
                userBaseGetAge = userBase.getAge();
                // read visitor.userBase.avatarImgUrl
                userBaseGetAvatarImgUrl = userBase.getAvatarImgUrl();
            }
            // Records in the local copy of the flags which side of the isRealMan choice was taken:
            // 0x400 when true, 0x200 when false.
            if ((dirtyFlags & 0x5L) != 0) {
                if (userBaseIsRealMan) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }


            if (vipInfo != null) {
                // read visitor.vipInfo.isVip
                vipInfoIsVip = vipInfo.isVip();
            }
            // These two blocks record the isVip branch in the local flags: 0x10 and 0x40 when VIP,
            // 0x8 and 0x20 otherwise.
            if ((dirtyFlags & 0x5L) != 0) {
                if (vipInfoIsVip) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (vipInfoIsVip) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // When this test fails the drawable stays null, and that null is what setDrawableEnd
            // receives below.
            if (userBaseIsRealMan) {
                // the verified badge is shown only for real-man users
                viewContextGetDrawableCommonCommonRealmanVerify16Null = AppCompatResources.getDrawable(this.nicknameView.getContext(), DrawableResources2.common_realman_verify_16);
            }


            // read visitor.userBase.gender == 1
            userBaseGetGender1 = (userBaseGetGender) == (1);
            // read String.valueOf(visitor.userBase.age)
            javaLangStringValueOfUserBaseGetAge = String.valueOf(userBaseGetAge);
            // The colour is resolved through nicknameView's resources. theme_100 is used for VIP
            // visitors and b_100 for all others.
            textViewAndroidColorColorB100ThemeValueViewThemeTheme100Err = vipInfoIsVip
                    ? ViewDataBinding.getColorFromResource(this.nicknameView, ValueRes2.theme_100)
                    : ViewDataBinding.getColorFromResource(this.nicknameView, ValueRes2.b_100);
            // read visitor.vipInfo.isVip ? 0 : 8
            imageViewAndroidVisibleGONEVipInfoIsVip8 = vipInfoIsVip ? View.VISIBLE : View.GONE;
            // Records the gender branch in the local flags: 0x100 when gender equals 1, 0x80
            // otherwise.
            if ((dirtyFlags & 0x5L) != 0) {
                if (userBaseGetGender1) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // Only gender 1 selects icon_male_16. Any other value, such as 2, or the default 0
            // left when userBase is null, selects icon_female_16.
            viewContextGetDrawableComponentsMessageSrcMainResDrawableIconMale16Null = AppCompatResources.getDrawable(this.ageText.getContext(), (userBaseGetGender1) ? DrawableResources2.icon_male_16 : DrawableResources2.icon_female_16);
        }
        // Applies all the values computed above. It uses the same 0x5 mask, so views change only
        // when those values were recomputed.
        if ((dirtyFlags & 0x5L) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatarView, userBaseGetAvatarImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameView, userBaseGetNickname);
            this.nicknameView.setTextColor(textViewAndroidColorColorB100ThemeValueViewThemeTheme100Err);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.nicknameView, viewContextGetDrawableCommonCommonRealmanVerify16Null);
            this.genderIcon.setVisibility(imageViewAndroidVisibleGONEVipInfoIsVip8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageText, javaLangStringValueOfUserBaseGetAge);
            com.netease.appcommon.ui.BindingAdapters.setDrawableStart(this.ageText, viewContextGetDrawableComponentsMessageSrcMainResDrawableIconMale16Null);
            // Both texts receive the same viewInfo object, which is null when the visitor is null.
            // setVisitorTime fills locationText and setVisitorCount fills distanceText.
            ProfileVisitorBindings.setVisitorTime(this.locationText, viewInfo);
            ProfileVisitorBindings.setVisitorCount(this.distanceText, viewInfo);
        }
        // Bit 0x4 alone is set only by invalidateAll, so the ripple background is applied on
        // construction and on explicit invalidation, never on a variable change.
        if ((dirtyFlags & 0x4L) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setRippleBackground(this.rootLayout, (float) (-1f));
        }
        // Mask 0x6 covers a listener change or a full invalidation. A null listener is passed
        // straight to setOnClickListener.
        if ((dirtyFlags & 0x6L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial -1, counts as pending work.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. A lone 0x4 still reaches all three branches, because
                // masks 0x5, 0x4 and 0x6 each include it.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.visitor == variableId) {
            setVisitor((com.netease.bae.profile.meta.ProfileVisitorItem) variable);
        }
        else if (BindingVariables.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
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
    /**
     * Passes 0 observable fields to the superclass, along with the avatar at bindings[1] and the
     * chat-up icon at bindings[7]. It then keeps the remaining views from indices 0 and 2 to 6.
     * The setTag(null) calls clear each bound view's tag. invalidateAll comes last, so a full
     * first bind is scheduled only once every view field is set.
     */
    private ProfileVisitorItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[1]
            , (widget.ChatupIcon) bindings[7]
            );
        this.avatarView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameView = (android.widget.TextView) bindings[2];
        this.nicknameView.setTag(null);
        this.genderIcon = (android.widget.ImageView) bindings[3];
        this.genderIcon.setTag(null);
        this.ageText = (android.widget.TextView) bindings[4];
        this.ageText.setTag(null);
        this.locationText = (android.widget.TextView) bindings[5];
        this.locationText.setTag(null);
        this.distanceText = (android.widget.TextView) bindings[6];
        this.distanceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
