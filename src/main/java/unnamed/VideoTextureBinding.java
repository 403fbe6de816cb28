/*
 * Binds a video layout holding a texture view, an image view and a play-icon view. Three LiveData
 * inputs, showPlayIcon, coverImage and playStatus, are registered as local observables 0 to 2, so
 * a value change sets the same bit as their setter (0x1, 0x2, 0x4). listener (0x8) and loading
 * (0x10) are plain fields, and 0x20 is a full bind. executeBindings snapshots the bits, then
 * decides the play icon's visibility through a short-circuit chain of status tests whose branches
 * are recorded as extra bits in the local copy only.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.play.video.databinding.LayoutSimpleVideoPluginBinding;

public class VideoTextureBinding extends LayoutSimpleVideoPluginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView imageView;

    public VideoTextureBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views: index 0 is the root layout, 1 the texture view, 2 the drawee image view and
        // 3 the play-icon view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VideoTextureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local observable slots, one per LiveData input.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.netease.play.video.SimpleTextureView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.imageView.setTag(null);
        this.coverImageView.setTag(null);
        this.textureView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every output mask (0x21, 0x22, 0x28, 0x34), so this bit alone
                // refreshes every view.
                mDirtyFlags = 0x20L;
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

    /**
     * Returns false for unknown ids; the LiveData casts check only the raw type, so a LiveData of
     * the wrong element type fails later, when its value is unboxed or used.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (VideoBindingIds.showPlayIcon == variableId) {
            setShowPlayIcon((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (VideoBindingIds.listener == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (VideoBindingIds.coverImage == variableId) {
            setCoverImage((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (VideoBindingIds.playStatus == variableId) {
            setPlayStatus((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
        }
        else if (VideoBindingIds.loading == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCoverImage(@Nullable androidx.lifecycle.LiveData<java.lang.String> CoverImage) {
        // Registering first moves the observer from the old LiveData to the new one, or drops it
        // for null, before the field changes; LiveData is observed only while the binding has a
        // lifecycle owner.
        updateLiveDataRegistration(1, CoverImage);
        this.coverImage = CoverImage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(VideoBindingIds.coverImage);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        // Not observable: a change is seen only when this setter is called again.
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(VideoBindingIds.listener);
        super.requestRebind();
    }
    @Override
    public void setShowPlayIcon(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> ShowPlayIcon) {
        updateLiveDataRegistration(0, ShowPlayIcon);
        this.showPlayIcon = ShowPlayIcon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(VideoBindingIds.showPlayIcon);
        super.requestRebind();
    }
    @Override
    public void setPlayStatus(@Nullable androidx.lifecycle.LiveData<java.lang.Integer> PlayStatus) {
        updateLiveDataRegistration(2, PlayStatus);
        this.playStatus = PlayStatus;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(VideoBindingIds.playStatus);
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable java.lang.Boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(VideoBindingIds.loading);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 match the registrations in setShowPlayIcon, setCoverImage and
        // setPlayStatus.
        switch (localFieldId) {
            case 0 :
                return onChangeShowPlayIcon((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeCoverImage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePlayStatus((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowPlayIcon(androidx.lifecycle.LiveData<java.lang.Boolean> ShowPlayIcon, int fieldId) {
        // Only a whole-value change (_all) marks the bit; the other two handlers below follow the
        // same rule.
        if (fieldId == VideoBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCoverImage(androidx.lifecycle.LiveData<java.lang.String> CoverImage, int fieldId) {
        if (fieldId == VideoBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayStatus(androidx.lifecycle.LiveData<java.lang.Integer> PlayStatus, int fieldId) {
        if (fieldId == VideoBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during this bind trigger another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int customPlayIconBaseOnStateShowPlayIconShowPlayIconValueVISIBLEGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> showPlayIcon = this.showPlayIcon;
        android.view.View.OnClickListener listener = this.listener;
        androidx.lifecycle.LiveData<java.lang.Integer> playStatus = this.playStatus;
        androidx.lifecycle.LiveData<java.lang.String> coverImage = this.coverImage;
        java.lang.Boolean loading = this.loading;
        java.lang.Boolean showPlayIconGetValue = null;
        boolean showPlayIconValue = false;
        int loadingViewVISIBLEINVISIBLE = 0;
        java.lang.String coverImageValue = null;
        boolean loadingSafeUnboxLoading = false;
        java.lang.Integer playStatusGetValue = null;
        int playStatusValue = 0;
        boolean playStatusEquals0 = false;
        boolean playStatusEquals1 = false;
        boolean playStatusIn01 = false;
        boolean playStatusEquals3 = false;
        boolean playStatusIn013 = false;
        boolean playStatusEquals4 = false;
        boolean playStatusIn0134 = false;
        boolean loadingAndPlayStatusIn0134 = false;

        // A null LiveData or a null value unboxes to false, so the image view becomes GONE.
        if ((dirtyFlags & 0x21L) != 0) {


                if (showPlayIcon != null) {
                    // read showPlayIcon.getValue()
                    showPlayIconGetValue = showPlayIcon.getValue();
                }


                // read ViewDataBinding.safeUnbox(showPlayIcon.getValue())
                showPlayIconValue = ViewDataBinding.safeUnbox(showPlayIconGetValue);
            // 0x200 and 0x100 record which branch was taken, in the local copy only.
            if((dirtyFlags & 0x21L) != 0) {
                if(showPlayIconValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read ViewDataBinding.safeUnbox(showPlayIcon.getValue()) ? View.VISIBLE : View.GONE
                customPlayIconBaseOnStateShowPlayIconShowPlayIconValueVISIBLEGONE = ((showPlayIconValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x22L) != 0) {

                // With no LiveData the URL stays null, and loadDraweeImage gets null.
                if (coverImage != null) {
                    // read coverImage.getValue()
                    coverImageValue = coverImage.getValue();
                }
        }
        // 0x34 is playStatus, loading or full rebind: both inputs to the play icon's visibility
        // (coverImageView is the playIcon view).
        if ((dirtyFlags & 0x34L) != 0) {


                // read ViewDataBinding.safeUnbox(loading)
                loadingSafeUnboxLoading = ViewDataBinding.safeUnbox(loading);
            // 0x2000 (loading) opens the status chain below; 0x1000 (not loading) skips it, so
            // playStatus is then never read.
            if((dirtyFlags & 0x34L) != 0) {
                if(loadingSafeUnboxLoading) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        if ((dirtyFlags & 0x2000L) != 0) {



                // A null LiveData or a null value unboxes to status 0.
                if (playStatus != null) {
                    // read playStatus.getValue()
                    playStatusGetValue = playStatus.getValue();
                }


                // read ViewDataBinding.safeUnbox(playStatus.getValue())
                playStatusValue = ViewDataBinding.safeUnbox(playStatusGetValue);


                // read (ViewDataBinding.safeUnbox(playStatus.getValue())) == 0
                playStatusEquals0 = (playStatusValue) == (0);
            // 0x400 is set only when status is not 0, and it alone allows the == 1 test, so each
            // comparison runs only if the earlier ones failed.
            if((dirtyFlags & 0x2000L) != 0) {
                if(playStatusEquals0) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {

                // read (ViewDataBinding.safeUnbox(playStatus.getValue())) == 1
                playStatusEquals1 = (playStatusValue) == (1);
        }
        // Example: status 1 gives equals0 false, hence 0x400 and equals1 true, hence in01 true and
        // 0x8000; the == 3 and == 4 tests are then skipped.
        if ((dirtyFlags & 0x2000L) != 0) {


                // read status == 0 ? true : status == 1
                playStatusIn01 = ((playStatusEquals0) ? (true) : (playStatusEquals1));
            if((dirtyFlags & 0x2000L) != 0) {
                if(playStatusIn01) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        // Runs only when status is neither 0 nor 1 (0x4000).
        if ((dirtyFlags & 0x4000L) != 0) {

                // read (ViewDataBinding.safeUnbox(playStatus.getValue())) == 3
                playStatusEquals3 = (playStatusValue) == (3);
        }
        if ((dirtyFlags & 0x2000L) != 0) {


                // read status in (0, 1) ? true : status == 3
                playStatusIn013 = ((playStatusIn01) ? (true) : (playStatusEquals3));
            if((dirtyFlags & 0x2000L) != 0) {
                if(playStatusIn013) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        // Example: status 2 fails 0, 1 and 3, so 0x10000 is set, this test is false too, and the
        // final result is false.
        if ((dirtyFlags & 0x10000L) != 0) {

                // read (ViewDataBinding.safeUnbox(playStatus.getValue())) == 4
                playStatusEquals4 = (playStatusValue) == (4);
        }
        if ((dirtyFlags & 0x2000L) != 0) {

                // read status in (0, 1, 3) ? true : status == 4
                playStatusIn0134 = ((playStatusIn013) ? (true) : (playStatusEquals4));
        }
        // When loading is false the result is false without the status being read.
        if ((dirtyFlags & 0x34L) != 0) {


                // read ViewDataBinding.safeUnbox(loading) ? status in (0, 1, 3, 4) : false
                loadingAndPlayStatusIn0134 = ((loadingSafeUnboxLoading) ? (playStatusIn0134) : (false));
            // 0x80 and 0x40 mark the outcome in the local copy only.
            if((dirtyFlags & 0x34L) != 0) {
                if(loadingAndPlayStatusIn0134) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // visible only while loading and the play status is 0, 1, 3 or 4
                loadingViewVISIBLEINVISIBLE = ((loadingAndPlayStatusIn0134) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        if ((dirtyFlags & 0x21L) != 0) {

            // The cover image's visibility depends only on showPlayIcon. Loading and status affect
            // only the play icon (coverImageView).
            this.imageView.setVisibility(customPlayIconBaseOnStateShowPlayIconShowPlayIconValueVISIBLEGONE);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // Runs for a cover image change or a full bind (0x22).
            com.netease.play.video.VideoKtxKt.loadDraweeImage(this.imageView, coverImageValue);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // The same listener goes on the play icon and the texture view; null removes it from
            // both.
            this.coverImageView.setOnClickListener(listener);
            this.textureView.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // INVISIBLE rather than GONE keeps the play icon's layout space while it is hidden.
            this.coverImageView.setVisibility(loadingViewVISIBLEINVISIBLE);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then sets it to 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
