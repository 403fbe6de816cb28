/*
 * Binds a TeamTipMessage to a LinearLayout holding two TextViews. setMessage stores the message
 * and sets dirty bit 0x1, and invalidateAll sets bit 0x2. When either bit is set, executeBindings
 * passes the message to MessageBindings.bindTeamTime for the left text and shows its content in
 * the right text.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TeamTipMessageBinding extends com.netease.bae.message.databinding.TeamTipBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;

    public TeamTipMessageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root container in slot 0 and the two TextViews in slots 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TeamTipMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.leftText.setTag(null);
        this.rightText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending 0x1. This loses nothing, because
                // executeBindings treats either bit (mask 0x3) as a full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.message is accepted; any other id returns false.
        if (BR.message == variableId) {
            setMessage((team.message.TeamTipMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable team.message.TeamTipMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            // The bit is set under the lock that executeBindings uses when it reads and clears the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        team.message.TeamTipMessage Message = this.mMessage;
        java.lang.String messageContent = null;

        // Example: after setMessage alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so both
        // views are rebound.
        if ((dirtyFlags & 0x3L) != 0) {
			// With a null message, the content stays null: the right text is set to null and
			// bindTeamTime receives null.
			if (Message != null) {
				// read message.content
				messageContent = Message.getContent();
			}
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            MessageBindings.bindTeamTime(this.leftText, Message);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightText, messageContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
    flag mapping end*/
}
