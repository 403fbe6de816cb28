/*
 * Data-binding class with no variables, whose only job is to give three views rounded backgrounds
 * built with ShapeDsl on the first bind. The constructor's invalidateAll sets bit 0x1, and
 * executeBindings draws the backgrounds and clears that bit. Nothing sets the bit again unless
 * invalidateAll is called.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.appsflyer.R;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.heatup.databinding.DialogInviteJoinGuildBinding;

public class TagBackgroundBinding extends DialogInviteJoinGuildBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the title id to bindings index 4 so that mapBindings also collects that view, which has
     * no binding tag. It reaches the superclass as the third text view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout containerLayout;
    /**
     * Starts with all bits set, and the constructor replaces that value with 0x1.
     */
    private long dirtyFlags = -1L;

    public TagBackgroundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        if ((dirtyFlags & 0x01L) != 0) {
            // firstText gets a solid resource color with corner 24, and containerLayout gets a
            // white fill with corner 12. secondText gets a white fill with corner 24 plus a 1.0
            // stroke in another resource color. Each color is resolved through its own view's
            // context.
            BindingUtils.setCommonBackground(this.firstText, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.firstText, com.netease.heatup.R.color.color_FE5F73)).withCorner(ShapeDsl.cornerRadius(24.0f)), null);
            BindingUtils.setCommonBackground(this.containerLayout, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.containerLayout, com.netease.heatup.R.color.white)).withCorner(ShapeDsl.cornerRadius(12.0f)), null);
            BindingUtils.setCommonBackground(this.secondText, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.secondText, com.netease.heatup.R.color.white)).withCorner(ShapeDsl.cornerRadius(24.0f)).withStroke(ShapeDsl.stroke(ViewDataBinding.getColorFromResource(this.secondText, com.netease.heatup.R.color.color_FF5F73), 1.0f)), null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x01L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There is nothing to store, so any id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    private TagBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
        );
        // Tags are cleared only on the views found through binding tags; bindings[4], which was
        // found by id, keeps its own tag.
        this.firstText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // Schedules the single bind that draws the backgrounds.
        invalidateAll();
    }
}
