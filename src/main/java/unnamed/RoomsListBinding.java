/*
 * Binds a titled list layout that has no variables. The constructor puts the root, the title text,
 * the recycler and the empty text into slots 0 to 3, clears their tags and marks the binding
 * dirty. A binding pass only resets that flag, so the views keep whatever the owning code sets on
 * them.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView;
import com.netease.cloudmusic.live.demo.databinding.RecyclerWithTitleBinding;

/**
 * Binding of live_friends_room: the root sits in slot 0 and each view in the next slot, in the
 * order of the base constructor. No variables; the views are set by the code that holds the
 * binding.
 */
public class RoomsListBinding extends RecyclerWithTitleBinding {

    @NonNull
    private final View rootView;

    /**
     * -1 reads as pending until the constructor's invalidateAll sets the single bit.
     */
    private long mDirtyFlags = -1L;

    public RoomsListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private RoomsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (NovaRecyclerView) bindings[2]
                , (TextView) bindings[3]);
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.emptyText.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit exists, and only hasPendingBindings reads it.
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
        // Every variable id is refused, so a layout variable passed in here is reported as not
        // taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is cleared, so hasPendingBindings turns false without any view being
        // touched.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
