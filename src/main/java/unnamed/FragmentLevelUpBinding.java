/*
 * The three setters each store a value in the base binding's field, set bit 0x1 and request a
 * rebind, while invalidateAll sets 0x2. executeBindings clears the flags first and then applies
 * every value whichever bit was set: the avatar url, the level text, and one listener on two
 * views. divider and nameText have their tags cleared, but no value is bound to them.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.netease.appcommon.ui.avatar.AvatarImage;

/**
 * Binds the level-up card: the avatar (name holds its url), the level (subtitle), and the click listener on the close
 * icon and the see-my-level text. Slot 0
 * is the root; the views follow in the order the base binding takes them, tagged binding_1 to
 * binding_6 in the layout.
 */
public class FragmentLevelUpBinding extends com.netease.bae.message.databinding.FragmentLevelUpBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    private long mDirtyFlags = -1;

    public FragmentLevelUpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, SPARSE_INCLUDES));
    }

    private FragmentLevelUpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (View) bindings[2]
                , (TextView) bindings[3]
                , (AvatarImage) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        this.iconView.setTag(null);
        this.divider.setTag(null);
        this.levelText.setTag(null);
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setName(@Nullable String name) {
        this.name = name;
        synchronized (this) {
            // All three setters share bit 0x1, so a pass cannot tell which value changed;
            // executeBindings writes every view each time anyway.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns false for every id, so these values can be set only through the typed setters and
     * not by variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before the views are written. A setter that runs during this pass
        // sets 0x1 again and schedules another pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, name);
        // A null subtitle is passed on as it is, and TextView shows null as empty text.
        this.levelText.setText(subtitle);
        this.iconView.setOnClickListener(clickListener);
        this.descText.setOnClickListener(clickListener);
    }
}
