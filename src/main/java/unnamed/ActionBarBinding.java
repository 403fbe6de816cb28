/*
 * Binds a click listener and a FeedVideoState onto an action bar layout. Each setter stores its
 * variable, sets a dirty bit and requests a rebind; executeBindings later takes a copy of the
 * bits, clears them and pushes values into the views. Bit 0x1 marks the listener, 0x2 the video
 * state and 0x4 a full refresh from invalidateAll, so the masks 0x5 and 0x6 select the listener
 * work and the visibility work. The listener reaches the title, subtitle and image through one
 * reused ActionClickListener, while the video's muted and autoPlay flags show or hide the image
 * and an inner ConstraintLayout.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.databinding.FragmentVideoPreviewBinding;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class ActionBarBinding extends FragmentVideoPreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIntArray = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll call then replaces this with 0x4,
     * which still makes the first executeBindings run every branch.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    /**
     * Created on first need and reused afterwards, so the views keep receiving the same wrapper
     * object while only its target listener changes.
     */
    private ActionClickListener clickListenerHolder;
    public ActionBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // mapBindings collects 5 views by index, with the two null static tables passed as the
        // included-layout and view-id maps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sparseIntArray));
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        // The flag is changed under the object lock because executeBindings reads and clears it
        // under the same lock.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingKeys.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the field in one locked step means a setter called during this
            // pass marks fresh bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener ClickListener = clickListener;
        FeedVideoState video = this.video;
        int VideoVISIBLEVideoGONE = 0;
        int MuteVISIBLEMuteGONE = 0;
        boolean Mute = false;
        boolean AutoPlay = false;

        ActionClickListener wrappedClickListener = null;
        // A null listener skips the wrapper, so wrappedClickListener stays null and null is handed
        // to all three views below.
        if (((dirtyFlags & 0x5L) != 0) && (ClickListener != null)) {

                if (clickListenerHolder == null) {
                    clickListenerHolder = new ActionClickListener();
                }
                wrappedClickListener = clickListenerHolder.wrap( ClickListener) ;
        }


        if ((dirtyFlags & 0x6L) != 0) {



                // With a null video both flags stay false, so the image and the ConstraintLayout
                // both become GONE.
                if (video != null) {
                    // read video.mute
                    Mute = video.getMuted();
                    // read video.autoPlay
                    AutoPlay = video.getAutoPlay();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(Mute) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(AutoPlay) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read Mute ? View.VISIBLE : View.GONE
                MuteVISIBLEMuteGONE = ((Mute) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read AutoPlay ? View.VISIBLE : View.GONE
                VideoVISIBLEVideoGONE = ((AutoPlay) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: setVideo alone sets only 0x2, so 0x2 & 0x5 is zero and the listeners are not
        // reapplied, while a muted video with autoPlay off makes the image VISIBLE and the
        // ConstraintLayout GONE in the next block.
        if ((dirtyFlags & 0x5L) != 0) {

            ViewKtxKt.debounceClickListener(this.title, wrappedClickListener);
            ViewKtxKt.debounceClickListener(this.subtitle, wrappedClickListener);
            ViewKtxKt.debounceClickListener(this.image, wrappedClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.constraintLayout.setVisibility(VideoVISIBLEVideoGONE);
            this.image.setVisibility(MuteVISIBLEMuteGONE);
        }
    }
    @Override
    public void setVideo(@Nullable FeedVideoState Video) {
        this.video = Video;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingKeys.video);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial all-ones value, counts as a pending binding.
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
                // Assigns 0x4 rather than OR-ing it in; because 0x4 lies inside both the 0x5 and
                // 0x6 masks, one pass still refreshes everything.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An id other than the two known ones returns false, telling the caller that this binding
        // did not take the variable.
        boolean variableSet = true;
        if (BindingKeys.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingKeys.video == variableId) {
            setVideo((FeedVideoState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private ActionBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root container and indices 2 to 4 are the title, subtitle and image
        // handed to the superclass; index 1 is the ConstraintLayout kept in this class.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Each bound view's tag is cleared after mapping, and setRootTag then links the root view
        // back to this binding.
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.image.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }
    public static class ActionClickListener implements View.OnClickListener {
        private View.OnClickListener value;

        /**
         * Returns this holder only for a non-null target, and this binding only calls wrap with a
         * non-null listener, so onClick always has a target to forward to.
         */
        public ActionClickListener wrap(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
