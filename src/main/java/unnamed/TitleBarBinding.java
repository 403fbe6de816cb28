/*
 * Data binding for a title bar layout with a FrameLayout root holding a back image view, a title
 * text view and a top line view. The constructor maps the root's views into a four-slot array and
 * hands them to LayoutTitleBarBinding. It then clears the root's tag and invalidates. No variables
 * are bound: executeBindings only clears the dirty flag under the lock.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.netease.cloudmusic.live.realman.databinding.LayoutTitleBarBinding;

public class TitleBarBinding extends LayoutTitleBarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // Untagged views fill array slots 1 to 3; slot 0 holds the tagged root.
        viewIdMap.put(TitleIdRes.vBack, 1);
        viewIdMap.put(TitleIdRes.tvTitle, 2);
        viewIdMap.put(TitleIdRes.topLine, 3);
    }

    private long dirtyFlags = -1;

    public TitleBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 sizes the array to hold indices 0 to 3, the ones the private constructor reads.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Reports true for any id without storing the value.
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is any nonzero marker; hasPendingBindings stays true until executeBindings resets
            // it to 0.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        return false;
    }

    private TitleBarBinding(
            DataBindingComponent component,
            View root,
            Object[] bindingComponents) {
        super(component, root, 0
                , (android.widget.FrameLayout) bindingComponents[0]
                , (android.view.View) bindingComponents[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindingComponents[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindingComponents[1]
        );
        // Clearing the root's tag removes the marker mapBindings used to find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
