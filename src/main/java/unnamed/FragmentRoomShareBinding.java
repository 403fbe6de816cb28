/*
 * Binds a share panel whose only variable is a click listener, which ends up on the icon and the
 * title. Setting the listener through setVariable or setClickListener ORs bit 0x1 into mDirtyFlags
 * and requests a rebind, while invalidateAll sets 0x2. executeBindings takes and clears the flags
 * under the lock. It then hands the current listener to both views if either bit was set.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.cloudmusic.live.demo.databinding.RoomShareBinding;

/**
 * Binding of fragment_room_share: the root sits in slot 0 and each view in the next slot, in the
 * order of the base constructor. Each variable set marks its own dirty bit; 0x2 is a full rebind.
 * The click listener goes on the views that take clicks.
 */
public class FragmentRoomShareBinding extends RoomShareBinding {

    @NonNull
    private final View rootView;

    private long mDirtyFlags = -1L;

    public FragmentRoomShareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root in 0, then icon, divider, list and title in 1 to 4, matching the
        // order the base constructor takes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private FragmentRoomShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (View) bindings[2]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[4]);
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.icon.setTag(null);
        this.divider.setTag(null);
        this.list.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id gets false, telling the caller this binding has no such variable.
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // ORs rather than assigns, so a pending 0x2 from invalidateAll survives: 0x2 | 0x1
            // gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed in one locked step. A setter that runs while the
            // views are being updated therefore marks a fresh bit and requests another pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both the listener bit and the full-rebind bit. Right after construction the
        // flags are 0x2, so the first pass already applies whatever clickListener holds.
        if ((dirtyFlags & 0x3L) != 0) {
            this.icon.setOnClickListener(clickListener);
            this.title.setOnClickListener(clickListener);
        }
    }
}
