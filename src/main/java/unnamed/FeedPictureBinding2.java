/*
 * Binds a grid of nine image views to the pictures LiveData of a FeedDetailViewModel and to one
 * shared click listener. Setting the view model (0x2) or the listener (0x4), a change in the
 * observed list (0x1) or invalidateAll (0x8) each raise a dirty bit and request a rebind.
 * executeBindings reads the list once and hands up to nine URLs to BindingAdapters.setSrcSize with
 * size 320. It shows the fifth to ninth views only when the list is long enough to fill them. The
 * pictures LiveData is registered as observed field 0, so its updates return through onFieldChange
 * and trigger another pass.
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
import com.netease.bae.feed.impl.databinding.NinePhotoDetailBinding;
import com.netease.bae.feed.impl.detail.vm.FeedDetailViewModel;
import com.netease.bae.feed.impl.meta.PictureInfo;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import java.util.List;

public class FeedPictureBinding2 extends NinePhotoDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // variables
    private PictureClickDelegate clickDelegate;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FeedPictureBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root layout at 0 and the nine photos at 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, SPARSE_INCLUDES));
    }
    private FeedPictureBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching the single LiveData registered as field
        // 0 in executeBindings.
        super(bindingComponent, root, 1
            , (CommonSimpleDraweeView) bindings[1]
            , (CommonSimpleDraweeView) bindings[2]
            , (CommonSimpleDraweeView) bindings[3]
            , (CommonSimpleDraweeView) bindings[4]
            , (CommonSimpleDraweeView) bindings[5]
            , (CommonSimpleDraweeView) bindings[6]
            , (CommonSimpleDraweeView) bindings[7]
            , (CommonSimpleDraweeView) bindings[8]
            , (CommonSimpleDraweeView) bindings[9]
            );
        this.photo1.setTag(null);
        this.photo2.setTag(null);
        this.photo3.setTag(null);
        this.photo4.setTag(null);
        this.photo5.setTag(null);
        this.photo6.setTag(null);
        this.photo7.setTag(null);
        this.photo8.setTag(null);
        this.photo9.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 belongs to both the pictures group 0xb and the listener group 0xc, so a full
                // invalidation refreshes images, visibility and click wiring.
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
        // Two ids are accepted, view model first then click listener; any other id returns false
        // without storing anything.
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

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // 0x4 only dirties the listener group 0xc, so changing the listener does not reload any
        // image.
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(FeedBR.clickListener);
        super.requestRebind();
    }

    public void setViewModel(@Nullable FeedDetailViewModel viewModel) {
        // 0x2 dirties the pictures group 0xb, so the next pass reads the new view model's LiveData
        // and re-registers it.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(FeedBR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the pictures LiveData; a true result tells the framework to schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onPicturesChanged((LiveData<List<PictureInfo>>) object, fieldId);
        }
        return false;
    }
    private boolean onPicturesChanged(LiveData<List<PictureInfo>> object, int fieldId) {
        // A LiveData change arrives as _all and marks the pictures dirty. Other field ids are
        // ignored.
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
            // Copying and clearing under the lock lets bits set during this pass survive for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedDetailViewModel viewModel = mViewModel;
        View.OnClickListener clickListener = mClickListener;
        // Stays null when the view model, its LiveData or the current value is null; the size then
        // stays 0, so photos 5 to 9 become invisible with empty URLs and photos 1 to 4 get null
        // URLs.
        List<PictureInfo> picturesGetValue = null;
        String pictures0Url = null;
        String pictures1Url = null;
        String pictures2Url = null;
        String pictures3Url = null;
        String pictures4Url = null;
        String pictures5Url = null;
        String pictures6Url = null;
        String pictures7Url = null;
        String pictures8Url = null;
        boolean picturesSize4 = false;
        boolean picturesSize5 = false;
        boolean picturesSize6 = false;
        boolean picturesSize7 = false;
        boolean picturesSize8 = false;
        int photo5Visibility = 0;
        int photo6Visibility = 0;
        int photo7Visibility = 0;
        int photo8Visibility = 0;
        int photo9Visibility = 0;
        PictureClickDelegate picturesClickListener = null;

        // 0xb is 0x1 (list changed), 0x2 (view model set) or 0x8 (invalidated); any of them
        // recomputes URLs and visibility.
        if ((dirtyFlags & 0xbL) != 0) {
            LiveData<List<PictureInfo>> pictures = null;
            PictureInfo pictures0 = null;
            PictureInfo pictures1 = null;
            PictureInfo pictures2 = null;
            PictureInfo pictures3 = null;
            int picturesSize = 0;

                if (viewModel != null) {
                    // read viewModel.pictures
                    pictures = viewModel.getPictures();
                }
            // Watches the current LiveData as field 0, dropping the one watched before; passing
            // null leaves nothing watched.
            updateLiveDataRegistration(0, pictures);


                if (pictures != null) {
                    // read viewModel.pictures.getValue()
                    picturesGetValue = pictures.getValue();
                }


                // Indices 0 to 3 are read without a size check, so a non-null list must hold at
                // least four entries or List.get throws; only indices 4 to 8 are guarded below.
                if (picturesGetValue != null) {
                    // read viewModel.pictures.getValue().get(0)
                    pictures0 = picturesGetValue.get(0);
                    // read viewModel.pictures.getValue().size()
                    picturesSize = picturesGetValue.size();
                    // read viewModel.pictures.getValue().get(3)
                    pictures3 = picturesGetValue.get(3);
                    // read viewModel.pictures.getValue().get(1)
                    pictures1 = picturesGetValue.get(1);
                    // read viewModel.pictures.getValue().get(2)
                    pictures2 = picturesGetValue.get(2);
                }


                if (pictures0 != null) {
                    // read viewModel.pictures.getValue().get(0).url
                    pictures0Url = pictures0.getUrl();
                }
                // read viewModel.pictures.getValue().size() > 6
                picturesSize6 = (picturesSize) > (6);
                // read viewModel.pictures.getValue().size() > 5
                picturesSize5 = (picturesSize) > (5);
                // read viewModel.pictures.getValue().size() > 8
                picturesSize8 = (picturesSize) > (8);
                // read viewModel.pictures.getValue().size() > 7
                picturesSize7 = (picturesSize) > (7);
                // read viewModel.pictures.getValue().size() > 4
                picturesSize4 = (picturesSize) > (4);
            // Each size test raises one local bit that later blocks use to decide whether to read
            // an index: size > 6 raises 0x20, size > 5 raises 0x80, size > 8 raises 0x80000, size
            // > 7 raises 0x2000 and size > 4 raises 0x200000. These bits live only in the local
            // copy and are never written back to mDirtyFlags.
            if ((dirtyFlags & 0xbL) != 0) {
                if (picturesSize6) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (picturesSize5) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (picturesSize8) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (picturesSize7) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (picturesSize4) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                }
            }


                // Entries 1 to 3 are guarded only against null items, not against size, in line
                // with the four-entry precondition above.
                if (pictures3 != null) {
                    // read viewModel.pictures.getValue().get(3).url
                    pictures3Url = pictures3.getUrl();
                }


                if (pictures1 != null) {
                    // read viewModel.pictures.getValue().get(1).url
                    pictures1Url = pictures1.getUrl();
                }


                if (pictures2 != null) {
                    // read viewModel.pictures.getValue().get(2).url
                    pictures2Url = pictures2.getUrl();
                }
                // read viewModel.pictures.getValue().size() > 6 ? View.VISIBLE : View.INVISIBLE
                photo7Visibility = ((picturesSize6) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read viewModel.pictures.getValue().size() > 4 ? View.VISIBLE : View.INVISIBLE
                photo5Visibility = ((picturesSize4) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read viewModel.pictures.getValue().size() > 5 ? View.VISIBLE : View.INVISIBLE
                photo6Visibility = ((picturesSize5) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read viewModel.pictures.getValue().size() > 7 ? View.VISIBLE : View.INVISIBLE
                photo8Visibility = ((picturesSize7) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read viewModel.pictures.getValue().size() > 8 ? View.VISIBLE : View.INVISIBLE
                photo9Visibility = ((picturesSize8) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // The delegate is built only when the listener group is dirty and a listener exists;
        // otherwise picturesClickListener stays null.
        if ((dirtyFlags & 0xcL) != 0 && clickListener != null) {
                if (clickDelegate == null) {
                    clickDelegate = new PictureClickDelegate();
                }
                picturesClickListener = clickDelegate.setListener(clickListener);
        }
        // Reached only when size > 8, so get(8) is always in range; the same reasoning guards
        // indices 6, 5, 7 and 4 below.
        if ((dirtyFlags & 0x80000L) != 0) {
                PictureInfo pictures8 = null;
                if (picturesGetValue != null) {
                    // read viewModel.pictures.getValue().get(8)
                    pictures8 = picturesGetValue.get(8);
                }
                if (pictures8 != null) {
                    // read viewModel.pictures.getValue().get(8).url
                    pictures8Url = pictures8.getUrl();
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {
                PictureInfo pictures6 = null;
                if (picturesGetValue != null) {
                    // read viewModel.pictures.getValue().get(6)
                    pictures6 = picturesGetValue.get(6);
                }
                if (pictures6 != null) {
                    // read viewModel.pictures.getValue().get(6).url
                    pictures6Url = pictures6.getUrl();
                }
        }
        if ((dirtyFlags & 0x80L) != 0) {
                PictureInfo pictures5 = null;
                if (picturesGetValue != null) {
                    // read viewModel.pictures.getValue().get(5)
                    pictures5 = picturesGetValue.get(5);
                }
                if (pictures5 != null) {
                    // read viewModel.pictures.getValue().get(5).url
                    pictures5Url = pictures5.getUrl();
                }
        }
        if ((dirtyFlags & 0x2000L) != 0) {
                PictureInfo pictures7 = null;
                if (picturesGetValue != null) {
                    // read viewModel.pictures.getValue().get(7)
                    pictures7 = picturesGetValue.get(7);
                }
                if (pictures7 != null) {
                    // read viewModel.pictures.getValue().get(7).url
                    pictures7Url = pictures7.getUrl();
                }
        }
        if ((dirtyFlags & 0x200000L) != 0) {
                PictureInfo pictures4 = null;
                if (picturesGetValue != null) {
                    // read viewModel.pictures.getValue().get(4)
                    pictures4 = picturesGetValue.get(4);
                }
                if (pictures4 != null) {
                    // read viewModel.pictures.getValue().get(4).url
                    pictures4Url = pictures4.getUrl();
                }
        }
        // Indices at or beyond the size get an empty string rather than null. With 6 pictures,
        // sizes > 4 and > 5 hold, so indices 4 and 5 keep their URLs while 6, 7 and 8 become "".
        if ((dirtyFlags & 0xbL) != 0) {

                // read viewModel.pictures.getValue().size() > 6 ? viewModel.pictures.getValue().get(6).url : ""
                pictures6Url = ((picturesSize6) ? (pictures6Url) : (""));
                // read viewModel.pictures.getValue().size() > 5 ? viewModel.pictures.getValue().get(5).url : ""
                pictures5Url = ((picturesSize5) ? (pictures5Url) : (""));
                // read viewModel.pictures.getValue().size() > 7 ? viewModel.pictures.getValue().get(7).url : ""
                pictures7Url = ((picturesSize7) ? (pictures7Url) : (""));
                // read viewModel.pictures.getValue().size() > 8 ? viewModel.pictures.getValue().get(8).url : ""
                pictures8Url = ((picturesSize8) ? (pictures8Url) : (""));
                // read viewModel.pictures.getValue().size() > 4 ? viewModel.pictures.getValue().get(4).url : ""
                pictures4Url = ((picturesSize4) ? (pictures4Url) : (""));
        }
        // A null delegate here removes click handling from all nine photos.
        if ((dirtyFlags & 0xcL) != 0) {
            this.photo1.setOnClickListener(picturesClickListener);
            this.photo2.setOnClickListener(picturesClickListener);
            this.photo3.setOnClickListener(picturesClickListener);
            this.photo4.setOnClickListener(picturesClickListener);
            this.photo5.setOnClickListener(picturesClickListener);
            this.photo6.setOnClickListener(picturesClickListener);
            this.photo7.setOnClickListener(picturesClickListener);
            this.photo8.setOnClickListener(picturesClickListener);
            this.photo9.setOnClickListener(picturesClickListener);
        }
        // Only photos 5 to 9 change visibility; INVISIBLE keeps their space in the layout, so the
        // grid shape stays fixed. With 6 pictures, photos 5 and 6 are visible and photos 7 to 9
        // are invisible.
        if ((dirtyFlags & 0xbL) != 0) {

                BindingAdapters.setSrcSize(this.photo1, pictures0Url, 320);
                BindingAdapters.setSrcSize(this.photo2, pictures1Url, 320);
                BindingAdapters.setSrcSize(this.photo3, pictures2Url, 320);
                BindingAdapters.setSrcSize(this.photo4, pictures3Url, 320);
            this.photo5.setVisibility(photo5Visibility);
                BindingAdapters.setSrcSize(this.photo5, pictures4Url, 320);
            this.photo6.setVisibility(photo6Visibility);
                BindingAdapters.setSrcSize(this.photo6, pictures5Url, 320);
            this.photo7.setVisibility(photo7Visibility);
                BindingAdapters.setSrcSize(this.photo7, pictures6Url, 320);
            this.photo8.setVisibility(photo8Visibility);
                BindingAdapters.setSrcSize(this.photo8, pictures7Url, 320);
            this.photo9.setVisibility(photo9Visibility);
                BindingAdapters.setSrcSize(this.photo9, pictures8Url, 320);
        }
    }
    // Listener Stub Implementations
    public static class PictureClickDelegate implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener value;
        public PictureClickDelegate setListener(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null target means the views get no listener rather than a
            // delegate with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards each photo click to the listener last given to setListener.
            this.value.onClick(arg0); 
        }
    }
}
