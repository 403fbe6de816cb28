/*
 * Binds an InputViewModel and one click listener onto an input bar of five image buttons plus a
 * background view. Setters and LiveData callbacks only OR bits into mDirtyFlags and request a
 * rebind; executeBindings snapshots and clears those bits, then recomputes only what they cover.
 * Bit 0x1 is the LiveData from getTurnRedActive (slot 0), 0x2 the input-mode LiveData (slot 1),
 * 0x4 the model, 0x8 the click listener and 0x10 a full invalidation. A single ClickWrapper is
 * shared by all five buttons and kept across passes.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.flexbox.FlexboxLayout;
import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.message.databinding.LayoutEntranceContainerBinding;
import com.netease.bae.message.impl.input.InputViewModel;
import com.netease.cloudmusic.utils.BindingUtils;

public class InputBarBinding extends LayoutEntranceContainerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The popup anchor is found by id into slot 7; the other slots are filled from the
        // layout's binding tags.
        sViewsWithIds.put(R.id.popupAnchor, 7);
    }

    @NonNull
    private final FlexboxLayout mRoot;
    @NonNull
    private final View mBackground;
    /**
     * Created lazily on the first pass that has a non-null listener, then reused on later passes.
     */
    private ClickWrapper mClickWrapper;
    private long mDirtyFlags = -1L;

    public InputBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 4 the background, 7 the popup anchor (by id), and the rest
        // are the five buttons cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private InputBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, one for each LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 2
                , (ImageView) bindings[6]
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (View) bindings[7]
        );
        this.audioButton.setTag(null);
        this.emojiButton.setTag(null);
        this.giftButton.setTag(null);
        this.imageButton.setTag(null);
        this.mRoot = (FlexboxLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mBackground = (View) bindings[4];
        this.mBackground.setTag(null);
        this.videoButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits. 0x10 alone matches every mask in executeBindings and is
            // the only bit that triggers the static icon and background setup.
            mDirtyFlags = 0x10L;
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
        // An unknown id leaves all state untouched and reports false.
        if (BR.model == variableId) {
            setModel((InputViewModel) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable InputViewModel Model) {
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is registered with the LiveData from getTurnRedActive, so its changes set
                // bit 0x1.
                return onChangeEnabledData((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeModeData((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEnabledData(MutableLiveData<Boolean> EnabledData, int fieldId) {
        // Only BR.all, the id used for a whole-value change, marks the bit; any other id is
        // reported as unhandled.
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModeData(LiveData<Integer> ModeData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing under the lock means changes made during this pass set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InputViewModel Model = this.model;
        View.OnClickListener ClickListener = this.clickListener;
        Drawable modeIconDrawable;
        int backgroundVisibility;

        // 0x17 joins the two masks below. When neither matches, both outputs get placeholders that
        // no later step applies.
        if ((dirtyFlags & 0x17L) != 0) {
            // 0x15 = 0x10 | 0x4 | 0x1, so this runs on a full invalidation, a new model or a
            // turnRedActive change.
            if ((dirtyFlags & 0x15L) != 0) {
                LiveData modelTurnRedActive = null;
                if (Model != null) {
                    modelTurnRedActive = Model.getTurnRedActive();
                }
                // Rebinds slot 0 to the current LiveData, or drops it when there is no model.
                // LiveData is only observed once a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, modelTurnRedActive);

                // A null LiveData or a null value unboxes to false, which hides the background.
                boolean modelTurnRedActiveValue = ViewDataBinding.safeUnbox(
                        modelTurnRedActive != null ? (Boolean) modelTurnRedActive.getValue() : null);
                if ((dirtyFlags & 0x15L) != 0) {
                    if (modelTurnRedActiveValue) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // Example: true gives View.VISIBLE, while false or null gives View.GONE.
                backgroundVisibility = modelTurnRedActiveValue ? View.VISIBLE : View.GONE;
            } else {
                // This value is not applied, because setVisibility runs under the same 0x15 mask,
                // which this branch excludes.
                backgroundVisibility = 0;
            }

            // 0x16 = 0x10 | 0x4 | 0x2, so this runs on a full invalidation, a new model or an
            // input-mode change.
            if ((dirtyFlags & 0x16L) != 0) {
                LiveData<Integer> modelInputModeLive = null;
                if (Model != null) {
                    modelInputModeLive = Model.getInputModeLive();
                }
                updateLiveDataRegistration(1, modelInputModeLive);

                // mode 2 shows the keyboard icon, otherwise the emoji icon
                boolean keyboardMode = ViewDataBinding.safeUnbox(
                        modelInputModeLive != null ? modelInputModeLive.getValue() : null) == 2;
                if ((dirtyFlags & 0x16L) != 0) {
                    if (keyboardMode) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // A missing model or a null mode unboxes to 0, which is not 2, so the emoji icon
                // is loaded through the emoji button's context.
                modeIconDrawable = AppCompatResources.getDrawable(this.emojiButton.getContext(),
                        keyboardMode ? Drawables.icon_message_keyboard_32 : Drawables.icon_input_emoji_32);
            } else {
                modeIconDrawable = null;
            }
        } else {
            modeIconDrawable = null;
            backgroundVisibility = 0;
        }

        ClickWrapper clickWrapper;
        // A wrapper is produced only when the listener bits are dirty and a listener exists.
        // Otherwise null is used, which clears the buttons' listeners when 0x18 is set.
        if ((dirtyFlags & 0x18L) != 0 && ClickListener != null) {
            ClickWrapper wrapper = mClickWrapper;
            if (wrapper == null) {
                wrapper = new ClickWrapper();
                mClickWrapper = wrapper;
            }
            // setListener returns the same wrapper for a non-null listener, so only its target
            // changes between passes.
            clickWrapper = wrapper.setListener(ClickListener);
        } else {
            clickWrapper = null;
        }

        // 0x18 = 0x10 | 0x8. All five buttons share one wrapper, so a replaced listener reaches
        // every button.
        if ((dirtyFlags & 0x18L) != 0) {
            this.audioButton.setOnClickListener(clickWrapper);
            this.emojiButton.setOnClickListener(clickWrapper);
            this.giftButton.setOnClickListener(clickWrapper);
            this.imageButton.setOnClickListener(clickWrapper);
            this.videoButton.setOnClickListener(clickWrapper);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            BindingAdapters.setImageSelectorRtl(this.emojiButton, modeIconDrawable, null);
        }
        // The fixed icons and the background use only resources, so they are set only on a full
        // invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.setImageSelectorRtl(this.audioButton, AppCompatResources.getDrawable(this.audioButton.getContext(), Drawables.icon_input_audio_32), null);
            BindingAdapters.setImageSelectorRtl(this.giftButton, AppCompatResources.getDrawable(this.giftButton.getContext(), Drawables.icon_input_gift_32), null);
            BindingAdapters.setImageSelectorRtl(this.imageButton, AppCompatResources.getDrawable(this.imageButton.getContext(), Drawables.icon_input_image_32), null);
            BindingUtils.setCommonBackground(this.mBackground, ShapeDsl.solidColor(getColorFromResource(this.mBackground, Colors.a1)), 6.0f);
            BindingAdapters.setImageSelectorRtl(this.videoButton, AppCompatResources.getDrawable(this.videoButton.getContext(), Drawables.icon_input_video_32), null);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.mBackground.setVisibility(backgroundVisibility);
        }
    }

    /**
     * Forwards clicks to a replaceable listener, so one instance can stay attached to the views
     * while the listener changes.
     */
    public static class ClickWrapper implements android.view.View.OnClickListener {
        private View.OnClickListener listener;

        public ClickWrapper setListener(View.OnClickListener listener) {
            this.listener = listener;
            // Returning null for a null listener lets callers pass the result straight to
            // setOnClickListener to clear it.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v);
        }
    }
}
