/*
 * Binds a LinearLayout container holding three included empty-state layouts, driving its
 * visibility and white rounded background from two Boolean inputs. setRounded and setHidden store
 * the value, set a dirty bit under the object lock and request a rebind; executeBindings later
 * snapshots and clears the bits, applies only the affected view updates, then runs the three child
 * bindings. Bits are 0x1 rounded, 0x2 hidden and 0x4 full invalidation, so each test mask pairs
 * one input with 0x4.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.netease.appcommon.databinding.CommonEmptyBinding;
import com.netease.appcommon.databinding.EmptyStateCardBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class CommonBackgroundBinding extends EmptyStateCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdsMap;

    static {
        // Four binding slots: the three included layouts go into slots 1 to 3, inside the view at
        // slot 0.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0,
                new String[]{"layout_common_empty", "layout_common_empty", "layout_common_empty"},
                new int[]{1, 2, 3},
                new int[]{LayoutIds.layout_common_empty, LayoutIds.layout_common_empty, LayoutIds.layout_common_empty});
        viewIdsMap = null;
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
     */
    private long dirtyFlags = -1;
    @Nullable
    private final CommonEmptyBinding emptyViewFirst;
    @Nullable
    private final CommonEmptyBinding emptyViewSecond;
    @Nullable
    private final CommonEmptyBinding emptyViewThird;

    public CommonBackgroundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdsMap));
    }

    private CommonBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the container handed to the superclass; the three included bindings must
        // be assigned before invalidateAll, which calls into each of them.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        container.setTag(null);
        emptyViewFirst = (CommonEmptyBinding) bindings[1];
        setContainedBinding(emptyViewFirst);
        emptyViewSecond = (CommonEmptyBinding) bindings[2];
        setContainedBinding(emptyViewSecond);
        emptyViewThird = (CommonEmptyBinding) bindings[3];
        setContainedBinding(emptyViewThird);
        setRootTag(root);
        invalidateAll();
    }

    public void setRounded(@Nullable Boolean rounded) {
        this.mRounded = rounded;
        // The lock keeps this bit from being lost while executeBindings reads and clears the
        // flags.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingKeys.rounded);
        super.requestRebind();
    }

    public void setHidden(@Nullable Boolean hidden) {
        this.mHidden = hidden;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingKeys.hidden);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy then clear under the lock, so a setter running during this pass keeps its bit for
        // the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean rounded = this.mRounded;
        Boolean hidden = this.mHidden;
        CornerRadius cornerRadius = null;

        // Mask 0x5 fires on a rounded change or full invalidation; a null rounded unboxes to
        // false.
        long roundedDirty = dirtyFlags & 0x5L;
        if (roundedDirty != 0) {
            boolean roundedValue = ViewDataBinding.safeUnbox(rounded);
            if (roundedDirty != 0) {
                dirtyFlags |= roundedValue ? 0x40L : 0x20L;
            }
            // Rounded true gives the radii 12, 12, 0, 0; false gives 12 on every corner.
            if (roundedValue) {
                cornerRadius = ShapeDsl.cornerRadii(12f, 12f, 0f, 0f);
            } else {
                cornerRadius = ShapeDsl.cornerRadius(12f);
            }
        }
        long hiddenDirty = dirtyFlags & 0x6L;
        int hiddenValueInt = 0;
        if (hiddenDirty != 0) {
            boolean hiddenValue = ViewDataBinding.safeUnbox(hidden);
            if (hiddenDirty != 0) {
                dirtyFlags |= hiddenValue ? 0x10L : 0x8L;
            }
            // Hidden true yields 8 (View.GONE); false or null leaves 0 (View.VISIBLE). So
            // setHidden(true) sets 0x2 and the next pass hides the container.
            if (hiddenValue) {
                hiddenValueInt = 8;
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.container.setVisibility(hiddenValueInt);
        }
        // cornerRadius was computed above whenever this branch runs, because both steps test the
        // same 0x5 mask.
        if ((dirtyFlags & 0x5L) != 0) {
            LinearLayout root = this.container;
            BindingUtils.setCommonBackground(root, ShapeDsl.solidColor(getColorFromResource(root, ColorResources5.white)), cornerRadius);
        }
        executeBindingsOn(emptyViewFirst);
        executeBindingsOn(emptyViewSecond);
        executeBindingsOn(emptyViewThird);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding or any of its three children still has changes to apply.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (emptyViewFirst.hasPendingBindings()) {
            return true;
        }
        if (emptyViewSecond.hasPendingBindings()) {
            return true;
        }
        if (emptyViewThird.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 alone satisfies both masks, so the next pass runs every
            // update.
            dirtyFlags = 0x4L;
        }
        emptyViewFirst.invalidateAll();
        emptyViewSecond.invalidateAll();
        emptyViewThird.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layouts use the same lifecycle owner.
        emptyViewFirst.setLifecycleOwner(lifecycleOwner);
        emptyViewSecond.setLifecycleOwner(lifecycleOwner);
        emptyViewThird.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingKeys.rounded == variableId) {
            setRounded((Boolean) variable);
        } else if (BindingKeys.hidden == variableId) {
            setHidden((Boolean) variable);
        } else {
            // Any other id returns false, so the caller knows the variable was not taken.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

}
