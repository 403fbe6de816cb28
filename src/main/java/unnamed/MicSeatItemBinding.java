/*
 * Binds a seat tile of a live room to a LiveRoomViewModel and a click listener. The setters mark
 * bits 0x40 and 0x80, and invalidateAll marks 0x100. onFieldChange marks bits 0x1 to 0x20 when one
 * of six observables read from the view model reports a change. executeBindings snapshots and
 * clears the bits and reads only the observables whose bits are dirty, re-registering them under
 * fixed local ids. It derives visibilities, texts and colors from the seat mode, page index, mute
 * state and counts. Each view is written only when a bit that feeds it is dirty.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.cloudmusic.live.demo.databinding.LiveRoomSeatBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class MicSeatItemBinding extends LiveRoomSeatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(LiveViewIds.avatarContainer, 6);
        sViewsWithIds.put(LiveViewIds.micContainer, 7);
        sViewsWithIds.put(LiveViewIds.avatarAnchor, 8);
        sViewsWithIds.put(LiveViewIds.nameContainer, 9);
    }

    @NonNull
    private final TextView countText;
    @NonNull
    private final AppCompatImageView iconView;
    @NonNull
    private final AppCompatTextView positionText;
    @NonNull
    private final AppCompatTextView timeText;
    /**
     * Bits: 0x1 mode, 0x2 guest list, 0x4 page index, 0x8 online count, 0x10 muted, 0x20 duration
     * (local ids 0 to 5), 0x40 view model, 0x80 click listener, 0x100 full invalidate. Starts at
     * -1, so all bits are dirty until invalidateAll.
     */
    private long dirtyFlags = -1L;

    public MicSeatItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MicSeatItemBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The 6 is the number of observable slots that updateRegistration may use, matching ids 0
        // to 5 in onFieldChange.
        super(bindingComponent, root, 6
                , (androidx.legacy.widget.Space) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.seatIcon.setTag(null);
        this.countText = (TextView) bindings[2];
        this.countText.setTag(null);
        this.iconView = (AppCompatImageView) bindings[3];
        this.iconView.setTag(null);
        this.positionText = (AppCompatTextView) bindings[4];
        this.positionText.setTag(null);
        this.timeText = (AppCompatTextView) bindings[5];
        this.timeText.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BINDING_IDENTIFIER.viewModel == variableId) {
            // Unknown ids return false without changing state; a value of the wrong type throws
            // ClassCastException from the cast.
            setMember((LiveRoomViewModel) variable);
        } else if (BINDING_IDENTIFIER.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMember(@Nullable LiveRoomViewModel ViewModel) {
        this.mMember = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BINDING_IDENTIFIER.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BINDING_IDENTIFIER.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id maps to one bit, from id 0 to 0x1 through id 5 to 0x20. An unknown id
        // returns false.
        switch (localFieldId) {
            case 0:
                return onSeatPositionChanged((ObservableInt) object, fieldId);
            case 1:
                return onSeatChanged((ObservableString) object, fieldId);
            case 2:
                return onMicStateChanged((ObservableField<Integer>) object, fieldId);
            case 3:
                return onCountChanged((ObservableInt) object, fieldId);
            case 4:
                return onMuteChanged((ObservableBoolean) object, fieldId);
            case 5:
                return onDurationChanged((ObservableLong) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object notification marks the bit. The true result tells the base class to
     * schedule a rebind, while any other field id schedules nothing.
     */
    private boolean onSeatPositionChanged(ObservableInt ObservableField, int fieldId) {
        if (fieldId == BINDING_IDENTIFIER._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSeatChanged(ObservableString ObservableField, int fieldId) {
        if (fieldId == BINDING_IDENTIFIER._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onMicStateChanged(ObservableField<Integer> ObservableField, int fieldId) {
        if (fieldId == BINDING_IDENTIFIER._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onCountChanged(ObservableInt ObservableField, int fieldId) {
        if (fieldId == BINDING_IDENTIFIER._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onMuteChanged(ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == BINDING_IDENTIFIER._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onDurationChanged(ObservableLong ObservableField, int fieldId) {
        if (fieldId == BINDING_IDENTIFIER._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveRoomViewModel viewModel = mMember;
        View.OnClickListener clickListener = this.mClickListener;
        int modeValue;
        boolean modeIsStreaming;
        boolean viewModelIsNull;
        int countTextColor;
        Drawable silenceIcon;
        GradientBuilder background;
        ObservableInt onlineCount;
        int onlineCountValue;
        long durationValue;
        String onlineCountText;

        // Mask 0x17f is every input except the click listener. When none of them is dirty, every
        // derived value falls back to zero, false or null.
        if ((dirtyFlags & 0x17fL) != 0) {
            // Mask 0x15b groups all consumers of the mode. The masks for mute visibility (0x151),
            // position text (0x14b) and seat icon visibility (0x141) are subsets of it, so the
            // mode is always read before any of those views is written.
            if ((dirtyFlags & 0x15bL) != 0) {
                ObservableInt mode;
                if (viewModel != null) {
                    // read viewModel.count, which holds the seat mode
                    mode = viewModel.getCount();
                } else {
                    mode = null;
                }
                // Points slot 0 at the current mode observable so that its changes reach
                // onFieldChange with id 0. A null view model gives null here, and the mode then
                // reads as 0.
                updateRegistration(0, mode);
                if (mode != null) {
                    modeValue = mode.get();
                } else {
                    modeValue = 0;
                }
                // read viewModel.count.get() == 3
                modeIsStreaming = modeValue == 3;
                // These extra bits live only in the local copy and steer later blocks. Mode 3 sets
                // 0x1000 and 0x4000, which enable reading the mute state; any other mode sets
                // 0x800 and 0x2000 instead.
                if ((dirtyFlags & 0x151L) != 0) {
                    if (modeIsStreaming) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                    }
                }
                // Mode 3 sets 0x100000 so the guest list is read for the position text. Any other
                // mode sets 0x80000 so the formatted mic position is built instead.
                if ((dirtyFlags & 0x14bL) != 0) {
                    if (modeIsStreaming) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                modeValue = 0;
                modeIsStreaming = false;
            }
            if ((dirtyFlags & 0x141L) != 0) {
                // read viewModel == null
                viewModelIsNull = viewModel == null;
                if (viewModelIsNull) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            } else {
                viewModelIsNull = false;
            }
            if ((dirtyFlags & 0x144L) != 0) {
                ObservableField<Integer> pageIndex;
                if (viewModel != null) {
                    // read viewModel.pageIndex
                    pageIndex = viewModel.getPageIndex();
                } else {
                    pageIndex = null;
                }
                updateRegistration(2, pageIndex);
                // safeUnbox turns a missing observable or a null value into 0, which matches
                // neither 1 nor 2.
                int pageIndexValue = ViewDataBinding.safeUnbox(pageIndex != null ? pageIndex.get() : null);
                boolean pageIndexIsOne = pageIndexValue == 1;
                boolean pageIndexIsTwo = pageIndexValue == 2;
                if (pageIndexIsOne) {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x2000000L;
                }
                if (pageIndexIsTwo) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
                // Page index 1 picks the first pair of text and background colors, and every other
                // value picks the second pair. Only index 2 picks the female silence icon.
                // Example: index 0 gives the second colors and the male icon.
                countTextColor = pageIndexIsOne ? getColorFromResource(countText, LiveColors.color_0088FB)
                        : getColorFromResource(countText, LiveColors.color_EB4D4D);
                int backgroundColor = getColorFromResource(countText,
                        pageIndexIsOne ? LiveColors.color_C8E6FF : LiveColors.color_FFC9C9);
                silenceIcon = AppCompatResources.getDrawable(iconView.getContext(),
                        pageIndexIsTwo ? LiveDrawables.icon_mic_silence_female : LiveDrawables.icon_mic_silence_male);
                background = ShapeDsl.solidColor(backgroundColor);
            } else {
                countTextColor = 0;
                background = null;
                silenceIcon = null;
            }
            if ((dirtyFlags & 0x148L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onlineCount
                    onlineCount = viewModel.getOnlineCount();
                } else {
                    onlineCount = null;
                }
                updateRegistration(3, onlineCount);
                if (onlineCount != null) {
                    onlineCountValue = onlineCount.get();
                } else {
                    onlineCountValue = 0;
                }
                // The count is shown as its decimal string, so a null view model shows "0".
                onlineCountText = String.valueOf(onlineCountValue);
            } else {
                onlineCountValue = 0;
                onlineCount = null;
                onlineCountText = null;
            }
            if ((dirtyFlags & 0x160L) != 0) {
                ObservableLong duration;
                if (viewModel != null) {
                    // read viewModel.duration
                    duration = viewModel.getDuration();
                } else {
                    duration = null;
                }
                updateRegistration(5, duration);
                if (duration != null) {
                    durationValue = duration.get();
                } else {
                    durationValue = 0L;
                }
            } else {
                durationValue = 0L;
            }
        } else {
            durationValue = 0L;
            modeValue = 0;
            countTextColor = 0;
            background = null;
            silenceIcon = null;
            onlineCount = null;
            onlineCountValue = 0;
            modeIsStreaming = false;
            onlineCountText = null;
            viewModelIsNull = false;
        }
        // True only when a view model is present and its mode is 0.
        boolean seatIconShown = (dirtyFlags & 0x20000L) != 0 && modeValue == 0;
        String guestListText;
        if ((dirtyFlags & 0x100000L) != 0) {
            ObservableField guestList;
            if (viewModel != null) {
                // read viewModel.guestList
                guestList = viewModel.getGuestList();
            } else {
                guestList = null;
            }
            updateRegistration(1, guestList);
            if (guestList != null) {
                guestListText = (String) guestList.get();
            } else {
                guestListText = null;
            }
        } else {
            guestListText = null;
        }
        int seatIconVisibility;
        String micPositionText;
        // Non-streaming path: re-reads the online count, keeps slot 3 registered to it and formats
        // the mic_position string with it. Example: a count of 5 formats the string with "5".
        if ((dirtyFlags & 0x80000L) != 0) {
            if (viewModel != null) {
                onlineCount = viewModel.getOnlineCount();
            }
            updateRegistration(3, onlineCount);
            onlineCountText = String.valueOf(onlineCount != null ? onlineCount.get() : onlineCountValue);
            seatIconVisibility = 0;
            micPositionText = String.format(positionText.getResources().getString(LiveStrings.mic_position),
                    new Object[]{onlineCountText});
        } else {
            seatIconVisibility = 0;
            micPositionText = null;
        }
        boolean mutedValue;
        boolean notMuted;
        // The mute state is read only when mode 3 set 0x1000 or 0x4000, so slot 4 is registered
        // only for a streaming seat.
        if ((dirtyFlags & 0x5000L) != 0) {
            ObservableBoolean muted;
            if (viewModel != null) {
                // read viewModel.muted
                muted = viewModel.getMuted();
            } else {
                muted = null;
            }
            updateRegistration(4, muted);
            if (muted != null) {
                mutedValue = muted.get();
            } else {
                mutedValue = false;
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                notMuted = !mutedValue;
            } else {
                notMuted = false;
            }
        } else {
            mutedValue = false;
            notMuted = false;
        }
        int iconVisibility;
        int countVisibility;
        if ((dirtyFlags & 0x151L) != 0) {
            // Outside mode 3 both values are forced false, which hides both the silence icon and
            // the count. In mode 3 a muted seat shows the icon and an unmuted seat shows the
            // count.
            if (!modeIsStreaming) {
                mutedValue = false;
                notMuted = false;
            }
            dirtyFlags |= mutedValue ? 0x400L : 0x200L;
            dirtyFlags |= notMuted ? 0x400000L : 0x200000L;
            iconVisibility = mutedValue ? View.VISIBLE : View.GONE;
            countVisibility = notMuted ? View.VISIBLE : View.GONE;
        } else {
            iconVisibility = 0;
            countVisibility = 0;
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // With no view model the icon stays visible. Otherwise it is visible only in mode 0;
            // for example, mode 3 hides it.
            if (viewModelIsNull) {
                seatIconShown = true;
            }
            dirtyFlags |= seatIconShown ? 0x10000000L : 0x8000000L;
            if (!seatIconShown) {
                seatIconVisibility = View.GONE;
            }
        }
        // In mode 3 the text keeps the guest list; in any other mode it takes the formatted mic
        // position. The masked value is kept for the write at the end.
        long positionDirty = dirtyFlags & 0x14bL;
        if (positionDirty != 0) {
            if (!modeIsStreaming) {
                guestListText = micPositionText;
            }
        } else {
            guestListText = null;
        }
        // Mask 0x180 rewrites the click listener on a new listener or a full invalidate.
        if ((dirtyFlags & 0x180L) != 0) {
            this.seatIcon.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.seatIcon.setVisibility(seatIconVisibility);
        }
        // The empty-seat press drawable is applied only on a full invalidate, because no input
        // changes it.
        if ((dirtyFlags & 0x100L) != 0) {
            ImageView seatIcon = this.seatIcon;
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setPressDrawable(seatIcon,
                    AppCompatResources.getDrawable(seatIcon.getContext(), LiveDrawables.image_mic_empty), null);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            TextViewBindingAdapter.setText(this.countText, onlineCountText);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            this.countText.setTextColor(countTextColor);
            // The background uses the solid color chosen from the page index, with a corner radius
            // of 12.0f.
            BindingUtils.setCommonBackground(this.countText, background, 12.0f);
            ImageViewBindingAdapter.setImageDrawable(this.iconView, silenceIcon);
        }
        if ((dirtyFlags & 0x151L) != 0) {
            this.countText.setVisibility(countVisibility);
            this.iconView.setVisibility(iconVisibility);
        }
        if (positionDirty != 0) {
            TextViewBindingAdapter.setText(this.positionText, guestListText);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            // Passes the duration, which is 0 when there is no view model, to CharmBindingAdapter.
            CharmBindingAdapter.setCharmValue(this.timeText, durationValue);
        }
    }
}
