/*
 * Data binding for a dialog shown when a call match succeeds. It styles the views for a video call
 * or a voice call based on the message's call type. executeBindings takes a snapshot and clears
 * the dirty bits under the lock. Bit 0x1 (a new message) or bit 0x2 (a full invalidate) recomputes
 * the colours, drawables, title text and the other user's avatar. Bit 0x2 alone also sets the root
 * background and the current user's avatar from the session profile.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.MatchSuccessMessage;
import com.netease.bae.message.databinding.MatchConnectingOrderDialogBinding;
import com.netease.bae.user.i.Session;
import com.netease.bae.user.i.meta.Profile;
import com.netease.cloudmusic.utils.BindingUtils;

public class MatchSuccessBinding extends MatchConnectingOrderDialogBinding {
    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    /**
     * Bits above 0x2 are set only on the local copy inside executeBindings.
     */
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout4;
    @NonNull
    private final AppCompatImageView orderImageView;
    @NonNull
    private final AvatarImage avatarView;
    @NonNull
    private final AppCompatImageView iconView;
    @NonNull
    private final AvatarImage centerAvatarView;
    @NonNull
    private final ConstraintLayout backgroundLayout;
    
    @Override
    public void setMessage(@Nullable final MatchSuccessMessage message) {
        this.message = message;
        synchronized (this) {
            // Marked under the lock that executeBindings uses, so a message set during binding
            // triggers another pass.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking a copy and then clearing keeps later changes for the next rebind.
            this.dirtyFlags = 0L;
        }
        final MatchSuccessMessage message = this.message;
        String thatUserAvatar = null;
        Drawable orderDrawable = null;
        String userAvatar = null;
        // the current user's avatar comes from the logged-in profile
        if ((0x2L & dirtyFlags) != 0x0L) {
            final Profile profile = Session.INSTANCE.getProfile();
            if (profile != null) {
                // A missing profile leaves userAvatar null, and that null is still passed to
                // setAvatarUrl.
                userAvatar = profile.getAvatarImgUrl();
            }
        }
        String desc = null;
        int titleColor = 0;
        int descColor = 0;
        int userAvatarStrokeColor = 0;
        int thatUserAvatarStrokeColor = 0;
        Drawable iconDrawable = null;
        GradientBuilder gradientShapeBuilder = null;
        if ((0x3L & dirtyFlags) != 0x0L) {
            int callType = 0;
            // A null message leaves callType at 0 and thatUserAvatar null, so the voice styling
            // and an empty avatar are applied.
            if (message != null) {
                thatUserAvatar = message.getThatUserAvatar();
                callType = message.getCallType();
            }
            // 2001 is a video call, anything else is shown as a voice call
            final int type = (callType == 2001) ? 1 : 0;
            if ((0x3L & dirtyFlags) != 0x0L) {
                if (type != 0) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                }
            }
            // Every resource below is chosen by type: video uses theme_100 (or theme_10 for the
            // background), and voice uses color_8E5BFF (or color_8E5BFF_10).
            descColor = ViewDataBinding.getColorFromResource(this.descText, (type != 0) ? ColorRes2.theme_100 : ColorRes2.color_8E5BFF);
            userAvatarStrokeColor = ViewDataBinding.getColorFromResource(this.avatarView, (type != 0) ? ColorRes2.theme_100 : ColorRes2.color_8E5BFF);
            orderDrawable = AppCompatResources.getDrawable(this.orderImageView.getContext(), (type != 0) ? DrawableIds.background_video_match_order : DrawableIds.background_voice_match_order);
            // desc holds the connecting string that is later put into titleText.
            desc = ((type != 0) ? this.titleText.getResources().getString(StringResources3.vchat_videoConnecting) : this.titleText.getResources().getString(StringResources3.vchat_voiceConnecting));
            titleColor = ViewDataBinding.getColorFromResource(this.titleText, (type != 0) ? ColorRes2.theme_100 : ColorRes2.color_8E5BFF);
            iconDrawable = ((type != 0) ? AppCompatResources.getDrawable(this.iconView.getContext(), DrawableIds.icon_video_match_order_center) : AppCompatResources.getDrawable(this.iconView.getContext(), DrawableIds.icon_voice_match_order_center));
            thatUserAvatarStrokeColor = ViewDataBinding.getColorFromResource(this.centerAvatarView, (type != 0) ? ColorRes2.theme_100 : ColorRes2.color_8E5BFF);
            final int backColor = ViewDataBinding.getColorFromResource(this.backgroundLayout, (type != 0) ? ColorRes2.theme_10 : ColorRes2.color_8E5BFF_10);
            gradientShapeBuilder = ShapeDsl.solidColor(backColor);
        }
        if ((0x2L & dirtyFlags) != 0x0L) {
            // Runs only on a full invalidate, so a new message alone does not refresh the root
            // background or the current user's avatar.
            BindingUtils.setCommonBackground(this.rootLayout4, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.rootLayout4, ColorRes2.white)), 10.0f);
            BindingAdapters.setAvatarUrl(this.avatarView, userAvatar);
        }
        if ((0x3L & dirtyFlags) != 0x0L) {
            // Runs when either bit 0x1 or bit 0x2 is set. The stroke width is 1.0f for both
            // avatars.
            ImageViewBindingAdapter.setImageDrawable(this.orderImageView, orderDrawable);
            AvatarBindingAdapters.setAvatarStroke(this.avatarView, 1.0f, userAvatarStrokeColor);
            ImageViewBindingAdapter.setImageDrawable(this.iconView, iconDrawable);
            BindingAdapters.setAvatarUrl(this.centerAvatarView, thatUserAvatar);
            AvatarBindingAdapters.setAvatarStroke(this.centerAvatarView, 1.0f, thatUserAvatarStrokeColor);
            BindingUtils.setCommonBackground(this.backgroundLayout, gradientShapeBuilder, 90.0f);
            TextViewBindingAdapter.setText(this.titleText, desc);
            this.titleText.setTextColor(titleColor);
            this.descText.setTextColor(descColor);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The constructor's -1 becomes 2, and 2 & 3 is non-zero, so the first pass applies
            // everything, using voice styling while the message is null.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only BR.message is accepted. Every other id returns false.
        if (BR.message == variableId) {
            this.setMessage((MatchSuccessMessage)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public MatchSuccessBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Nine views are mapped into slots 0 through 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, MatchSuccessBinding.INCLUDES, MatchSuccessBinding.VIEW_IDS));
    }
    
    static {
        INCLUDES = null;
        (VIEW_IDS = new SparseIntArray()).put(ViewIds3.matchUserInfoContainer, 8);
    }
    
    private MatchSuccessBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The base class receives slot 8 (the container), slot 2 (titleText) and slot 7
        // (descText).
        super(bindingComponent, root, 0, (LinearLayoutCompat)bindings[8], (TextView)bindings[2], (AppCompatTextView)bindings[7]);
        this.dirtyFlags = -1L;
        this.rootLayout4 = (ConstraintLayout)bindings[0];
        this.rootLayout4.setTag(null);
        this.orderImageView = (AppCompatImageView)bindings[1];
        this.orderImageView.setTag(null);
        this.avatarView = (AvatarImage)bindings[3];
        this.avatarView.setTag(null);
        this.iconView = (AppCompatImageView)bindings[4];
        this.iconView.setTag(null);
        this.centerAvatarView = (AvatarImage)bindings[5];
        this.centerAvatarView.setTag(null);
        this.backgroundLayout = (ConstraintLayout)bindings[6];
        this.backgroundLayout.setTag(null);
        // The inherited text views are reset like the views this class owns.
        this.titleText.setTag(null);
        this.descText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
