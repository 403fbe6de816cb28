/*
 * Binds the home tab header layout: a tab item view model and a click handler drive the filter
 * icon, while a one-time setup gives the icon its drawable and the top panel its minimum height.
 * Setters and the LiveData callback only OR bits into mDirtyFlags and ask for a rebind;
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. Bit 0x1 marks the tab-enabled LiveData, 0x2 the tab item, 0x4 the click
 * handler and 0x8 a full refresh from invalidateAll.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.home.impl.databinding.BizHomeTabFragmentBinding;
import com.netease.bae.home.impl.repo.HomeViewModel;
import com.netease.cloudmusic.utils.DimensionUtils;
import com.netease.cloudmusic.utils.StatusBarUtils;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class HomeTabBinding extends BizHomeTabFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids go to fixed slots 3 to 11 of the bindings array; slots 0 to 2 are not in
        // this table and are filled by mapBindings from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewResourceIds.abl_main_tab, 3);
        sViewsWithIds.put(ViewResourceIds.statusBarView, 4);
        sViewsWithIds.put(ViewResourceIds.headerEntrance, 5);
        sViewsWithIds.put(ViewResourceIds.mask, 6);
        sViewsWithIds.put(ViewResourceIds.backgroundSpace, 7);
        sViewsWithIds.put(ViewResourceIds.tabBackground, 8);
        sViewsWithIds.put(ViewResourceIds.tab_home_tl, 9);
        sViewsWithIds.put(ViewResourceIds.data_home_vp, 10);
        sViewsWithIds.put(ViewResourceIds.bottomSpace, 11);
    }

    /**
     * Created on first need and then reused, so each rebind hands the icon the same wrapper object
     * with only its inner listener swapped.
     */
    @Nullable
    private HomeTabBinding.HomeTabClickWrapper clickWrapper;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any bind runs.
     */
    private long mDirtyFlags = -1L;

    public HomeTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 12 slots, one more than the highest index 11 used in the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private HomeTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.Space) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.netease.cloudmusic.ui.StatusBarHolderView) bindings[4]
            , (android.view.View) bindings[8]
            , (com.netease.cloudmusic.ui.tab.ColorTabLayout) bindings[9]
            );
        // Clears the tags the mapping step relied on and tags the root so the binding can be found
        // from it; invalidateAll comes last so the first pass sees every field assigned.
        this.icon.setTag(null);
        this.topPanel.setTag(null);
        this.contentPanel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x8 alone reaches every block in executeBindings, since
            // each mask tested there includes it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the lone 0x8 left after construction, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare, so the caller can tell the value was
        // not taken.
        if (HomeBR.tabItem == variableId) {
            setTabItem((HomeViewModel) variable);
        }
        else if (HomeBR.clickHandler == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTabItem(@Nullable HomeViewModel TabItem) {
        this.tabItem = TabItem;
        synchronized(this) {
            // Bit 0x2 makes the next pass call getTabEnabled again and move the slot 0 observer to
            // the new item's LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(HomeBR.tabItem);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(HomeBR.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; it is registered with the tab-enabled
                // LiveData in executeBindings.
                return onFilterLiveDataChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onFilterLiveDataChanged(LiveData<Boolean> FilterLiveData, int fieldId) {
        // Only a whole-value change (_all) marks the icon dirty; returning true tells the base
        // class that a rebind is needed.
        if (fieldId == HomeBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock, so a setter running during the bind
            // sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel tabItem = this.tabItem;
        View.OnClickListener clickHandler = this.clickHandler;
        // Mask 0xb covers a full refresh, a new tab item or a tab-enabled change.
        long tabEnabledDirty = dirtyFlags & 0xbL;
        int iconVisibility = 0;
        if (tabEnabledDirty != 0) {
            LiveData<Boolean> filterLiveDataGetTabEnabled = null;
            if (tabItem != null) {
                filterLiveDataGetTabEnabled = tabItem.getTabEnabled();
            }
            // Registering slot 0 with null drops the old observer when there is no item; a missing
            // item or value unboxes to false, so the icon is hidden.
            updateLiveDataRegistration(0, filterLiveDataGetTabEnabled);
            boolean tabEnabled = ViewDataBinding.safeUnbox(filterLiveDataGetTabEnabled != null ? filterLiveDataGetTabEnabled.getValue() : null);
            if (tabEnabledDirty != 0) {
                dirtyFlags |= tabEnabled ? 0x20L : 0x10L;
            }
            // the filter icon is hidden while the tab is disabled
            if (!tabEnabled) {
                iconVisibility = View.GONE;
            }
        }
        // Mask 0xc covers a full refresh or a new click handler.
        long clickHandlerDirty = dirtyFlags & 0xcL;
        HomeTabBinding.HomeTabClickWrapper clickHandlerWrapper;
        // With no handler the wrapper stays null, so the icon is given null rather than a stale
        // listener.
        if (clickHandlerDirty != 0 && clickHandler != null) {
            if (clickWrapper == null) {
                clickWrapper = new HomeTabBinding.HomeTabClickWrapper();
            }
            clickHandlerWrapper = clickWrapper.setListener(clickHandler);
        } else {
            clickHandlerWrapper = null;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.icon.setVisibility(iconVisibility);
        }
        if (clickHandlerDirty != 0) {
            ViewKtxKt.debounceClickListener(this.icon, clickHandlerWrapper);
        }
        // Runs only on a full refresh: for example, with dpToPx(54) at 162 px on a 3x screen and a
        // 24 px status bar, the panel's minimum height becomes 186 px.
        if ((dirtyFlags & 0x8L) != 0) {
            ImageView iconImageView2 = this.icon;
            BindingAdapters.setImageSelectorRtl(iconImageView2, AppCompatResources.getDrawable(iconImageView2.getContext(), HomeDrawableIds.ic_home_filter), null);
            ConstraintLayout topPanel1 = this.topPanel;
            BindingAdapters.setMinHeight(topPanel1, (DimensionUtils.dpToPx((float)54) + StatusBarUtils.getStatusBarHeightByView(topPanel1)));
        }
    }
    // Listener Stub Implementations
    public  static  class   HomeTabClickWrapper implements android.view.View.OnClickListener {

        private android.view.View.OnClickListener listener;

        /**
         * Returns null for a null listener so callers pass null straight on instead of a wrapper
         * with nothing to forward to.
         */
        public HomeTabClickWrapper setListener(android.view.View.OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.listener.onClick(arg0);
        }
    }
}
