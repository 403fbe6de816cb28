package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cloudmusic.live.demo.databinding.PkFightItemBinding;
import com.netease.cloudmusic.live.demo.databinding.RecyclerBinding;
import com.netease.cloudmusic.live.demo.databinding.RecyclerLayoutBinding;

/**
 * Binding of layout_party_pk_ground_group: the PK mic list (an included layout_party_pk_mic_ground), the current
 * user's fight item (an included layout_item_pk_fight), the fight list and a badge. It has no variables of its own;
 * its work is handing invalidation, the lifecycle owner and execution on to the two included bindings.
 */
public class PkFightBinding extends RecyclerLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 and 2 the includes, 3 and 4 the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"layout_party_pk_mic_ground", "layout_item_pk_fight"},
            new int[] {1, 2},
            new int[] {LayoutIds5.layout_party_pk_mic_ground, LayoutIds5.layout_item_pk_fight});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.badge, 3);
        sViewsWithIds.put(R.id.list, 4);
    }

    public PkFightBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PkFightBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (RecyclerBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (PkFightItemBinding) bindings[2]
            );
        setContainedBinding(this.listBinding);
        setContainedBinding(this.statusView);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        listBinding.invalidateAll();
        statusView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return listBinding.hasPendingBindings() || statusView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        listBinding.setLifecycleOwner(lifecycleOwner);
        statusView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the mic list include and 1 the fight item include; any change of theirs
        // marks this binding dirty so the includes run again.
        if (localFieldId == 0 || localFieldId == 1) {
            if (fieldId == BindingIds._all) {
                synchronized(this) {
                        mDirtyFlags |= 1L << localFieldId;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(listBinding);
        executeBindingsOn(statusView);
    }

    // dirty flags: 0x1 listBinding, 0x2 statusView, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
