/*
 * Binds a team online panel to one TeamOnlineData variable and shows member and visitor counts as
 * formatted text. setData stores the data, sets bit 0x1 and requests a rebind. executeBindings
 * clears the flags, counts both lists and writes the two strings. Of the seven mapped views, only
 * the two text views and the root layout are bound. The two recycler views and two image views are
 * just looked up through the id table.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.bae.message.databinding.TeamOnlineLayoutBinding;
import com.netease.bae.message.impl.team.vm.OnlineSingleMeta;
import com.netease.bae.message.impl.team.vm.TeamOnlineData;
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;

import java.util.List;

public class TeamOnlineBinding extends TeamOnlineLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps four view ids to slots 3 to 6 of the mapped array. Slots 0 to 2 hold the root
        // layout and the two text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds3.group, 3);
        sViewsWithIds.put(ViewIds3.group_empty, 4);
        sViewsWithIds.put(ViewIds3.vivistor, 5);
        sViewsWithIds.put(ViewIds3.visitor_empty, 6);
    }

    private long dirtyFlags = -1L;

    public TeamOnlineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TeamOnlineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. The arguments follow the base class's parameter order,
        // not the slot order.
        super(bindingComponent, root, 0
                , (CommonRecyclerView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[6]
                , (TextView) bindings[2]
                , (CommonRecyclerView) bindings[5]
        );
        this.memberText.setTag(null);
        this.teamLayout.setTag(null);
        this.visitorText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind and 0x1 is set by setData; executeBindings acts on either
            // one through the 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than BR.data returns false.
        if (BR.data == variableId) {
            setData((TeamOnlineData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable TeamOnlineData Data) {
        this.teamOnlineData = Data;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and reset under the lock, so a setData call during this pass
            // sets bits for the next pass.
            this.dirtyFlags = 0;
        }
        TeamOnlineData data = this.teamOnlineData;
        long changedFlags = dirtyFlags & 0x3L;
        List<OnlineSingleMeta> touristList = null;
        String memberCountText = null;
        String visitorCountText;

        if (changedFlags != 0) {
            List<OnlineSingleMeta> memberList;
            if (data != null) {
                touristList = data.getTouristList();
                memberList = data.getMemberList();
            } else {
                memberList = null;
            }
            // A null data object or a null list counts as 0, so both texts are still rendered. For
            // example, 2 tourists and 5 members give "2" and "5" as the format arguments.
            int touristListSize = touristList != null ? touristList.size() : 0;
            int memberListSize = memberList != null ? memberList.size() : 0;

            String touristCount = String.valueOf(touristListSize);
            String memberCount = String.valueOf(memberListSize);

            // The tourist count fills the visitor string and the member count fills the member
            // string.
            visitorCountText = visitorText.getResources().getString(StringIds.group_team_online_visitor, touristCount);
            memberCountText = memberText.getResources().getString(StringIds.group_team_online_member, memberCount);
        } else {
            visitorCountText = null;
        }
        // Both texts are written together whenever either flag is set, even when data is null.
        if (changedFlags != 0) {
            TextViewBindingAdapter.setText(this.memberText, memberCountText);
            TextViewBindingAdapter.setText(this.visitorText, visitorCountText);
        }
    }
}
