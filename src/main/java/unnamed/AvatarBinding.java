/*
 * Data-binding class that keeps an image view in step with two variables: a click listener and a
 * caption string, which is passed to ImageLoadUtils.loadImage as the image source. Each setter
 * stores its value, sets a dirty bit and requests a rebind. executeBindings later takes the bits
 * and clears them under the object lock, then applies only the changes they mark. Bit 0x1 marks
 * the caption, 0x2 the listener, and 0x4, set by invalidateAll, forces both.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.ImageLoadUtils;
import com.netease.bae.message.databinding.SimpleDraweeItemBinding;

public class AvatarBinding extends SimpleDraweeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with 4.
     */
    private  long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Public entry point: mapBindings fills a one-slot array from the root views and hands it to
     * the private constructor.
     */
    public AvatarBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View[] root) {
        this(bindingComponent, root, ViewDataBinding

                .mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void setClickListener(@Nullable final View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setCaption(@Nullable final String caption) {
        this.mCaption = caption;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.caption);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a setter called during binding
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final java.lang.String caption = this.mCaption;
        final android.view.View.OnClickListener clickListener = this.mClickListener;
        // Mask 0x6 is the listener bit plus the full-rebind bit. After setCaption alone the flags
        // are 0x1, and 0x1 & 0x6 is 0, so the listener is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            this.image.setOnClickListener(clickListener);
        }
        // Mask 0x5 is the caption bit plus the full-rebind bit, so the image reloads only when the
        // caption was set or everything was invalidated.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageLoadUtils.loadImage(this.image, caption);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return false
                    || (mDirtyFlags != 0L)

            ;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * bindings[0] is the image view handed to the superclass; its tag is cleared and invalidateAll
     * then makes the first pass set both the listener and the image.
     */
    private AvatarBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View[] root, @NonNull final Object[] bindings) {
        super(bindingComponent, root[0], 0
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[0]
        );
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Returns false for any id other than caption or clickListener, and then nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.caption == variableId) {
            setCaption((java.lang.String) variable);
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
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
