/*
 * Data binding for a layout whose root is a LinearLayout holding one TextView, found by the
 * feeds_go_publish id. No views depend on variables, so a binding pass only clears the dirty flag.
 * The constructor calls invalidateAll, which sets the flag and requests the first pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.feed.impl.databinding.FeedsUserEmptyBinding;

public class FeedPublishBinding extends FeedsUserEmptyBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 so every bit reads as pending until invalidateAll in the constructor sets it to
     * 1.
     */
    private long dirtyFlags = -1;


    public FeedPublishBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views: slot 0 is the root and slot 1 is the TextView that
        // VIEW_IDS maps by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to views, so clearing the flag under the lock is the whole pass,
            // and hasPendingBindings then reports false.
            dirtyFlags = 0L;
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
            dirtyFlags = 1L;
        }
        // Schedules a pass whose executeBindings resets the flag set just above.
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private FeedPublishBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that data binding used to locate this view while mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // feeds_go_publish maps to slot 1, which the private constructor casts to the TextView
        // handed to the superclass.
        VIEW_IDS.put(ViewIds2.feeds_go_publish, 1);
    }

}
