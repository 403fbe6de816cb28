/*
 * Binds a floating call-status card to a VChatViewModel: the avatar URL, a call-type icon chosen
 * by whether the call is video, a status text showing duration, waiting or ended, its colour, the
 * visibility of progressText, and a click listener on the root. Setters and the four observed
 * LiveData fields only OR bits into mDirtyFlags; executeBindings snapshots and clears them under
 * the lock, re-reads only the sources whose bits are set and writes only the affected views. Bits
 * 0x1, 0x2, 0x4 and 0x8 mark the four LiveData, 0x10 the view model, 0x20 the click listener and
 * 0x40 a full refresh; bits from 0x80 up are set during a pass to record which branch a derived
 * value took.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.message.databinding.LayoutAchatFloatingBinding;
import com.netease.bae.message.impl.vchat.vm.VChatViewModel;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.TimeUtils;

public class VchatCallStatusBinding extends LayoutAchatFloatingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are mapped by id; all five slots are filled from the layout's binding tags.
        sViewsWithIds = null;
    }

    @Nullable
    private VchatCallStatusBinding.VchatClickWrapper clickWrapper;
    /**
     * Replaced with 0x40 by the constructor's invalidateAll before any bind runs.
     */
    private long mDirtyFlags = -1L;

    public VchatCallStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indexes 0 to 4, as cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VchatCallStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 given to the parent is the number of observed fields, matching slots 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.avatarView.setTag(null);
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.iconView.setTag(null);
        this.progressText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 reaches every block: each mask tested in executeBindings contains it, and the
            // derived 0x800 and 0x10000 follow from the call-status read it triggers.
            mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The clickHandler id is stored through setClickListener; ids not listed here return
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((VChatViewModel) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VChatViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in the masks for call status, the video flag and the avatar, so all three
            // are re-read and re-registered; the duration source is re-registered only if the
            // status then reads as in progress.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies under BR.clickHandler, the id that setVariable routes to this setter.
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 call
        // status, 1 video flag, 2 avatar, 3 duration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCallStatus((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelIsVideoCall((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAvatarUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMCallDuration((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCallStatus(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCallStatus, int fieldId) {
        // Only whole-value changes mark the data dirty; returning true makes the base class
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVideoCall(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsVideoCall, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarUrl(androidx.lifecycle.LiveData<java.lang.String> ViewModelAvatarUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMCallDuration(androidx.lifecycle.LiveData<java.lang.Long> ViewModelMCallDuration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // A duration tick sets 0x8, which lies in mask 0x59, so the status is re-read
                    // and the text recomputed, while colour and visibility under mask 0x51 are
                    // left alone.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears the bits under the lock so changes arriving during the pass set
            // bits for the next one.
            mDirtyFlags = 0;
        }
        VChatViewModel viewModel = this.viewModel;
        View.OnClickListener clickListener = this.clickListener;
        int callStatus;
        boolean callEnded;
        int statusTextColor;
        Drawable callTypeIcon;
        String viewModelAvatarUrlGetValue;
        int endedViewVisibility;
        // 0x5f is the union of every mask that reads view-model data; when only the click listener
        // changed, every derived value keeps its default.
        if ((dirtyFlags & 0x5fL) != 0) {
            if ((dirtyFlags & 0x59L) != 0) {
                LiveData<Integer> viewModelCallStatus = null;
                if (viewModel != null) {
                    viewModelCallStatus = viewModel.getCallStatus();
                }
                updateLiveDataRegistration(0, viewModelCallStatus);
                // A missing view model or value unboxes to 0, which is neither ended (3) nor in
                // progress (2), so the text falls to the waiting string.
                callStatus = ViewDataBinding.safeUnbox(viewModelCallStatus != null ? viewModelCallStatus.getValue() : null);
                callEnded = callStatus == 3;
                // These branch bits record the ended or not-ended choice; only 0x800 is tested
                // again later, to choose between the in-progress and waiting text.
                if ((dirtyFlags & 0x51L) != 0) {
                    if (callEnded) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x59L) != 0) {
                    if (callEnded) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x51L) != 0) {
                    // Example: status 3 hides progressText and colours the text with ColorIds.a1;
                    // any other status shows it and uses ColorIds.b_100.
                    endedViewVisibility = callEnded ? View.GONE : View.VISIBLE;
                    statusTextColor = getColorFromResource(this.statusText, callEnded ? ColorIds.a1 : ColorIds.b_100);
                } else {
                    statusTextColor = 0;
                    endedViewVisibility = 0;
                }
            } else {
                callStatus = 0;
                statusTextColor = 0;
                callEnded = false;
                endedViewVisibility = 0;
            }
            // Mask 0x52 means the video flag changed, a new view model or a full refresh; a null
            // source unboxes to false and picks the audio icon.
            long isVideoCallDirty = dirtyFlags & 0x52L;
            if (isVideoCallDirty != 0) {
                LiveData<Boolean> viewModelIsVideoCall = null;
                if (viewModel != null) {
                    viewModelIsVideoCall = viewModel.isVideo();
                }
                updateLiveDataRegistration(1, viewModelIsVideoCall);
                boolean isVideoCall = ViewDataBinding.safeUnbox(viewModelIsVideoCall != null ? viewModelIsVideoCall.getValue() : null);
                if (isVideoCallDirty != 0) {
                    dirtyFlags |= isVideoCall ? 0x4000L : 0x2000L;
                }
                callTypeIcon = AppCompatResources.getDrawable(this.iconView.getContext(),
                        isVideoCall ? DrawableIds.icon_video_20 : DrawableIds.icon_audio_20);
            } else {
                callTypeIcon = null;
            }
            if ((dirtyFlags & 0x54L) != 0) {
                LiveData<String> viewModelAvatarUrl = null;
                if (viewModel != null) {
                    viewModelAvatarUrl = viewModel.getTargetAvatar();
                }
                // Registering with null drops any earlier avatar observer when the view model is
                // gone; a null value is passed to the avatar unchanged.
                updateLiveDataRegistration(2, viewModelAvatarUrl);
                if (viewModelAvatarUrl != null) {
                    viewModelAvatarUrlGetValue = viewModelAvatarUrl.getValue();
                } else {
                    viewModelAvatarUrlGetValue = null;
                }
            } else {
                viewModelAvatarUrlGetValue = null;
            }
        } else {
            callStatus = 0;
            statusTextColor = 0;
            callTypeIcon = null;
            viewModelAvatarUrlGetValue = null;
            endedViewVisibility = 0;
            callEnded = false;
        }
        VchatCallStatusBinding.VchatClickWrapper clickListenerWrapper;
        // Mask 0x60 means a new click listener or a full refresh; a null listener leaves the
        // wrapper null, which clears the root's listener.
        if ((dirtyFlags & 0x60L) != 0 && clickListener != null) {
            if (clickWrapper == null) {
                clickWrapper = new VchatCallStatusBinding.VchatClickWrapper();
            }
            clickListenerWrapper = clickWrapper.setListener(clickListener);
        } else {
            clickListenerWrapper = null;
        }
        // 0x800 is set only earlier in this pass, by a not-ended status; a second check against 2
        // splits it into 0x10000 for in progress or 0x8000 for waiting.
        long callInProgressDirty = dirtyFlags & 0x800L;
        boolean callInProgress;
        if (callInProgressDirty != 0) {
            callInProgress = callStatus == 2;
            if (callInProgressDirty != 0) {
                if (callInProgress) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            callInProgress = false;
        }
        // status text: call duration while in progress, "waiting" otherwise, "call end" once ended
        String statusTextValue;
        // Reached only with status 2, so the duration observer in slot 3 is registered only while
        // the call is in progress; a missing duration is formatted as 0.
        if ((dirtyFlags & 0x10000L) != 0) {
            LiveData<Long> viewModelMCallDuration = null;
            if (viewModel != null) {
                viewModelMCallDuration = viewModel.getCallDuration();
            }
            updateLiveDataRegistration(3, viewModelMCallDuration);
            statusTextValue = TimeUtils.formatDuration(ViewDataBinding.safeUnbox(viewModelMCallDuration != null ? viewModelMCallDuration.getValue() : null));
        } else {
            statusTextValue = null;
        }
        // Without 0x800 the status was either not re-read or reads as ended: in the first case the
        // text write below is skipped, in the second the ended string replaces this null.
        if ((dirtyFlags & 0x800L) != 0) {
            if (!callInProgress) {
                statusTextValue = this.statusText.getResources().getString(StringIds.vchat_waiting);
            }
        } else {
            statusTextValue = null;
        }
        // Ended wins: for status 3 neither earlier assignment applies, and the text ends up as the
        // call-end string set here.
        long statusTextDirty = dirtyFlags & 0x59L;
        if (statusTextDirty != 0) {
            if (callEnded) {
                statusTextValue = this.statusText.getResources().getString(StringIds.vchat_callEnd);
            }
        } else {
            statusTextValue = null;
        }
        if ((dirtyFlags & 0x54L) != 0) {
            BindingAdapters.setAvatarUrl(this.avatarView, viewModelAvatarUrlGetValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.rootLayout.setOnClickListener(clickListenerWrapper);
        }
        // Only on a full refresh is the root's background built, from the white_100 colour and the
        // float 24 passed to setCommonBackground.
        if ((dirtyFlags & 0x40L) != 0) {
            ConstraintLayout rootLayoutView = this.rootLayout;
            BindingUtils.setCommonBackground(rootLayoutView, ShapeDsl.solidColor(getColorFromResource(rootLayoutView, ColorIds.white_100)), (float)24);
        }
        if (statusTextDirty != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusTextValue);
        }
        // Guarded by the same 0x51 mask that computed these values, so the zero defaults never
        // reach the views.
        if ((dirtyFlags & 0x51L) != 0) {
            this.statusText.setTextColor(statusTextColor);
            this.progressText.setVisibility(endedViewVisibility);
        }
        // Written only under 0x52, the mask that computed callTypeIcon, so its null default is
        // never applied.
        if ((dirtyFlags & 0x52L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, callTypeIcon);
        }
    }
    // Listener Stub Implementations
    public  static  class   VchatClickWrapper implements android.view.View.OnClickListener {

        private android.view.View.OnClickListener listener;

        public VchatClickWrapper setListener(android.view.View.OnClickListener listener) {
            this.listener = listener;
            // Hands back null for a null listener so the root receives null rather than an empty
            // wrapper; the same wrapper instance is reused across passes.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.listener.onClick(arg0);
        }
    }
}
