/*
 * Binds a chat text row. setContent, or setVariable with the content id, stores the text, sets bit
 * 1, notifies observers and requests a rebind. executeBindings then copies the text into the
 * ChatTextView through TextViewBindingAdapter. Bit 2, set by invalidateAll, forces the same write
 * on the first pass.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.widget.ChatTextView;
import com.netease.cloudmusic.live.demo.databinding.FamilyTeamChatTextBinding;

/**
 * Binding of biz_party_chat_child_text_msg_holder. Bits in dirtyFlags: 1 means content changed,
 * 2 means a full rebind.
 */
public class BizPartyChatChildTextMsgHolderBinding extends FamilyTeamChatTextBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	@Nullable
	private static final android.util.SparseIntArray viewsWithIds = null;
	@NonNull
	private final View rootLayout;

	private long dirtyFlags = -1L;

	public BizPartyChatChildTextMsgHolderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings collects 2 views: the root at 0 and the bound text at 1.
		this (bindingComponent, root, ViewDataBinding.mapBindings (bindingComponent, root, 2, includedLayouts, viewsWithIds));
	}

	private BizPartyChatChildTextMsgHolderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 1 holds the ChatTextView, which is handed to the superclass as text.
		super (bindingComponent, root, 0, (ChatTextView) bindings[1]);
		this.rootLayout = (View) bindings[0];
		this.rootLayout.setTag (null);
		this.text.setTag (null);
		setRootTag (root);
		// Setting bit 2 here makes the first pass write content even if it is still null.
		invalidateAll ();
	}

	@Override
	public void setContent(@Nullable CharSequence value) {
		this.content = value;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged (BindingIds.content);
		super.requestRebind ();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// The copy and clear happen under the lock, so a setContent arriving during the pass
			// schedules a new pass rather than being cleared unseen.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		// Mask 3 covers both bits, so either a content change or a full pass writes the text.
		// TextViewBindingAdapter skips the write when the new text has the same contents as the
		// one shown.
		if ((dirtyFlags & 3L) != 0L) {
			TextViewBindingAdapter.setText (this.text, this.content);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 2L;
		}
		super.requestRebind ();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Only content, which is 42 in BindingIds, is accepted, and other ids return false. A
		// value that is not a CharSequence throws in the cast.
		if (BindingIds.content == variableId) {
			setContent ((CharSequence) variable);
			return true;
		}
		return false;
	}
}
