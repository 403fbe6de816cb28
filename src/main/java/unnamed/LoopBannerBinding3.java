/*
 * Data binding for a banner layout: it locates twelve views, clears the tags of three of them and,
 * on a full pass, paints rounded solid-color backgrounds on the content layout and the first card.
 * The only variable is a click listener, which is stored without marking anything dirty. Bit 0x2
 * of mDirtyFlags is the one flag executeBindings reads, and it is set only by the initial value
 * and by invalidateAll.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.loop.LoopViewPager;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.utils.BindingUtils;

public class LoopBannerBinding3 extends com.netease.cloudmusic.live.demo.databinding.BannerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 3 to 11 of the bindings array; slots 0 to 2 are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(LiveDemoIds.picContainer, 3);
        sViewsWithIds.put(LiveDemoIds.pic, 4);
        sViewsWithIds.put(LiveDemoIds.sex, 5);
        sViewsWithIds.put(LiveDemoIds.title, 6);
        sViewsWithIds.put(LiveDemoIds.num_iv, 7);
        sViewsWithIds.put(LiveDemoIds.num_tv, 8);
        sViewsWithIds.put(LiveDemoIds.iconLooper, 9);
        sViewsWithIds.put(LiveDemoIds.iconIndicator, 10);
        sViewsWithIds.put(LiveDemoIds.nationalFlagView, 11);
    }
    /**
     * Starts with all bits set, so hasPendingBindings is true and the first executeBindings
     * applies the backgrounds even before any invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LoopBannerBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a concurrent invalidateAll is
            // either included in this pass or triggers the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // Radius 12 for the content layout and 8 for the first card, each filled with a
                // color resolved from a resource through the view.
                BindingUtils.setCommonBackground(this.contentLayout, ShapeDsl.solidColor(getColorFromResource(this.contentLayout, LiveDemoColors.betaLevel1)), 12.0F);
                BindingUtils.setCommonBackground(this.firstCard, ShapeDsl.solidColor(getColorFromResource(this.firstCard, LiveDemoColors.kappaLevel1)), 8.0F);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing any earlier flags with the one bit that triggers
            // the background pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows this layout does not declare that
        // variable.
        if (LiveDemoBR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private LoopBannerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observed fields, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[10]
            , (LoopViewPager) bindings[9]
            , (CommonSimpleDraweeView) bindings[11]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (CommonSimpleDraweeView) bindings[4]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            );
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.firstCard.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass once the views are wired.
        invalidateAll();
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // The listener is only stored in the base field; nothing is flagged dirty and no rebind is
        // requested.
        this.clickListener = ClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
