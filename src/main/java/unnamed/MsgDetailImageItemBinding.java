/*
 * Binds an image message and a click listener to one image item. The image view gets the message's
 * image and a debounced click handler, and the progress bar is visible only while the message's
 * showProgress is true. The two setters set bits 0 and 1, and invalidateAll sets bit 2.
 * executeBindings splits its work by mask, so a listener change only rewires the click and a
 * message change only rebinds the image and progress bar. Clicks go through one cached
 * ClickDelegate whose target is replaced rather than reallocated.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.bae.message.databinding.ImageMessageItemBinding;

public class MsgDetailImageItemBinding extends ImageMessageItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root layout from slot 0; only its tag is touched.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Cached wrapper, created on the first nonnull listener and reused on later passes.
     */
    private ClickDelegate clickListenerViewAndroidViewViewOnClickListener;

    public MsgDetailImageItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MsgDetailImageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields; slots 1 and 2 hold the image view and the progress bar.
        super(bindingComponent, root, 0
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 sits inside both the 0x5 and 0x6 masks, so a full invalidation runs both
                // halves of executeBindings.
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
        // Two ids are accepted, each routed to its own setter; any other id returns false.
        if (MessageBR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (MessageBR.imageMessage == variableId) {
            setImageMessage((com.netease.bae.message.impl.message.ImageMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Stored before bit 0 is set, so the next pass sees the new listener.
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(MessageBR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setImageMessage(@Nullable com.netease.bae.message.impl.message.ImageMessage ImageMessage) {
        // Stored before bit 1 is set, so the next pass sees the new message.
        this.imageMessage = ImageMessage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(MessageBR.imageMessage);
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
            // Snapshot and clear under the lock, so a setter called during binding keeps its bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        boolean imageMessageShowProgress = false;
        android.view.View.OnClickListener androidViewViewOnClickListenerClickListener = null;
        int imageMessageShowProgressViewVISIBLEViewGONE = 0;
        com.netease.bae.message.impl.message.ImageMessage imageMessage = this.imageMessage;

        // Mask 0x5 covers the listener bit and full invalidation; with a null listener the wrapper
        // result stays null, and null is what the image view is then given.
        if ((dirtyFlags & 0x5L) != 0) {

                if (clickListener != null) {
                    // reuse the cached delegate, creating it on first use
                    ClickDelegate androidViewViewOnClickListenerVar = clickListenerViewAndroidViewViewOnClickListener;
                    // setDelegate returns the wrapper itself for a nonnull listener, which the
                    // check above ensures here.
                    androidViewViewOnClickListenerClickListener = ((androidViewViewOnClickListenerVar == null) ? (clickListenerViewAndroidViewViewOnClickListener = new ClickDelegate()) : androidViewViewOnClickListenerVar).setDelegate(clickListener);
            }
        }
        // Mask 0x6 covers the message bit and full invalidation; a null message leaves
        // showProgress false, so the bar becomes GONE.
        if ((dirtyFlags & 0x6L) != 0) {

                if (imageMessage != null) {
                    // read imageMessage.showProgress
                    imageMessageShowProgress = imageMessage.getShowProgress();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(imageMessageShowProgress) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // read imageMessage.showProgress ? View.VISIBLE : View.GONE
                imageMessageShowProgressViewVISIBLEViewGONE = ((imageMessageShowProgress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // bindImage gets the message as is, which may be null.
            MessageBindings.bindImage(this.imageView, imageMessage);
            this.progressBar.setVisibility(imageMessageShowProgressViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs only for the 0x5 mask, so a message-only change leaves the click handler in
            // place.
            com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(this.imageView, androidViewViewOnClickListenerClickListener);
        }
    }
    /**
     * Forwards clicks to a replaceable listener; setDelegate returns null for a null listener, so
     * callers then get no wrapper at all.
     */
    public static class ClickDelegate implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener delegate;

        public ClickDelegate setDelegate(android.view.View.OnClickListener delegate) {
            this.delegate = delegate;
            return ((delegate == null)? null : this);
        }

        @Override
        public void onClick(android.view.View view) {
            this.delegate.onClick(view); 
        }
    }
    /**
     * All ones until the constructor's invalidateAll narrows it to 0x4, so the first pass binds
     * both the click and the image.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): imageMessage
        flag 2 (0x4L): null
        flag 3 (0x8L): imageMessage.showProgress ? View.VISIBLE : View.GONE
        flag 4 (0x10L): imageMessage.showProgress ? View.VISIBLE : View.GONE
    flag mapping end*/
}
