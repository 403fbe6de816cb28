/*
 * Binds a GiftMessage and a click listener onto a gift-detail item layout. Each setter stores its
 * value, sets a dirty bit and requests a rebind; executeBindings later snapshots and clears those
 * bits and pushes only the affected values into the views. The gift fills the cover image from the
 * gift's preview URL, one text view with the attachment count, and another with either the gift
 * name or, for ChatUp-type attachments, a fixed greeting label. The listener reaches contentLayout
 * through a reused DebounceClickListener wrapper.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.bae.message.databinding.MsgDetailGiftSendItemBinding;
import com.netease.bae.message.impl.attachment.GiftAttachment;
import com.netease.bae.message.impl.message.GiftMessage;
import com.netease.cloudmusic.ui.PreviewDraweeView;
import com.netease.cloudmusic.utils.ViewKtxKt;
import com.netease.play.gift.meta.Gift;

public class MessageGiftDetailBinding extends MsgDetailGiftSendItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 4–7 are found by view id; slots 0–3 come from tagged views, whose tags the
        // constructor clears after mapping.
        sViewsWithIds.put(ViewIds2.msg_detail_gift_tag, 4);
        sViewsWithIds.put(ViewIds2.giftNumberContainer, 5);
        sViewsWithIds.put(ViewIds2.msg_detail_gift_count_x, 6);
        sViewsWithIds.put(ViewIds2.msg_detail_send_btn, 7);
    }
    /**
     * Created on the first listener binding and reused afterwards, so a binding holds at most one
     * wrapper instance.
     */
    private MessageGiftDetailBinding.DebounceClickListener clickListenerWrapper;

    // 0x1: clickListener, 0x2: gift, 0x4: initial binding
    private long dirtyFlags = -1L;
    public MessageGiftDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of view slots, matching the indices 0–7 cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MessageGiftDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[6]
            , (PreviewDraweeView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (BaeNormalBtn) bindings[7]
            );
        this.titleText.setTag(null);
        this.coverImage.setTag(null);
        this.contentLayout.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Replaces the -1 start value with 0x4, which every mask in executeBindings (0x6, 0x5,
        // 0x4) includes, so the first pass binds all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: the 0x4 bit alone selects every branch, so any
                // earlier bits are redundant.
                dirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell this layout does not declare the
        // variable.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.gift == variableId) {
            setGift((GiftMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // The lock pairs with the snapshot in executeBindings, so a bit set during a bind pass
            // survives for the next pass instead of being wiped.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setGift(@Nullable GiftMessage Gift) {
        this.gift = Gift;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.gift);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (0 is passed to super), so no field change ever
        // calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset under the lock; everything below works only on the local copy.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        GiftMessage gift = this.gift;
        GiftAttachment giftAttachment = null;
        String giftPreviewUrl = null;
        boolean bizTypeGreetingBoolean = false;
        String stringValueOfGiftCount = null;

        // 0x6 means gift changed or initial pass. Example: after only setGift the flags are 0x2,
        // so this block and the text and image updates run, while the 0x5 listener branch is
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            String chatUpValue = ConversationType.ChatUp.getValue();
            Gift giftGift = null;
            // A null gift or attachment leaves count 0 and URL and bizType null, so the count view
            // shows "0" and no name is found.
            if (gift != null) {
                giftAttachment = gift.getAttachment();
                giftGift = gift.getGift();
            }
            int giftCount = 0;
            String bizType = null;
            if (giftAttachment != null) {
                bizType = giftAttachment.getBizType();
                giftCount = giftAttachment.getCount();
            }
            if (giftGift != null) {
                giftPreviewUrl = giftGift.previewUrl();
            }
            if (bizType != null) {
                bizTypeGreetingBoolean = bizType.equals(chatUpValue);
            }
            // Bit 0x10 marks the greeting case and 0x8 the named case; only 0x8 is read below, to
            // decide whether to look up the gift name.
            if((dirtyFlags & 0x6L) != 0) {
                if(bizTypeGreetingBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            stringValueOfGiftCount = String.valueOf(giftCount);
        }
        MessageGiftDetailBinding.DebounceClickListener clickListenerWithListener = null;
        // 0x5 means listener changed or initial pass. A null listener leaves the wrapper null, and
        // that null is still handed to contentLayout below.
        if ((dirtyFlags & 0x5L) != 0 && clickListener != null) {
            clickListenerWithListener = (((clickListenerWrapper) == null) ? (clickListenerWrapper = new MessageGiftDetailBinding.DebounceClickListener()) : clickListenerWrapper).withListener(clickListener);
        }
        String giftName = null;
        // The name comes from the attachment's gift, whereas the preview URL above comes from the
        // message's own getGift().
        if ((dirtyFlags & 0x8L) != 0) {
            Gift attachmentGift = null;
            if(giftAttachment != null) {
                attachmentGift = giftAttachment.getGift();
            }
            if (attachmentGift != null) {
                giftName = attachmentGift.getName();
            }
        }
        // greeting gifts show a fixed label instead of the gift name
        String giftTitle = null;
        if ((dirtyFlags & 0x6L) != 0) {
            giftTitle = bizTypeGreetingBoolean ? countText.getResources().getString(MessageStringIds.message_greetingGift) : giftName;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // The count string goes to titleText and the chosen title goes to countText.
            TextViewBindingAdapter.setText(this.titleText, stringValueOfGiftCount);
            BindingAdapters.setSrc(this.coverImage, giftPreviewUrl);
            TextViewBindingAdapter.setText(this.countText, giftTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on the first pass or after invalidateAll, because it depends on no
            // variable.
            ViewBindingAdaptersKt.bindSelected(this.coverImage, true);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewKtxKt.debounceClickListener(this.contentLayout, clickListenerWithListener);
        }
    }

    /**
     * Forwards clicks to the listener last given to withListener; one instance is reused across
     * rebinds.
     */
    public static class DebounceClickListener implements View.OnClickListener{
        private View.OnClickListener delegate;

                public MessageGiftDetailBinding.DebounceClickListener withListener(final View.OnClickListener delegate) {
                    this.delegate = delegate;
                    // Returning null for a null delegate lets executeBindings pass null to the
                    // view rather than a wrapper with nothing to call.
                    return delegate == null ? null : this;
                }

        @Override
        public void onClick(View arg0) {
            this.delegate.onClick(arg0);
        }
    }
}
