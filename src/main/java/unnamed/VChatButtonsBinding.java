/*
 * A data binding class for a seven-view call-button panel: two pulse views, a flexbox root, and
 * hang-up and pick-up icons with their containers. Dirty bits are 0x1 for a change in the view
 * model's state LiveData, 0x2 for a new view model, 0x4 for a new click handler and 0x8 for a full
 * invalidate. executeBindings takes a snapshot of the bits. State, view model or full (0xb)
 * rebinds the pick-up alpha and enabled flag. Click handler or full (0xc) rewires both containers'
 * clicks. A full invalidate alone sets the static backgrounds and icons.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.netease.bae.message.databinding.LayoutVChatButtonsBinding;
import com.netease.bae.message.impl.vchat.vm.VChatViewModel;

public class VChatButtonsBinding extends LayoutVChatButtonsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Created lazily and reused on every later rebind, so the containers keep getting the same
     * wrapper object.
     */
    private VChatButtonsBinding.DebouncedClickListener clickWrapper;

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public VChatButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private VChatButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields: the state LiveData, tracked as field 0.
        super(bindingComponent, root, 1
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[5]
                , (com.google.android.flexbox.FlexboxLayout) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.FrameLayout) bindings[3]
        );
        this.firstPulseView.setTag(null);
        this.secondPulseView.setTag(null);
        this.flexboxLayout.setTag(null);
        this.hangupIcon.setTag(null);
        this.hangupContainer.setTag(null);
        this.pickupIcon.setTag(null);
        this.pickupContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone drives the static backgrounds and icons, and it is included in both the
            // 0xb and 0xc masks.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false.
        if (MessageBindingIds.viewModel == variableId) {
            setViewModel((com.netease.bae.message.impl.vchat.vm.VChatViewModel) variable);
        }
        else if (MessageBindingIds.clickHandler == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setViewModel(@Nullable com.netease.bae.message.impl.vchat.vm.VChatViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(MessageBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(MessageBindingIds.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Field 0 is the state LiveData registered in executeBindings; other ids are
                // ignored.
                return onViewModelLiveDataChanged((LiveData<Integer>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onViewModelLiveDataChanged(LiveData<Integer> ViewModelLiveData, int fieldId) {
        switch (fieldId) {
            // A LiveData update arrives as _all; it sets 0x1 so the next pass rereads the state.
            case MessageBindingIds._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float pickupAlpha = 0f;
        VChatViewModel viewModel = this.viewModel;
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        boolean pickupEnabled = false;

        // 0xb is 0x1 | 0x2 | 0x8: a state change, a new view model or a full invalidate.
        if ((dirtyFlags & 0xbL) != 0) {
                LiveData<java.lang.Integer> viewModelLiveData = null;

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelLiveData = viewModel.getState();
                }


                // Registers the current LiveData as field 0, so later value changes come back
                // through onFieldChange.
                updateLiveDataRegistration(0, viewModelLiveData);


                // safeUnbox maps null to 0, so a missing view model, a missing LiveData or an
                // unset value all count as state 0.
                int pickupState = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLiveData != null ? viewModelLiveData.getValue() : null);
                boolean pickupStateZero = pickupState == 0;
                pickupEnabled = pickupState != 0;
                if ((dirtyFlags & 0xbL) != 0) {
                    dirtyFlags |= pickupStateZero ? 0x20L : 0x10L;
                }
                // state 0 (started, the call not yet confirmed) dims the pickup button
                pickupAlpha = pickupStateZero ? 0.5f : 1.0f;
        }
        VChatButtonsBinding.DebouncedClickListener clickHandlerOnClick = null;

        // 0xc is 0x4 | 0x8: a new click handler or a full invalidate.
        if ((dirtyFlags & 0xcL) != 0) {



                if (clickHandler != null) {
                    // reuse one wrapper around clickHandler
                    if (this.clickWrapper == null) {
                        this.clickWrapper = new VChatButtonsBinding.DebouncedClickListener();
                    }
                    // Returns the wrapper itself, since the handler is non-null here; a null
                    // handler leaves the listener null.
                    clickHandlerOnClick = this.clickWrapper.setListener(clickHandler);
                }
        }

        if ((dirtyFlags & 0xcL) != 0) {

            // Both containers get the same listener, which can tell them apart only by the View
            // passed to onClick.
            com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(this.hangupContainer, clickHandlerOnClick);
            com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(this.pickupContainer, clickHandlerOnClick);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Alpha is applied only when the build SDK is 11 or above; enabled is set regardless.
            if (getBuildSdkInt() >= 11) {

                this.pickupContainer.setAlpha(pickupAlpha);
                }
            // State 0 gives alpha 0.5 and disabled; any other state gives alpha 1.0 and enabled.
            ViewBindingAdaptersKt.bindEnabled(this.pickupContainer, pickupEnabled);
        }
        // These values depend on no variable, so they are applied only on a full invalidate, such
        // as the one in the constructor.
        if ((dirtyFlags & 0x8L) != 0) {

            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.firstPulseView, ShapeDsl.solidColor(androidx.databinding.ViewDataBinding.getColorFromResource(firstPulseView, R.color.colorGroupA3)), 39.0f);
            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.secondPulseView, ShapeDsl.solidColor(androidx.databinding.ViewDataBinding.getColorFromResource(secondPulseView, R.color.colorGroupA3)), 39.0f);
            com.netease.appcommon.ui.BindingAdapters.setImageSelectorRtl(this.hangupIcon, androidx.appcompat.content.res.AppCompatResources.getDrawable(hangupIcon.getContext(), R.drawable.icon_hangup_78), null);
            com.netease.appcommon.ui.BindingAdapters.setImageSelectorRtl(this.pickupIcon, androidx.appcompat.content.res.AppCompatResources.getDrawable(pickupIcon.getContext(), R.drawable.icon_pickup_78), null);
        }
    }
    /**
     * Forwards clicks to whichever listener was set last. setListener returns null when given
     * null, so the binding passes null to the views instead of a wrapper with no target.
     */
    public static class DebouncedClickListener implements View.OnClickListener {

        private View.OnClickListener listener;

        public DebouncedClickListener setListener(View.OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            // The wrapper is handed out only after a non-null listener has been set.
            listener.onClick(v);
        }
    }
}
