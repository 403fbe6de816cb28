/*
 * Data binding for the gift send panel. Setters for the page handler, view state and click
 * listener, and change callbacks for observed values, each OR a bit into the shared dirtyFlags
 * mask and request a rebind. executeBindings snapshots and clears that mask under the lock and
 * reads only the values whose bits are set. From them it derives visibility, text, background,
 * alpha and enablement, and it writes each view only under the same mask that guarded its
 * computation. Intermediate results add higher bits to the local copy so that dependent values are
 * fetched on demand, and the two included layouts are rebound at the end of every pass.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifeLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.cloudmusic.ui.button.CustomButton;
import com.netease.heatup.gift.impl.databinding.GiftPanelBinding;
import com.netease.heatup.gift.impl.databinding.GiftPanelBinding2;
import com.netease.heatup.gift.impl.databinding.IncludedBarBinding;
import com.netease.heatup.gift.impl.page.PanelViewModel;
import com.netease.heatup.gift.impl.ui.GiftSendButton;

public class GiftSendPanelBinding extends GiftPanelBinding {

    /**
     * Describes the two included layouts inside the root (slot 0), which mapBindings places in
     * slots 8 and 9 of the 14-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have ids but no binding expressions to slots 10 to 13 so mapBindings can
     * still hand them to the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewIds;
    /**
     * Reused wrapper that forwards clicks to clickListener; it is created on the first pass that
     * has a listener.
     */
    private DelegatingClickListener clickListener6;
    /**
     * Bits 0 to 6 mark changes in the observed slot with the same localFieldId (0 sendBar, 1
     * sendEnabled, 2 balance, 3 counter, 4 tabBar, 5 visible, 6 selectedId). 0x80, 0x100 and 0x200
     * mark a new pageHandler, viewState and clickListener, and 0x400 marks a full invalidation.
     * Higher bits are only set on the local copy inside executeBindings.
     */
    private long dirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        (sIncludes).setIncludes(0, new String[]{"layout_banner_panel", "layout_gift_panel"}, new int[]{8, 9}, new int[]{LayoutRes2.layout_banner_panel, LayoutRes2.layout_gift_panel});
        sViewIds = new SparseIntArray();
        sViewIds.put(ResourceIds.topLine, 10);
        sViewIds.put(ResourceIds.topContainer, 11);
        sViewIds.put(ResourceIds.bottomGuideline, 12);
        sViewIds.put(ResourceIds.parentBottom, 13);
    }

    public GiftSendPanelBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The inflated root is scanned into 14 slots: bound views by tag, includes at 8 and 9, and
        // id-only views at 10 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, GiftSendPanelBinding.sIncludes, GiftSendPanelBinding.sViewIds));
    }

    private GiftSendPanelBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Slot indices pick each view for the base constructor; 7 is the number of observable
        // slots, matching ids 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7, (View) array[1], (IncludedBarBinding) array[8], (TextView) array[5], (Guideline) array[12], (TextView) array[2], (GiftPanelBinding2) array[9], (Guideline) array[13], (View) array[7], (CustomButton) array[4], (ConstraintLayout) array[0], (GiftSendButton) array[6], (FrameLayout) array[11], (Guideline) array[10], (View) array[3]);
        // Overwritten by invalidateAll below, which leaves only the full-invalidation bit.
        this.dirtyFlags = -1L;
        // Clears the tag that mapBindings used to locate this bound view; the same is done for
        // each bound view below.
        this.rootView.setTag((Object) null);
        // Makes this binding the container of the include, so rebind requests from the include go
        // through this binding.
        this.setContainedBinding(this.sendBar);
        this.countText.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.setContainedBinding(this.tabBar);
        this.divider.setTag((Object) null);
        this.confirmButton.setTag((Object) null);
        this.contentLayout.setTag((Object) null);
        this.sendButton.setTag((Object) null);
        this.shadow.setTag((Object) null);
        this.setRootTag(root);
        // Sets 0x400 so that the first pass computes every expression.
        this.invalidateAll();
    }

    /**
     * Each on*Changed handler reacts only to whole-object changes (GiftBR._all) and sets its
     * slot's bit; any other field id returns false, so no rebind is scheduled. Here 0x4 is part of
     * the title mask, so a balance change rewrites the title.
     */
    private boolean onBalanceChanged(final LifeLiveData<Long> lifeLiveData, final int fieldId) {
        if (fieldId == GiftBR._all) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onCountChanged(final ObservableInt observableInt, final int fieldId) {
        if (fieldId == GiftBR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onEnabledChanged(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == GiftBR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1, like 0x10 in the tabBar handler, is in no mask of executeBindings, so it only
     * triggers a pass whose effect is the trailing executeBindingsOn calls.
     */
    private boolean onGiftPanelChanged(final IncludedBarBinding includedBarBinding, final int fieldId) {
        if (fieldId == GiftBR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onGiftPanelViewChanged(final GiftPanelBinding2 giftPanelBinding2, final int fieldId) {
        if (fieldId == GiftBR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onMediatorChanged(final MediatorLiveData<Boolean> mediatorLiveData, final int fieldId) {
        if (fieldId == GiftBR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onStatusChanged(final MutableLiveData<Integer> mutableLiveData, final int fieldId) {
        if (fieldId == GiftBR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so changes that arrive during the pass set fresh bits
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Each variable is read once, so the whole pass uses one consistent set.
        final PanelViewModel mPageHandler = this.pageHandler;
        final ObservableViewState3 mViewState = this.viewState;
        final View.OnClickListener mClickListener = this.clickListener;
        int goneVisibility = View.GONE;
        LiveData<Boolean> isSendEnabled;
        Boolean sendEnabledValue;
        boolean safeUnbox;
        int sendVisibility;
        LiveData<Integer> giftState;
        Integer giftStateValue;
        boolean giftStateZero;
        // 0x4C6 covers every bit that can affect sendEnabled or selectedId (full invalidation,
        // pageHandler, sendEnabled, selectedId) plus balance (0x4) for the title.
        if ((0x4C6L & dirtyFlags) != 0x0L) {
            final long sendEnabledDirty = dirtyFlags & 0x4C2L;
            if (sendEnabledDirty != 0L) {
                if (mPageHandler != null) {
                    isSendEnabled = mPageHandler.getSendEnabled();
                } else {
                    isSendEnabled = null;
                }
                // Moves the observer in slot 1 to the current LiveData, so a later change calls
                // onFieldChange(1, ...) and sets 0x2.
                this.updateLiveDataRegistration(1, isSendEnabled);
                if (isSendEnabled != null) {
                    sendEnabledValue = isSendEnabled.getValue();
                } else {
                    sendEnabledValue = null;
                }
                // safeUnbox turns a null Boolean (no handler, no LiveData or no value yet) into
                // false.
                safeUnbox = ViewDataBinding.safeUnbox(sendEnabledValue);
                // 0x10000 (sending enabled) makes the later block read selectedId for the confirm
                // button.
                if (sendEnabledDirty != 0L) {
                    if (safeUnbox) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x482L) != 0x0L) {
                    if (safeUnbox) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // Send controls are hidden only when their mask hit and sendEnabled is false. For
                // example, a pure selectedId change (0x40) leaves 0x482 clear, and the VISIBLE
                // default is then not applied.
                if ((dirtyFlags & 0x482L) != 0x0L && !safeUnbox) {
                    sendVisibility = View.GONE;
                } else {
                    sendVisibility = View.VISIBLE;
                }
            } else {
                sendVisibility = View.VISIBLE;
                safeUnbox = false;
                isSendEnabled = null;
                sendEnabledValue = null;
            }
            final long giftStateDirty = dirtyFlags & 0x4C4L;
            if (giftStateDirty != 0L) {
                if (mPageHandler != null) {
                    giftState = mPageHandler.getSelectedId();
                } else {
                    giftState = null;
                }
                // Slot 6 observes selectedId; its changes set 0x40.
                this.updateLiveDataRegistration(6, giftState);
                if (giftState != null) {
                    giftStateValue = giftState.getValue();
                } else {
                    giftStateValue = null;
                }
                // A null id counts as 0, so with no handler the panel behaves as though id 0 is
                // selected.
                giftStateZero = ViewDataBinding.safeUnbox(giftStateValue) == 0;
                if (giftStateDirty != 0L) {
                    // 0x100000 is the only path that later fetches and observes the balance.
                    if (giftStateZero) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                giftStateZero = false;
                giftState = null;
                giftStateValue = null;
            }
        } else {
            sendVisibility = View.VISIBLE;
            safeUnbox = false;
            giftStateZero = false;
            isSendEnabled = null;
            giftState = null;
            giftStateValue = null;
            sendEnabledValue = null;
        }
        int batchNum;
        boolean hasBatch;
        Drawable sendButtonBackground;
        String batchText;
        boolean sendButtonEnabled;
        float sendButtonAlpha;
        // 0x5AA covers counter (0x8), visible (0x20), viewState, pageHandler and full
        // invalidation, plus sendEnabled (0x2), because count visibility also depends on it.
        if ((dirtyFlags & 0x5AAL) != 0x0L) {
            if ((dirtyFlags & 0x58AL) != 0x0L) {
                ObservableInt counter;
                if (mViewState != null) {
                    counter = mViewState.getCounter();
                } else {
                    counter = null;
                }
                // Slot 3 observes the counter; its changes set 0x8.
                this.updateRegistration(3, counter);
                if (counter != null) {
                    batchNum = counter.get();
                } else {
                    batchNum = 0;
                }
                // Any positive count is a batch. Counter 3 gives the text "3", the regular
                // background and batch number 3, while 0 or no view state gives the full
                // background.
                hasBatch = batchNum > 0;
                if ((dirtyFlags & 0x508L) != 0x0L) {
                    dirtyFlags |= hasBatch ? 16384L : 8192L;
                }
                if ((dirtyFlags & 0x58AL) != 0x0L) {
                    if (hasBatch) {
                        // 0x400000 makes the later block read sendEnabled, which is needed when
                        // only the counter changed and sendEnabled was skipped above.
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                final long batchDirty = dirtyFlags & 0x508L;
                if (batchDirty != 0L) {
                    if (hasBatch) {
                        sendButtonBackground = AppCompatResources.getDrawable(this.sendButton.getContext(), DrawableIds.sing_background_gift_send_button);
                    } else {
                        sendButtonBackground = AppCompatResources.getDrawable(this.sendButton.getContext(), DrawableIds.sing_background_gift_send_button_full);
                    }
                } else {
                    sendButtonBackground = null;
                }
                if (batchDirty != 0L) {
                    batchText = String.valueOf(batchNum);
                } else {
                    batchText = null;
                }
            } else {
                batchNum = 0;
                hasBatch = false;
                sendButtonBackground = null;
                batchText = null;
            }
            final long visibleDirty = dirtyFlags & 0x520L;
            if (visibleDirty != 0L) {
                ObservableBoolean visible;
                if (mViewState != null) {
                    visible = mViewState.getVisible();
                } else {
                    visible = null;
                }
                // Slot 5 observes the visible flag; its changes set 0x20.
                this.updateRegistration(5, visible);
                boolean visibleValue;
                if (visible != null) {
                    visibleValue = visible.get();
                } else {
                    visibleValue = false;
                }
                if (visibleDirty != 0L) {
                    dirtyFlags |= visibleValue ? 16777216L : 8388608L;
                }
                // While visible is true the send button is disabled and half transparent;
                // otherwise it is enabled and opaque. A null flag counts as false.
                sendButtonEnabled = !visibleValue;
                sendButtonAlpha = visibleValue ? 0.5F : 1.0F;
            } else {
                // These defaults are never applied, because alpha and enablement are written only
                // under 0x520.
                sendButtonEnabled = false;
                sendButtonAlpha = 0.0F;
            }
        } else {
            batchNum = 0;
            sendButtonEnabled = false;
            hasBatch = false;
            sendButtonBackground = null;
            batchText = null;
            sendButtonAlpha = 0.0F;
        }
        DelegatingClickListener value;
        // A wrapper is bound only when a listener exists; otherwise the clickable views get null.
        if ((dirtyFlags & 0x600L) != 0x0L && mClickListener != null) {
            DelegatingClickListener listener = this.clickListener6;
            if (listener == null) {
                listener = new DelegatingClickListener();
                this.clickListener6 = listener;
            }
            value = listener.setListener(mClickListener);
        } else {
            value = null;
        }
        // Re-reads sendEnabled after a positive count. With no handler, it keeps the first block's
        // LiveData and value.
        if ((dirtyFlags & 0x400000L) != 0x0L) {
            if (mPageHandler != null) {
                isSendEnabled = mPageHandler.getSendEnabled();
            }
            this.updateLiveDataRegistration(1, isSendEnabled);
            safeUnbox = ViewDataBinding.safeUnbox(isSendEnabled != null ? isSendEnabled.getValue() : sendEnabledValue);
            if ((dirtyFlags & 0x4C2L) != 0x0L) {
                if (safeUnbox) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x482L) != 0x0L) {
                dirtyFlags |= safeUnbox ? 67108864L : 33554432L;
            }
        }
        final long batchCountDirty = dirtyFlags & 0x58AL;
        int batchCountVisibility;
        if (batchCountDirty != 0L) {
            boolean showBatchCount;
            // The count badge shows only when the count is positive and sending is enabled.
            if (hasBatch) {
                showBatchCount = safeUnbox;
            } else {
                showBatchCount = false;
            }
            if (batchCountDirty != 0L) {
                dirtyFlags |= showBatchCount ? 4096L : 2048L;
            }
            if (!showBatchCount) {
                batchCountVisibility = View.GONE;
            } else {
                batchCountVisibility = View.VISIBLE;
            }
        } else {
            batchCountVisibility = View.VISIBLE;
        }
        // When sending is enabled, selectedId is read here too, because the confirm button needs
        // both values even when only sendEnabled changed.
        if ((dirtyFlags & 0x10000L) != 0x0L) {
            if (mPageHandler != null) {
                giftState = mPageHandler.getSelectedId();
            }
            this.updateLiveDataRegistration(6, giftState);
            giftStateZero = ViewDataBinding.safeUnbox(giftState != null ? giftState.getValue() : giftStateValue) == 0;
            if ((dirtyFlags & 0x4C4L) != 0x0L) {
                if (giftStateZero) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        }
        final long confirmDirty = dirtyFlags & 0x4C2L;
        int confirmVisibility;
        if (confirmDirty != 0L) {
            boolean showConfirm;
            // The confirm button and its shadow show only when sending is enabled and id 0 is
            // selected; enabled with id 5 hides both.
            if (safeUnbox) {
                showConfirm = giftStateZero;
            } else {
                showConfirm = false;
            }
            if (confirmDirty != 0L) {
                dirtyFlags |= showConfirm ? 262144L : 131072L;
            }
            confirmVisibility = showConfirm ? View.VISIBLE : goneVisibility;
        } else {
            confirmVisibility = View.VISIBLE;
        }
        String balanceString;
        // Balance is fetched and observed in slot 2 only while id 0 is selected; a null value
        // prints as "0".
        if ((dirtyFlags & 0x100000L) != 0x0L) {
            LiveData<Long> balance;
            if (mPageHandler != null) {
                balance = mPageHandler.getBalance();
            } else {
                balance = null;
            }
            this.updateLiveDataRegistration(2, balance);
            balanceString = String.valueOf(ViewDataBinding.safeUnbox(balance != null ? balance.getValue() : null));
        } else {
            balanceString = null;
        }
        final long titleDirty = dirtyFlags & 0x4C4L;
        if (titleDirty != 0L) {
            // A non-zero selected id replaces the balance with the free-gift string.
            if (!giftStateZero) {
                balanceString = this.titleText.getResources().getString(StringIds.message_freeGift);
            }
        } else {
            // titleText (the balance) is written only under this mask, so the value is cleared otherwise.
            balanceString = null;
        }
        // The same wrapper, or null, goes to the root, the count text, the divider and the confirm
        // button.
        if ((dirtyFlags & 0x600L) != 0x0L) {
            this.rootView.setOnClickListener((View.OnClickListener) value);
            this.countText.setOnClickListener((View.OnClickListener) value);
            this.divider.setOnClickListener((View.OnClickListener) value);
            this.confirmButton.setOnClickListener((View.OnClickListener) value);
        }
        if ((dirtyFlags & 0x508L) != 0x0L) {
            TextViewBindingAdapter.setText(this.countText, batchText);
            ViewBindingAdapter.setBackground(this.sendButton, sendButtonBackground);
            this.sendButton.setBatchNum(batchNum);
        }
        if ((dirtyFlags & 0x58AL) != 0x0L) {
            this.countText.setVisibility(batchCountVisibility);
        }
        if (titleDirty != 0L) {
            TextViewBindingAdapter.setText(this.titleText, balanceString);
        }
        if ((dirtyFlags & 0x482L) != 0x0L) {
            this.titleText.setVisibility(sendVisibility);
            this.sendButton.setVisibility(sendVisibility);
        }
        if ((dirtyFlags & 0x4C2L) != 0x0L) {
            this.confirmButton.setVisibility(confirmVisibility);
            this.shadow.setVisibility(confirmVisibility);
        }
        if ((dirtyFlags & 0x520L) != 0x0L) {
            // View.setAlpha exists only from API 11, hence the guard.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.sendButton.setAlpha(sendButtonAlpha);
            }
            this.sendButton.setEnabled(sendButtonEnabled);
        }
        // Fake bold is applied only on full invalidation, since no other bit reaches 0x400.
        if ((dirtyFlags & 0x400L) != 0x0L) {
            BindingAdapters.setFakeBold(this.sendButton, true);
        }
        // Included bindings are rebound on every pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(this.sendBar);
        ViewDataBinding.executeBindingsOn(this.tabBar);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding or either include still has changes to apply.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.sendBar.hasPendingBindings()) {
            return true;
        }
        if (this.tabBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is contained in every mask in executeBindings, so the next pass recomputes
            // everything.
            this.dirtyFlags = 1024L;
        }
        this.sendBar.invalidateAll();
        this.tabBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 6: {
                return this.onStatusChanged((MutableLiveData<Integer>)object, fieldId);
            }
            case 5: {
                return this.onEnabledChanged((ObservableBoolean)object, fieldId);
            }
            case 4: {
                return this.onGiftPanelViewChanged((GiftPanelBinding2)object, fieldId);
            }
            case 3: {
                return this.onCountChanged((ObservableInt)object, fieldId);
            }
            case 2: {
                return this.onBalanceChanged((LifeLiveData<Long>)object, fieldId);
            }
            case 1: {
                return this.onMediatorChanged((MediatorLiveData<Boolean>)object, fieldId);
            }
            case 0: {
                return this.onGiftPanelChanged((IncludedBarBinding)object, fieldId);
            }
        }
    }

    @Override
    public void setClickListener(@Nullable final View.OnClickListener clickListener) {
        // Each setter stores the variable, sets its bit, notifies property observers and schedules
        // a rebind; the value takes effect in the next executeBindings.
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 0x200L;
        }
        this.notifyPropertyChanged(GiftBR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        // Passed to both includes so that LiveData inside them follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.sendBar.setLifecycleOwner(lifecycleOwner);
        this.tabBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setPageHandler(@Nullable final PanelViewModel mPageHandler) {
        this.pageHandler = mPageHandler;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(GiftBR.pageHandler);
        super.requestRebind();
    }

    @Override
    public void setViewState(@Nullable final ObservableViewState3 mViewState) {
        this.viewState = mViewState;
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(GiftBR.viewState);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (GiftBR.pageHandler == variableId) {
            this.setPageHandler((PanelViewModel)variable);
        }
        else if (GiftBR.viewState == variableId) {
            this.setViewState((ObservableViewState3)variable);
        }
        else {
            if (GiftBR.clickListener != variableId) {
                variableSet = false;
                return variableSet;
            }
            this.setClickListener((View.OnClickListener)variable);
        }
        return variableSet;
    }

    /**
     * Fixed listener object for the views that forwards to the listener set last, so a new
     * clickListener needs no new wrapper.
     */
    public static class DelegatingClickListener implements View.OnClickListener
    {
        private View.OnClickListener listener;

        @Override
        public void onClick(final View view) {
            this.listener.onClick(view);
        }

        /**
         * Returns itself, or null when given null so the views receive no listener at all.
         */
        public DelegatingClickListener setListener(final View.OnClickListener listener) {
            this.listener = listener;
            DelegatingClickListener value;
            if (listener == null) {
                value = null;
            }
            else {
                value = this;
            }
            return value;
        }
    }
}
