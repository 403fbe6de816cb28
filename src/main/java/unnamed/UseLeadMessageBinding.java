/*
 * Data binding for a card that shows a message's avatar, nickname and two images, with one click
 * listener shared by both images. Dirty bit 0x1 tracks useLeadMessage, 0x2 tracks clickListener
 * and 0x4 the initial binding, so each setter marks only its own bit. executeBindings reads the
 * message when 0x1 or 0x4 is set. It derives visibility and a margin from the voice and video
 * unlock flags, paints a white background only on the initial pass, and sets listeners when 0x2 or
 * 0x4 is set. Bits 0x8 to 0x100 are set on the local flags copy inside executeBindings, and
 * nothing later in that method reads them.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.VChatUseLeadMessageBinding;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.UiKt;

public class UseLeadMessageBinding extends VChatUseLeadMessageBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These ids have no binding expressions; mapping them to slots 6, 7 and 8 lets mapBindings
        // place them in the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 6);
        sViewsWithIds.put(R.id.subtitleView, 7);
        sViewsWithIds.put(R.id.barrier, 8);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final com.netease.appcommon.ui.avatar.AvatarImage mboundView2;

    public UseLeadMessageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 9 slots: 0 to 5 are tagged views, and 6 to 8 are the id-only views listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private UseLeadMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slot 6 as a ConstraintLayout, 8 as the barrier, 7 as the
        // RecyclerView, 3 as the title, and 4 and 5 as the left and right images.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[4]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[5]
            );
        // Slots 0 to 2 are kept privately because only this class binds them, and their lookup
        // tags are cleared.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.netease.appcommon.ui.avatar.AvatarImage) bindings[2];
        this.mboundView2.setTag(null);
        this.titleView.setTag(null);
        this.imageLeft.setTag(null);
        this.imageRight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the initial bit is set; the 0x5 and 0x6 masks both include it, so every
                // view binds on the next pass.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two variables are accepted; any other id returns false.
        if (BR.useLeadMessage == variableId) {
            setUseLeadMessage((com.netease.bae.message.impl.vchat.uselead.VChatUseLeadMessage) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUseLeadMessage(@Nullable com.netease.bae.message.impl.vchat.uselead.VChatUseLeadMessage UseLeadMessage) {
        this.useLeadMessage = UseLeadMessage;
        synchronized(this) {
            // The message bit alone leaves the listener bindings untouched unless the initial bit
            // is also pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.useLeadMessage);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // The listener bit alone re-runs only the listener assignments, not the message reads.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the message is null: a null avatar and nickname, both images
        // GONE, and a 15dp end margin.
        java.lang.String avatarImgUrl = null;
        float useLeadMessageImageExtraEndPadding = 0f;
        boolean useLeadMessageVoiceUnlock = false;
        android.view.View.OnClickListener clickListener = this.clickListener;
        boolean useLeadMessageVideoUnlock = false;
        java.lang.String useLeadMessageNickName = null;
        com.netease.bae.message.impl.vchat.uselead.VChatUseLeadMessage useLeadMessage = this.useLeadMessage;
        int useLeadMessageImgRightVisible = 0;
        int useLeadMessageImgVisible = 0;

        // Mask 0x5 means the message changed or the initial binding is pending.
        if ((dirtyFlags & 0x5L) != 0) {


                if (useLeadMessage != null) {
                    // read useLeadMessage.avatarImgUrl
                    avatarImgUrl = useLeadMessage.getAvatarImgUrl();
                    // read useLeadMessage.voiceUnlock
                    useLeadMessageVoiceUnlock = useLeadMessage.getVoiceUnlock();
                    // read useLeadMessage.nickName
                    useLeadMessageNickName = useLeadMessage.getNickName();
                    // read useLeadMessage.videoUnlock
                    useLeadMessageVideoUnlock = useLeadMessage.getVideoUnlock();
                }
            // The derived bits mark which branch of each unlock flag was taken.
            if((dirtyFlags & 0x5L) != 0) {
                if(useLeadMessageVoiceUnlock) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(useLeadMessageVideoUnlock) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read useLeadMessageVoiceUnlock ? View.VISIBLE : View.GONE
                useLeadMessageImgRightVisible = ((useLeadMessageVoiceUnlock) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read useLeadMessageVideoUnlock ? 20dp : 15dp
                useLeadMessageImageExtraEndPadding = UiKt.dpF(useLeadMessageVideoUnlock ? 20 : 15);
                // read useLeadMessageVideoUnlock ? View.VISIBLE : View.GONE
                useLeadMessageImgVisible = ((useLeadMessageVideoUnlock) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The solid white background passed with 16.0f to setCommonBackground is applied only on
        // the initial pass, since it depends on no variable.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingUtils.setCommonBackground(this.mboundView1, ShapeDsl.solidColor(androidx.databinding.ViewDataBinding.getColorFromResource(mboundView1, R.color.white)), 16.0f);
        }
        // Example: voiceUnlock true and videoUnlock false leave imageLeft GONE, and make
        // imageRight VISIBLE with a 15dp end margin; videoUnlock true makes imageLeft VISIBLE and
        // raises the margin to 20dp.
        if ((dirtyFlags & 0x5L) != 0) {
            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.mboundView2, avatarImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, useLeadMessageNickName);
            this.imageLeft.setVisibility(useLeadMessageImgVisible);
            com.netease.appcommon.ui.BindingAdapters.setMarginEnd2(this.imageRight, useLeadMessageImageExtraEndPadding);
            this.imageRight.setVisibility(useLeadMessageImgRightVisible);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Both images share one listener, so setting a null listener clears both.
            this.imageLeft.setOnClickListener(clickListener);
            this.imageRight.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): useLeadMessage
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): initial binding
    */
}
