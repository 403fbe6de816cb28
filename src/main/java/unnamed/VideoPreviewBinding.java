/*
 * Binds a video preview layout to an ObservableViewState: its title and subtitle strings, an
 * enabled flag and an integer progress drive the title text, duration text, controls visibility,
 * play/stop thumbnail icon and seek bar. Each observable is registered under its own local id, and
 * its change callback sets one dirty bit; setVideoInfo sets bit 32 and invalidateAll sets 64.
 * executeBindings takes the bits, re-reads and re-registers only the observables whose own bit, 32
 * or 64 is set, then pushes values into the matching views. Bits: 1 subtitle, 2 enabled for
 * visibility, 4 title, 8 enabled for icon, 16 progress.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.VideoPreviewSeekBar;
import com.netease.appcommon.ui.BindingAdapters;
import com.netease.cloudmusic.utils.StatusBarUtils;

public class VideoPreviewBinding extends com.netease.bae.feed.impl.databinding.VideoPreviewBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewsWithIds;

	public VideoPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Eight views are collected; the video layout, found by id, lands at index 7 through
		// viewsWithIds.
		this (bindingComponent, root, ViewDataBinding.mapBindings (bindingComponent, root, 8, includedLayouts, viewsWithIds));
	}

	/**
	 * Each of these handlers maps one registered observable to its dirty bit and reacts only to
	 * whole-object change notifications.
	 */
	private boolean onTitleChanged(androidx.databinding.ObservableField<String> ObservableField, int fieldId) {
		if (fieldId == FeedBindingVariables._all) {
			synchronized (this) {
				dirtyFlags |= 4L;
			}
			return true;
		}
		return false;
	}

	private boolean onSubtitleChanged(androidx.databinding.ObservableField<String> ObservableField, int fieldId) {
		if (fieldId == FeedBindingVariables._all) {
			synchronized (this) {
				dirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	private boolean onPlayingChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
		if (fieldId == FeedBindingVariables._all) {
			synchronized (this) {
				dirtyFlags |= 8L;
			}
			return true;
		}
		return false;
	}

	private boolean onVisibilityChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
		if (fieldId == FeedBindingVariables._all) {
			synchronized (this) {
				dirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}

	private boolean onProgressChanged(androidx.databinding.ObservableInt ObservableInt, int fieldId) {
		if (fieldId == FeedBindingVariables._all) {
			synchronized (this) {
				dirtyFlags |= 16L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setVideoInfo(@Nullable ObservableViewState videoInfo) {
		this.mVideoInfo = videoInfo;
		synchronized (this) {
			dirtyFlags |= 32L;
		}
		notifyPropertyChanged(FeedBindingVariables.videoInfo);
		super.requestRebind ();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		ObservableViewState videoInfo = this.mVideoInfo;
		String aDurationText = null;
		String aTitle = null;
		int aControlsVisibility = 0;
		int aProgress = 0;
		Drawable aThumbnailValue = null;
		// Mask 127 is every input bit plus 32 and 64. Each inner block combines its own bit with
		// 32 and 64, so a new videoInfo or a full refresh recomputes everything. Example: a title
		// change alone sets 4; 4 & 100 is nonzero while 4 & 97, 98, 104 and 112 are zero, so only
		// the title view updates.
		if (((dirtyFlags & 127L) != 0L)) {

				if ((dirtyFlags & 97L) != 0L) {
					ObservableField<String> aSubtitle;
					if (videoInfo != null) {
						aSubtitle = videoInfo.getSubtitle();
					}
					else {
						aSubtitle = null;
					}
					// Registration under id 0 moves observation to the subtitle of the current
					// videoInfo, or drops it when videoInfo or its subtitle is null.
					updateRegistration(0, aSubtitle);
					if (aSubtitle != null) {
						// The subtitle value feeds the duration text view further down.
						aDurationText = aSubtitle.get();
					}
				}
				if ((dirtyFlags & 98L) != 0L) {
					ObservableBoolean a;
					boolean aVisibility = false;
					if (videoInfo != null) {
						a = videoInfo.isEnabled();
					}
					else {
						a = null;
					}
					// isEnabled is registered here under id 1 and again under id 3 below, so one
					// change to it dirties both bit 2 and bit 8 and refreshes visibility and icon
					// together.
					updateRegistration(1, a);
					if (a != null) {
						aVisibility = a.get();
					}
					if ((dirtyFlags & 98L) != 0L) {
						if (aVisibility){
							dirtyFlags |= 1024L;
						}
						else{
							dirtyFlags |= 512L;
						}
					}
					// A disabled or missing state hides the controls with GONE, so they take no
					// layout space.
					if (aVisibility) {
						aControlsVisibility = View.VISIBLE;
					} else {
						aControlsVisibility = View.GONE;
					}
				}
				if ((dirtyFlags & 100L) != 0L) {
					ObservableField<String> aTitleField;
					if (videoInfo != null) {
						aTitleField = videoInfo.getTitle();
					}
					else {
						aTitleField = null;
					}
					updateRegistration(2, aTitleField);
					if (aTitleField != null) {
						aTitle = aTitleField.get();
					}
				}
				if ((dirtyFlags & 104L) != 0L) {
					ObservableBoolean b;
					boolean aControlsSecondValue = false;
					if (videoInfo != null) {
						b = videoInfo.isEnabled();
					}
					else {
						b = null;
					}
					updateRegistration(3, b);
					if (b != null) {
						aControlsSecondValue = b.get();
					}
					if ((dirtyFlags & 104L) != 0L) {
						if (aControlsSecondValue){
							dirtyFlags |= 256L;
						}
						else{
							dirtyFlags |= 128L;
						}
					}
					Context thumbnailContext;
					int thumbnailDrawableId;
					// True selects the feed_video_ing_20 drawable and false selects
					// feed_video_stop_20, each loaded through AppCompatResources from the
					// thumbnail's context.
					if (aControlsSecondValue){
						thumbnailContext = this.thumbnail.getContext();
						thumbnailDrawableId = FeedDrawableIds.feed_video_ing_20;
					}
					else{
						thumbnailContext = this.thumbnail.getContext();
						thumbnailDrawableId = FeedDrawableIds.feed_video_stop_20;
					}
					aThumbnailValue = AppCompatResources.getDrawable(thumbnailContext, thumbnailDrawableId);
				}
				if ((dirtyFlags & 112L) != 0L) {
					ObservableInt aProgressField;
					if (videoInfo != null) {
						// Progress comes from the state's first int value and defaults to 0 when
						// that value is absent.
						aProgressField = videoInfo.getFirstValue();
					}
					else {
						aProgressField = null;
					}
					updateRegistration(4, aProgressField);
					if (aProgressField != null) {
						aProgress = aProgressField.get();
					}
				}
		}
		if ((dirtyFlags & 100L) != 0L) {
			TextViewBindingAdapter.setText(this.title, aTitle);
		}
		if ((dirtyFlags & 104L) != 0L) {

				ImageViewBindingAdapter.setImageDrawable(this.thumbnail, aThumbnailValue);
		}
		if ((dirtyFlags & 112L) != 0L) {

				SeekBarBindingAdapter.setProgress(this.seekBar, aProgress);
		}
		if ((dirtyFlags & 98L) != 0L) {

				this.controlsLayout.setVisibility(aControlsVisibility);
		}
		// Only a full refresh offsets the guideline by the status bar height measured from that
		// view; setVideoInfo alone does not redo it.
		if ((dirtyFlags & 64L) != 0L) {
			BindingAdapters.setGuideBegin (this.guideline, StatusBarUtils.getStatusBarHeightByView(this.guideline));
		}
		if ((dirtyFlags & 97L) != 0L) {
				TextViewBindingAdapter.setText(this.durationText, aDurationText);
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
			// Replaces pending bits with 64, which satisfies every mask checked in
			// executeBindings.
			this.dirtyFlags = 64L;
		}
		super.requestRebind ();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
		// Local ids match the registration order in executeBindings: 0 subtitle, 1 enabled for
		// visibility, 2 title, 3 enabled for icon, 4 progress.
		switch (localFieldId) {
			case 0 :
				return onSubtitleChanged((androidx.databinding.ObservableField<String>) object, fieldId);
			case 1 :
				return onVisibilityChanged((androidx.databinding.ObservableBoolean) object, fieldId);
			case 2 :
				return onTitleChanged((androidx.databinding.ObservableField<String>) object, fieldId);
			case 3 :
				return onPlayingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
			case 4 :
				return onProgressChanged((androidx.databinding.ObservableInt) object, fieldId);
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (FeedBindingVariables.videoInfo == variableId) {
			setVideoInfo ((ObservableViewState) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	private VideoPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// There are five observed local fields; the views go to the parent in its parameter order,
		// not in binding-index order.
		super (bindingComponent, root, 5
				, (TextView) bindings[4]
				, (ConstraintLayout) bindings[0]
				, (ImageView) bindings[3]
				, (VideoPreviewSeekBar) bindings[5]
				, (LinearLayout) bindings[2]
				, (Guideline) bindings[1]
				, (TextView) bindings[6]
				, (FrameLayout) bindings[7]
		);
		this.title.setTag (null);
		this.container.setTag (null);
		this.thumbnail.setTag (null);
		this.seekBar.setTag (null);
		this.controlsLayout.setTag (null);
		this.guideline.setTag (null);
		this.durationText.setTag (null);
		setRootTag (root);
		invalidateAll ();
	}

	/**
	 * The field initializer runs before the constructor body, so invalidateAll leaves 64 as the
	 * first pending set.
	 */
	private long dirtyFlags = -1L;
	static {
		includedLayouts = null;
		viewsWithIds = new SparseIntArray ();
		viewsWithIds.put (ViewIds2.videoLayout, 7);
	}
}
