/*
 * Binds the room's game-entry layout, which has no variables. mapBindings fills six slots: the
 * LinearLayout root in 0, then the banner pager, its indicator, the wall container, wall icon and
 * notice switcher in 1 to 5 through the id map. The constructor passes slots 1 to 5 to the base
 * class and keeps the root. invalidateAll sets the one dirty bit, and a rebind pass only clears
 * it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.IndicatorView;

import com.netease.cloudmusic.live.demo.R;
import com.netease.cloudmusic.ui.LoopViewPager;

public class GameEntryBinding extends com.netease.cloudmusic.live.demo.databinding.ItemRoomGameEntryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids come from two id classes, R and ViewIds5. A slot stays null when its id isn't found
     * under the root, and the cast then passes null on.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gameEntryBanner, 1);
        sViewsWithIds.put(R.id.bannerContainer, 2);
        sViewsWithIds.put(ViewIds5.gameEntryWallContainer, 3);
        sViewsWithIds.put(R.id.wallIcon, 4);
        sViewsWithIds.put(ViewIds5.noticeSwitcher, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public GameEntryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: one past the highest mapped slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GameEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LoopViewPager) bindings[1]
            , (IndicatorView) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[4]
            , (ViewSwitcher) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared before setRootTag stores the binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, since invalidateAll leaves
            // 0x1 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
