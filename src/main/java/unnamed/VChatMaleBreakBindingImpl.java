/*
 * Binds a message-bar view for a break message: an avatar, three icons, a subtitle and a clickable
 * text view. The setters store breakMessage and clickListener and set dirty bits 0x1 and 0x2;
 * invalidateAll sets 0x4. executeBindings takes a snapshot of the bits and clears them. When 0x1
 * or 0x4 is set, it derives colors, drawables, a subtitle string and a gradient background for
 * firstIcon from the message's roomType and applies them together with the avatar URL. 0x4 also
 * flags secondIcon, and either 0x2 or 0x4 reattaches the click listener.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.databinding.VChatMaleBreakBinding;
import com.netease.bae.message.impl.vchat.uselead.VChatMaleBreakMessage;
import com.netease.cloudmusic.msgbar.TopBarFloatingFrameLayout;
import com.netease.cloudmusic.utils.BindingUtils;

public class VChatMaleBreakBindingImpl extends VChatMaleBreakBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Slot 6 has no field in the superclass, so this class keeps the reference itself in order to
     * attach the click listener.
     */
    @NonNull
    private final TextView mboundView6;

    static {
        // content and spaceLine are found by id, so they go to slots 7 and 8 and are not among the
        // views whose tags are cleared below.
        sViewsWithIds.put(MessageIds.content, 7);
        sViewsWithIds.put(MessageIds.spaceLine, 8);
    }

    public VChatMaleBreakBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 6 come from tagged views and 7 and 8 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VChatMaleBreakBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, which is why the switch in onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (AvatarImage) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[7]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (View) bindings[8]
            , (TextView) bindings[3]
            , (TopBarFloatingFrameLayout) bindings[0]
            );
        this.avatar.setTag(null);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        // Slot 6 is the only view not passed to the superclass, so it is cast and stored here.
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.subtitle.setTag(null);
        this.topBar.setTag(null);
        setRootTag(root);
        // The first bind then runs with bit 0x4, which triggers every update block even before
        // either variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops pending 0x1 and 0x2 bits. That loses nothing,
            // because the masks 0x5, 0x4 and 0x6 in executeBindings all include 0x4.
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
            // An unknown id returns false, so the caller can tell that this binding does not
            // accept that variable.
            if (MessageBR.breakMessage == variableId) {
                setBreakMessage((VChatMaleBreakMessage) variable);
            } else if (MessageBR.clickListener == variableId) {
                setClickListener((View.OnClickListener) variable);
            } else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setBreakMessage(@Nullable VChatMaleBreakMessage BreakMessage) {
        // The field is written before the bit is set, so the pass scheduled by requestRebind reads
        // the new message. notifyPropertyChanged informs observers of this binding.
        this.breakMessage = BreakMessage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(MessageBR.breakMessage);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // Same pattern as setBreakMessage but with bit 0x2. Only mboundView6's listener depends on
        // it, so changing the listener does not recompute the roomType resources.
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(MessageBR.clickListener);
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
            // Taking the bits and zeroing them under the lock lets a setter that runs during this
            // pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String breakMessageAvatarImgUrl = null;
        int breakMessageRoomType = 0;
        // Local copies of both variables keep the values fixed for the whole pass, even if a
        // setter runs partway through.
        VChatMaleBreakMessage breakMessage = this.breakMessage;
        ImplicitBase firstIconBackground = null;
        int colorFFC4EB401;
        int colorC583FF40;
        boolean breakMessageRoomTypeVoiceRoomType = false;
        int colorFF5F73 = 0;
        String subtitleResourcesGetStringVchatMaleBreakPushVideoSubtitlePushVideo = null;
        Drawable iconMaskMatchArrowGetDrawableSecondIconGetContext = null;
        Drawable iconVideoCallGetDrawableThirdIconGetContext = null;
        View.OnClickListener clickListener = this.clickListener;
        // A message change (0x1) or an invalidation (0x4) recomputes every value derived from the
        // message.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null message, the URL stays null and roomType stays 0. Since 0 is not
                // 1000, every choice below takes the second resource, the video-named one, and the
                // avatar is bound with a null URL.
                if (breakMessage != null) {
                    // read breakMessage.avatarImgUrl
                    breakMessageAvatarImgUrl = breakMessage.getAvatarImgUrl();
                    // read breakMessage.roomType
                    breakMessageRoomType = breakMessage.getRoomType();
                }


                // read breakMessage.roomType == 1000 (voice room)
                breakMessageRoomTypeVoiceRoomType = (breakMessageRoomType) == (1000);
            if((dirtyFlags & 0x5L) != 0) {
                if(breakMessageRoomTypeVoiceRoomType) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }


                // read breakMessage.roomType == 1000 ? @color/color_FFC4EB_40 : @color/color_FFB7B2_40
                colorFFC4EB401 = breakMessageRoomTypeVoiceRoomType ? getColorFromResource(firstIcon, Colors.color_FFC4EB_40) : getColorFromResource(firstIcon, Colors.color_FFB7B2_40);
                // read breakMessage.roomType == 1000 ? @drawable/icon_mask_match_arrow : @drawable/icon_vchat_push_male_break_video
                iconMaskMatchArrowGetDrawableSecondIconGetContext = breakMessageRoomTypeVoiceRoomType ? AppCompatResources.getDrawable(secondIcon.getContext(), Drawables.icon_mask_match_arrow) : AppCompatResources.getDrawable(secondIcon.getContext(), Drawables.icon_vchat_push_male_break_video);
                // read breakMessage.roomType == 1000 ? @color/color_8E5BFF : @color/color_FF5F73
                colorFF5F73 = breakMessageRoomTypeVoiceRoomType ? getColorFromResource(subtitle, Colors.color_8E5BFF) : getColorFromResource(subtitle, Colors.color_FF5F73);
                // read breakMessage.roomType == 1000 ? @string/vchat_male_break_push_voice : @string/vchat_male_break_push_video
                subtitleResourcesGetStringVchatMaleBreakPushVideoSubtitlePushVideo = breakMessageRoomTypeVoiceRoomType ? subtitle.getResources().getString(Strings.vchat_male_break_push_voice) : subtitle.getResources().getString(Strings.vchat_male_break_push_video);
                // read breakMessage.roomType == 1000 ? @drawable/icon_voice_call : @drawable/icon_video_call
                iconVideoCallGetDrawableThirdIconGetContext = breakMessageRoomTypeVoiceRoomType ? AppCompatResources.getDrawable(thirdIcon.getContext(), Drawables.icon_voice_call) : AppCompatResources.getDrawable(thirdIcon.getContext(), Drawables.icon_video_call);
                // read breakMessage.roomType == 1000 ? @color/color_C583FF_40 : @color/color_FF7DF4_40
                colorC583FF40 = breakMessageRoomTypeVoiceRoomType ? getColorFromResource(firstIcon, Colors.color_C583FF_40) : getColorFromResource(firstIcon, Colors.color_FF7DF4_40);
                // gradient background with the top corners rounded
                GradientBuilder gradient = ShapeDsl.gradientColorsOriented(colorC583FF40, colorFFC4EB401, 1);
                // A new background is built on every pass through this block. It uses the two
                // colors chosen above, so the pair changes with roomType.
                firstIconBackground = ShapeDsl.attachCorner(gradient, CornerRadius.of(8.0F, 8.0F, 0.0F, 0.0F));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // This block uses the same 0x5 mask as the one that computes the values. When 0x5 is
            // clear, the locals still hold null or 0 and must not reach the views.
            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, breakMessageAvatarImgUrl);
            BindingUtils.setCommonBackground(this.firstIcon, firstIconBackground, null);
            ImageViewBindingAdapter.setImageDrawable(this.secondIcon, iconMaskMatchArrowGetDrawableSecondIconGetContext);
            ImageViewBindingAdapter.setImageDrawable(this.thirdIcon, iconVideoCallGetDrawableThirdIconGetContext);
            TextViewBindingAdapter.setText(this.subtitle, subtitleResourcesGetStringVchatMaleBreakPushVideoSubtitlePushVideo);
            // Takes the resolved color int chosen from roomType, not a resource id.
            this.subtitle.setTextColor(colorFF5F73);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on invalidation, never on a setter call, and always passes true.
            ViewUtils.setFlag(this.secondIcon, true);
        }
        // Bound on either a listener change or an invalidation. A null listener is passed to
        // setOnClickListener as is.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView6.setOnClickListener(clickListener);
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that with 0x4 before
     * the first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): breakMessage
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
        flags 3-14 (0x8L-0x4000L): branches of breakMessage.roomType == 1000
    flag mapping end*/
}
