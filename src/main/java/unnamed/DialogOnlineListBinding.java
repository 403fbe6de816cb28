/*
 * Binds the dialog_online_list layout. The public constructor maps the root and three child views
 * into a four-slot array, and the private one hands the children to the base class and schedules a
 * first bind. setOnlineList sets bit 0x1 in mDirtyFlags and invalidateAll sets 0x2.
 * executeBindings clears every bit without touching a view, so the view model is stored but not
 * pushed into any view here.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;
import com.netease.cloudmusic.live.demo.databinding.OnlineListDialogBinding;
import com.netease.cloudmusic.ui.swipelayout.CommonSwipeRefreshLayout;

/**
 * Binding of dialog_online_list: the root sits in slot 0 and each view in the next slot, in the
 * order of the base constructor. Each variable set marks its own dirty bit; 0x2 is a full rebind.
 */
public class DialogOnlineListBinding extends OnlineListDialogBinding {

    @NonNull
    private final View rootView;

    /**
     * Starts with all bits set, so a bind counts as pending until the constructor's invalidateAll
     * narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogOnlineListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is passed, so mapBindings finds the views by the binding tags in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private DialogOnlineListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (CommonRecyclerView) bindings[2]
                , (CommonSwipeRefreshLayout) bindings[3]);
        this.rootView = (View) bindings[0];
        // Clears the tags mapBindings read, so none of these views keeps a binding tag.
        this.rootView.setTag(null);
        this.emptyView.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Accepts no variable id; the view model arrives through setOnlineList instead.
        return false;
    }

    @Override
    public void setOnlineList(@Nullable OnlineListViewModel onlineList) {
        this.onlineList = onlineList;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
