/*
 * Binds a message push row that has no variables: mapBindings finds all six views, five by ID
 * through SPARSE_VIEWS (slots 1–5) and the root container from slot 0. setVariable accepts any ID,
 * onFieldChange observes nothing and executeBindings only clears dirtyFlags, so a rebind writes no
 * view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import unnamed.MessageItemBinding;

public class MessageItemBinding2 extends com.netease.bae.message.databinding.RecmMatchPushMsgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_VIEWS;
    static {
        SPARSE_VIEWS = new SparseIntArray();
        SPARSE_VIEWS.put(MessageViewIds.background, 1);
        SPARSE_VIEWS.put(MessageViewIds.avatar, 2);
        SPARSE_VIEWS.put(MessageViewIds.nickName, 3);
        SPARSE_VIEWS.put(MessageViewIds.descText, 4);
        SPARSE_VIEWS.put(MessageViewIds.icon, 5);
    }
    private long dirtyFlags = -1L;

    public MessageItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_VIEWS));
    }
    private MessageItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable field slots, so no LiveData or observable can be registered for this
        // binding.
        super(bindingComponent, root, 0
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[2]
            , (android.view.View) bindings[1]
            , (com.netease.cloudmusic.msgbar.TopBarFloatingFrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in use; it keeps hasPendingBindings true until
                // executeBindings clears it.
                dirtyFlags = 0x1L;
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
        // Every ID and value is ignored and true is returned, so callers get no signal for a
        // variable this layout does not declare.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll keeps hasPendingBindings consistent
            // with the last pass.
            this.dirtyFlags = 0;
        }
    }

}
