/*
 * Data binding for a simple button dialog: it locates the dialog's views, hands them to the
 * superclass, and gives the background view a white_100 fill with corner radius 12. There are no
 * variables, so a single dirty bit (0x1) is the only trigger for a rebind. invalidateAll sets that
 * bit and executeBindings clears it.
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

import com.netease.appcommon.databinding.SimpleButtonDialogBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class DialogBinding extends SimpleButtonDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = new SparseIntArray();

    static {
        // Maps view ids to slots in the 6-slot bindings array; slot 0 is the root and slot 1 the
        // view passed first to the superclass.
        SPARSE_INCLUDES.put(ViewIds.title, 2);
        SPARSE_INCLUDES.put(ViewIds.content, 3);
        SPARSE_INCLUDES.put(ViewIds.close, 4);
        SPARSE_INCLUDES.put(ViewIds.button, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1;

    public DialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_INCLUDES));
    }

    private DialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (TextView) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
        );
        // Clears the tags mapBindings used to find these views.
        this.background.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no variables to store; every id is reported as set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock, so a change made during binding sets a new
        // bit and triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            BindingUtils.setCommonBackground(this.background, ShapeDsl.solidColor( ViewDataBinding.getColorFromResource(this.background, ColorResources5.white_100) ),ShapeDsl.cornerRadius(12.0f));
        }
    }
}
