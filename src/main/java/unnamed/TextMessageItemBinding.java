/*
 * Binds a text message row to a TextMessage and a translate click listener. A new message rebinds
 * the price, original text, translate action, tip and container through MessageBindings, and shows
 * the translated text only when translateState is 2. A new listener is wrapped in a
 * TextMessageClickListener that is created once, kept in a field and repointed on later passes.
 * Bits 0x1 (listener), 0x2 (message) and 0x4 (full rebind) decide which of the two blocks run.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.bae.message.databinding.TextMessageBinding2;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class TextMessageItemBinding extends TextMessageBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =

            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The text container is the one id-mapped view, at slot 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds3.msg_detail_text_container, 7);
    }
    // listeners
    private TextMessageClickListener listenerSetAndandroidViewViewOnClickListenerAndroidDatabindingDerivedPropertyNull;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TextMessageItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 and seven views at 1 to 7.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TextMessageItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 0 observed fields: the message is read directly, so changes inside the same TextMessage
        // are not seen until setMessage or invalidateAll runs again.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceView.setTag(null);
        this.translateText.setTag(null);
        this.originText.setTag(null);
        this.translateAction.setTag(null);
        this.translateTip.setTag(null);
        this.translateContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both masks 0x5 and 0x6, so a full rebind runs every block.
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
        // The listener arrives under BR.translateClickListener; unknown ids leave variableSet
        // false.
        if (BR.translateClickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.message == variableId) {
            setMessage((com.netease.bae.message.impl.message.TextMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 matches only mask 0x5, so a new listener leaves the message views alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.translateClickListener);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable com.netease.bae.message.impl.message.TextMessage Message) {
        this.message = Message;
        synchronized(this) {
            // Bit 0x2 matches only mask 0x6, so a new message does not reattach the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        com.netease.bae.message.impl.message.TextMessage message = this.message;
        boolean messageTranslateStateEQ2 = false;
        int messageTranslateStateEQ2AndroidViewViewVISIBLEMessageTranslateStateEQ2AndroidViewViewGONE = 0;
        int messageTranslateState = 0;
        TextMessageClickListener listenerSetAndandroidViewViewOnClickListenerAndroidDatabindingDerivedPropertyNull = null;

        // 0x5 covers a new listener or a full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
            if (clickListener != null) {
                // reuse a single stub that forwards to the current listener
                if(this.listenerSetAndandroidViewViewOnClickListenerAndroidDatabindingDerivedPropertyNull == null) {
                    this.listenerSetAndandroidViewViewOnClickListenerAndroidDatabindingDerivedPropertyNull = new TextMessageClickListener();
                }
                // setListener returns the forwarder itself for a non-null listener, so the same
                // object is attached on every pass.
                listenerSetAndandroidViewViewOnClickListenerAndroidDatabindingDerivedPropertyNull = this.listenerSetAndandroidViewViewOnClickListenerAndroidDatabindingDerivedPropertyNull.setListener(clickListener);
            }
            else {
                // A null listener attaches nothing; the cached forwarder is kept with its earlier
                // target.
                listenerSetAndandroidViewViewOnClickListenerAndroidDatabindingDerivedPropertyNull = null;
            }
        }
        // 0x6 covers a new message or a full rebind.
        if ((dirtyFlags & 0x6L) != 0) {
            if (message != null) {
                // read message.translateState
                messageTranslateState = message.getTranslateState();
            }


            // read message.translateState==2
            messageTranslateStateEQ2 = (messageTranslateState)==(2);
            if((dirtyFlags & 0x6L) != 0) {
                if(messageTranslateStateEQ2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // read message.translateState==2 ? View.VISIBLE : View.GONE
            if (messageTranslateStateEQ2)
                messageTranslateStateEQ2AndroidViewViewVISIBLEMessageTranslateStateEQ2AndroidViewViewGONE = android.view.View.VISIBLE;
            else
                messageTranslateStateEQ2AndroidViewViewVISIBLEMessageTranslateStateEQ2AndroidViewViewGONE = android.view.View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            MessageBindings.bindPrice(this.priceView, message);
            this.translateText.setVisibility(messageTranslateStateEQ2AndroidViewViewVISIBLEMessageTranslateStateEQ2AndroidViewViewGONE);
            MessageBindings.bindTranslateText(this.translateText, message);
            MessageBindings.bindOriginText(this.originText, message);
            MessageBindings.bindTranslateAction(this.translateAction, message);
            MessageBindings.bindTranslateTip(this.translateTip, message);
            MessageBindings.bindTranslateContainer(this.translateContainer, message);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs on bit 0x1 or 0x4 and attaches the forwarder, or null, to the translate action
            // through ViewKtxKt.debounceClickListener.
            ViewKtxKt.debounceClickListener(this.translateAction, listenerSetAndandroidViewViewOnClickListenerAndroidDatabindingDerivedPropertyNull);
        }
    }
    /**
     * Forwards each click to the listener last passed to setListener; setListener returns null for
     * a null listener, so nothing is attached in that case.
     */
    public static class TextMessageClickListener implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public TextMessageClickListener setListener(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): message
        flag 2 (0x4L): null
        flag 3 (0x8L): message.translateState==2 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): message.translateState==2 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
