/*
 * Binds a Rocket's progress percentage into a ProgressBar and a click listener onto the container
 * view. setRocket and setClickListener set dirty bits and request a rebind; executeBindings
 * snapshots and clears the bits and updates only the affected view. setSubtitle stores the title
 * without setting any bit.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.RocketItemBinding;
import com.netease.cloudmusic.live.demo.room.mutablePendant.rocket.Rocket;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class RocketProgressBinding extends RocketItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only index 2, the icon, is found by id; slots 0 and 1 are tagged views.
        sViewsWithIds.put(LiveViewIds.icon, 2);
    }
    @NonNull
    private final ProgressBar progressBar;

    // 0x2: clickListener, 0x4: rocket, 0x8: initial binding
    private long dirtyFlags = -1L;
    public RocketProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RocketProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CommonSimpleDraweeView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        // Index 1 is held here because the parent constructor receives only indices 2 and 0.
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x8, which both masks 0xc and 0xa include, so the first pass sets
        // both the progress and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not handle.
        if (LiveBR.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (LiveBR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (LiveBR.rocket == variableId) {
            setRocket((Rocket) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSubtitle(@Nullable String subtitle) {
        // Sets no dirty bit and requests no rebind, and executeBindings never reads title, so this
        // changes no view in this class.
        this.title = subtitle;
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(LiveBR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setRocket(@Nullable Rocket Rocket) {
        this.rocket = Rocket;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(LiveBR.rocket);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (0 is passed to super).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot, then clear under the lock, so bits set by setters during a pass carry over to
        // the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int rocketProcessPercent = 0;
        View.OnClickListener clickListener = this.clickListener;
        Rocket rocket = this.rocket;

        // 0xc means rocket changed or initial pass, and a null rocket leaves the progress at 0.
        // Example: setRocket with a rocket at 40 gives flags 0x4, so the bar is set to 40 and the
        // 0xa listener branch is skipped.
        if ((dirtyFlags & 0xcL) != 0 && rocket != null) {
                rocketProcessPercent = rocket.getRocketProcessPercent();
        }

        if ((dirtyFlags & 0xcL) != 0) {
            this.progressBar.setProgress(rocketProcessPercent);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The listener is applied directly, with no debounce wrapper; a null value is passed
            // straight to setOnClickListener.
            this.container.setOnClickListener(clickListener);
        }
    }
}
