/*
 * Binds a team chat screen that embeds an included input-container layout as the header binding.
 * There are no variables: a full invalidation hides or shows the divider and places two guidelines
 * from the status bar height, and every pass then runs the header's own pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all forward to the header so the two act
 * as one. Changes reported by the header arrive through onFieldChange with local field id 0.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.netease.bae.message.databinding.FitWindowLayoutBinding;
import com.netease.bae.message.databinding.TeamMessageDetailBinding;
import com.netease.bae.message.impl.ui.InputConstraintLayout;
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.utils.DimensionUtils;
import com.netease.cloudmusic.utils.StatusBarUtils;

public class TeamChatBinding extends TeamMessageDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The included layout goes into slot 4 of the eight-slot array, under root slot 0; views
        // found by id take slots 5 to 7.
        sIncludes.setIncludes(0, new String[] {"layout_team_input_container"}, new int[] {4},
                new int[] {MessageLayouts.layout_team_input_container});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(MessageIds.background, 5);
        sViewsWithIds.put(MessageIds.teamBottomGuideLine, 6);
        sViewsWithIds.put(MessageIds.teamChatHolderRecyclerView, 7);
    }

    public TeamChatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TeamChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to super is the count of observed local fields, here only the header
        // binding.
        super(bindingComponent, root, 1
            , (CommonSimpleDraweeView) bindings[5]
            , (FitWindowLayoutBinding) bindings[4]
            , (View) bindings[1]
            , (Guideline) bindings[6]
            , (CommonRecyclerView) bindings[7]
            , (InputConstraintLayout) bindings[0]
            , (Guideline) bindings[3]
            , (Guideline) bindings[2]
            );
        // Makes this the header's containing binding, so the header's rebind requests go through
        // this one.
        this.setContainedBinding(this.header);
        this.divider.setTag(null);
        this.inputBar.setTag(null);
        this.guidelineStart.setTag(null);
        this.guidelineEnd.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // The header is invalidated too, so its bindings reapply in the executeBindingsOn call
        // that ends the next pass.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
                case (0) :
                    return onContainerChanged((FitWindowLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onContainerChanged(FitWindowLayoutBinding Container, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; changes to single
        // fields of the header are ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x2 comes only from invalidateAll, so this block runs on the first pass and on later
        // full invalidations.
        if ((dirtyFlags & 0x2L) != 0) {

            long andLong = dirtyFlags & 0x2L;if(andLong != 0) {

            boolean isHeatUp = HeatUpVariant.isHeatUp();
                if(andLong != 0) {
                    if(isHeatUp) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            }

                // The divider is hidden when isHeatUp is
                // true.
                this.divider.setVisibility(HeatUpVariant.isHeatUp() ? View.GONE : View.VISIBLE);
            // guidelineStart sits 52 dp below guidelineEnd; for example, a 72 px status bar and
            // dpToPx(52) of 156 px put guidelineEnd at 72 and guidelineStart at 228, with both
            // heights read through guidelineEnd.
            com.netease.appcommon.ui.BindingAdapters.setGuideBegin(this.guidelineStart,(StatusBarUtils.getStatusBarHeightByView(this.guidelineEnd)+DimensionUtils.dpToPx(52.0f)));
            com.netease.appcommon.ui.BindingAdapters.setGuideBegin(this.guidelineEnd,StatusBarUtils.getStatusBarHeightByView(this.guidelineEnd));
        }
        // Runs outside the flag check, so the header's pending changes are applied even when this
        // binding has nothing dirty.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Container
        flag 1 (0x2L): null
        flag 2 (0x4L): !HeatUpVariant.isHeatUp()
        flag 3 (0x8L): HeatUpVariant.isHeatUp()
        flag mapping end*/
}
