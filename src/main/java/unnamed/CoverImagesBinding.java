/*
 * Binds up to three photos and a shared click listener from a view model to a layout. Setters and
 * the pictures LiveData observer set bits in dirtyFlags and request a rebind. executeBindings
 * takes and clears those bits, then recomputes only the parts whose bits are set. The first two
 * photos always get a URL or null. The third is shown with its URL only when the list has more
 * than two pictures; otherwise it is made invisible and given an empty source.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.netease.bae.feed.impl.detail.vm.FeedDetailViewModel;
import com.netease.bae.feed.impl.meta.PictureInfo;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import java.util.List;

public class CoverImagesBinding extends com.netease.bae.feed.impl.databinding.MultiPhotoDetailBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = null;

    @NonNull
    private final ConstraintLayout rootLayout;
    private ClickDelegate clickDelegate;
    /**
     * Bit 0x1 means the pictures LiveData changed, 0x2 the view model, 0x4 the click listener, and
     * 0x8 a full invalidation. Starting at -1 marks every bit dirty before the first pass.
     */
    private long dirtyFlags = -1L;

    public CoverImagesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private boolean onPicturesChanged(LiveData<List<PictureInfo>> radio, int fieldId) {
        // Only a change to the pictures field marks 0x1; returning true asks the base class to
        // schedule a rebind.
        if (fieldId == FeedBindingVariables.pictures) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under one lock, so a setter that runs during this pass
        // leaves fresh bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedDetailViewModel viewModel = this.mViewModel;
        View.OnClickListener clickListener = this.mClickListener;
        java.lang.String viewModelPictures0Url = null;
        com.netease.bae.feed.impl.meta.PictureInfo viewModelPictures2 = null;
        androidx.lifecycle.LiveData<java.util.List<com.netease.bae.feed.impl.meta.PictureInfo>> viewModelPictures = null;
        java.util.List<com.netease.bae.feed.impl.meta.PictureInfo> viewModelPicturesValue = null;
        java.lang.String viewModelPictures1Url = null;
        boolean viewModelPictures2Null = false;
        java.lang.String viewModelPictures2UrlJavaLangStringNul = null;
        com.netease.bae.feed.impl.meta.PictureInfo viewModelPictures2UrlInt2 = null;
        boolean viewModelPictures21 = false;
        int viewModelPictureInt213202 = 0;

        // 0xb is 0x1, 0x2 and 0x8 together: the pictures, the view model, or a full invalidation.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                // read viewModel.pictures
                viewModelPictures = viewModel.getPictures();
            }
            // This registers or replaces the observer at local field 0. Later changes come back
            // through onFieldChange and onPicturesChanged.
            updateLiveDataRegistration(0, viewModelPictures);

            if (viewModelPictures != null) {
                // read viewModel.pictures.getValue()
                viewModelPicturesValue = viewModelPictures.getValue();
            }
            viewModelPictures2Null = viewModelPicturesValue != null;
            if (viewModelPictures2Null) {
                // getFromList gives null past the end, so a list of one or no pictures leaves the
                // missing photos without a source instead of throwing.
                viewModelPictures2 = getFromList(viewModelPicturesValue, 0);
                viewModelPictures2UrlInt2 = getFromList(viewModelPicturesValue, 1);
                viewModelPictureInt213202 = viewModelPicturesValue.size();
            }
            if (viewModelPictures2 != null) {
                // read viewModel.pictures.getValue().get(0).getUrl()
                viewModelPictures2UrlJavaLangStringNul = viewModelPictures2.getUrl();
            }
            if (viewModelPictures2UrlInt2 != null) {
                // read viewModel.pictures.getValue().get(1).getUrl()
                viewModelPictures1Url = viewModelPictures2UrlInt2.getUrl();
            }
            // A list of 3 pictures gives true, so the third photo's visibility is 0 (View.VISIBLE)
            // and it gets a URL. A list of 2 gives false and visibility 4 (View.INVISIBLE).
            viewModelPictures21 = viewModelPictureInt213202 > 2;
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModelPictures21) {
                    // 0x20 and 0x80 (or 0x10 and 0x40) are local bits that record which branch
                    // applies for later steps in this pass.
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            if (viewModelPictures21) {
                viewModelPictureInt213202 = 0;
            } else {
                viewModelPictureInt213202 = 4;
            }
        }
        android.view.View.OnClickListener eventsJavaLangObjectNullandroidx = null;
        // 0xc is 0x4 or 0x8. A null listener leaves the result null, which clears the click
        // handlers on all three photos.
        if ((dirtyFlags & 0xcL) != 0 && clickListener != null) {
            // read events::onClickListener()
            ClickDelegate eventsJavaLangObjectNullandroidx1 = this.clickDelegate;
            // One delegate is created lazily and reused across passes, with only its target
            // replaced.
            if (eventsJavaLangObjectNullandroidx1 == null) {
                eventsJavaLangObjectNullandroidx1 = new ClickDelegate();
                this.clickDelegate = eventsJavaLangObjectNullandroidx1;
            }
            eventsJavaLangObjectNullandroidx = eventsJavaLangObjectNullandroidx1.setDelegate(clickListener);
        }
        java.lang.String viewModelPictures2UrlJavaLangStringNul1 = null;
        // 0x80 is set only when the list has more than two entries, so get(2) stays in range.
        if ((dirtyFlags & 0x80L) != 0) {
            if (viewModelPicturesValue != null) {
                // read viewModel.pictures.getValue().get(2)
                viewModelPictures2 = viewModelPicturesValue.get(2);
            }
            if (viewModelPictures2 != null) {
                // read viewModel.pictures.getValue().get(2).getUrl()
                viewModelPictures2UrlJavaLangStringNul1 = viewModelPictures2.getUrl();
            }
        }
        java.lang.String viewModelPictures2UrlJavaLangStringNull = null;
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModelPictures21) {
                viewModelPictures2UrlJavaLangStringNull = viewModelPictures2UrlJavaLangStringNul1;
            } else {
                // With two or fewer pictures, the third photo is given an empty string as its
                // source.
                viewModelPictures2UrlJavaLangStringNull = java.lang.String.valueOf("");
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.firstPhoto.setOnClickListener(eventsJavaLangObjectNullandroidx);
            this.secondPhoto.setOnClickListener(eventsJavaLangObjectNullandroidx);
            this.thirdPhoto.setOnClickListener(eventsJavaLangObjectNullandroidx);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            com.netease.appcommon.ui.BindingAdapters.setSrcSize(this.firstPhoto, viewModelPictures2UrlJavaLangStringNul, 320);
            com.netease.appcommon.ui.BindingAdapters.setSrcSize(this.secondPhoto, viewModelPictures1Url, 320);
            this.thirdPhoto.setVisibility(viewModelPictureInt213202);
            com.netease.appcommon.ui.BindingAdapters.setSrcSize(this.thirdPhoto, viewModelPictures2UrlJavaLangStringNull, 320);
        }
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // The listener is stored before the bit is set, so the rebind triggered below reads the
        // new value.
        this.mClickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(FeedBindingVariables.clickListener);
        super.requestRebind();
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
            // 0x8 is in both masks 0xb and 0xc, so the next pass rebinds every photo and the click
            // listeners.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public void setViewModel(@Nullable FeedDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(FeedBindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for variable ids this layout does not declare.
        boolean variableSet = true;
        if (FeedBindingVariables.viewModel == variableId) {
            setViewModel((FeedDetailViewModel) variable);
        } else if (FeedBindingVariables.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private CoverImagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 1 to 3 of the mapped bindings are the three photos, and index 0 is the root. The
        // 1 matches the single observed field, local id 0.
        super(bindingComponent, root, 1
                , (CommonSimpleDraweeView) bindings[1]
                , (CommonSimpleDraweeView) bindings[2]
                , (CommonSimpleDraweeView) bindings[3]);
        this.firstPhoto.setTag(null);
        this.secondPhoto.setTag(null);
        this.thirdPhoto.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Invalidating at the end makes the first executeBindings fill every view.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the pictures LiveData registered in executeBindings; other ids
                // are ignored.
                return onPicturesChanged((androidx.lifecycle.LiveData<java.util.List<com.netease.bae.feed.impl.meta.PictureInfo>>) object, fieldId);
        }
        return false;
    }

    /**
     * Forwards clicks to a listener that can be swapped without re-registering on the views.
     */
    public static class ClickDelegate implements View.OnClickListener {
        private View.OnClickListener delegate;

        public ClickDelegate setDelegate(View.OnClickListener value) {
            delegate = value;
            // For a null listener it returns null rather than itself, so the views get no listener
            // instead of one that would call null.
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.delegate.onClick(arg0);
        }
    }

}
