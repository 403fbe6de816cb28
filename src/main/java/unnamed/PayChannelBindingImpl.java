/*
 * Data binding for a pay-channel row: it shows a Channel's icon, texts and a recommend badge, and
 * routes clicks on the row to a supplied listener. Each setter stores its value, sets a dirty bit
 * (0x1 for the channel, 0x2 for the listener) and requests a rebind; invalidateAll sets 0x4.
 * executeBindings takes and clears the bits under the lock and then updates only the views whose
 * inputs changed. It paints the fixed backgrounds only on the 0x4 pass.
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
import com.netease.bae.pay.impl.databinding.OrderConfirmPayItemNewBinding;
import com.netease.bae.pay.impl.meta.Channel;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class PayChannelBindingImpl extends OrderConfirmPayItemNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView coinView;

    /**
     * Created on the first bind that has a listener and reused afterwards; later binds only swap
     * its delegate.
     */
    private DebouncedClickListener clickHandler;
    private  long mDirtyFlags = -1L;
    public PayChannelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: index 0 is the root layout and index 3 is the coin view kept
        // here, and the rest go to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PayChannelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (CommonSimpleDraweeView) bindings[1]
            , (TextView) bindings[2]
            );
        this.nameText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coinView = (TextView) bindings[3];
        this.coinView.setTag(null);
        this.iconView.setTag(null);
        this.tagText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, so the first bind still computes the channel-driven views from
                // whatever channel is present and also paints the backgrounds.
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
        if (PayBR.channel == variableId) {
            setChannel((Channel) variable);
        }
        else if (PayBR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChannel(@Nullable Channel Channel) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // channel.
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(PayBR.channel);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(PayBR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Right after construction dirtyFlags is 0x4, so both the 0x5 and 0x6 tests pass. With no
        // channel, the texts and icon are set to null and the coin view is GONE because recommend
        // 0 is not 1. The row also gets a null click listener.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String channelName = null;
        int channelRecommend = 0;
        String channelChannelIcon = null;
        View.OnClickListener clickListener = this.mClickListener;
        String channelCoin = null;
        Channel channel = this.mChannel;
        int channelRecommendViewVISIBLEViewGONE = 0;
        DebouncedClickListener clickListenerWrapper = null;

        // Runs for a channel change or a full invalidate; a null channel leaves every read at its
        // default.
        if ((dirtyFlags & 0x5L) != 0) {
                if (channel != null) {
                    // read channel.name
                    channelName = channel.getChannelName();
                    // read channel.channelIcon
                    channelChannelIcon = channel.getChannelIcon();
                    // read channel.recommend
                    channelRecommend = channel.getRecommend();
                    // read channel.coin
                    channelCoin = channel.getCoin();
                }

                // read channel.recommend == 1
                boolean channelRecommendViewVISIBLEViewGoneInt1 = (channelRecommend) == (1);
            if((dirtyFlags & 0x5L) != 0) {
                if(channelRecommendViewVISIBLEViewGoneInt1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read channel.recommend == 1 ? View.VISIBLE : View.GONE
                channelRecommendViewVISIBLEViewGONE = ((channelRecommendViewVISIBLEViewGoneInt1) ? (View.VISIBLE) : (View.GONE));
        }
        // A wrapper is built only when a listener exists; otherwise clickListenerWrapper stays
        // null and null is passed to the row below.
        if ((dirtyFlags & 0x6L) != 0 && clickListener != null) {
            if (this.clickHandler == null) {
                this.clickHandler = new DebouncedClickListener();
            }
            clickListenerWrapper = this.clickHandler.setListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, channelCoin);
            this.coinView.setVisibility(channelRecommendViewVISIBLEViewGONE);
            BindingAdapters.setSrc(this.iconView, channelChannelIcon);
            TextViewBindingAdapter.setText(this.tagText, channelName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewKtxKt.debounceClickListener(this.rootLayout, clickListenerWrapper);
        }
        // These backgrounds depend on no variable, so they are applied only on the full-invalidate
        // pass: a 12-radius fill for the row, and for the coin view a fill with two corners at 12
        // and two at 0.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingUtils.setCommonBackground(this.rootLayout, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.rootLayout, ColorIds.b1)), 12.0F);
            BindingUtils.setCommonBackground(this.coinView, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.coinView, ColorIds.theme_100)), CornerRadius.of(12.0F, 0.0F, 12.0F, 0.0F));
        }
    }

    /**
     * Forwards each click to whatever listener it holds at that moment and adds no behaviour of
     * its own.
     */
    public static class DebouncedClickListener implements View.OnClickListener{

        private View.OnClickListener listener;

        /**
         * Returns itself for a non-null listener and null otherwise, so callers bind either the
         * wrapper or nothing.
         */
        public DebouncedClickListener setListener(View.OnClickListener l) {
            this.listener = l;
            if (l == null) {
                return null;
            } else {
                return this;
            }
        }

        @Override
        public void onClick(View view) {
            this.listener.onClick(view);
        }

    }
}
