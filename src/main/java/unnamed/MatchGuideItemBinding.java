/*
 * Binds a match guide card: the guide's title, content and video flag fill two text views and
 * choose a video or audio background for the container. One click handler is shared by the close
 * image and the container. Setters store the variable, set its dirty bit and request a rebind.
 * executeBindings takes and clears the bits under the lock and touches only the views whose inputs
 * changed. Bit 1 is the guide, bit 2 the handler and bit 4 a full refresh, which the constructor
 * triggers.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.home.impl.databinding.MatchGuideBinding;
import com.netease.bae.home.impl.match.meta.MatchGuide;

public class MatchGuideItemBinding extends MatchGuideBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        // Avatar and switcher carry no binding tags, so they are found by id and placed in slots 4
        // and 5 of the six-slot array.
        VIEW_ID_MAP.put(ViewResourceIds.avatar, 4);
        VIEW_ID_MAP.put(ViewResourceIds.switcher, 5);
    }

    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets the flags to 4.
     */
    private long dirtyFlags = -1L;
    private DebouncedClickListener clickListenerWrapper;

    public MatchGuideItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_ID_MAP));
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener value) {
        this.clickHandler = value;
        synchronized(this) {
            this.dirtyFlags |= (1L << 1);
        }
        this.notifyPropertyChanged(HomeBR.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setGuide(@Nullable MatchGuide value) {
        this.guide = value;
        synchronized(this) {
            this.dirtyFlags |= (1L << 0);
        }
        this.notifyPropertyChanged(HomeBR.guide);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock lets a setter that races with this pass mark its bit
        // for the next pass, so the change is not dropped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MatchGuide guide = this.guide;
        View.OnClickListener clickHandler = this.clickHandler;
        boolean guideIsVideo = false;
        String guideTitle = null;
        String guideTips = null;

        // Mask 5 is guide bit 1 or the full refresh. With a null guide both texts stay null and
        // guideIsVideo stays false.
        if ((dirtyFlags & 5) != 0L) {
            if (guide != null) {
                guideTitle = guide.getTitle();
                guideIsVideo = guide.isVideo();
                guideTips = guide.getContent();
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= guideIsVideo ? 0x10L : 0x8L;
            }
        }
        android.graphics.drawable.Drawable bg = null;
        if ((dirtyFlags & 5) != 0L) {
            // Example: a null guide, or one whose isVideo is false, selects the audio background;
            // only isVideo true selects the video one.
            int bgResId = guideIsVideo ? DrawableResourceIds2.background_video_match : DrawableResourceIds2.background_audio_match;
            bg = AppCompatResources.getDrawable(this.container.getContext(), bgResId);
        }

        View.OnClickListener clickListener = null;
        // Mask 6 is handler bit 2 or the full refresh. The single wrapper is created on first use
        // and is only retargeted after that.
        if ((dirtyFlags & 6) != 0L) {
            if (clickHandler != null) {
                DebouncedClickListener wrapper = clickListenerWrapper;
                if (wrapper == null) {
                    wrapper = new DebouncedClickListener();
                    clickListenerWrapper = wrapper;
                }
                clickListener = wrapper.setListener(clickHandler);
            }
        }

        // Both views get the same wrapper, or null when the handler was cleared.
        if ((dirtyFlags & 6) != 0L) {
            this.image.setOnClickListener(clickListener);
            this.container.setOnClickListener(clickListener);
        }
        // The close icon depends on no variable, so it is set only on a full refresh.
        if ((dirtyFlags & 4) != 0L) {
            ImageView imageView = this.image;
            Drawable closeDrawable = AppCompatResources.getDrawable(imageView.getContext(), DrawableResourceIds2.icon_close_16);
            BindingAdapters.setImageSelectorRtl(imageView, closeDrawable, null);
        }
        // Texts and background are pushed together whenever the guide or a full refresh is
        // pending, null values included.
        if ((dirtyFlags & 5) != 0L) {
            TextViewBindingAdapter.setText(this.label, guideTips);
            ViewBindingAdapter.setBackground(this.container, bg);
            TextViewBindingAdapter.setText(this.hintText, guideTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 is enough because masks 5 and 6 both include it.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout does not declare.
        boolean variableSet = true;
        if (HomeBR.guide == variableId) {
            setGuide((MatchGuide) variable);
        } else if (HomeBR.clickHandler == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Slot 0 is the container, slot 1 the hint text, slot 2 the label, slot 3 the image, slot 4
     * the avatar and slot 5 the switcher. Only the tagged views have their tags cleared.
     */
    private MatchGuideItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (com.netease.appcommon.ui.avatar.AvatarImage) bindings[4],
            (android.widget.ImageView) bindings[3],
            (android.widget.TextView) bindings[2],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
            (android.widget.ViewSwitcher) bindings[5],
            (android.widget.TextView) bindings[1]);

        this.image.setTag(null);
        this.label.setTag(null);
        this.container.setTag(null);
        this.hintText.setTag(null);

        super.setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so this never asks for a rebind.
        return false;
    }

    /**
     * Forwards each click to the held listener. setListener returns null for a null target, so the
     * views get no listener at all.
     */
    public static class DebouncedClickListener implements View.OnClickListener {
        private View.OnClickListener listener;

        public DebouncedClickListener setListener(View.OnClickListener listener) {
            this.listener = listener;
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            listener.onClick(view);
        }
    }
}
