/*
 * Binds a FaceMatchNotify and a click handler to a top notification bar. The setters mark bit 0x1
 * for the notify data or 0x2 for the handler and request a rebind. invalidateAll marks 0x4, which
 * falls inside both masks 0x5 and 0x6 and also drives the one-time refuse icon. executeBindings
 * copies and clears the bits, then derives the accept icon from the call type, the avatar strip's
 * visibility from the avatar list and the text from showTxt. It routes the handler through one
 * reused MatchNotifyClickListener to both icons.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.home.FaceMatchNotify;
import com.netease.bae.home.impl.databinding.FaceMatchTopBarBinding;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class MatchNotifyBinding extends FaceMatchTopBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIntArray = null;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x4, so the
     * first pass runs every block.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final AppCompatTextView textView;
    /**
     * Created on first need and reused, so both icons keep the same wrapper while only its target
     * handler changes.
     */
    private MatchNotifyClickListener clickListenerHolder;
    public MatchNotifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // mapBindings gathers 5 views by index, with the two null static tables passed as the
        // included-layout and view-id maps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sparseIntArray));
    }
    @Override
    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        // Bits are changed under the same lock that executeBindings holds while it copies and
        // clears them.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(HomeBR.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setFaceMatchNotify(@Nullable FaceMatchNotify FaceMatchNotify) {
        this.faceMatchNotify = FaceMatchNotify;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(HomeBR.faceMatchNotify);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // A setter called during this pass sets a fresh bit for the next pass rather than
            // being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.netease.bae.home.FaceMatchNotify FaceMatchNotify = faceMatchNotify;
        android.view.View.OnClickListener ClickHandler = clickHandler;
        java.lang.String descStr = null;
        int avatarsVisibility = 0;
        boolean callVideo = false;
        java.util.List<java.lang.String> avatarImgList = null;
        boolean avatarListEmpty = false;
        android.graphics.drawable.Drawable acceptDrawable = null;

        // Runs when the notify changed or on a full refresh. Example: a video call with two avatar
        // URLs and text "hi" gives the video accept icon, a visible avatar strip and "hi" in the
        // text view.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null notify the call type stays audio, and the avatar list and text stay
                // null.
                if (FaceMatchNotify != null) {
                    // read FaceMatchNotify.video
                    callVideo = FaceMatchNotify.isVideo();
                    // read FaceMatchNotify.avatarImgList
                    avatarImgList = FaceMatchNotify.getAvatarImgList();
                    // read FaceMatchNotify.showTxt
                    descStr = FaceMatchNotify.getShowTxt();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(callVideo) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // video or audio accept icon, depending on the call type
                acceptDrawable = AppCompatResources.getDrawable(backIcon.getContext(), callVideo ? DrawableResourceIds2.icon_video_match_accept_small : DrawableResourceIds2.icon_audio_match_accept_small);


            // A null list counts as size 0, so a null or empty list hides the avatar strip, while
            // a list of two URLs makes it VISIBLE.
            avatarListEmpty =  ((avatarImgList != null ? avatarImgList.size() : 0)) == (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(avatarListEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read avatarListEmpty ? View.GONE : View.VISIBLE
                avatarsVisibility = ((avatarListEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        MatchNotifyClickListener wrappedClickHandler = null;
        // A null handler leaves wrappedClickHandler null, so null is handed to both icons.
        if (((dirtyFlags & 0x6L) != 0) && (ClickHandler != null)) {

                if (clickListenerHolder == null) {
                    clickListenerHolder = new MatchNotifyClickListener();
                }
                wrappedClickHandler = clickListenerHolder.wrap( ClickHandler) ;
        }
        // backIcon and icon receive the same handler, and onClick forwards the tapped view to it.
        if ((dirtyFlags & 0x6L) != 0) {

            ViewKtxKt.debounceClickListener(this.backIcon, wrappedClickHandler);
            ViewKtxKt.debounceClickListener(this.icon, wrappedClickHandler);
        }
        // The accept drawable, loaded earlier with backIcon's context, is set on backIcon along
        // with the avatar visibility and the text.
        if ((dirtyFlags & 0x5L) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setImageSelectorRtl(this.backIcon, acceptDrawable, null);
            this.avatarsScroll.setVisibility(avatarsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, descStr);
        }
        // The refuse icon depends on no variable, so it is set only on the first pass or after
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setImageSelectorRtl(this.icon, AppCompatResources.getDrawable(this.icon.getContext(), DrawableResourceIds2.icon_refuse_match_vchat_small), null);
        }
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
    public void invalidateAll() {
        synchronized (this) {
                // Assigning 0x4 rather than OR-ing it still covers the notify block (0x5), the
                // handler block (0x6) and the refuse icon.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The notify id is checked first, then the handler id; any other id returns false.
        if (HomeBR.faceMatchNotify == variableId) {
            setFaceMatchNotify((com.netease.bae.home.FaceMatchNotify) variable);
        }
        else if (HomeBR.clickHandler == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private MatchNotifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the TopBarFloatingFrameLayout root, 1 the avatar scroll view, 3 backIcon and
        // 4 icon, all handed to the superclass; index 2 is the text view kept in this class.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.netease.bae.home.impl.widget.CycleAvatarsScrollView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.netease.cloudmusic.msgbar.TopBarFloatingFrameLayout) bindings[0]
            );
        this.backIcon.setTag(null);
        this.avatarsScroll.setTag(null);
        this.textView = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.textView.setTag(null);
        this.icon.setTag(null);
        this.topBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }
    /**
     * Returned by wrap only for a non-null target, and this binding only wraps a non-null handler,
     * so onClick always has a target to forward to.
     */
    public static class MatchNotifyClickListener implements View.OnClickListener {
        private View.OnClickListener value;

        public MatchNotifyClickListener wrap(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
