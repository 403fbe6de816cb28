/*
 * Binds an image-and-text item whose views have no expressions. The constructor maps the root,
 * image and text views, clears the root's tag and calls invalidateAll. invalidateAll only sets a
 * dirty bit and requests a rebind, and executeBindings only clears the flags, so a pass changes no
 * view. There are no variables and no observed fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.databinding.ImageTextItemBinding;

public class ImageTextBinding extends ImageTextItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // The image and text views are found by id and stored at slots 1 and 2 of the three-slot
        // array; slot 0 holds the root LinearLayout.
        VIEW_IDS.put(ViewIds.image, 1);
        VIEW_IDS.put(ViewIds.text, 2);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Every bit is set at first, then the constructor's invalidateAll reduces it to 0x1;
     * hasPendingBindings reports true until a pass clears it.
     */
    private long dirtyFlags = -1;

    public ImageTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id without storing anything, since the class has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    private ImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
