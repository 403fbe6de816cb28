/*
 * Binds a mini-game list layout that has no variables. It passes five views to the base class: a
 * back icon, the root layout, a floating-screen layout, a swipe-refresh layout and a recycler
 * view. The only binding work sets the back icon's press drawable, and that happens once per full
 * invalidation.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;
import com.netease.cloudmusic.live.demo.utils.BindingAdapters;
import com.netease.cloudmusic.ui.swipelayout.CommonSwipeRefreshLayout;

public class GameListBinding extends com.netease.cloudmusic.live.demo.databinding.LayoutFrgmentMiniGameListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Id-mapped views fill slots 2 to 4; slots 0 and 1 come from tagged views.
        sViewsWithIds.put(ViewIds5.gameListFloatingScreen, 2);
        sViewsWithIds.put(ViewIds5.swipe, 3);
        sViewsWithIds.put(ViewIds5.recyclerView, 4);
    }

    public GameListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses a 5-slot array to match the five views handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GameListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[2]
            , (CommonRecyclerView) bindings[4]
            , (CommonSwipeRefreshLayout) bindings[3]
            );
        // Clears the mapping tags of the two tagged views; the id-mapped views keep their own
        // tags.
        this.backIcon.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit here is the only one executeBindings tests.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under the lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x1, so this runs after construction and after each later full
        // invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
                // Passes the icon_back_family_team drawable as the first argument and null as the
                // second.
                BindingAdapters.setPressDrawable(this.backIcon, AppCompatResources.getDrawable(backIcon.getContext(), DrawableResources5.icon_back_family_team), null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
