/*
 * Binds a layout whose only view is a ComposeView, giving it a white solid-color background with
 * radius 12. The constructor maps one view, clears its tag, tags the root and calls invalidateAll.
 * The next executeBindings then applies the background. There are no variables and no observed
 * fields, so only invalidateAll sets new work.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.user.databinding.FragmentInterceptBindBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class ComposeBackgroundBinding extends FragmentInterceptBindBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 means the background must be applied; -1 sets every bit, so a new binding counts as
     * pending.
     */
    private long mDirtyFlags = -1L;

    public ComposeBackgroundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a single slot, which the private constructor reads as the ComposeView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock, so an invalidateAll that comes in during
        // a pass marks a fresh pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float radius = 12.0F;

        // With flags -1 or 1 the background is applied; a later pass with flags 0 changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingUtils.setCommonBackground(composeView, ShapeDsl.solidColor(getColorFromResource(composeView, R.color.white)), radius);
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is reported as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    private ComposeBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ComposeView) bindings[0]
        );
        this.composeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so each change is reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

}
