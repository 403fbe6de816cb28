/*
 * Data binding with no bound variables. Its only work is to switch on animation of the icon view,
 * which happens on the first bindings pass after construction and after any invalidateAll. Bit 1
 * of the dirty flags is the sole trigger.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.ImageTextBinding;

public class LiveTipBinding extends ImageTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView hiIconView;
    /**
     * -1 marks every bit as pending until the constructor's invalidateAll replaces it with 1.
     */
    private long dirtyFlags = -1L;

    public LiveTipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            // Clearing under the lock lets a later invalidateAll schedule another pass instead of
            // being swallowed.
            this.dirtyFlags = 0L;
        }

        boolean animate = true;
        // Runs once per invalidation and always passes the constant true.
        if ((flags & 1) != 0L) {
            ViewUtils.setAnimating(this.hiIconView, animate);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private LiveTipBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Of the four mapBindings slots, 0 is the root and 1 is the icon kept here; 3 and 2 are
        // passed up as the image and text views.
        super(component, root, 0, (ImageView)bindings[3], (TextView)bindings[2]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.hiIconView = (ImageView)bindings[1];
        this.hiIconView.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        // These views are found by id rather than by binding tag: tipsTv lands in slot 2 and
        // hiIcon in slot 3, matching the constructor's casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds5.tipsTv, 2);
        sViewsWithIds.put(ViewIds5.hiIcon, 3);
    }
}
