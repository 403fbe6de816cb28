/*
 * Data binding for a layout holding a sticker view. It locates the sticker view by its id and the
 * root from slot 0, then passes the sticker view to the superclass. It declares no variables, so
 * executeBindings only clears the dirty flags and sets nothing on the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.cloudmusic.live.demo.databinding.ItemNewChatRoomStickerBinding;

public class StickerViewBinding extends ItemNewChatRoomStickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = new SparseIntArray();

    static {
        // The id lookup puts stickerView in slot 1 of the 2-slot bindings array.
        SPARSE_INCLUDES.put(ViewIds5.stickerView, 1);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * All bits are set at construction, and invalidateAll narrows them to 0x1; hasPendingBindings
     * stays true until executeBindings zeroes them.
     */
    private long dirtyFlags = -1;

    public StickerViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, SPARSE_INCLUDES));
    }

    private StickerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[1]
        );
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as handled and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock is still needed, so that hasPendingBindings turns false after a
        // pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
