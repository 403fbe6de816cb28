/*
 * Binds a sticker settings layout to a VideoStickerViewModel: the model's sticker title LiveData
 * sets both the text and the visibility of emptyText, while the two RecyclerViews are only looked
 * up. A new model or a title change sets a dirty bit under the object lock and requests a rebind.
 * executeBindings then takes the flags, registers the title LiveData again as observed field 0 and
 * writes the text and visibility. That registration is how later title changes come back through
 * onFieldChange into this cycle.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.bae.message.databinding.VideoMotionStickerSettingBinding;
import com.netease.bae.message.impl.vchat.beauty.motionsticker.VideoStickerViewModel;

public class StickerListBinding extends VideoMotionStickerSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES;

    static {
        SPARSE_INCLUDES = new SparseIntArray();
        // The two RecyclerViews have ids but no bindings, so these entries put them at array slots
        // 2 and 3 for the constructor to cast.
        SPARSE_INCLUDES.put(ViewIds3.stickerCategoryRV, 2);
        SPARSE_INCLUDES.put(ViewIds3.stickerRV,3);
    }

    /**
     * Bit 0x1 is a title LiveData change, 0x2 a new view model and 0x4 a full rebind; starting at
     * -1 leaves every bit pending.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final ConstraintLayout mboundView0;


    public StickerListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, SPARSE_INCLUDES));
    }

    private StickerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, the title LiveData at id 0.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[2]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Id 0 is the only field registered, by updateLiveDataRegistration in
                // executeBindings.
                return onChangeLiveData((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLiveData(MutableLiveData<java.lang.String> liveData, int fieldId) {
        // A LiveData change arrives as _all and marks the binding dirty. Any other field id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setStickerSetting(@Nullable VideoStickerViewModel StickerSetting) {
        this.stickerSetting = StickerSetting;
        synchronized (this) {
            // A new model means its title LiveData must be fetched and observed again on the next
            // pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.stickerSetting);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int stickerTitleIsEmptyViewGONEViewVISIBLE = 0;
        VideoStickerViewModel stickerSetting = this.stickerSetting;
        LiveData<java.lang.String> stickerTitle = null;
        boolean stickerTitleIsEmpty = false;
        java.lang.String stickerTitleEmptyString = null;

        // All three bits lead to the same work, since a new model, a new title value and a full
        // rebind each need the title read again.
        if ((dirtyFlags & 0x7L) != 0) {
            if (stickerSetting != null) {
                stickerTitle = stickerSetting.getStickerTitle();
            }
            // Registering on every pass keeps field 0 tied to the current model's LiveData; with
            // no model, null is passed.
            updateLiveDataRegistration(0, stickerTitle);

            stickerTitleEmptyString = (stickerTitle != null) ? stickerTitle.getValue() : null;
            // A null or empty title hides the view: for "", the text is set to "" and the view to
            // GONE; for "Hi", the text is "Hi" and the view is VISIBLE.
            stickerTitleIsEmpty = TextUtils.isEmpty(stickerTitleEmptyString);
            if ((dirtyFlags & 0x7L) != 0) {
                if (stickerTitleIsEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            stickerTitleIsEmptyViewGONEViewVISIBLE = ((stickerTitleIsEmpty) ? View.GONE : View.VISIBLE);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, stickerTitleEmptyString);
            this.emptyText.setVisibility(stickerTitleIsEmptyViewGONEViewVISIBLE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 alone is enough because it passes the 0x7 mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only stickerSetting is accepted; every other id returns false.
        if (BR.stickerSetting == variableId) {
            setStickerSetting((VideoStickerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
