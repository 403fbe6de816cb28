/*
 * Binds a gift message and a click listener to a detail row. The setters store the value, mark a
 * dirty bit and request a rebind. executeBindings later takes the bits under the lock and pushes
 * title, count, price text, price visibility, cover image and click handling to the views. The
 * gift branch (bits 0x2 and 0x4) derives its values from the message's attachment, gift and
 * payment. The click branch (bits 0x1 and 0x4) wraps the listener in a reused delegate.
 * setVariable routes binding variables by id to the two setters.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.bae.message.impl.attachment.GiftAttachment;
import com.netease.bae.message.impl.attachment.PayMent;
import com.netease.bae.message.impl.attachment.PresentItem;
import com.netease.bae.message.impl.message.GiftMessage;
import com.netease.cloudmusic.ui.PreviewDraweeView;
import com.netease.cloudmusic.utils.ViewKtxKt;
import com.netease.play.gift.meta.Gift;

public class GiftMessageDetailBinding extends com.netease.bae.message.databinding.MsgDetailGiftReceiveItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps these view ids to slots 7 to 10 of the 11 that mapBindings fills. The constructor
        // casts each slot to the type the superclass expects.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(MessageIds.msg_detail_gift_tag, 7);
        sViewsWithIds.put(MessageIds.giftNumberContainer, 8);
        sViewsWithIds.put(MessageIds.msg_detail_gift_count_x, 9);
        sViewsWithIds.put(MessageIds.msg_detail_return_btn, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Created on the first rebind that has a listener and reused afterwards, so the content layout
     * keeps one handler object while only its target changes.
     */
    @Nullable
    private DelegatingClickListener mClickListenerClickHandler;

    // 0x1: click listener, 0x2: gift message, 0x4: initial binding
    private long mDirtyFlags = -1L;

    public GiftMessageDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root LinearLayout, kept in this class. The other slots go to the superclass
     * fields. Tags on the bound views are cleared before setRootTag. invalidateAll sets only bit
     * 0x4, so the first pass runs both the gift and click branches.
     */
    private GiftMessageDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[8]
            , (TextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[9]
            , (PreviewDraweeView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[3]
            , (BaeNormalBtn) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.subtitleText.setTag(null);
        this.coverImage.setTag(null);
        this.contentLayout.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // The bit is set before requestRebind so that the pending pass takes the click branch
            // (mask 0x5).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setGift(@Nullable GiftMessage Gift) {
        this.gift = Gift;
        synchronized(this) {
            // The bit is set before requestRebind so that the pending pass takes the gift branch
            // (mask 0x6).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.gift);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a bit a setter adds during this pass
        // survives for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        GiftMessage giftMessage = this.gift;
        String titleText = null;
        GiftAttachment attachment = null;
        boolean isChatUp = false;
        String countText = null;
        boolean isCreditCurrency = false;
        String creditText = null;
        String previewUrl = null;
        int creditVisibility = 0;
        DelegatingClickListener clickHandler = null;
        boolean showCredit = false;
        String giftName = null;

        // Every nullable step falls back to null, 0 or false. For example, a null message yields a
        // null title, count text "0" and a hidden price.
        if ((dirtyFlags & 0x6L) != 0) {
            String chatUpValue = ConversationType.ChatUp.getValue();
            Gift gift = null;
            if (giftMessage != null) {
                attachment = giftMessage.getAttachment();
                gift = giftMessage.getGift();
            }
            String bizType = null;
            int count = 0;
            PayMent payment = null;
            if (attachment != null) {
                bizType = attachment.getBizType();
                count = attachment.getCount();
                payment = attachment.getPayment();
            }
            previewUrl = gift != null ? gift.previewUrl() : null;
            if (bizType != null) {
                isChatUp = bizType.equals(chatUpValue);
            }
            // Bits 0x80 and 0x100 live only in this local copy. 0x80 later enables the gift-name
            // lookup for gifts that are not chat-up.
            if (isChatUp) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
            countText = String.valueOf(count);
            PresentItem targetUserItem = null;
            if (payment != null) {
                targetUserItem = payment.getTargetUserItem();
            }
            String currency = null;
            String amount = null;
            if (targetUserItem != null) {
                currency = targetUserItem.getCurrency();
                amount = targetUserItem.getAmount();
            }
            // Only an exact match with this currency string sets bit 0x10 and enables the credit
            // branch. A different or null currency sets 0x8 instead.
            if (currency != null) {
                isCreditCurrency = currency.equals("GMyCr");
            }
            if (isCreditCurrency) {
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
            // The text is built even when the price will be hidden, and the amount is passed as
            // the format argument even if it is null.
            creditText = this.priceText.getResources().getString(MessageStrings.message_currencyCredit, amount);
        }
        // Runs when the listener changed or on the initial pass. With a null listener,
        // clickHandler stays null, and null is what the content layout receives below.
        if ((dirtyFlags & 0x5L) != 0 && clickListener != null) {
            if (mClickListenerClickHandler == null) {
                mClickListenerClickHandler = new DelegatingClickListener();
            }
            clickHandler = mClickListenerClickHandler.setListener(clickListener);
        }
        // Bit 0x10 is set only on a currency match, so the price shows only for credit currency on
        // a message that is not an overseas box. For example, a matching currency with
        // isOverseasBox() true gives showCredit false.
        if ((dirtyFlags & 0x10L) != 0) {
            showCredit = !(giftMessage != null ? giftMessage.isOverseasBox() : false);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            Gift attachmentGift = attachment != null ? attachment.getGift() : null;
            giftName = attachmentGift != null ? attachmentGift.getName() : null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (!isCreditCurrency) {
                showCredit = false;
            }
            // Chat-up gifts show a fixed greeting string. Other gifts show the attachment gift's
            // name, which can be null.
            titleText = isChatUp ? this.timeText.getResources().getString(MessageStrings.message_greetingGift) : giftName;
            dirtyFlags |= showCredit ? 0x40L : 0x20L;
            // creditVisibility starts at 0, which equals View.VISIBLE, so the price stays visible
            // unless showCredit is false.
            if (!showCredit) {
                creditVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            MessageBindings.bindPrice(this.titleText, giftMessage);
            TextViewBindingAdapter.setText(this.priceText, creditText);
            this.priceText.setVisibility(creditVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, countText);
            BindingAdapters.setSrc(this.coverImage, previewUrl);
            TextViewBindingAdapter.setText(this.timeText, titleText);
        }
        // Only the initial pass (bit 0x4) marks the cover image selected; later gift changes leave
        // that state untouched.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdaptersKt.bindSelected(this.coverImage, true);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewKtxKt.debounceClickListener(this.contentLayout, clickHandler);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than the two variables, which tells the caller the
        // variable was not taken.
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

        /**
         * Forwards clicks to whichever listener was last set. setListener returns null for a null
         * target, so a caller would attach nothing rather than a delegate with no target.
         */
        public static class DelegatingClickListener implements View.OnClickListener{
            private View.OnClickListener value;

            public DelegatingClickListener setListener(View.OnClickListener value) {
                this.value = value;
                return value == null ? null : this;
            }

            @Override
            public void onClick(View arg0) {
                this.value.onClick(arg0);
            }
        }
}
