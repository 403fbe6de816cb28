/*
 * Binds a nullable Boolean visible variable to three views at once: iconView, textView and
 * imageView switch between VISIBLE and INVISIBLE together. setVisible sets dirty bit 1 and
 * invalidateAll sets bit 2. executeBindings acts when either bit is in mask 3, treating a null
 * Boolean as false. The pickme and flyHeart views are only looked up and never changed here.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.FlyHeartLayoutBinding;
import com.netease.bae.message.impl.vchat.ui.FlyHeartView;

public class FlyHeartBinding extends FlyHeartLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Only the last two of the six slots are mapped by id; slots 0 to 3 are the root and three
     * views located by layout tags.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Slot 2; held here, not in the superclass.
     */
    @NonNull
    private final TextView textView;
    @NonNull
    private final ImageView imageView;
    private long dirtyFlags;

    static {
        viewIds.put(ViewIds2.pickme, 4);
        viewIds.put(ViewIds2.flyHeart, 5);
    }

    public FlyHeartBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, includedLayouts, viewIds));
    }

    @Override // com.netease.bae.message.databinding.FlyHeartLayoutBinding
    public void setVisible(@Nullable Boolean visibleValue) {
        this.visible = visibleValue;
        synchronized (this) {
            // Locked because executeBindings takes and clears the flags under this lock.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(MessageBindingIds.visible);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long flags;
        boolean shown;
        int newVisibility;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean visibleValue = this.visible;
        int visibility = View.VISIBLE;
        // safeUnbox turns null into false. Example: setVisible(null) leaves flags 1, so shown is
        // false and all three views become INVISIBLE; setVisible(TRUE) makes them VISIBLE.
        if ((flags & 3) == 0 || !ViewDataBinding.safeUnbox(visibleValue)) {
            shown = false;
        } else {
            shown = true;
        }
        long changed = 3 & flags;
        if (changed != 0) {
            // hidden views keep their layout space
            if (!shown) {
                newVisibility = View.INVISIBLE;
            } else {
                newVisibility = View.VISIBLE;
            }
            visibility = newVisibility;
        }
        // Views are skipped when neither bit was dirty, so they keep their current visibility.
        if (changed != 0) {
            this.iconView.setVisibility(visibility);
            this.textView.setVisibility(visibility);
            this.imageView.setVisibility(visibility);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 2 alone lies in mask 3, so visibility is still
            // recomputed.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (MessageBindingIds.visible != variableId) {
            return false;
        }
        setVisible((Boolean) variable);
        return true;
    }

    private FlyHeartBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots 0, 1, 4 and 5 go to the superclass, while 2 and 3 are kept here. The 0 means no
        // observed fields.
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (ConstraintLayout) bindings[0], (FlyHeartView) bindings[5], (ImageView) bindings[4]);
        // All bits are set first; invalidateAll then replaces them with 2 and schedules the first
        // pass.
        this.dirtyFlags = -1L;
        this.iconView.setTag(null);
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        this.imageView = (ImageView) bindings[3];
        this.imageView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
