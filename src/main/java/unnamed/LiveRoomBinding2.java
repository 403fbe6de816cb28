/*
 * Binds the live-room layout by filling 13 view slots: the root at 0, a guideline at 1, an
 * included panel layout at 2, and ten id-tagged views at 3 to 12. Two dirty bits drive updates:
 * 0x1 is set when the included panel reports a whole-binding change, and 0x2 is set by
 * invalidateAll. executeBindings reads and clears the bits under the lock. It recomputes the
 * guideline's begin offset from the status bar height only when 0x2 is set, then flushes the
 * panel's own bindings on every pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.netease.appcommon.widget.FadingRecyclerView;
import com.netease.cloudmusic.im.queue.anim.ui.AnimCanvasView;
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;
import com.netease.cloudmusic.live.demo.databinding.LiveRoomPanelBinding;
import com.netease.cloudmusic.live.demo.room.widget.PagedConstraintLayout;
import com.netease.cloudmusic.utils.StatusBarUtils;

public class LiveRoomBinding2 extends LiveInfoLayoutBinding {

    /**
     * The size of 13 matches the slot count passed to mapBindings, so the include entry can target
     * any slot in the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root view (index 0) holds one include, whose binding lands in slot 2 and is built
        // from LiveLayouts.layout_room_extra. The constructor casts that slot to
        // LiveRoomPanelBinding.
        sIncludes.setIncludes(0, new String[] {"layout_room_extra"}, new int[] {2}, new int[] {LiveLayouts.layout_room_extra});
        // Each id maps a view to its slot in the bindings array. For example, animationCanvas goes
        // to 12, which the constructor casts to AnimCanvasView. Slots 0 and 1 are not listed here,
        // and their tags are cleared after construction.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(LiveIds.onlineListPlugin, 3);
        sViewsWithIds.put(LiveIds.chatRecyclerView, 4);
        sViewsWithIds.put(LiveIds.newMessageHint, 5);
        sViewsWithIds.put(LiveIds.slotsContainer, 6);
        sViewsWithIds.put(LiveIds.bottomGuideline, 7);
        sViewsWithIds.put(LiveIds.bottomGuideline2, 8);
        sViewsWithIds.put(LiveIds.webContainer, 9);
        sViewsWithIds.put(LiveIds.slotTopBarrier, 10);
        sViewsWithIds.put(LiveIds.animationContainer, 11);
        sViewsWithIds.put(LiveIds.animationCanvas, 12);
    }

    public LiveRoomBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns the 13-element array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LiveRoomBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields: the included panel, which arrives in
        // onFieldChange as localFieldId 0.
        super(bindingComponent, root, 1
            , (AnimCanvasView) bindings[12]
            , (FrameLayout) bindings[11]
            , (Space) bindings[7]
            , (Space) bindings[8]
            , (FadingRecyclerView) bindings[4]
            , (PagedConstraintLayout) bindings[0]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[3]
            , (LiveRoomPanelBinding) bindings[2]
            , (Barrier) bindings[10]
            , (LinearLayout) bindings[6]
            , (Guideline) bindings[1]
            , (FrameLayout) bindings[9]
            );
        // Clearing the tags on the two views found by tag removes the markers that mapBindings
        // used to find them.
        this.liveContainer.setTag(null);
        // Registers the panel as a contained binding, so its changes reach onFieldChange and its
        // rebinds go through this binding.
        setContainedBinding(this.liveInfoPanel);
        this.guideline.setTag(null);
        setRootTag(root);
        // Ends construction with a full invalidation, so the first pass applies the status-bar
        // guideline offset.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 replaces any pending bits. The panel bit 0x1 need not be kept, because
            // the panel is invalidated on its own just below and executeBindings flushes it on
            // every pass.
            mDirtyFlags = 0x2L;
        }
        // The panel keeps its own dirty state, so it has to be invalidated separately to redraw
        // everything.
        liveInfoPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the panel counts as pending here, because executeBindings is what
        // flushes it.
        if (liveInfoPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The id and value are ignored, and true is returned whatever they are.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included panel on the same lifecycle owner as this binding.
        liveInfoPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the panel registered through setContainedBinding, is observed; any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onContainedBindingChanged((LiveRoomPanelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onContainedBindingChanged(LiveRoomPanelBinding LiveInfoPanel, int fieldId) {
        // Only BR._all from the panel sets flag 0. Any other field change returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                // Returning true tells the base class that this binding needs a rebind.
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock means that a change arriving mid-bind
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int StatusBarUtilsGetStatusBarHeightByViewGuideline = 0;
        // Only 0x2 re-reads the status bar height. A panel-only change (0x1) skips this block and
        // still reaches executeBindingsOn below.
        if ((dirtyFlags & 0x2L) != 0) {

                // read StatusBarUtils.getStatusBarHeightByView(guideline)
                StatusBarUtilsGetStatusBarHeightByViewGuideline = StatusBarUtils.getStatusBarHeightByView(this.guideline);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setGuidelineBegin(this.guideline, StatusBarUtilsGetStatusBarHeightByViewGuideline);
        }
        // Runs on every pass, whatever the flags are; the panel decides from its own bits whether
        // it has anything to do.
        executeBindingsOn(liveInfoPanel);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x2 before the
     * first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveInfoPanel
        flag 1 (0x2L): null
    flag mapping end*/
}
