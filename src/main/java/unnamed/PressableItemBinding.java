/*
 * Binds a row of a root LinearLayout, an icon view and a content TextView, with no variables. Icon
 * and content are located by id through the static map, the root by its tag. executeBindings gives
 * the root a press background only when the refresh bit from invalidateAll is set, such as on the
 * first bind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.IconContentItemBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.utils.UiKt;

public class PressableItemBinding extends IconContentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts =
            null;
    @Nullable
    private static final SparseIntArray viewIdMap =
            new SparseIntArray();

    private long pendingBits = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public PressableItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    static {
        // Static initializers run in textual order, so viewIdMap already exists here, and both
        // puts finish before any constructor calls mapBindings.
        viewIdMap.put(LiveViewIds.icon, 1);
        viewIdMap.put(LiveViewIds.content, 2);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.pendingBits;
            this.pendingBits = 0L;
        }

        // Bit 1 is set only by invalidateAll, since setVariable stores nothing; other rebinds
        // leave the background alone.
        if ((dirtyFlags & 1L) != 0L) {
            UiKt.setPressBackground(this.rootLayout, 0, 0.0F);
        }
    }

    @Override
     public boolean hasPendingBindings() {
        synchronized(this) {
            return this.pendingBits != 0L;
        }
    }

    @Override
     public void invalidateAll() {
        synchronized(this) {
            this.pendingBits = 1L;
        }

        this.requestRebind();
    }

    @Override
     public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private PressableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[2], (CommonSimpleDraweeView)bindings[1]);
        // Index 0 is the root, found by its layout tag; indices 1 and 2 are the icon and content
        // from the id map.
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
