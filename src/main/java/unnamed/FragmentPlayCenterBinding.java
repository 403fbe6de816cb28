/*
 * Binds a play-center layout that has a divider, a list and a hint and no variables. The public
 * constructor has mapBindings collect four views into an array. The private one hands slots 1 to 3
 * to the base class and keeps slot 0 as its own root field. A rebind pass only clears the single
 * dirty bit.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_play_center: the root sits in slot 0 and each view in the next slot, in the
 * order of the base constructor. No variables; the views are set by the code that holds the
 * binding.
 */
public class FragmentPlayCenterBinding extends com.netease.cloudmusic.live.demo.databinding.FragmentPlayCenterBinding {

    @NonNull
    private final View rootView;

    private long mDirtyFlags = -1L;

    public FragmentPlayCenterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is given, so mapBindings fills the four slots from the views' binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private FragmentPlayCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[3]);
        this.rootView = (View) bindings[0];
        // Each tag is cleared once its view is in the array, so the binding tags don't stay on the
        // views.
        this.rootView.setTag(null);
        this.divider.setTag(null);
        this.list.setTag(null);
        this.hint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses; hasPendingBindings answers true until
            // executeBindings resets it to zero.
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
