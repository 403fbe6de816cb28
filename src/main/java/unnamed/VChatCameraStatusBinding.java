/*
 * Data binding for a camera status panel: it binds a call view model and a click listener onto a
 * container, a label, a divider and a panel. Six LiveData values and the two variables set bits in
 * mDirtyFlags under the object lock; executeBindings swaps those bits out, reads each LiveData
 * only when a bit feeding it is set, and stores an extra bit for each decision it takes. Those
 * decision bits gate later reads, so some LiveData are read and registered only when earlier
 * values leave the result open.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.netease.bae.message.databinding.VChatPanelBinding;
import com.netease.bae.message.impl.vchat.vm.VChatViewModel;

/**
 * Binding for the camera-status panel. It observes six LiveData fields of the view model (local
 * ids 0–5) and two variables, and tracks what must be rebound in a bit set. In the view model,
 * camera hidden is localVideoMuted, basic mode is readyState (a face is seen), self off is
 * showSelf (the own camera fills the screen), small window is floatWindow, display orientation is
 * frontCamera and call orientation is the call state.
 */
public class VChatCameraStatusBinding extends VChatPanelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

static {
    includedLayouts = null;
    viewIdMap = null;
}
    // variables
    private VChatCameraStatusBinding.ClickDelegate clickDelegate;
    /**
     * Bits 0x1 to 0x20 match local field ids 0 to 5, 0x40 is the view model, 0x80 the click
     * listener and 0x100 a full rebind; bits from 0x200 up record branch choices inside
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public VChatCameraStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots; the private constructor casts each index, so index and
        // view type must stay in step with the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private VChatCameraStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, the ids 0 to 5 dispatched by onFieldChange.
        super(bindingComponent, root, 6
            , (FrameLayout) bindings[1]
            , (View) bindings[3]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[2]
            );
        this.container.setTag(null);
        this.divider.setTag(null);
        this.panel.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in every mask used by executeBindings, so every view is rewritten;
                // assigning replaces any pending bits instead of adding to them.
                mDirtyFlags = 0x100L;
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
        // An id this layout does not declare returns false and leaves the binding untouched.
        if (BR.viewModel == variableId) {
            setViewModel((VChatViewModel) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every LiveData mask, so a new view model makes the next pass reread the
            // values it feeds from the new model's LiveData.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // 0x80 only feeds the click mask 0x180, so a listener change touches only the
            // divider's click handler.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the LiveData type registered under that id in executeBindings; ids
        // outside 0 to 5 report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSmallWindowMode((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCallOrientation((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelCameraDisplayOrientationWindowOrientation((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCameraHidden((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsSelfOff((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsBasicMode((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSmallWindowMode(LiveData<Boolean> ViewModelIsSmallWindowMode, int fieldId) {
        // Only BR._all marks bit 0x1; any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCallOrientation(LiveData<Integer> ViewModelCallOrientation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCameraDisplayOrientationWindowOrientation(LiveData<Boolean> ViewModelCameraDisplayOrientationWindowOrientation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCameraHidden(LiveData<Boolean> ViewModelCameraHidden, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsSelfOff(LiveData<Boolean> ViewModelIsSelfOff, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsBasicMode(LiveData<Boolean> ViewModelIsBasicMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so changes arriving during this pass set
        // bits for the next one.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model every LiveData is null and unboxes to false or 0: display
        // orientation false sets smallWindowMode, state 0 gives divider alpha 1, and the label
        // shows vchat_noFaceNew and is visible.
        VChatViewModel viewModel = mViewModel;
        View.OnClickListener clickListener = mClickListener;
        boolean notDisplayOrientation;
        boolean cameraHidden;
        String tipString;
        int hideVisibility;
        int backgroundColor;
        boolean dividerEnabled;
        // 0x17f is every input bit except the click listener; when none is set, these values keep
        // their defaults and no LiveData is read.
        if ((dirtyFlags & 0x17fL) != 0) {
            // 0x147 covers frontCamera, state, floatWindow, the view model and a full rebind,
            // which together decide the divider alpha.
            long displayOrientationFlags = dirtyFlags & 0x147L;
            if (displayOrientationFlags != 0) {
                LiveData<Boolean> displayOrientationData;
                if (viewModel != null) {
                    displayOrientationData = viewModel.getFrontCamera();
                } else {
                    displayOrientationData = null;
                }
                // Id 2 must match case 2 of onFieldChange, so a later change to this LiveData sets
                // bit 0x4.
                updateLiveDataRegistration(2, displayOrientationData);
                // A null view model or null value unboxes to false, which makes
                // notDisplayOrientation true.
                notDisplayOrientation = !ViewDataBinding.safeUnbox(displayOrientationData != null ? displayOrientationData.getValue() : null);
                if (displayOrientationFlags != 0) {
                    if (notDisplayOrientation) {
                        // 0x400000 marks display orientation false and 0x200000 true; only
                        // 0x200000 is read again, to decide whether floatWindow is needed.
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            } else {
                notDisplayOrientation = false;
            }
            // 0x168 covers localVideoMuted and readyState, which decide the label's visibility;
            // 0x148 covers localVideoMuted alone, which decides the text and the container.
            if ((dirtyFlags & 0x168L) != 0) {
                LiveData<Boolean> cameraHiddenData;
                if (viewModel != null) {
                    cameraHiddenData = viewModel.getLocalVideoMuted();
                } else {
                    cameraHiddenData = null;
                }
                updateLiveDataRegistration(3, cameraHiddenData);
                cameraHidden = ViewDataBinding.safeUnbox(cameraHiddenData != null ? cameraHiddenData.getValue() : null);
                if ((dirtyFlags & 0x148L) != 0) {
                    if (cameraHidden) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x168L) != 0) {
                    if (cameraHidden) {
                        // 0x20000 means the camera is not hidden; it is later the only trigger for
                        // reading readyState, since a hidden camera already makes the tip visible.
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x148L) != 0) {
                    // Example: camera hidden gives text vchat_localCameraOff and a GONE container;
                    // not hidden gives vchat_noFaceNew and a VISIBLE container.
                    tipString = label.getResources().getString(cameraHidden ? StringIds.vchat_localCameraOff : StringIds.vchat_noFaceNew);
                    hideVisibility = cameraHidden ? View.GONE : View.VISIBLE;
                } else {
                    tipString = null;
                    hideVisibility = 0;
                }
            } else {
                tipString = null;
                cameraHidden = false;
                hideVisibility = 0;
            }
            long selfOffFlags = dirtyFlags & 0x150L;
            if (selfOffFlags != 0) {
                LiveData<Boolean> selfOffData;
                if (viewModel != null) {
                    selfOffData = viewModel.getShowSelf();
                } else {
                    selfOffData = null;
                }
                updateLiveDataRegistration(4, selfOffData);
                boolean isSelfOff = ViewDataBinding.safeUnbox(selfOffData != null ? selfOffData.getValue() : null);
                if (selfOffFlags != 0) {
                    dirtyFlags |= isSelfOff ? 0x100000L : 0x80000L;
                }
                boolean notSelfOff = !isSelfOff;
                // While the own camera fills the screen, the background is b_100 and the divider
                // is disabled. In the small preview the background is black_100 and the divider
                // is enabled, so a tap brings the own camera back to full screen.
                backgroundColor = ViewDataBinding.getColorFromResource(this.panel, isSelfOff ? ColorIds.b_100 : ColorIds.black_100);
                // Boxing then unboxing leaves the value unchanged, so the divider is enabled
                // exactly when showSelf is false or null.
                dividerEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(notSelfOff));
            } else {
                backgroundColor = 0;
                dividerEnabled = false;
            }
        } else {
            tipString = null;
            cameraHidden = false;
            backgroundColor = 0;
            dividerEnabled = false;
            notDisplayOrientation = false;
            hideVisibility = 0;
        }
        ClickDelegate clickDelegateValue;
        // 0x180 is a listener change or a full rebind; one delegate is kept and reused, and a null
        // listener yields a null handler.
        if ((dirtyFlags & 0x180L) != 0 && clickListener != null) {
            ClickDelegate cachedDelegate = this.clickDelegate;
            if (cachedDelegate == null) {
                cachedDelegate = new ClickDelegate();
                this.clickDelegate = cachedDelegate;
            }
            clickDelegateValue = cachedDelegate.setListener(clickListener);
        } else {
            clickDelegateValue = null;
        }
        boolean smallWindowMode;
        boolean notBasicMode;
        // floatWindow is read and registered only when display orientation was true, readyState
        // only when the camera is not hidden, following the bits set above.
        if ((dirtyFlags & 0x220000L) != 0) {
            if ((dirtyFlags & 0x200000L) != 0) {
                LiveData<Boolean> smallWindowModeData;
                if (viewModel != null) {
                    smallWindowModeData = viewModel.getFloatWindow();
                } else {
                    smallWindowModeData = null;
                }
                updateLiveDataRegistration(0, smallWindowModeData);
                smallWindowMode = ViewDataBinding.safeUnbox(smallWindowModeData != null ? smallWindowModeData.getValue() : null);
            } else {
                smallWindowMode = false;
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                LiveData<Boolean> basicModeData;
                if (viewModel != null) {
                    basicModeData = viewModel.getReadyState();
                } else {
                    basicModeData = null;
                }
                updateLiveDataRegistration(5, basicModeData);
                notBasicMode = !ViewDataBinding.safeUnbox(basicModeData != null ? basicModeData.getValue() : null);
            } else {
                notBasicMode = false;
            }
        } else {
            smallWindowMode = false;
            notBasicMode = false;
        }
        long tipFlags = dirtyFlags & 0x168L;
        int tipVisibility;
        if (tipFlags != 0) {
            // the tip shows when the camera is hidden or no face is seen
            if (cameraHidden) {
                notBasicMode = true;
            }
            if (tipFlags != 0) {
                dirtyFlags |= notBasicMode ? 0x4000L : 0x2000L;
            }
            // Example: camera not hidden with readyState true gives GONE; readyState false or null
            // gives VISIBLE.
            tipVisibility = notBasicMode ? View.VISIBLE : View.GONE;
        } else {
            tipVisibility = 0;
        }
        long alphaFlags = dirtyFlags & 0x147L;
        if (alphaFlags != 0) {
            if (notDisplayOrientation) {
                // After this, smallWindowMode is floatWindow or not display orientation; when the
                // alpha mask is clear it is reset to false.
                smallWindowMode = true;
            }
            if (alphaFlags != 0) {
                if (smallWindowMode) {
                    // 0x1000000 is the only trigger for reading state below, so state is read and
                    // registered only while smallWindowMode is true.
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        } else {
            smallWindowMode = false;
        }
        long orientationFlags = dirtyFlags & 0x1000000L;
        int callOrientation;
        boolean orientationIsZero;
        if (orientationFlags != 0) {
            LiveData<Integer> callOrientationData;
            if (viewModel != null) {
                callOrientationData = viewModel.getState();
            } else {
                callOrientationData = null;
            }
            // Id 1 matches onChangeViewModelCallOrientation, which sets bit 0x2 inside the alpha
            // mask.
            updateLiveDataRegistration(1, callOrientationData);
            callOrientation = ViewDataBinding.safeUnbox(callOrientationData != null ? callOrientationData.getValue() : null);
            orientationIsZero = callOrientation == 0;
            if (orientationFlags != 0) {
                if (orientationIsZero) {
                    // 0x400 marks state 0 and 0x200 any other state; only 0x200 is read again,
                    // together with a check for state 1.
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            callOrientation = 0;
            orientationIsZero = false;
        }
        // the divider is only visible in call state 0 or 1, before the call connects
        boolean dividerVisible = (dirtyFlags & 0x200L) != 0 && callOrientation == 1;
        // Example: with smallWindowMode true, state 0 or 1 makes dividerVisible true and state 3
        // makes it false; without bit 0x1000000 it is false.
        if ((dirtyFlags & 0x1000000L) != 0) {
            if (orientationIsZero) {
                dividerVisible = true;
            }
        } else {
            dividerVisible = false;
        }
        long dividerAlphaFlags = dirtyFlags & 0x147L;
        float dividerAlpha = 0.0f;
        if (dividerAlphaFlags != 0) {
            // Final rule: alpha is 1 only if the condition above holds and the call state is 0 or
            // 1. State 2 (connected), for example, gives alpha 0.
            if (!smallWindowMode) {
                dividerVisible = false;
            }
            if (dividerAlphaFlags != 0) {
                // 0x1000 and 0x800 only record the outcome and are not read again.
                dirtyFlags |= dividerVisible ? 0x1000L : 0x800L;
            }
            if (dividerVisible) {
                dividerAlpha = 1.0f;
            }
        }
        if ((dirtyFlags & 0x148L) != 0) {
            this.container.setVisibility(hideVisibility);
            TextViewBindingAdapter.setText(this.label, tipString);
        }
        // View.setAlpha exists only from API level 11, hence the SDK check; the mask is the one
        // that computed dividerAlpha.
        if ((dirtyFlags & 0x147L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.divider.setAlpha(dividerAlpha);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Runs on a listener change or a full rebind, so a null listener clears the divider's
            // click handler.
            this.divider.setOnClickListener(clickDelegateValue);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            // Enabled state and panel background are written together on any showSelf, view-model
            // or full-rebind change.
            ViewBindingAdaptersKt.bindEnabled(this.divider, dividerEnabled);
            ViewBindingAdapter.setBackground(this.panel, Converters.convertColorToDrawable(backgroundColor));
        }
        if ((dirtyFlags & 0x168L) != 0) {
            // Uses the wider mask 0x168, so a readyState change alone updates visibility without
            // rewriting the text.
            this.label.setVisibility(tipVisibility);
        }
    }
    public static class ClickDelegate implements View.OnClickListener {
        private View.OnClickListener listener;

        /**
         * Returns null for a null listener so no handler is attached, otherwise this single reused
         * delegate.
         */
        public ClickDelegate setListener(View.OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Forwards to the listener most recently stored by setListener.
            this.listener.onClick(view);
        }
    }
}
