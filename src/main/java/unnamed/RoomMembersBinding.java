/*
 * Data binding for a family detail layout with thirteen view slots and no bound variables. The
 * constructor maps the root into slots using the id table in the static block. It passes twelve
 * slots as typed views to the base binding and keeps slot 0 as the root ConstraintLayout.
 * executeBindings writes nothing to the views and only clears the dirty flag, which is guarded by
 * this object's monitor.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.zalrefen.FamilyTagView;

import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView;
import com.netease.cloudmusic.live.demo.databinding.FamilyDetailBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class RoomMembersBinding extends FamilyDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * It starts as -1, with every bit set, so a binding is pending before the first pass;
     * invalidateAll sets it to 1 and executeBindings to 0.
     */
    private long dirtyFlags = -1L;

    public RoomMembersBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: slot 0 for the root layout and slots 1 to 12 for the ids
        // registered in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No values are bound, so clearing the flag is the whole pass.
            dirtyFlags = 0;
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

    static {
        // Each entry maps a view id to its slot in the bindings array. The private constructor
        // casts slot N to the view type the base binding expects in that parameter position, so an
        // id and its slot must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(RoomViewIds.backgroundView, 1);
        sViewsWithIds.put(RoomViewIds.topClickView, 2);
        sViewsWithIds.put(RoomViewIds.avatarView, 3);
        sViewsWithIds.put(RoomViewIds.togetherTalkingIconView, 4);
        sViewsWithIds.put(RoomViewIds.nicknameView, 5);
        sViewsWithIds.put(RoomViewIds.familyTagView, 6);
        sViewsWithIds.put(RoomViewIds.countTagView, 7);
        sViewsWithIds.put(RoomViewIds.percentTagView, 8);
        sViewsWithIds.put(RoomViewIds.dividerView, 9);
        sViewsWithIds.put(RoomViewIds.buttonView, 10);
        sViewsWithIds.put(RoomViewIds.buttonTextView, 11);
        sViewsWithIds.put(RoomViewIds.membersView, 12);
        sIncludes = null;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    private RoomMembersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base binding's parameter order, not slot order; for example the
        // first view argument is slot 3 and the second is slot 1.
        super(bindingComponent, root
            , 0
            , (CommonSimpleDraweeView) bindings[3]
            , (View) bindings[1]
            , (AppCompatTextView) bindings[11]
            , (LinearLayoutCompat) bindings[10]
            , (TextView) bindings[7]
            , (View) bindings[9]
            , (FamilyTagView) bindings[6]
            , (NovaRecyclerView) bindings[12]
            , (AppCompatTextView) bindings[5]
            , (TextView) bindings[8]
            , (CommonSimpleDraweeView) bindings[4]
            , (View) bindings[2]
            );
        // Slot 0 holds the root layout; its tag is cleared after capture.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This marks the binding dirty so the first pass runs, even though that pass binds no
        // values.
        invalidateAll();
    }
}
