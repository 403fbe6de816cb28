/*
 * Binds a chat bubble made of a background image, a left icon, a right icon, a content layout and
 * a container, driven by three strings and a click listener. The setters store a value and OR a
 * bit: setTitle 0x1, setContent 0x2, setSubtitle 0x4 and the listener 0x8. invalidateAll sets
 * 0x10. executeBindings takes and clears the flags under the lock and tests emptiness with
 * TextUtils.isEmpty. An empty string hides its image view, and the content layout is hidden only
 * when the two strings behind bits 0x1 and 0x4 are both empty. The listener is installed as
 * debounced clicks, partly through the reused OnClickListenerImpl wrapper.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cloudmusic.live.demo.databinding.ChatBubbleBinding;
import com.netease.cloudmusic.live.demo.utils.BindingAdapters;
import utils.ViewExtensionsKt;

public class TitleActionBindingImpl extends ChatBubbleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only slot 5 is found by id; slots 0 to 4 come from binding tags.
        sViewsWithIds.put(LiveViewIds.text, 5);
    }
    // listeners
    private OnClickListenerImpl clickHandler;

    public TitleActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 sizes the bindings array for slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TitleActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[3]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[1]
            , (com.netease.appcommon.widget.ChatTextView) bindings[5]
            );
        this.bubbleBackground.setTag(null);
        this.container.setTag(null);
        this.contentLayout.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 falls in every mask executeBindings tests (0x11, 0x12, 0x14, 0x15,
                // 0x18), so a full invalidate refreshes every view.
                mDirtyFlags = 0x10L;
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
        // Routes by variable id to the matching setter and returns false for any other id. A value
        // of the wrong type makes the cast throw ClassCastException.
        if (BindingVariables.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BindingVariables.content == variableId) {
            setContent((java.lang.String) variable);
        }
        else if (BindingVariables.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (BindingVariables.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // Stores into the subtitle field and marks bit 0x1, so this value drives bubbleBackground
        // and half of the content-layout check.
        this.subtitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.title);
        super.requestRebind();
    }
    @Override
    public void setContent(@Nullable java.lang.String Content) {
        // Bit 0x2 matches only the 0x12 mask, which refreshes rightIcon.
        this.content = Content;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.content);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        // Stores into the title field and marks bit 0x4, so this value drives leftIcon and the
        // other half of the content-layout check.
        this.title = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.subtitle);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
            // Bit 0x8 matches only the 0x18 mask, which rewires the three click targets.
            this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean subtitleEmpty = false;
        boolean contentEmpty = false;
        boolean titleEmpty = false;
        int subtitleVisibility = 0;
        int contentVisibility = 0;
        int titleVisibility = 0;
        int contentLayoutVisibility = 0;
        OnClickListenerImpl clickListenerImpl = null;
        java.lang.String subtitle = this.subtitle;
        java.lang.String content = this.content;
        java.lang.String title = this.title;
        android.view.View.OnClickListener clickListener = this.clickListener;

        // TextUtils.isEmpty is true for null or zero length, so either case makes bubbleBackground
        // GONE.
        if ((dirtyFlags & 0x11L) != 0) {
            // read TextUtils.isEmpty(subtitle)
            subtitleEmpty = android.text.TextUtils.isEmpty(subtitle);
            if((dirtyFlags & 0x11L) != 0) {
                if(subtitleEmpty) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }

            subtitleVisibility = ((subtitleEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // read TextUtils.isEmpty(content)
            contentEmpty = android.text.TextUtils.isEmpty(content);
            if((dirtyFlags & 0x12L) != 0) {
                if(contentEmpty) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }

            contentVisibility = ((contentEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Emptiness of the title field is read under 0x15 because the content-layout check needs
        // it after bit 0x1 or 0x4. leftIcon's visibility is derived only under 0x14, because bit
        // 0x1 alone does not affect leftIcon.
        if ((dirtyFlags & 0x15L) != 0) {
            // read TextUtils.isEmpty(title)
            titleEmpty = android.text.TextUtils.isEmpty(title);
            if((dirtyFlags & 0x15L) != 0) {
                if(titleEmpty) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(titleEmpty) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }

            if((dirtyFlags & 0x14L) != 0) {
                titleVisibility = ((titleEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // A null listener skips the wrapper, so clickListenerImpl stays null.
        if ((dirtyFlags & 0x18L) != 0 && clickListener != null) {
            this.clickHandler = (this.clickHandler == null) ? (this.clickHandler = new OnClickListenerImpl()) : this.clickHandler;
            clickListenerImpl = this.clickHandler.setValue(clickListener);
        }
        // Example: only setSubtitle ran, so the flags are 0x4. 0x4 & 0x11 is zero and
        // subtitleEmpty was never read. If the title field is empty, bit 0x1000 is set here and
        // subtitleEmpty is read now, so the combined check below uses a real value. If the title
        // field has text, the combined result is false whatever subtitleEmpty is.
        if ((dirtyFlags & 0x1000L) != 0) {
            // the subtitle is read again when the title is empty
            subtitleEmpty = android.text.TextUtils.isEmpty(subtitle);
            if((dirtyFlags & 0x11L) != 0) {
                if(subtitleEmpty) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // the content layout is hidden only when both the title and the subtitle are empty
            boolean titleAndSubtitleEmpty = titleEmpty && subtitleEmpty;
            if((dirtyFlags & 0x15L) != 0) {
                if(titleAndSubtitleEmpty) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }

            contentLayoutVisibility = ((titleAndSubtitleEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.bubbleBackground.setVisibility(subtitleVisibility);
            ViewExtensionsKt.bindRtlImage(this.bubbleBackground, subtitle);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // container and rightIcon receive the reused wrapper, while contentLayout receives the
            // caller's listener directly. With a null listener, all three get null.
            com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(this.container, clickListenerImpl);
            com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(this.contentLayout, clickListener);
            com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(this.rightIcon, clickListenerImpl);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.contentLayout.setVisibility(contentLayoutVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.leftIcon.setVisibility(titleVisibility);
            // leftIcon is shown only when the title field has text, and bindRtlImage receives that
            // string.
            ViewExtensionsKt.bindRtlImage(this.leftIcon, title);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The content string is both rightIcon's image source and the test that hides
            // rightIcon when it is empty.
            BindingAdapters.setDraweeSrc(this.rightIcon, content);
            this.rightIcon.setVisibility(contentVisibility);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
