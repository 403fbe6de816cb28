/*
 * Binds a team chat screen layout that has no variables. On the first pass it places two
 * guidelines from the status bar height and gives the team name text a rounded background filled
 * with a resource color. mapBindings fills 11 slots, four views without ids are untagged, and
 * every slot is handed to the superclass. invalidateAll sets the single bit 0x1, and
 * executeBindings takes and clears it under the lock and applies the fixed layout only when it is
 * set.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.DimensionUtils;
import com.netease.cloudmusic.utils.StatusBarUtils;

public class FamilyChatBinding extends com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
        null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 10 hold views with ids but no binding expressions.
        sViewsWithIds.put(ViewIds5.familyTeamBottomGuideLine, 4);
        sViewsWithIds.put(ViewIds5.familyChatRecyclerView, 5);
        sViewsWithIds.put(ViewIds5.animationContainer, 6);
        sViewsWithIds.put(ViewIds5.animationCanvas, 7);
        sViewsWithIds.put(ViewIds5.familyFly, 8);
        sViewsWithIds.put(ViewIds5.noPermissionMask, 9);
        sViewsWithIds.put(ViewIds5.newMessageHint, 10);
    }

    public FamilyChatBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, indexes 0 to 10. The count must cover slot 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludedLayouts, sViewsWithIds));
    }
    private FamilyChatBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.cloudmusic.im.queue.anim.ui.AnimCanvasView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (com.netease.appcommon.widget.FadingRecyclerView) bindings[5]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.view.View) bindings[10]
            );
        // The four views without ids have their tags cleared before setRootTag runs and the first
        // pass is scheduled.
        this.endGuide.setTag(null);
        this.headerLayout.setTag(null);
        this.centerGuide.setTag(null);
        this.teamNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers all the work, because no variable exists that could mark only
                // part of it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Since 0x1 is the only bit, this block runs only on a full pass.
        if ((dirtyFlags & 0x1L) != 0) {
            // The end guide begins 114 dp below the status bar. For example, with a 24 px status
            // bar and a density of 3, the result is 24 + 342 = 366 px.
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setGuidelineBegin(this.endGuide, StatusBarUtils.getStatusBarHeightByView(this.endGuide) + DimensionUtils.dpToPx(114f));
            // The center guide begins exactly at the status bar height, measured through this
            // view.
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setGuidelineBegin(this.centerGuide, StatusBarUtils.getStatusBarHeightByView(this.centerGuide));

            // The fill color comes from resources with a corner radius of 90, and null is passed
            // as the second argument.
            BindingUtils.setCommonBackground(this.teamNameText, ShapeDsl.solidColor(getColorFromResource(this.teamNameText, ColorResources4.white_100)).withCorner(ShapeDsl.cornerRadius(90f))
                , null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
