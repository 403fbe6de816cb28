/*
 * Data binding of a layout that exposes one view, the FrameLayout with id emojiContainer, to its
 * superclass. The constructor maps the root at slot 0 and the container at slot 1, clears the
 * root's tag and invalidates. With no variables, executeBindings only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_emoji_panel: no variables, only the container that the emoji fragment goes in.
 */
public class LayoutEmojiPanelBinding extends com.netease.bae.message.databinding.LayoutEmojiPanelBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The container is found by view id and goes to slot 1; slot 0 is always the root, so the
        // size passed to mapBindings is 2.
        sViewsWithIds.put(ViewIds3.emojiContainer, 1);
    }

    private long mDirtyFlags = -1L;

    public LayoutEmojiPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutEmojiPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast of slot 1 to FrameLayout fails with ClassCastException if the view with that id
        // is of another type.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is refused and false is returned.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
