/*
 * Binds a VChatViewModel so that the title shows a video-match or voice-match string, chosen by a
 * LiveData<Boolean> from the view model. The binding observes that LiveData in field slot 0. A
 * value change sets dirty bit 0x1, setViewModel sets 0x2 and invalidateAll sets 0x4, and each of
 * these matches the 0x7 mask in executeBindings. Every pass registers the current LiveData again,
 * reads its value and sets the text.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.netease.bae.message.databinding.VChatItemBinding2;
import com.netease.bae.message.impl.vchat.vm.VChatViewModel;

public class VideoMatchTextBinding extends VChatItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1L;

    public VideoMatchTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private VideoMatchTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed field slots, matching the single slot 0 used by
        // updateLiveDataRegistration.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 matches the 0x7 mask, so the first pass always sets the title.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value that is not a VChatViewModel throws ClassCastException on the cast.
        if (MessageBR.viewModel == variableId) {
            setViewModel((VChatViewModel) variable);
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
            // 0x2 is enough to rerun the block, and that rerun also moves the observer to the new
            // model's LiveData.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(MessageBR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the LiveData registered in executeBindings; any other slot reports no
            // change.
            case 0 :
                return onVideoMatchChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onVideoMatchChanged(LiveData<Boolean> VideoMatch, int fieldId) {
        // Only the catch-all field id marks the binding dirty; returning true lets the base class
        // schedule a rebind.
        if (fieldId == MessageBR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VChatViewModel viewModel3 = viewModel;
        LiveData<Boolean> viewModelVideoMatch5 = null;
        java.lang.String titleViewGetResourcesGetStringTitleViewGetResources1 = null;
        java.lang.Boolean videoMatchBoolean0 = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves the LiveData null, which unregisters slot 0 and falls
                // through to the voice-match string.
                if (viewModel3 != null) {
                    // read viewModel.videoMatch
                    viewModelVideoMatch5 = viewModel3.isVideo();
                }
                // Registering on every pass keeps slot 0 pointed at the current model's LiveData,
                // and later changes to it arrive in onVideoMatchChanged.
                updateLiveDataRegistration(0, viewModelVideoMatch5);


                // A LiveData with no value yet returns null, which unboxes to false.
                if (viewModelVideoMatch5 != null) {
                    // read viewModel.videoMatch.getValue()
                    videoMatchBoolean0 = viewModelVideoMatch5.getValue();
                }


                // read safeUnbox(viewModel.videoMatch.getValue())
                boolean videoMatchBooleanUnboxVideoMatchBoolean0 = ViewDataBinding.safeUnbox(videoMatchBoolean0);
                if((dirtyFlags & 0x7L) != 0) {
                    if(videoMatchBooleanUnboxVideoMatchBoolean0) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read safeUnbox(viewModel.videoMatch.getValue()) ? @string/match_videoMatch : @string/match_voiceMatch
                titleViewGetResourcesGetStringTitleViewGetResources1 = ((videoMatchBooleanUnboxVideoMatchBoolean0) ? (this.titleView.getResources().getString(MessageStrings.match_videoMatch)) : (this.titleView.getResources().getString(MessageStrings.match_voiceMatch)));
        }
        // Example: a LiveData value of true sets match_videoMatch; false, null or a missing view
        // model sets match_voiceMatch.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleViewGetResourcesGetStringTitleViewGetResources1);
        }
    }
}
