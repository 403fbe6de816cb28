/*
 * Holds three variables: the avatar url text, the message and the click listener. Each setter
 * stores its value in a base field, sets bit 0x1 and requests a rebind. Every pass reads all three
 * together, so any one setter redraws the whole row. The status drives the progress and the failed
 * mark together, which keeps at most one of them visible.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.message.TextMessage;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

/**
 * Binds a sent text row of the in-call chat: the avatar url (text), the message's content, a
 * progress while it is sending and the failed mark, which takes the click listener.
 * Slot 0 is the root; the views follow in the order the base binding takes them, tagged binding_1
 * to binding_6 in the layout.
 */
public class TextMessageBinding2 extends com.netease.bae.message.databinding.TextMessageItemBinding {
    private long mDirtyFlags = -1;

    public TextMessageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots; with no include or id table, every view must carry a numbered tag in the
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private TextMessageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AvatarImage) bindings[1]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (FrameLayout) bindings[4]
                , (ProgressBar) bindings[5]
                , (AppCompatImageView) bindings[6]
        );
        ((View) bindings[0]).setTag(null);
        // Clearing the marker tags after the fields are set leaves none on the views.
        this.avatar.setTag(null);
        this.label.setTag(null);
        this.container.setTag(null);
        this.frame.setTag(null);
        this.progressBar.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setText(@Nullable String text) {
        this.mText = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setMessage(@Nullable TextMessage message) {
        this.mMessage = message;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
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
        // All three setters are reached only by direct calls; every variable id returns false.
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
        // Reads the field once into a local, so the later null checks and getters all use the same
        // message.
        TextMessage m = this.mMessage;
        // A null message gives a null status, which matches neither state, so both the progress
        // and the mark are hidden.
        MsgStatusEnum status = m != null ? m.getStatus() : null;
        com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, mText);
        // With no message the label gets null and shows no text.
        this.label.setText(m != null ? m.getContent() : null);
        // Example: status sending shows the progress and hides the mark; fail does the opposite;
        // any other status hides both.
        this.progressBar.setVisibility(status == MsgStatusEnum.sending ? View.VISIBLE : View.GONE);
        this.imageView.setVisibility(status == MsgStatusEnum.fail ? View.VISIBLE : View.GONE);
        // The listener is set even while the mark is hidden; a view with visibility GONE takes no
        // clicks.
        this.imageView.setOnClickListener(mClickListener);
    }
}
