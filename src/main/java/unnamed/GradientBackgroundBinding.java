/*
 * Binds a gradient image item. A container gets a rounded two-colour gradient background on full
 * rebinds, and an image view is given the description string as its source through setDraweeSrc.
 * setDescription marks bit 0x1 and invalidateAll marks 0x2. executeBindings copies and clears both
 * bits and runs only the updates whose masks match.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.GradientImageItemBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class GradientBackgroundBinding extends GradientImageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView imageView;

    // state
    private long dirtyFlags = -1L;

    public GradientBackgroundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private GradientBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base type gets no views. container and imageView are taken from the two-slot
        // bindings array and kept in this class.
        super(bindingComponent, root, 0
            );
        // initialize
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.imageView = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside both masks 0x2 and 0x3, so the first bind sets the background
                // and the image.
                dirtyFlags = 0x2L;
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
        if (BR.description == variableId) {
            setDescription((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDescription(@Nullable java.lang.String Description) {
        this.description = Description;
        synchronized(this) {
            // 0x1 falls inside mask 0x3 only, so a new description reloads the image and leaves
            // the background as it is.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flags: 0x1L description, 0x2L full rebind
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String Description = this.description;

        // The gradient uses colours A18BD6 and E4DDF3, read from the container's resources, an
        // orientation argument of 1 and corner radius 12. None of these depend on a variable, so
        // they are set only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            BindingUtils.setCommonBackground(this.container, ShapeDsl.gradientColorsOriented(ViewDataBinding.getColorFromResource(container, LiveColor.color_A18BD6), ViewDataBinding.getColorFromResource(container, LiveColor.color_E4DDF3), 1), 12.0F);
        }
        // 0x3 is 0x1 and 0x2 combined: description changed or full rebind. A null description is
        // still passed to setDraweeSrc.
        if ((dirtyFlags & 0x3L) != 0) {

            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.imageView, Description);
        }
    }
}
