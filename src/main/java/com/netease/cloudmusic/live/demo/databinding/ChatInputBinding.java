/*
 * Binds a chat text field to a search-input model in both directions and sends clicks from the
 * container and the send icon to one supplied listener. Setters and field-change callbacks only
 * set bits in dirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and applies just the view updates each bit selects. Text typed into the field
 * flows back through inputChangeListener into the model's observable input, which is watched as
 * local field 0. The send icon is clickable only while the input text is non-empty.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.netease.cloudmusic.utils.BindingUtils;

import unnamed.BindingIds;
import unnamed.ColorResources4;
import unnamed.DrawableResources5;
import unnamed.SearchInputModel;
import unnamed.ShapeDsl;
import unnamed.ViewIds5;

/**
 * Concrete chat input binding. It fills the inherited editText, background FrameLayout, container
 * and clearIcon fields from the mapped views.
 */
public class ChatInputBinding extends SearchInputBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views found by id rather than by binding tag; the background FrameLayout lands in slot 3 of
     * the mapped array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds5.inputBackground, 3);
    }

    /**
     * Two-way half of the text binding, installed once as the field's text watcher during the
     * initial bind. Writing the model field fires onFieldChange, which marks 0x1 and rebinds the
     * text, so text moves both ways through the same observable.
     */
    private InverseBindingListener inputChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.input
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            SearchInputModel viewModel = inputModel;

            // If the model or its input field is null, the typed text is dropped and nothing else
            // happens.
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelInput = viewModel.getInput();

                boolean viewModelInputJavaLangObjectNull = (viewModelInput) != (null);
                if (viewModelInputJavaLangObjectNull) {
                    viewModelInput.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * One wrapper is reused across rebinds, so the views keep the same listener object while only
     * its target changes.
     */
    private ClickDelegate clickHandler;

    // 0x1 = viewModel.input, 0x2 = clickListener, 0x4 = viewModel, 0x8 = initial bind,
    // 0x10 / 0x20 = input not empty / input empty
    private long dirtyFlags = -1L;

    /**
     * Maps the root's tagged views into a four-slot array and passes it to the private
     * constructor. The slots are container 0, edit text 1, send icon 2 and background 3.
     */
    public ChatInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ChatInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot used for viewModel.input.
        super(bindingComponent, root, 1
                , (AppCompatEditText) bindings[1]
                , (FrameLayout) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[2]
        );
        // Clears the tags used to find these views during mapping, so they keep no binding tag.
        this.editText.setTag(null);
        this.container.setTag(null);
        this.clearIcon.setTag(null);
        // Links the root view to this binding; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them: 0x8 alone is enough, because every branch
            // of executeBindings also runs when 0x8 is set.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial 0x8, means executeBindings still has work to do;
            // there are no nested bindings to ask.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was ignored. A value of the wrong type throws ClassCastException from the cast.
        boolean variableSet = true;
        if (BindingIds.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setInputModel((SearchInputModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // Marks only 0x2, so the next bind refreshes the click wiring without resetting the text.
        this.clickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    public void setInputModel(@Nullable SearchInputModel ViewModel) {
        // Marks 0x4, so the next bind re-reads the model's input field and moves the observer
        // registration to it.
        this.inputModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the input ObservableField, is registered; a change from any other
        // source reports no rebind.
        switch (localFieldId) {
            case 0 :
                return onTextFieldChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onTextFieldChanged(ObservableField<String> Text, int fieldId) {
        // Only a whole-object change of the field marks 0x1. Returning true makes the base class
        // request the rebind.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the shared flags inside the lock. Changes that arrive while the views
        // are updating set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelInputIsEmpty = false;
        String viewModelInputInput0 = null;
        ObservableField<String> viewModelInput = null;
        View.OnClickListener clickListener = this.clickListener;
        SearchInputModel viewModel = this.inputModel;
        ClickDelegate clickListenerDelegate = null;
        boolean viewModelInputJavaLangObjectNullViewModelInputIsEmpty = false;

        // Any of the four source bits (0x1 input, 0x2 listener, 0x4 model, 0x8 initial) causes the
        // delegate, the input value and its emptiness to be recomputed.
        if ((dirtyFlags & 0xfL) != 0) {
            if (clickListener != null) {
                ClickDelegate handler = this.clickHandler;
                if (handler == null) {
                    handler = new ClickDelegate();
                    this.clickHandler = handler;
                }
                // With a null listener setDelegate returns null, so the views get no click
                // listener rather than a wrapper with nothing to forward to.
                clickListenerDelegate = handler.setDelegate(clickListener);
            }

            if (viewModel != null) {
                viewModelInput = viewModel.getInput();
            }
            // Registering a null field, when there is no model, drops the observer on any earlier
            // input field; a new field replaces the old registration.
            updateRegistration(0, viewModelInput);

            if (viewModelInput != null) {
                viewModelInputInput0 = viewModelInput.get();
            }
            // A null input counts as empty, the same as "".
            viewModelInputIsEmpty = TextUtils.isEmpty(viewModelInputInput0);
            if ((dirtyFlags & 0xfL) != 0) {
                if (viewModelInputIsEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            viewModelInputJavaLangObjectNullViewModelInputIsEmpty = !viewModelInputIsEmpty;
        }
        // 0xd covers input, model and initial bind. A change of click listener alone leaves the
        // text untouched: 0x2 & 0xd = 0.
        if ((0xdL & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.editText, viewModelInputInput0);
        }
        // Initial bind only: the rounded background, the text watcher and the send icon's press
        // drawable are set once and never reapplied.
        if ((0x8L & dirtyFlags) != 0) {
            BindingUtils.setCommonBackground(this.editText,
                    ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.editText, ColorResources4.white_10)),
                    ShapeDsl.cornerRadius(20.0f));
            TextViewBindingAdapter.setTextWatcher(editText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, inputChangeListener);
            android.graphics.drawable.Drawable clearIconContextClearIcon0 = AppCompatResources.getDrawable(this.clearIcon.getContext(), DrawableResources5.icon_message_send_32);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setPressDrawable(this.clearIcon, clearIconContextClearIcon0, Boolean.TRUE);
        }
        // 0xa covers listener and initial bind only, because the container's click does not depend
        // on the text.
        if ((0xaL & dirtyFlags) != 0) {
            this.container.setOnClickListener(clickListenerDelegate);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The clickable flag is the inverse of emptiness. Input "" leaves the send icon not
            // clickable, and "hi" makes it clickable.
            ViewBindingAdapter.setOnClick(this.clearIcon, clickListenerDelegate, viewModelInputJavaLangObjectNullViewModelInputIsEmpty);
        }
    }

    /**
     * Forwards clicks to a target that can be swapped without changing the listener object the
     * views hold.
     */
    public static class ClickDelegate implements View.OnClickListener {
        private View.OnClickListener delegate;

        public ClickDelegate setDelegate(View.OnClickListener delegate) {
            this.delegate = delegate;
            // Returning null for a null target lets callers pass the result straight to
            // setOnClickListener.
            return (delegate == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.delegate.onClick(view);
        }
    }
}
