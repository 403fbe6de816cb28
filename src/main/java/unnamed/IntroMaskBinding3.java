/*
 * Data binding for a guide layout. The constructor maps five views from the root, then calls
 * invalidateAll to set the dirty bit and request a rebind. executeBindings reads and clears the
 * dirty flags under the lock. When bit 0x2 is set, it gives the title view a solid-color
 * background. setHint stores the hint in the inherited title field without marking anything dirty.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.home.impl.databinding.FragmentChatUpGuideBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class IntroMaskBinding3 extends FragmentChatUpGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds.introMask, 2);
        viewIdMap.put(ViewIds.tipsContainer, 3);
        viewIdMap.put(ViewIds.finger, 4);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleView;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll; 0x2 is the
     * only bit executeBindings checks.
     */
    private long dirtyFlags = -1L;

    public IntroMaskBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size, covering slots 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            // Copy and clear under the lock so bits set while binding runs are kept for the next
            // pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The color is resolved from resource b_75 against the title view.
            BindingUtils.setCommonBackground(titleView, ShapeDsl.solidColor(getColorFromResource(titleView, ColorIds.b_75)), 8f);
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
            // Assigns 0x2 rather than OR-ing it in, which replaces any earlier bits.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the hint id is accepted; any other id returns false so the caller knows nothing was
        // set.
        if (HomeBR.hint == variableId) {
            setHint((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHint(@Nullable String hint) {
        // Marks nothing dirty and requests no rebind.
        this.title = hint;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never schedules a rebind.
        return false;
    }

    private IntroMaskBinding3(DataBindingComponent bindingComponent,  View root,  Object[] bindings) {
        // Slots 4, 2 and 3 are the finger image, mask view and tips container, matching viewIdMap;
        // 0 is the count of observable local fields.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (com.netease.appcommon.widget.IntroMaskView) bindings[2]
                , (android.widget.FrameLayout) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared once each view is captured; setRootTag then ties the root to this
        // binding.
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
