/*
 * Binds a chat item: the content string becomes the text of messageText, and the click listener is
 * attached to that text view, not to the root, through a debouncing helper. Setters store the
 * value, set a dirty bit and request a rebind. executeBindings takes and clears the bits under the
 * lock and runs only the updates whose mask matches. Bit 0x1 is content, 0x2 the listener and 0x4
 * a full refresh, set by invalidateAll, which the constructor calls.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ContentTextBinding extends com.netease.bae.message.databinding.ChatItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Wrapper listener kept across binds; only its delegate changes when a new listener is set.
     */
    private ContentTextBinding.OnClickListenerImpl1 mClickListenerOnClickAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    public ContentTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 the message text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.notifyPropertyChanged(MessageBR.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String content = this.content;
        android.view.View.OnClickListener clickListener = this.clickListener;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        ContentTextBinding.OnClickListenerImpl1 oldClickListenerOnClickAndroidViewViewOnClickListener = null;

        // 0x6 is the listener bit or the full-refresh bit; setValue returns this wrapper because
        // clickListener is non-null here.
        if ((dirtyFlags & 0x6L) != 0) {
            if (clickListener != null) {
                // the wrapping listener is created once and reused
                oldClickListenerOnClickAndroidViewViewOnClickListener = mClickListenerOnClickAndroidViewViewOnClickListener;
                if (oldClickListenerOnClickAndroidViewViewOnClickListener == null) {
                    oldClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    mClickListenerOnClickAndroidViewViewOnClickListener = oldClickListenerOnClickAndroidViewViewOnClickListener;
                }
                androidViewViewOnClickListener = oldClickListenerOnClickAndroidViewViewOnClickListener.setValue(clickListener);
            }
        }
        // 0x5 covers content changes and full refresh; a null content is passed to setText as is.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, content);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // When the listener is null, null is passed to debounceClickListener.
            com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(this.messageText, androidViewViewOnClickListener);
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
                // Setting 0x4 alone matches both masks, so text and listener are both rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public void setContent(@Nullable java.lang.String Content) {
        this.content = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.notifyPropertyChanged(MessageBR.content);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; a value of the wrong type throws ClassCastException from the
        // cast.
        if (MessageBR.content == variableId) {
            setContent((java.lang.String) variable);
        }
        else if (MessageBR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ContentTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl1 setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // A null value yields null, so no wrapper is handed to the view.
            return (this.value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
