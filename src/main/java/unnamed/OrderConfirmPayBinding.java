/*
 * Data binding for an order confirmation layout that shows a payment channel's currency and price.
 * setChannel stores the channel, sets dirty bit 0x2 and requests a rebind, while invalidateAll
 * sets bit 0x4. executeBindings clears the flags under the lock. On 0x4 it shows the payment
 * agreement in the title text, and on either bit it writes the channel's currency and price into
 * the price and description texts. setProductMeta only stores its value.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.bae.pay.impl.PaymentAgreementBindings;
import com.netease.bae.pay.impl.databinding.FragmentOrderConfirmBinding;
import com.netease.bae.pay.impl.meta.Channel;
import com.netease.bae.pay.impl.meta.ProductMeta;

public class OrderConfirmPayBinding extends FragmentOrderConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Only the pay options list is looked up by id, in slot 4; slots 0 to 3 are the root and
        // the three text views.
        viewIdMap.put(OrderConfirmIds.order_confirm_pay_options, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so all bits read dirty until the constructor's invalidateAll replaces them with
     * 0x4.
     */
    private long dirtyFlags = -1L;

    public OrderConfirmPayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    @Override
    public void setChannel(@Nullable Channel channel) {
        this.mChannel = channel;
        synchronized (this) {
            // Bit 0x2 marks a channel change; it is OR-ed in so a pending 0x4 survives.
            this.dirtyFlags |= 0x2L;
        }
        // Notifies property observers of the channel change, then schedules executeBindings.
        notifyPropertyChanged(ChannelBindingIds.channel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final Channel channel = this.mChannel;

        // 0x6 joins the channel bit 0x2 and the invalidate-all bit 0x4, and either one needs the
        // texts refreshed.
        long flagBits = dirtyFlags & 0x6L;
        String channelCurrency = null;
        String channelPrice = null;
        // With a null channel both strings stay null and the texts are cleared. For example, flags
        // 0x2 with a channel read its price and currency, while flags 0 skip every step.
        if (flagBits != 0 && channel != null) {
            channelPrice = channel.getPrice();
            channelCurrency = channel.getCurrency();
        }

        // Only a full invalidate shows the agreement; a channel change alone (0x2) leaves it
        // untouched.
        if ((dirtyFlags & 0x4L) != 0) {
            PaymentAgreementBindings.showPayAgreement(this.titleText, true);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // priceText receives the currency and descText receives the price.
            TextViewBindingAdapter.setText(this.priceText, channelCurrency);
            TextViewBindingAdapter.setText(this.descText, channelPrice);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x4, which through the 0x6 mask also refreshes the
            // channel texts.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // productMeta and channel are accepted; any other id returns false.
        if (ChannelBindingIds.productMeta == variableId) {
            setProductMeta((ProductMeta) variable);
        } else if (ChannelBindingIds.channel == variableId) {
            setChannel((Channel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setProductMeta(@Nullable ProductMeta productMeta) {
        // Stores the value only: no dirty bit and no rebind, and executeBindings never reads it.
        this.mProductMeta = productMeta;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    private OrderConfirmPayBinding(DataBindingComponent bindingComponent,  View root,  Object[] bindings) {
        // Slot 4 is the pay options list from viewIdMap and slots 1 to 3 are text views; 0 is the
        // count of observable local fields.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tags on the captured views before setRootTag ties the root to this
        // binding.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
