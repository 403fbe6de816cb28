/*
 * Binds a feed detail screen's comment input and app bar to a FeedDetailViewModel and a click
 * listener. Each setter, observed LiveData change or included-binding change ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings then takes those bits, recomputes only the
 * values whose bits are set, and writes them to the views. The view model's reply target, comment
 * input and the Boolean from getInputFocused drive the hint, the send button and the input
 * layout's visibility. Typed text flows back into the comment input through inputChangeListener,
 * and the included header and toolbar bindings are invalidated, given the lifecycle owner and
 * executed along with this one.
 */
package com.netease.bae.feed.impl.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.feed.impl.detail.meta.CommentInfo;
import com.netease.bae.feed.impl.detail.vm.FeedDetailViewModel;
import com.netease.bae.user.i.meta.UserBase;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.DimensionUtils;
import com.netease.cloudmusic.utils.StatusBarUtils;

import unnamed.ColorRes5;
import unnamed.ShapeDsl;
import unnamed.DrawableResourceIds;
import unnamed.FeedBindingVariables;
import unnamed.FeedLayoutIds;
import unnamed.StringResourceIds;
import unnamed.ViewIds2;

public class FeedCommentInputBinding extends FeedDetailFragmentBinding {    
    /**
     * Says where the two included layouts sit in the 11-slot bindings array: both hang under slot
     * 1 and fill slots 5 and 6.
     */
    @Nullable    
    private static final ViewDataBinding.IncludedLayouts sIncludes;    
    /**
     * Maps ids of views that carry no binding expressions to slots 7 to 10, so mapBindings can
     * collect them for the constructor's casts.
     */
    @Nullable    
    private static final SparseIntArray sViewsWithIds;    
    /**
     * Created lazily in executeBindings and then reused for every later listener, so inputLayout
     * and sendButton always share one wrapper.
     */
    private FeedCommentInputBinding.ClickDelegate mClickListenerClickDelegate;    
    /**
     * Installed as the text watcher's change callback in the full-invalidation block. It does
     * nothing when there is no view model or no comment LiveData.
     */
    private InverseBindingListener inputChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into the view model's comment input
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputEdit);
            FeedDetailViewModel viewModel = FeedCommentInputBinding.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData<CharSequence> viewModelComment = viewModel.getCommentInput();
                if (viewModelComment != null) {
                    viewModelComment.setValue(callbackArg_0);
                }
            }
        }
    };
    // 0 = reply target
    // 1 = comment input
    // 2 = header
    // 3 = comment enabled
    // 4 = toolbar

    private long mDirtyFlags = -1L;    
    static {
        // Eleven slots: 0 to 4 are the bound views (root, collapsing toolbar, input layout, edit
        // text, send button), 5 and 6 the includes, 7 to 10 the id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"layout_feed_header", "layout_feed_toolbar"},
            new int[] {5, 6},
            new int[] {FeedLayoutIds.layout_feed_header,
                FeedLayoutIds.layout_feed_toolbar});
        sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds2.appBarLayout, 7);
    sViewsWithIds.put(ViewIds2.recyclerView, 8);
    sViewsWithIds.put(ViewIds2.chatUpContainer, 9);
    sViewsWithIds.put(ViewIds2.inputRootContainer, 10);
    }    
    public FeedCommentInputBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and gathers every bound, included or id'd view into
        // an 11-element array before the private constructor runs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FeedCommentInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the local field count, one per observed source 0 to 4, and each array slot is
        // cast to the view type the layout declares.
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.netease.bae.feed.impl.databinding.FeedDetailHeaderBinding) bindings[5]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[10]
            , (com.netease.cloudmusic.common.framework2.base.CommonRecyclerView) bindings[8]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (com.netease.bae.feed.impl.databinding.FeedUserHeaderLayoutBinding) bindings[6]
            );
        // Links the included header binding to this binding as its parent.
        setContainedBinding(this.headerInfo);
        // Clears the lookup tags the layout put on bound views, now that mapping is done.
        this.collapsingToolbar.setTag(null);
        this.inputEdit.setTag(null);
        this.inputLayout.setTag(null);
        this.rootContainer.setTag(null);
        this.sendButton.setTag(null);
        setContainedBinding(this.titleBar);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Schedules the first full bind; without it no view would get its initial values.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing; since 0x80 is in every mask used by executeBindings,
                // this one bit makes every section run.
                mDirtyFlags = 0x80L;
        }
        headerInfo.invalidateAll();
        titleBar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked under the lock first; the children are asked only when nothing
            // is queued here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerInfo.hasPendingBindings()) {
            return true;
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare, so a generic caller can tell the
        // value was ignored.
        if (FeedBindingVariables.viewModel == variableId) {
            setViewModel((com.netease.bae.feed.impl.detail.vm.FeedDetailViewModel) variable);
        }
        else if (FeedBindingVariables.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.netease.bae.feed.impl.detail.vm.FeedDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in the reply-target, comment and focus masks (0xa1, 0xa2, 0xa8), so a new
            // view model re-reads and re-registers all three LiveData but leaves the click
            // listener section alone.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(FeedBindingVariables.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // 0x40 only reaches the 0xc0 listener section, so swapping the listener never touches
            // text, hint or visibility.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(FeedBindingVariables.clickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included bindings' LiveData follow the same lifecycle.
        headerInfo.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1<<n, e.g. slot 3 sets 0x8; true tells the base class the change counts,
        // and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCommentReplyTo((androidx.lifecycle.MutableLiveData<com.netease.bae.feed.impl.detail.meta.CommentInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelComment((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeHeaderInfo((com.netease.bae.feed.impl.databinding.FeedDetailHeaderBinding) object, fieldId);
            case 3 :
                return onChangeViewModelCommentEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeToolbar((com.netease.bae.feed.impl.databinding.FeedUserHeaderLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCommentReplyTo(androidx.lifecycle.MutableLiveData<com.netease.bae.feed.impl.detail.meta.CommentInfo> ViewModelCommentReplyTo, int fieldId) {
        // Only a whole-object change (_all) marks bit 0x1; any specific property id returns false.
        if (fieldId == FeedBindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelComment(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelComment, int fieldId) {
        if (fieldId == FeedBindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.netease.bae.feed.impl.databinding.FeedUserHeaderLayoutBinding Toolbar, int fieldId) {
        if (fieldId == FeedBindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommentEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCommentEnabled, int fieldId) {
        if (fieldId == FeedBindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderInfo(com.netease.bae.feed.impl.databinding.FeedDetailHeaderBinding HeaderInfo, int fieldId) {
        if (fieldId == FeedBindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // Taking and zeroing the flags in one locked step means a change that lands during the
            // bind sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Read once into locals so the whole pass uses one view model and one listener.
        com.netease.bae.feed.impl.detail.vm.FeedDetailViewModel viewModel = mViewModel;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String viewModelCommentReplyToNickname = null;
        boolean viewModelCommentReplyToNicknameEmpty = false;
        java.lang.CharSequence viewModelCommentInput = null;
        // These defaults are only kept when their section is skipped, and then the matching view
        // write is skipped as well.
        int sendButtonVisibility = View.VISIBLE;
        int inputLayoutVisibility = View.VISIBLE;
        FeedCommentInputBinding.ClickDelegate clickListenerClickDelegate = null;
        java.lang.String commentInputHint = null;

        // 0xab is the union of the three view-model masks; a lone click-listener change (0x40)
        // skips all of them.
        if ((dirtyFlags & 0xabL) != 0) {

            if ((dirtyFlags & 0xa1L) != 0) {
                MutableLiveData<CommentInfo> viewModelCommentReplyTo = null;
                CommentInfo viewModelCommentReplyToGetValue = null;
                UserBase viewModelCommentReplyToUser = null;

                if (viewModel != null) {
                    // read viewModel.replyTo
                    viewModelCommentReplyTo = viewModel.getReplyTarget();
                }
                // Also called with null, so a missing view model drops the old observer; slot 0
                // matches the reply-target case in onFieldChange.
                updateLiveDataRegistration(0, viewModelCommentReplyTo);

                if (viewModelCommentReplyTo != null) {
                    // read viewModel.replyTo.value
                    viewModelCommentReplyToGetValue = viewModelCommentReplyTo.getValue();
                }

                if (viewModelCommentReplyToGetValue != null) {
                    // read viewModel.replyTo.value.user
                    viewModelCommentReplyToUser = viewModelCommentReplyToGetValue.getUser();
                }

                if (viewModelCommentReplyToUser != null) {
                    // read viewModel.replyTo.value.user.nickname
                    viewModelCommentReplyToNickname = viewModelCommentReplyToUser.getNickname();
                }
                // A missing link anywhere in reply target, value, user or nickname leaves the
                // nickname null, which isEmpty counts as empty, so the plain hint is chosen;
                // 0x2000 or 0x1000 records that choice for the hint step below.
                viewModelCommentReplyToNicknameEmpty = TextUtils.isEmpty(viewModelCommentReplyToNickname);
                if(viewModelCommentReplyToNicknameEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

            if ((dirtyFlags & 0xa2L) != 0) {
                MutableLiveData<CharSequence> viewModelComment = null;

                if (viewModel != null) {
                    // read viewModel.commentInput
                    viewModelComment = viewModel.getCommentInput();
                }
                // Slot 1 matches the comment case in onFieldChange, so later value changes set bit
                // 0x2.
                updateLiveDataRegistration(1, viewModelComment);

                if (viewModelComment != null) {
                    viewModelCommentInput = viewModelComment.getValue();
                }
                // For input "hi" bit 0x100 is set and the button is VISIBLE; for null or "" bit
                // 0x200 is set and it is INVISIBLE.
                boolean viewModelCommentInputEmpty = TextUtils.isEmpty(viewModelCommentInput);
                if(viewModelCommentInputEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                // the send button stays in place but is hidden while there is no text
                sendButtonVisibility = viewModelCommentInputEmpty ? View.INVISIBLE : View.VISIBLE;
            }

            if ((dirtyFlags & 0xa8L) != 0) {
                MutableLiveData<Boolean> viewModelCommentEnabled = null;

                if (viewModel != null) {
                    // read viewModel.commentEnabled
                    viewModelCommentEnabled = viewModel.getInputFocused();
                }
                // Slot 3 observes the Boolean returned by getInputFocused.
                updateLiveDataRegistration(3, viewModelCommentEnabled);

                // safeUnbox turns a missing LiveData or null value into false, so the input layout
                // stays GONE until a true value arrives.
                boolean viewModelCommentEnabledSafeUnbox = ViewDataBinding.safeUnbox(viewModelCommentEnabled != null ? viewModelCommentEnabled.getValue() : null);
                if(viewModelCommentEnabledSafeUnbox) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                inputLayoutVisibility = viewModelCommentEnabledSafeUnbox ? View.VISIBLE : View.GONE;
            }
        }

        // The wrapper is built or updated only for a non-null listener; with null the local stays
        // null and both views lose their listener below.
        if (((dirtyFlags & 0xc0L) != 0) && (clickListener != null)) {
            if (mClickListenerClickDelegate == null) {
                mClickListenerClickDelegate = new ClickDelegate();
            }
            // setValue returns the delegate itself for a non-null listener, so the same object is
            // reused across rebinds.
            clickListenerClickDelegate = mClickListenerClickDelegate.setValue(clickListener);
        }

        if ((dirtyFlags & 0x1000L) != 0) {
            // The nickname is the format argument of feeds_commentEditReplyHint, and reaching here
            // needs the nickname to be non-empty.
            commentInputHint = inputEdit.getResources().getString(StringResourceIds.feeds_commentEditReplyHint, viewModelCommentReplyToNickname);
        }

        // Picks the plain hint for an empty nickname. If the reply section did not run, the hint
        // is null but is not written either, since setHint sits behind the same 0xa1 mask.
        if ((dirtyFlags & 0xa1L) != 0) {
            if (viewModelCommentReplyToNicknameEmpty) {
                commentInputHint = inputEdit.getResources().getString(StringResourceIds.feeds_commentEditHint);
            }
        }
        else {
            commentInputHint = null;
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {
            // Setup done only on a full invalidation. The minimum height is 84 dp in pixels plus
            // the status bar height measured from this view.
            BindingAdapters.setMinHeight(this.collapsingToolbar, DimensionUtils.dpToPx(84.0F) + StatusBarUtils.getStatusBarHeightByView(this.collapsingToolbar));
            // Gives the edit text a rounded background filled with color b_5, corner radius 20.
            BindingUtils.setCommonBackground(this.inputEdit, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.inputEdit, ColorRes5.b_5)), ShapeDsl.cornerRadius(20.0F));
            // Only the last slot is filled, so inputChangeListener is the sole callback and runs
            // on each edit.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputChangeListener);
            // Sets the send icon with the RTL flag on.
            BindingAdapters.setImageSelectorRtl(this.sendButton, AppCompatResources.getDrawable(this.sendButton.getContext(), DrawableResourceIds.icon_message_send_32), Boolean.TRUE);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // Written only under 0xa1, so the hint tracks the view model and reply target alone.
            this.inputEdit.setHint(commentInputHint);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            // The text adapter leaves the EditText alone when the text already matches, so the
            // write-back through inputChangeListener does not come back as a reset.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, viewModelCommentInput);
            this.sendButton.setVisibility(sendButtonVisibility);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Both views share the one delegate, or both are cleared when it is null.
            this.inputLayout.setOnClickListener(clickListenerClickDelegate);
            this.sendButton.setOnClickListener(clickListenerClickDelegate);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            // Written under 0xa8, the same mask that computed inputLayoutVisibility.
            this.inputLayout.setVisibility(inputLayoutVisibility);
        }
        // The children are flushed at the end of this pass, so their pending changes apply
        // together with this binding's.
        ViewDataBinding.executeBindingsOn(this.headerInfo);
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }
    // Listener Stub Implementations
    public static class ClickDelegate implements android.view.View.OnClickListener {
        /**
         * The listener that onClick forwards to; each setValue replaces it.
         */
        private android.view.View.OnClickListener value;
        public ClickDelegate setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null listener lets the caller clear view listeners instead of
            // installing an empty wrapper.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged, so the real listener sees inputLayout or
            // sendButton as the source.
            this.value.onClick(arg0);
        }
    }
}
