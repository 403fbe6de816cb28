/*
 * Binds an image URL string to a single image view. The view is hidden when the URL is null or
 * empty and shown otherwise, and the URL is passed to setSrc either way. setImageUrl sets bit 0x1
 * and requests a rebind, and executeBindings applies both steps when 0x1 or the full-rebind bit
 * 0x2 is set.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.heatup.gift.impl.databinding.IncludedBarBinding;

public class TextVisibilityBinding extends IncludedBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewIdMap;

    // 0x1 image url, 0x2 everything
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // With no id map, the single view at slot 0 is found by its binding tag.
        sViewIdMap = null;
    }
    public TextVisibilityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewIdMap));
    }

    private TextVisibilityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CommonSimpleDraweeView) bindings[0]);
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();

    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits; 0x2 alone passes the 0x3 checks, so the first pass
                // binds the current URL.
                mDirtyFlags = 0x2L;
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
        if (GiftBR.imageUrl == variableId) {
            setImageUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(GiftBR.imageUrl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imageUrl = this.imageUrl;
        boolean textUtilsIsEmptyImageUrl = false;
        int textUtilsIsEmptyImageUrlViewGONEViewVISIBLE = 0;

        // For example, imageUrl "" or null makes isEmpty true and the view GONE, while any
        // non-empty string makes it VISIBLE.
        if ((dirtyFlags & 0x3L) != 0L) {
                // read TextUtils.isEmpty(currentView.imageUrl)
                textUtilsIsEmptyImageUrl = TextUtils.isEmpty(imageUrl);
            // 0x8 records the empty branch and 0x4 the non-empty one, in the local copy only;
            // nothing after this reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(textUtilsIsEmptyImageUrl) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read TextUtils.isEmpty(currentView.imageUrl) ? View.GONE : View.VISIBLE
            textUtilsIsEmptyImageUrlViewGONEViewVISIBLE = ((textUtilsIsEmptyImageUrl) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.image.setVisibility(textUtilsIsEmptyImageUrlViewGONEViewVISIBLE);
            // setSrc also receives null or empty URLs, after the view has already been hidden.
            com.netease.appcommon.ui.BindingAdapters.setSrc(this.image, imageUrl);
        }
    }
}
