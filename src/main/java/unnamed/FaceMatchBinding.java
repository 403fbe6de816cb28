/*
 * Binds a match dialog layout: a title and an accept icon chosen from a notification object, a
 * photo loaded from a text value, a fixed refuse icon, and one debounced click handler shared by
 * two icons. The three setters each store their value, set one dirty bit, notify and request a
 * rebind, and invalidateAll sets 0x8 for a full pass. executeBindings takes and clears the bits
 * under the lock. It resolves the icon drawable only when the notification bits match, and it
 * applies each view block only when that block's mask matches. A reused ClickForwarder holds the
 * handler between passes.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FaceMatchBinding extends com.netease.bae.home.impl.databinding.LayoutFaceMatchDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
        null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewResourceIds.looperViewPager, 5);
        // The two pagers have ids but no expressions and take slots 5 and 6. Slots 0 to 4 hold the
        // root, the photo, the title and the two icons, so 7 slots are mapped.
        sViewsWithIds.put(ViewResourceIds.looperViewPagerNoMask, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.netease.cloudmusic.ui.CommonSimpleDraweeView photoView;
    // listeners
    private ClickForwarder clickListenerWrapper;

    public FaceMatchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }
    private FaceMatchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.netease.appcommon.ui.loop.LoopViewPager) bindings[5]
            , (com.netease.appcommon.ui.loop.LoopViewPager) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        this.closeIcon.setTag(null);
        this.titleText.setTag(null);
        // The root and photo views are kept in this class. The other bound views were handed to
        // the superclass above.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.photoView = (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[1];
        this.photoView.setTag(null);
        this.avatarIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every mask used in executeBindings (0x9, 0xa, 0xc and 0x8
                // alone), so it forces every block to run.
                mDirtyFlags = 0x8L;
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
        // An unknown id returns false, and a value of the wrong type fails at its cast.
        if (HomeBR.faceMatchNotify == variableId) {
            setFaceMatchNotify((com.netease.bae.home.FaceMatchNotify) variable);
        }
        else if (HomeBR.clickHandler == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else if (HomeBR.text == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFaceMatchNotify(@Nullable com.netease.bae.home.FaceMatchNotify FaceMatchNotify) {
        this.faceMatchNotify = FaceMatchNotify;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(HomeBR.faceMatchNotify);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(HomeBR.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.String text) {
        this.text = text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(HomeBR.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean faceMatchNotifyVideo = false;
        int acceptIconRes = 0;
        java.lang.String faceMatchNotifyShowTxt = null;
        com.netease.bae.home.FaceMatchNotify faceMatchNotify = this.faceMatchNotify;
        android.graphics.drawable.Drawable acceptIconDrawable = null;
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        ClickForwarder bindingClickHandler = null;
        java.lang.String text = this.text;
        long dirtyFlags1234 = 0L;
        // The mask 0x9 is the notification bit or the full-pass bit. For example,
        // setFaceMatchNotify alone gives 0x1, which passes.
        dirtyFlags1234 = dirtyFlags & 0x9L;
        if (dirtyFlags1234 != 0) {
            // With a null notification the video flag stays false and the text stays null, so the
            // audio icon is picked and the title text is cleared.
            if (faceMatchNotify != null) {
                // read faceMatchNotify.isVideo()
                faceMatchNotifyVideo = faceMatchNotify.isVideo();
                // read faceMatchNotify.getShowTxt()
                faceMatchNotifyShowTxt = faceMatchNotify.getShowTxt();
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(faceMatchNotifyVideo) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // A video flag of true picks the video accept icon, and false picks the audio one.
            acceptIconRes = ((faceMatchNotifyVideo) ? (DrawableResources.icon_video_match_accept_small) : (DrawableResources.icon_audio_match_accept_small)) ;

            // The drawable is resolved through the close icon's context, and the same view then
            // receives it below.
            acceptIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.closeIcon.getContext(), acceptIconRes);
        }

        long dirtyFlags5 = 0L;
        // The mask 0xa is the handler bit or the full pass. A null handler leaves
        // bindingClickHandler null, which clears both icons' listeners below.
        dirtyFlags5 = dirtyFlags & 0xaL;
        if (dirtyFlags5 != 0) {
            if(clickHandler != null) {
                if(this.clickListenerWrapper == null) {
                    this.clickListenerWrapper = new ClickForwarder();
                }
                    bindingClickHandler = this.clickListenerWrapper.setListener(clickHandler);
            }
        }
        long dirtyFlags6 = 0L;
        dirtyFlags6 = dirtyFlags & 0xcL;
        if ((dirtyFlags & 0xaL) != 0) {
                // Both icons receive the same forwarder instance, so one handler serves the two
                // views.
                com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(this.closeIcon, bindingClickHandler);
                com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(this.avatarIcon, bindingClickHandler);
        }
        if (dirtyFlags1234 != 0) {
            // The close icon shows the accept drawable picked above, and null is passed as the
            // third argument.
            com.netease.appcommon.ui.BindingAdapters.setImageSelectorRtl(this.closeIcon, acceptIconDrawable, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, faceMatchNotifyShowTxt);
        }
        if (dirtyFlags6 != 0) {
                // Runs on the text bit 0x4 or the full pass 0x8, and passes the string to setSrc
                // as the photo source.
                com.netease.appcommon.ui.BindingAdapters.setSrc(this.photoView, text);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // The refuse icon is a fixed resource, so it is set only on a full pass.
                com.netease.appcommon.ui.BindingAdapters.setImageSelectorRtl(this.avatarIcon, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarIcon.getContext(), DrawableResources.icon_refuse_match_vchat_small), null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): faceMatchNotify
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): text
        flag 3 (0x8L): null
        flag 4 (0x10L): faceMatchNotify.video ? @drawable/icon_video_match_accept_small : @drawable/icon_audio_match_accept_small
        flag 5 (0x20L): faceMatchNotify.video ? @drawable/icon_video_match_accept_small : @drawable/icon_audio_match_accept_small
    flag mapping end*/
    public static class ClickForwarder implements android.view.View.OnClickListener {

        private android.view.View.OnClickListener listener;

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the stored handler. The forwarder is installed only after setListener
            // was given a non-null handler.
            this.listener.onClick(arg0);
        }
        public ClickForwarder setListener(android.view.View.OnClickListener listener) {
            this.listener = listener;
            // Returning null for a null listener makes the view's click handler get cleared, so it
            // never points at an empty forwarder.
            return (listener == null) ? null : this;
        }
    }
}
