/*
 * Binds a gift chat message row: text content, sender nickname, avatar URL and the gift preview.
 * Each setter stores its value, sets one bit in dirtyFlags under the lock and requests a rebind;
 * executeBindings takes and clears the flags and updates only the views whose mask contains a set
 * bit. Bit 0x10 is full invalidation and is part of every mask, so the constructor's invalidateAll
 * call makes the first pass apply all four bindings.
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

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.attachment.GiftAttachment;
import com.netease.bae.message.impl.message.GiftMessage;
import com.netease.cloudmusic.ui.PreviewDraweeView;
import com.netease.play.gift.meta.Gift;

public class GiftMessageBinding extends com.netease.bae.message.databinding.GiftMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all five views, the root included, are found through layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * mapBindings fills five slots; slot 0 is the root ConstraintLayout and slots 1 to 4 feed the
     * superclass fields.
     */
    public GiftMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GiftMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AvatarImage) bindings[1]
            , (PreviewDraweeView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.avatar.setTag(null);
        this.previewImage.setTag(null);
        this.nameView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies outside the four variable bits, so it only ever comes from
                // invalidateAll.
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

    /**
     * Dispatches by BR id; unknown ids return false, and a value of the wrong type fails its cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.content == variableId) {
            setContent((String) variable);
        }
        else if (BR.nickname == variableId) {
            setNickname((String) variable);
        }
        else if (BR.avatarUrl == variableId) {
            setAvatarUrl((String) variable);
        }
        else if (BR.giftMessage == variableId) {
            setGiftMessage((GiftMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable String Content) {
        this.content = Content;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }
    @Override
    public void setNickname(@Nullable String Nickname) {
        this.nickname = Nickname;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.nickname);
        super.requestRebind();
    }
    @Override
    public void setAvatarUrl(@Nullable String AvatarUrl) {
        this.avatarUrl = AvatarUrl;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.avatarUrl);
        super.requestRebind();
    }
    /**
     * Replacing the message redraws only the gift preview, the only view under mask 0x18.
     */
    @Override
    public void setGiftMessage(@Nullable GiftMessage GiftMessage) {
        this.giftMessage = GiftMessage;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.giftMessage);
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
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing in one locked step keeps setters that run during binding from
            // losing their bits.
            this.dirtyFlags = 0;
        }
        String content = this.content;
        String nickname = this.nickname;
        String avatarUrl = this.avatarUrl;
        GiftMessage data = this.giftMessage;
        // Content is shown in countView and nickname in nameView; for example, setNickname("Ann")
        // leaves the flags at 0x2, which matches only mask 0x12, so only nameView is updated.
        if ((dirtyFlags & 0x11L) != 0) {

                TextViewBindingAdapter.setText(this.countView, content);
        }
        if ((dirtyFlags & 0x14L) != 0) {

                // Avatar loading goes to a binding adapter, and a null URL is passed through as
                // is.
                com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, avatarUrl);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            GiftAttachment giftMessage = null;
            Gift giftMessageAttachmentGift1 = null;

            // Walks message, attachment and gift step by step; a null message or attachment yields
            // a null gift, which is still passed to bindGiftPreview.
            if (data != null) {
                giftMessage = data.getAttachment();
            }
            if (giftMessage != null) {
                giftMessageAttachmentGift1 = giftMessage.getGift();
            }

            GiftPreviewBinding.bindGiftPreview(this.previewImage, giftMessageAttachmentGift1);
        }
        if ((dirtyFlags & 0x12L) != 0) {

                TextViewBindingAdapter.setText(this.nameView, nickname);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): nickname
        flag 2 (0x4L): avatarUrl
        flag 3 (0x8L): giftMessage
        flag mapping end*/
}
