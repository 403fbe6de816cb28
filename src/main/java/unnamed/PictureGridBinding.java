/*
 * Binds a six-photo grid to a FeedDetailViewModel and a click listener. The view model's pictures
 * LiveData is observed as local field 0, so a new list value sets bit 0x1 and schedules a rebind.
 * The setters set 0x2 for the view model and 0x4 for the listener, and 0x8 is the full invalidate.
 * executeBindings always loads photo1 to photo4 from list entries 0 to 3. It shows and loads
 * photo5 and photo6 only when the list has more than four or five entries. It attaches one shared
 * delegate listener to all six.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.feed.impl.databinding.SixPhotoDetailBinding;
import com.netease.bae.feed.impl.detail.vm.FeedDetailViewModel;
import com.netease.bae.feed.impl.meta.PictureInfo;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import java.util.List;

public class PictureGridBinding extends SixPhotoDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private PictureGridBinding.DelegateClickListener listener;

    public PictureGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 slots hold the root at 0 and photo1 to photo6 at 1 to 6; no id table is needed
        // because the constructor reads them all by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PictureGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable local field, slot 0, which holds the pictures LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (CommonSimpleDraweeView) bindings[1]
            , (CommonSimpleDraweeView) bindings[2]
            , (CommonSimpleDraweeView) bindings[3]
            , (CommonSimpleDraweeView) bindings[4]
            , (CommonSimpleDraweeView) bindings[5]
            , (CommonSimpleDraweeView) bindings[6]
            );
        this.photo1.setTag(null);
        this.photo2.setTag(null);
        this.photo3.setTag(null);
        this.photo4.setTag(null);
        this.photo5.setTag(null);
        this.photo6.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks 0xb and 0xc, so a full invalidate reruns the image,
                // visibility and listener blocks.
                mDirtyFlags = 0x8L;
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
        if (FeedBR.viewModel == variableId) {
            setViewModel((FeedDetailViewModel) variable);
        }
        else if (FeedBR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FeedDetailViewModel ViewModel) {
        // A new view model sets 0x2, which is in mask 0xb, so the next pass re-reads its pictures
        // and re-registers the observer.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(FeedBR.viewModel);
        super.requestRebind();
    }
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(FeedBR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Dispatches by local field id; only slot 0 exists, and any other id returns
                // false, so no rebind follows.
                return onPicturesChanged((LiveData<List<PictureInfo>>) object, fieldId);
        }
        return false;
    }
    private boolean onPicturesChanged(LiveData<List<PictureInfo>> PicturesObj, int fieldId) {
        // Only the _all notification marks the pictures dirty; returning true makes the base class
        // schedule a rebind.
        if (fieldId == FeedBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int picturesSize0 = 0;
        FeedDetailViewModel viewModel = this.mViewModel;
        PictureInfo pictures3 = null;
        String pictures3Url = null;
        String pictures0Url = null;
        View.OnClickListener clickListener = this.mClickListener;
        String picturesSize4Url = null;
        String photo6Url = null;
        String picturesUrl = null;
        boolean picturesSize4 = false;
        boolean picturesSize5 = false;
        PictureInfo pictures4 = null;
        String picturesSize5Url = null;
        PictureInfo pictures5 = null;
        LiveData<List<PictureInfo>> pictures = null;
        int picturesPhotoFifthViewVISIBLEViewINVISIBLE = 0;
        List<PictureInfo> picturesValue = null;
        int picturesPhotoSixthViewVISIBLEViewINVISIBLE = 0;
        PictureInfo pictures0 = null;
        PictureInfo pictures1 = null;
        PictureInfo pictures2 = null;
        String pictures1Url = null;
        String pictures2Url = null;
        PictureGridBinding.DelegateClickListener clickListenerDelegate = null;

        // 0xb stands for pictures, view model or full invalidate; any of these means the list and
        // every value derived from it are recomputed.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.pictures
                    pictures = viewModel.getPictures();
                }
                // Registration runs on every such pass, with null when there is no view model, so
                // slot 0 follows the current view model's LiveData rather than an earlier one.
                updateLiveDataRegistration(0, pictures);


                if (pictures != null) {
                    // read viewModel.pictures.getValue()
                    picturesValue = pictures.getValue();
                }


                // A non-null list must hold at least four entries, because get(0) to get(3) run
                // unconditionally and List.get throws on a shorter list. When the list is null the
                // size stays 0, so both size checks come out false.
                if (picturesValue != null) {
                    // read viewModel.pictures.getValue().get(3)
                    pictures3 = picturesValue.get(3);
                    // read viewModel.pictures.getValue().get(0)
                    pictures0 = picturesValue.get(0);
                    // read viewModel.pictures.getValue().get(1)
                    pictures1 = picturesValue.get(1);
                    // read viewModel.pictures.getValue().get(2)
                    pictures2 = picturesValue.get(2);

                    // read viewModel.pictures.getValue().size()
                    picturesSize0 = picturesValue.size();
                }


                // A null entry leaves its URL null, and that null is passed on to the image
                // loader.
                if (pictures3 != null) {
                    // read viewModel.pictures.getValue().get(3).url
                    pictures3Url = pictures3.getUrl();
                }
                if (pictures0 != null) {
                    // read viewModel.pictures.getValue().get(0).url
                    pictures0Url = pictures0.getUrl();
                }
                if (pictures1 != null) {
                    // read viewModel.pictures.getValue().get(1).url
                    pictures1Url = pictures1.getUrl();
                }
                if (pictures2 != null) {
                    // read viewModel.pictures.getValue().get(2).url
                    pictures2Url = pictures2.getUrl();
                }

                // read viewModel.pictures.getValue().size() > 5
                picturesSize5 = (picturesSize0) > (5);
                // read viewModel.pictures.getValue().size() > 4
                picturesSize4 = (picturesSize0) > (4);
            // These bits are set only on the local copy and steer this pass alone: 0x20 and 0x200
            // mark a size above 5, and 0x10 and 0x100 mark the opposite case. Of these, only 0x200
            // is tested below, where it allows the read of entry 5.
            if((dirtyFlags & 0xbL) != 0) {
                if(picturesSize5) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }
            // The same scheme for a size above 4, where 0x800 allows the read of entry 4.
            if((dirtyFlags & 0xbL) != 0) {
                if(picturesSize4) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }
                // Example: a list of 5 gives picturesSize4 true and picturesSize5 false, so photo5
                // is VISIBLE with entry 4 and photo6 is INVISIBLE with an empty URL. INVISIBLE
                // rather than GONE keeps the hidden cells taking up their space in the layout.
                picturesPhotoFifthViewVISIBLEViewINVISIBLE = ((picturesSize4) ? (View.VISIBLE) : (View.INVISIBLE));
                picturesPhotoSixthViewVISIBLEViewINVISIBLE = ((picturesSize5) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // 0xc stands for listener or full invalidate; the view model and pictures bits leave the
        // listeners alone.
        if ((dirtyFlags & 0xcL) != 0) {

                if (clickListener != null) {
                    // reuse the cached delegate for clickListener
                    clickListenerDelegate = (((listener) == (null)) ? ((listener) = new PictureGridBinding.DelegateClickListener())
            .setDelegate(clickListener) : (listener).setDelegate(clickListener));
                }
        }

        // 0x800 is set only when this pass found more than four entries, so get(4) is in range.
        // invalidateAll in the constructor replaces the all-ones starting value with 0x8, and the
        // setters only use bits 0x1 to 0x8.
        if (((dirtyFlags & 0x800L) != 0)) {

            if (picturesValue != null) {
                    // read viewModel.pictures.getValue().get(4)
                    pictures4 = picturesValue.get(4);
            }
            if (pictures4 != null) {
                    // read viewModel.pictures.getValue().get(4).url
                    picturesSize4Url = pictures4.getUrl();
            }
        }
        // In the same way, 0x200 implies more than five entries, which keeps get(5) in range.
        if (((dirtyFlags & 0x200L) != 0)) {

            if (picturesValue != null) {
                    // read viewModel.pictures.getValue().get(5)
                    pictures5 = picturesValue.get(5);
            }
            if (pictures5 != null) {
                    // read viewModel.pictures.getValue().get(5).url
                    picturesSize5Url = pictures5.getUrl();
            }
        }
        // photo5 and photo6 fall back to an empty URL when the list is too short, so they always
        // get a value computed in this pass.
        if ((dirtyFlags & 0xbL) != 0) {

            if(picturesSize5) {
                // read viewModel.pictures.getValue().get(5).url
                photo6Url = picturesSize5Url;
            }
            else {
                photo6Url = "";
            }

            if(picturesSize4) {
                // read viewModel.pictures.getValue().get(4).url
                picturesUrl = picturesSize4Url;
            }
            else {
                picturesUrl = "";
            }
        }
        // All six photos share one delegate, or null when no listener is set, so the listener can
        // tell the cells apart only by the View passed to onClick.
        if ((dirtyFlags & 0xcL) != 0) {

            this.photo1.setOnClickListener(clickListenerDelegate);
            this.photo2.setOnClickListener(clickListenerDelegate);
            this.photo3.setOnClickListener(clickListenerDelegate);
            this.photo4.setOnClickListener(clickListenerDelegate);
            this.photo5.setOnClickListener(clickListenerDelegate);
            this.photo6.setOnClickListener(clickListenerDelegate);
        }
        // photo1 to photo4 are loaded on every such pass without their visibility being touched,
        // whatever the list size.
        if ((dirtyFlags & 0xbL) != 0) {

            // read viewModel.pictures.getValue().get(0).url
            BindingAdapters.setSrcSize(this.photo1, pictures0Url, 320);
            // read viewModel.pictures.getValue().get(1).url
            BindingAdapters.setSrcSize(this.photo2, pictures1Url, 320);
            // read viewModel.pictures.getValue().get(2).url
            BindingAdapters.setSrcSize(this.photo3, pictures2Url, 320);
            // read viewModel.pictures.getValue().get(3).url
            BindingAdapters.setSrcSize(this.photo4, pictures3Url, 320);
            // Visibility is set before the source, and a hidden photo still receives its empty
            // URL.
            this.photo5.setVisibility(picturesPhotoFifthViewVISIBLEViewINVISIBLE);
            // read viewModel.pictures.getValue().size() > 4 ? viewModel.pictures.getValue().get(4).url : ""
            BindingAdapters.setSrcSize(this.photo5, picturesUrl, 320);
            this.photo6.setVisibility(picturesPhotoSixthViewVISIBLEViewINVISIBLE);
            // read viewModel.pictures.getValue().size() > 5 ? viewModel.pictures.getValue().get(5).url : ""
            BindingAdapters.setSrcSize(this.photo6, photo6Url, 320);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Wraps the current listener so one stable object stays on the views while setDelegate swaps
     * the target; it returns null when given null.
     */
    public static class DelegateClickListener implements View.OnClickListener{
        private View.OnClickListener value;

        @Override
        public void onClick(View arg0) {
            value.onClick(arg0);
        }

        public DelegateClickListener setDelegate(View.OnClickListener value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }
}
