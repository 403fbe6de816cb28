/*
 * Binds an unreplied session row from three variables. Each typed setter stores its value, sets
 * the one change bit and requests a rebind; executeBindings then writes the title into the name
 * text and passes the subtitle to the avatar image. executeBindings never reads the session, and
 * the time, count and message texts are left to the code that holds the binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.session2.unreply.UnReplySession;

/**
 * Binds an unreplied session row: the title and subtitle texts. Slot 0 is the root; the views
 * follow in the order the base binding takes them, tagged binding_1 to binding_7 in the layout.
 */
public class UnReplySessionItemBinding extends com.netease.bae.message.databinding.UnReplySessionItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    /**
     * Starts at -1, every bit set, so the row counts as pending until the first executeBindings;
     * bit 0x1 marks a changed variable, 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1;

    public UnReplySessionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root in 0 and the seven views in 1 to 7, matching the casts passed to
        // the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, SPARSE_INCLUDES));
    }

    private UnReplySessionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (Space) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (AvatarImage) bindings[7]
        );
        // The views' binding tags are cleared once mapped; setRootTag then ties the root to this
        // binding and invalidateAll queues the first bind.
        this.timeText.setTag(null);
        this.itemLayout.setTag(null);
        this.spacer.setTag(null);
        this.nameText.setTag(null);
        this.messageText.setTag(null);
        this.countText.setTag(null);
        this.avatarImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSessionTitle(@Nullable String sessionTitle) {
        this.sessionTitle = sessionTitle;
        synchronized (this) {
            // All three setters share bit 0x1, so a change to any one of them reruns the whole of
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setSession(@Nullable UnReplySession session) {
        this.session = session;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setSessionSubtitle(@Nullable String sessionSubtitle) {
        this.sessionSubtitle = sessionSubtitle;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted; values come in only through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are reset before the views are written, and neither bit is checked, so every
            // rebind writes both the title and the avatar.
            mDirtyFlags = 0;
        }
        this.nameText.setText(sessionTitle);
        // the row's picture: its view holder hands it over as a res:/// address
        com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatarImage, sessionSubtitle);
    }
}
