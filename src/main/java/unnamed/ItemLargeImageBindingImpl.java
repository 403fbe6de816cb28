/*
 * Binds one large-image detection row. mapBindings fills eleven slots, and the private constructor
 * casts them into the base class's views in that constructor's argument order. Two variables drive
 * updates: setImageDetectInfo and setClickListener store the value and set a dirty bit.
 * executeBindings takes and clears the bits under the lock, then writes toLogInfo() into titleView
 * and puts the listener on shareView and tagView. Only clickListener can be set through
 * setVariable.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.cloudmusic.core.ilargeimagedetect.meta.ImageDetectInfo;
import com.netease.live.image.opt.databinding.ItemLargeImageBinding;

/**
 * Binds one detected large image of item_large_image: its log info goes into titleView, and the
 * click listener onto the page-info and trace-info buttons. Dirty bits: 0x1 imageDetectInfo, 0x2
 * clickListener, 0x4 full rebind.
 */
public class ItemLargeImageBindingImpl extends ItemLargeImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the two ids that are looked up directly, mapped to slots 9 and 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.image_page_info, 9);
        sViewsWithIds.put(ResourceIds.image_trace_info, 10);
    }

    public ItemLargeImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 root, 1 to 8 the tagged views, 9 and 10 the two buttons found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemLargeImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments do not follow slot order: the image view is slot 1, slots 9 and 8 swap places,
        // and slot 10 comes last. The casts must match the base constructor's parameters, not the
        // layout.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (SimpleDraweeView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            );
        // Eight views have their layout tags cleared before setRootTag stores this binding on the
        // root.
        this.titleView.setTag(null);
        this.authorView.setTag(null);
        this.dateView.setTag(null);
        this.imageView.setTag(null);
        this.viewCountView.setTag(null);
        this.likeView.setTag(null);
        this.commentView.setTag(null);
        this.durationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both masks, 0x5 and 0x6, so the first bind writes the title and both
            // listeners, null included.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only clickListener is matched; any other id returns false.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setImageDetectInfo(@Nullable ImageDetectInfo imageDetectInfo) {
        this.imageDetectInfo = imageDetectInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // No notifyPropertyChanged is sent for this variable, only the dirty bit and the rebind
        // request.
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read once into locals, so one pass uses a single value of each even if a
        // setter runs meanwhile.
        ImageDetectInfo info = imageDetectInfo;
        View.OnClickListener listener = clickListener;
        if ((dirtyFlags & 0x5L) != 0) {
            // A null info gives null text, which leaves titleView empty.
            this.titleView.setText(info != null ? info.toLogInfo() : null);
        }
        // Example: setClickListener alone gives 0x2. 0x2 & 0x5 is 0, so the title stays, and 0x2 &
        // 0x6 is 0x2, so both views get the listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.shareView.setOnClickListener(listener);
            this.tagView.setOnClickListener(listener);
        }
    }

    /**
     * All 64 bits start set; the constructor's invalidateAll then narrows them to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
