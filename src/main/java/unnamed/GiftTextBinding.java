/*
 * Binds a single CharSequence to the chat text view of a gift layout. setContent stores the value,
 * sets bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings copies the
 * text whenever either bit is set. No observable fields are tracked, so onFieldChange always
 * declines.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.widget.ChatTextView;
import com.netease.cloudmusic.live.demo.databinding.FamilyGiftBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class GiftTextBinding extends FamilyGiftBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewsWithIds;
	@NonNull
	private final ConstraintLayout rootLayout;

	public GiftTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Three views are collected; the gift icon, which has an id, is placed at index 2 through
		// viewsWithIds.
		this (bindingComponent, root, ViewDataBinding.mapBindings (bindingComponent, root, 3, includedLayouts, viewsWithIds));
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
		CharSequence content;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		// This is read after the flags are taken, so a setContent that lands in between also sets
		// a new bit and triggers another pass.
		content = this.content;
		// Mask 3 covers a new content value (bit 1) and a full refresh (bit 2); a null content is
		// passed through to the adapter as is.
		if ((dirtyFlags & 3L) != 0L) {
			TextViewBindingAdapter.setText (this.chatText, content);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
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
		boolean variableSet = true;
		if (BindingIds.content == variableId) {
			setContent ((CharSequence) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	private GiftTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// There are zero observed local fields; the icon and chat text are handed to the parent at
		// binding indices 2 and 1.
		super (bindingComponent, root, 0
				, (CommonSimpleDraweeView) bindings[2]
				, (ChatTextView) bindings[1]
		);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag (null);
		this.chatText.setTag (null);
		setRootTag (root);
		invalidateAll ();
	}

	private long dirtyFlags = -1L;
	static {
		includedLayouts = null;
		viewsWithIds = new SparseIntArray ();
		viewsWithIds.put (ViewIds5.giftIcon, 2);
	}
}
