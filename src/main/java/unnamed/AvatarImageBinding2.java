/*
 * Binds one String variable, text, to a single image view that is also the layout's root. Setting
 * text records dirty bit 0x1 and requests a rebind, and invalidateAll records bit 0x2.
 * executeBindings takes and clears the bits under the instance lock and, if either bit is set,
 * passes the text to BindingAdapters.setSrcSize. The dirty field starts at -1, so the binding
 * reports pending work even before the constructor's invalidateAll replaces it with 0x2.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.home.impl.databinding.LayoutFaceMatchLoopItemBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class AvatarImageBinding2 extends LayoutFaceMatchLoopItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final CommonSimpleDraweeView mboundView0;
    private long mDirtyFlags = -1;

    public AvatarImageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view, index 0 being the root, into the array that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)
        );
    }

    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(HomeBR.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String Text = this.text;

        // 0x3 covers the variable bit and the full-rebind bit. For example, setText alone leaves
        // 0x1, and 0x1 & 0x3 is nonzero, so the image source is applied again with the fixed third
        // argument.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setSrcSize(this.mboundView0, Text, 267);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than HomeBR.text, so callers can tell the variable was not
        // taken.
        if (HomeBR.text == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private  AvatarImageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        // Index 0 is the root view itself. Its tag is cleared after mapping, and the root is then
        // tagged with this binding.
        this.mboundView0 = (CommonSimpleDraweeView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
