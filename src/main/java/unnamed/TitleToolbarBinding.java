/*
 * Binds a toolbar layout that has no variables and no observables. setVariable returns true for
 * any id and stores nothing, and onFieldChange reports no change. The only pending bit, 0x1, comes
 * from invalidateAll in the constructor or a later call. executeBindings then gives the left and
 * right icons a ripple background once per full refresh.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.profile.databinding.TitleToolbarLayoutBinding;
import com.netease.cloudmusic.ui.NeteaseMusicToolbar;

public class TitleToolbarBinding extends TitleToolbarLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title view is mapped by its id into slot 3, not through a binding tag.
        sViewsWithIds.put(ViewIdConstants.title, 3);
    }

    public TitleToolbarBinding(@Nullable DataBindingComponent component, @NonNull View[] root) {
        // Takes an array of root views, and mapBindings gathers the four bound views across them.
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private TitleToolbarBinding(DataBindingComponent component, View[] root, Object[] bindings) {
        // The first root view becomes the binding root, and 0 means no observable slots.
        super(component, root[0], 0, (ImageView) bindings[2], (ImageView) bindings[1], (TextView) bindings[3], (NeteaseMusicToolbar) bindings[0]);
        left.setTag(null);
        this.right.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x1, which executeBindings tests to redraw the icon backgrounds.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag inside the lock means a later invalidateAll schedules a fresh
            // pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Both icons receive 0 as the second argument of setIconRippleBackground, and only
            // under bit 0x1.
            IconBindingAdapters.setIconRippleBackground(this.left, 0);
            IconBindingAdapters.setIconRippleBackground(this.right, 0);
        }
    }
}
