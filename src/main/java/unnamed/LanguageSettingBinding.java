/*
 * Binds a language setting row: the meta's title and language go to an arrow item, and the click
 * listener goes on the root layout. Each setter stores its value, sets one dirty bit and requests
 * a rebind. executeBindings applies only the parts whose bits are set. Bits: 1 meta, 2 click
 * listener, 4 full refresh.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeArrowItem;
import com.netease.bae.profile.databinding.LanguageSettingItemBinding;
import com.netease.bae.profile.profileindex.meta.AppLanguageSettingUiMeta;

public class LanguageSettingBinding extends LanguageSettingItemBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewsWithIds;
	@NonNull
	private final ConstraintLayout rootLayout;

	public LanguageSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Two views are collected: index 0 is the root ConstraintLayout and index 1 is the arrow
		// item.
		this (bindingComponent, root, ViewDataBinding.mapBindings (bindingComponent, root, 2, includedLayouts, viewsWithIds));
	}

	@Override
	public void setClickListener(@Nullable View.OnClickListener value) {
		this.clickListener = value;
		synchronized (this) {
			dirtyFlags |= 2L;
		}
		notifyPropertyChanged (BindingVariables.clickListener);
		super.requestRebind ();
	}
	
	@Override
	public void setMeta(@Nullable AppLanguageSettingUiMeta value) {
		this.meta = value;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged (BindingVariables.meta);
		super.requestRebind ();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		String aLanguage = null;
		String aTitle = null;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		AppLanguageSettingUiMeta meta = this.meta;
		android.view.View.OnClickListener clickListener = this.clickListener;
		// Mask 5 is meta or full refresh; with a null meta, title and language stay null and are
		// still passed to the adapters below.
		if (((dirtyFlags & 5L) != 0L) && (meta != null)) {

				aTitle = meta.getTitle();
				aLanguage = meta.getLanguage();
		}
		// Mask 6 is click listener or full refresh; a null listener is set on the root as is.
		if ((dirtyFlags & 6L) != 0L) {
			this.rootLayout.setOnClickListener(clickListener);
		}
		if ((dirtyFlags & 5L) != 0L) {
			BindingAdapters.bindTitle(this.arrowItem, aTitle);
			BindingAdapters.bindText(this.arrowItem, aLanguage);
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
			// Replaces pending bits with 4, which satisfies both mask 5 and mask 6, so the next
			// pass rewrites every view.
			this.dirtyFlags = 4L;
		}
		super.requestRebind ();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
		// No observable fields are registered, so there is nothing to react to.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (BindingVariables.meta == variableId) {
				setMeta ((AppLanguageSettingUiMeta) variable);
		} else if (BindingVariables.clickListener == variableId) {
				setClickListener ((android.view.View.OnClickListener) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	private LanguageSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// There are zero observed local fields; the arrow item is assigned here rather than
		// through the parent call.
		super (bindingComponent, root, 0
				);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag (null);
		this.arrowItem = (BaeArrowItem) bindings[1];
		this.arrowItem.setTag (null);
		setRootTag (root);
		invalidateAll ();
	}

	private long dirtyFlags = -1L;
	@NonNull
	private final BaeArrowItem arrowItem;

	static {
		includedLayouts = null;
		viewsWithIds = null;
	}
}
