/*
 * Generated data binding for a four-photo detail layout. It fills the photos from the first four
 * entries of the view model's pictures LiveData and gives them a shared click listener. Setters,
 * invalidateAll and LiveData change callbacks each set a bit in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, then refreshes only the parts whose
 * bits are set. Bits: 0x1 pictures changed, 0x2 view model set, 0x4 click handler set, 0x8 full
 * invalidation.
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
import com.netease.bae.feed.impl.databinding.FourPhotoDetailBinding;
import com.netease.bae.feed.impl.detail.vm.FeedDetailViewModel;
import com.netease.bae.feed.impl.meta.PictureInfo;

import java.util.List;

public class FeedPictureBinding extends FourPhotoDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the Space view with the imageSpace id into slot 5. Slot 0 is the root and slots 1–4
        // are the photos, which gives the six slots used below.
        sViewsWithIds.put(FeedIds.imageSpace, 5);
    }

    /**
     * Created once and reused on later rebinds; only the wrapped handler changes.
     */
    private OnClickListenerImpl mOldOnClickListenerFactory;

    /**
     * -1 sets every bit, so the first executeBindings refreshes both the photos and the listeners.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mRoot;
    public FeedPictureBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private boolean onChangeViewModelPictures(LiveData<List<PictureInfo>> viewModelPictures, int fieldId) {
        // Only a whole-value change (BR._all) marks the pictures dirty; any other field id is
        // ignored.
        if (fieldId == BR._all) {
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
            // Copying and clearing the flags together under the lock means a setter that runs
            // during the rebind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // mViewModel and mClickListener are read from the superclass fields that the setters
        // assign.
        FeedDetailViewModel viewModel = this.mViewModel;
        java.lang.String fourthPhotoViewModelUrl = null;
        android.view.View.OnClickListener clickHandler = this.mClickListener;
        java.lang.String firstPhotoViewModelUrl = null;
        java.lang.String secondPhotoViewModelUrl = null;
        java.util.List<PictureInfo> viewModelPicturesGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<PictureInfo>> viewModelPictures = null;
        java.lang.String thirdPhotoViewModelUrl = null;
        PictureInfo viewModelPicturesGet3 = null;
        PictureInfo viewModelPicturesGet0 = null;
        PictureInfo viewModelPicturesGet1 = null;
        PictureInfo viewModelPicturesGet2 = null;

        // 0xb is 0x1 | 0x2 | 0x8, so the photos reload when the pictures value changes, the view
        // model is replaced or everything is invalidated.
        long dirtyFlagsAndLong11 = dirtyFlags & 0xbL;
        if (dirtyFlagsAndLong11 != 0) {
            if (viewModel != null) {
                // read viewModel.pictures
                viewModelPictures = viewModel.getPictures();
            }
            // Re-registers observation of the current pictures LiveData under local id 0, which
            // onFieldChange routes to onChangeViewModelPictures.
            updateLiveDataRegistration(0, viewModelPictures);


            if (viewModelPictures != null) {
                // read viewModel.pictures.getValue()
                viewModelPicturesGetValue = viewModelPictures.getValue();
            }


            // A non-null list is read at indices 0 to 3, so it must hold at least four entries.
            if (viewModelPicturesGetValue != null) {
                //read viewModelPictures.getValue().get(3)
                viewModelPicturesGet3 = viewModelPicturesGetValue.get(3);
                // read viewModelPictures.getValue().get(0)
                viewModelPicturesGet0 = viewModelPicturesGetValue.get(0);
                //read viewModelPictures.getValue().get(1)
                viewModelPicturesGet1 = viewModelPicturesGetValue.get(1);
                // read viewModelPictures.getValue().get(2)
                viewModelPicturesGet2 = viewModelPicturesGetValue.get(2);
            }

            // A null view model, LiveData, list or entry each end up as a null URL for that photo.
            fourthPhotoViewModelUrl = viewModelPicturesGet3 != null ? viewModelPicturesGet3.getUrl() : null;
            firstPhotoViewModelUrl = viewModelPicturesGet0 != null ? viewModelPicturesGet0.getUrl() : null;
            secondPhotoViewModelUrl = viewModelPicturesGet1 != null ? viewModelPicturesGet1.getUrl() : null;
            thirdPhotoViewModelUrl = viewModelPicturesGet2 != null ? viewModelPicturesGet2.getUrl() : null;
        }

        android.view.View.OnClickListener clickHandlerOnClickListener = null;
        // 0xc is 0x4 | 0x8. Example: after only setClickHandler the flags are 0x4, so 0x4 & 0xb is
        // 0 and the photos are skipped, while 0x4 & 0xc is 4 and the listeners are rebound.
        long dirtyFlagsAndLong21 = dirtyFlags & 0xcL;
        // With a null handler the wrapper is not touched and the listener stays null, which clears
        // the photos' listeners below.
        if (dirtyFlagsAndLong21 != 0 && clickHandler != null) {
            if (mOldOnClickListenerFactory == null) {
                mOldOnClickListenerFactory = new OnClickListenerImpl();
            }
            clickHandlerOnClickListener = mOldOnClickListenerFactory.setValue(clickHandler);
        }

        if (dirtyFlagsAndLong21 != 0) {
            // All four photos share one wrapper instance, so one handler serves every photo.
            this.firstPhoto.setOnClickListener(clickHandlerOnClickListener);
            this.secondPhoto.setOnClickListener(clickHandlerOnClickListener);
            this.thirdPhoto.setOnClickListener(clickHandlerOnClickListener);
            this.fourthPhoto.setOnClickListener(clickHandlerOnClickListener);
        }
        if (dirtyFlagsAndLong11 != 0) {
            // Each photo's URL goes through BindingAdapters.setSrcSize with the fixed size
            // argument 320.
            BindingAdapters.setSrcSize(this.firstPhoto, firstPhotoViewModelUrl, 320);
            BindingAdapters.setSrcSize(this.secondPhoto, secondPhotoViewModelUrl, 320);
            BindingAdapters.setSrcSize(this.thirdPhoto, thirdPhotoViewModelUrl, 320);
            BindingAdapters.setSrcSize(this.fourthPhoto, fourthPhotoViewModelUrl, 320);
        }
    }

    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.mClickListener = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickHandler);
        // Calls the superclass requestRebind, which schedules the rebind.
        super.requestRebind();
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
            // Replaces, rather than ORs, the flags with 0x8, which both masks above include.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public void setViewModel(@Nullable FeedDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids other than viewModel and clickHandler, so the caller can tell the
        // variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((FeedDetailViewModel) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private FeedPictureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which is local id 0 for the pictures LiveData.
        super(bindingComponent, root, 1
                , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[1]
                , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[2]
                , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[3]
                , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[4]
                , (android.widget.Space) bindings[5]
        );
        this.firstPhoto.setTag(null);
        this.secondPhoto.setTag(null);
        this.thirdPhoto.setTag(null);
        this.fourthPhoto.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first frame binds all views.
        invalidateAll();
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 (the pictures LiveData) is observed; any other id yields no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPictures((LiveData<List<PictureInfo>>) object, fieldId);
        }
        return false;
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private View.OnClickListener value;
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // Returns null for a null handler, so the views get no listener at all instead of a
            // wrapper with nothing inside.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards each click to the handler last passed to setValue.
            this.value.onClick(arg0);
        }
    }
}
