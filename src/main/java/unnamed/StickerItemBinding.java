/*
 * Binds a multi-root sticker layout. Views are mapped from an array of roots into three slots, the
 * first root goes to the base binding, and the whole array is tagged. setTitle stores the title,
 * raises bit 0x1, notifies the change and requests a rebind. executeBindings then passes the title
 * to the drawee adapter as the image source when bit 0x1 or the invalidation bit 0x4 is set. The
 * view model is only stored, with no flag and no rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel;

public class StickerItemBinding extends com.netease.cloudmusic.live.demo.databinding.EjectTipBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;


    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleView;

    private long mDirtyFlags = -1L;

    /**
     * Mapping walks every root in the array to fill the three slots.
     */
    public StickerItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private StickerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 1 is the drawee image and slot 0 the background view; slot 2, the title text view,
        // is kept in this class.
        super(bindingComponent, roots[0], 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.view.View) bindings[0]
            );
        this.image.setTag(null);
        this.titleView = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.titleView.setTag(null);
        this.backgroundView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        // 0x5 means a title change or full invalidation. For example, the constructor's 0x4
        // triggers the first load, while setViewModel raises no bit and loads nothing.
        long dirtyFlagsOrUtils = dirtyFlags & 0x5L;
        if (dirtyFlagsOrUtils != 0) {
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.image, title);
        }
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
            // Known ids go to their setters; any other id returns false.
            if (BindingIds.title == variableId) {
                setTitle((String) variable);
            }
            else if (BindingIds.viewModel == variableId) {
                setViewModel((StickerViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setViewModel(@Nullable StickerViewModel vm) {
        this.viewModel = vm;
    }
    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }
}
