/*
 * Binds the emoticon panel layout: a root, a title, a container, a list and an icon. It holds no
 * variables. Binding only clears the dirty flag, so invalidateAll, hasPendingBindings and
 * executeBindings just track whether a rebind is pending.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.cloudmusic.live.demo.databinding.RecyclerContainerBinding;

/**
 * Binding of layout_room_emoticon_panel: the root sits in slot 0 and each view in the next slot,
 * in the order of the base constructor. No variables; the views are set by the code that holds the
 * binding.
 */
public class EmoticonPanelBinding extends RecyclerContainerBinding {

    @NonNull
    private final View rootView;

    private long mDirtyFlags = -1L;

    public EmoticonPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are the root plus four views, in the index order the private constructor
        // casts them in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private EmoticonPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (FrameLayout) bindings[2]
                , (RecyclerView) bindings[3]
                , (ImageView) bindings[4]);
        this.rootView = (View) bindings[0];
        // The tags that data binding placed on the views are removed once the views are captured.
        this.rootView.setTag(null);
        this.title.setTag(null);
        this.container.setTag(null);
        this.list.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only dirty bit is 0x1, because there are no variables to mark.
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
        // Every variable id is refused, so a caller setting any variable gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is updated; clearing the flags is all a rebind does, and hasPendingBindings
            // then returns false.
            mDirtyFlags = 0;
        }
    }
}
