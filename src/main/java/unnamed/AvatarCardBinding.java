/*
 * Binds a nullable name string to an avatar view and paints a gradient background on the
 * container. It tracks work with dirty bits: the setter sets bit 1 and invalidation sets bit 2,
 * each under the object lock, and then a rebind is requested. executeBindings later reads and
 * clears the bits before it touches any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.live.demo.databinding.AvatarNameBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class AvatarCardBinding extends AvatarNameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, so every bit is set until the constructor's invalidateAll narrows it to bit 2.
     * hasPendingBindings reports any nonzero value.
     */
    private long dirtyFlags = -1;

    public AvatarCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void setName(@Nullable String string) {
        // The name is stored before bit 1 is set, so the bindings pass that clears the bit reads
        // the new value.
        this.name = string;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BindingIds.name);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flag;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setter that runs during the view
            // updates leaves its bit for the next pass instead of losing it.
            flag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String nameString = this.name;
        // Mask 3 covers a name change (1) or a full invalidation (2). For example, after setName
        // alone the flag is 1 and only the avatar updates.
        if ((flag & 3) != 0L) {

            BindingAdapters.setAvatar(avatar, nameString);
        }

        // The background depends on no variable, so it is redrawn only on invalidation (bit 2),
        // from two resource colors.
        if ((flag & 2) != 0L) {


            BindingUtils.setCommonBackground(container,
                    ShapeDsl.gradientColorsOriented(getColorFromResource(container, ColorIds.color_E2D1FF),
                    getColorFromResource(container, ColorIds.white), 1), 8.0F);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets exactly bit 2, which executeBindings treats as the trigger for both the avatar
            // and the background.
            this.dirtyFlags = 2L;
        }

        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean result = false;
        if (BindingIds.name == variableId) {
            setName((String)variable);
            result = true;
        }

        return result;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private AvatarCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Of the three slots requested from mapBindings, slot 0 is the root, slot 2 is cast to
        // AvatarImage and slot 1 to ConstraintLayout.
        super(component, root, 0, (AvatarImage)bindings[2], (ConstraintLayout)bindings[1]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.avatar.setTag((Object)null);
        this.container.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
