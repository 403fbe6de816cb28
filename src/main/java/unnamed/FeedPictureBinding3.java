/*
 * Binds a single-photo detail layout: the view model's picture list LiveData and a click listener
 * feed the photo view's aspect ratio, width, image source and click handler. Setters and the
 * LiveData callback only set bits in dirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock and updates only the views whose inputs changed. Bits: 1
 * picture list, 2 view model, 4 click listener, 8 full refresh.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.feed.impl.databinding.SinglePhotoDetailBinding;
import com.netease.bae.feed.impl.detail.vm.FeedDetailViewModel;
import com.netease.bae.feed.impl.meta.PictureInfo;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.utils.DimensionUtils;

import java.util.List;

public class FeedPictureBinding3 extends SinglePhotoDetailBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewsWithIds;
	@NonNull
	private final ConstraintLayout rootLayout;
	private ClickDelegate clickDelegate;

	public FeedPictureBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Two views are collected from the layout: index 0 is the root ConstraintLayout and index
		// 1 is the photo.
		this (bindingComponent, root, ViewDataBinding.mapBindings (bindingComponent, root, 2, includedLayouts, viewsWithIds));
	}

	/**
	 * Called for local field 0, the registered picture LiveData; only a whole-object change
	 * notification marks bit 1.
	 */
	private boolean onPicturesChanged(LiveData<List<PictureInfo>> pictures, int fieldId) {
		if (fieldId == FeedBindingVariables._all) {
			synchronized (this) {
				dirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// Flags are copied and cleared together under the lock, so changes arriving during binding
		// schedule a fresh pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		int aaiPhotoLayoutWidth = 0;
		String aImageUrl = null;
		FeedDetailViewModel viewModel = this.mViewModel;
		String aaiPhotoRatio = null;
		List<PictureInfo> aPictures = null;
		boolean isSquare = false;
		boolean isLand = false;
		PictureInfo pi = null;
		android.view.View.OnClickListener clickListener = this.mClickListener;
		ClickDelegate clickListenerAndroidViewViewOnClickComNeteaseBaeFeedConflictUtilsAndroidViewViewOnClickDelegate = null;
		LiveData<List<PictureInfo>> pictureData = null;
		// Mask 11 is picture list, view model or full refresh. Re-registering the LiveData here
		// moves observation to whatever the current view model supplies.
		if ((dirtyFlags & 11L) != 0L) {
				if (viewModel != null) {
					pictureData = viewModel.getPictures();
				}
				updateLiveDataRegistration(0, pictureData);

				if (pictureData != null) {
					aPictures = pictureData.getValue();
				}
				if (aPictures != null) {
					// Only the first picture drives the layout, so a list that is present must
					// hold at least one item.
					pi = aPictures.get(0);
				}

				if (pi != null) {
					isLand = pi.isLand();
					aImageUrl = pi.getUrl();
				}
				if ((dirtyFlags & 11L) != 0L) {
					if (isLand) {
							dirtyFlags |= 32L;
							dirtyFlags |= 512L;
					}
					else {
							dirtyFlags |= 16L;
							dirtyFlags |= 256L;
					}
				}
			// Landscape photos get width 0 and ratio 283:160; other photos get a fixed 190 dp
			// width.
			if(isLand) {
				aaiPhotoLayoutWidth = 0;
			} else {
				aaiPhotoLayoutWidth = DimensionUtils.dpToPx(190.0f);
			}
		}
		// Mask 12 is click listener or full refresh; with a null listener the delegate variable
		// stays null and the photo's listener is set to null.
		if (((dirtyFlags & 12L) != 0L) && (clickListener != null)) {

			// One delegate is kept and reused across passes; setListener returns null for a null
			// listener.
			clickListenerAndroidViewViewOnClickComNeteaseBaeFeedConflictUtilsAndroidViewViewOnClickDelegate = this.clickDelegate;
			if (clickListenerAndroidViewViewOnClickComNeteaseBaeFeedConflictUtilsAndroidViewViewOnClickDelegate == null) {
				clickListenerAndroidViewViewOnClickComNeteaseBaeFeedConflictUtilsAndroidViewViewOnClickDelegate = new ClickDelegate();
				this.clickDelegate = clickListenerAndroidViewViewOnClickComNeteaseBaeFeedConflictUtilsAndroidViewViewOnClickDelegate;
			}
			clickListenerAndroidViewViewOnClickComNeteaseBaeFeedConflictUtilsAndroidViewViewOnClickDelegate = clickListenerAndroidViewViewOnClickComNeteaseBaeFeedConflictUtilsAndroidViewViewOnClickDelegate.setListener(clickListener);
		}
		// Bit 256 is set above only for non-landscape photos, so this block picks between square
		// 1:1 and portrait 190:280 just in that case; the landscape ratio is applied in the
		// following block.
		if (((dirtyFlags & 256L) != 0)) {
			if (pi != null) {
					isSquare = pi.isSquare();
			}
			if ((dirtyFlags & 256L) != 0L) {
				if (isSquare){
					dirtyFlags |= 128L;
				}
				else{
					dirtyFlags |= 64L;
				}
			}
			if(isSquare) {
				aaiPhotoRatio = "1:1";
			} else {
				aaiPhotoRatio = "190:280";
			}
		}
		if ((dirtyFlags & 11L) != 0L) {
				if(isLand) {
					aaiPhotoRatio = "283:160";
				}
		}
		if ((dirtyFlags & 12L) != 0L) {
			this.photo.setOnClickListener(clickListenerAndroidViewViewOnClickComNeteaseBaeFeedConflictUtilsAndroidViewViewOnClickDelegate);
		}
		if ((dirtyFlags & 11L) != 0L) {
			BindingAdapters.setDimensionRatio (this.photo, aaiPhotoRatio);
			BindingAdapters.setLayoutWidth (this.photo, aaiPhotoLayoutWidth);
			BindingAdapters.setSrcSize(this.photo, aImageUrl, 700);
		}
	}

	public void setClickListener(@Nullable View.OnClickListener clickListener) {
		this.mClickListener = clickListener;
		synchronized (this) {
			dirtyFlags |= 4L;
		}
		notifyPropertyChanged(FeedBindingVariables.clickListener);
		super.requestRebind();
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
			// Replaces pending bits with 8, which falls in both mask 11 and mask 12, so the
			// picture and click branches both run.
			this.dirtyFlags = 8L;
		}
		super.requestRebind ();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onPicturesChanged((LiveData) object, fieldId);
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (FeedBindingVariables.viewModel == variableId) {
			setViewModel ((FeedDetailViewModel) variable);
		} else if (FeedBindingVariables.clickListener == variableId) {
			setClickListener((android.view.View.OnClickListener) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable FeedDetailViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 2L;
		}
		notifyPropertyChanged(FeedBindingVariables.viewModel);
		super.requestRebind ();
	}

	private FeedPictureBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super (bindingComponent, root, 1
				, (CommonSimpleDraweeView) bindings[1]
		);
		this.photo.setTag (null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag (null);
		setRootTag (root);
		// The field initializer has already run, so this leaves dirtyFlags at 8 rather than -1 for
		// the first pass.
		invalidateAll ();
	}

	private long dirtyFlags = -1L;
	static {
		includedLayouts = null;
		viewsWithIds = null;
	}

	/**
	 * Stable OnClickListener wrapper whose target can be swapped without replacing the listener
	 * set on the view; onClick forwards to the current target.
	 */
	public static class ClickDelegate implements View.OnClickListener {
		private android.view.View.OnClickListener listener;

		public ClickDelegate setListener(android.view.View.OnClickListener listener) {
			this.listener = listener;
			return listener == null ? null : this;
		}

		@Override
		public void onClick(android.view.View view) {
			this.listener.onClick(view);
		}
	}
}
