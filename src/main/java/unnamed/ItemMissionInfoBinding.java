/*
 * Fills one mission row from a Mission. setItem stores the item and sets a dirty bit, and
 * executeBindings later reads it once to set the name, the reward text and the finished mark.
 * Views are found by id, not by tag, so no tags are cleared.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.netease.bae.user.databinding.MissionItemBinding;
import com.netease.bae.user.task.meta.Mission;

/**
 * Binding of item_mission_info: the row shows the mission's name and its reward ("+worth unit",
 * whole worths without decimals), and the finished mark only for finished missions. Bits: 0x1
 * item, 0x2 full invalidate.
 */
public class ItemMissionInfoBinding extends MissionItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The three ids map to slots 1 to 3 of the four-slot array from mapBindings; slot 0 is the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.reward, 2);
        sViewsWithIds.put(R.id.status, 3);
    }

    private long mDirtyFlags = -1L;

    public ItemMissionInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemMissionInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            );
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
        // Only the item id is accepted; a value that is not a Mission fails the cast with
        // ClassCastException.
        if (BindingVariables2.item == variableId) {
            setItem((Mission) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable Mission item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables2.item);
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the mask under the lock means a setItem that arrives during this
            // pass sets a new bit for the next one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            Mission item = mItem;
            String rewardText = null;
            boolean finished = false;
            if (item != null) {
                float worth = item.getRewardWorth();
                // Whole-number check: 5.0f gives whole 5, which is equal, so the text is +5
                // followed by the unit; 2.5f gives whole 2, which is unequal, so the text is +2.5
                // followed by the unit.
                long whole = (long) worth;
                rewardText = "+" + (whole == worth ? String.valueOf(whole) : String.valueOf(worth)) + item.getRewardUnit();
                finished = item.isFinished();
            }
            this.name.setText(item == null ? null : item.getName());
            this.reward.setText(rewardText);
            // With a null item, name and reward are set to null and the mark is hidden.
            this.status.setVisibility(finished ? View.VISIBLE : View.GONE);
        }
    }
}
