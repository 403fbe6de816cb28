/*
 * Binds the live room creation dialog. mapBindings gets no id table here, so its seven slots are
 * filled from views that carry binding tags in the layout, in the order the base constructor takes
 * them. Each of those tags is cleared once its view is placed, and the class keeps the root
 * itself. No variables exist, so a rebind only clears the dirty flag.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.cloudmusic.live.demo.databinding.CreateLiveRoomDialogBinding;

/**
 * Binding of dialog_liveroom_create: the root sits in slot 0 and each view in the next slot, in
 * the order of the base constructor. No variables; the views are set by the code that holds the
 * binding.
 */
public class DialogLiveroomCreateBinding extends CreateLiveRoomDialogBinding {

    @NonNull
    private final View rootView;

    private long mDirtyFlags = -1L;

    public DialogLiveroomCreateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root and six tagged views; no ids or includes are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private DialogLiveroomCreateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (BaeNormalBtn) bindings[2]
                , (TextView) bindings[3]
                , (View) bindings[4]
                , (EditText) bindings[5]
                , (TextView) bindings[6]);
        this.rootView = (View) bindings[0];
        // The binding tags are not needed once the slots are filled, so all seven views, the root
        // included, are reset to a null tag.
        this.rootView.setTag(null);
        this.closeIcon.setTag(null);
        this.confirmButton.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        this.input.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough: a set flag means a rebind is due, and executeBindings clears it.
            mDirtyFlags = 0x1L;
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
        // No variable ids are accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
