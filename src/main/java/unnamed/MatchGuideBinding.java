/*
 * Data binding for a match guide view. setGuide and setClickHandler store a variable, set its bit
 * in pendingFlags and request a rebind; executeBindings later applies only the dirty parts to the
 * views. The guide's isVideo result picks the container background and label text. The click
 * handler is wrapped in one reused ClickForwarder serving both image and container. Bit 1 marks
 * the guide, bit 2 the handler and bit 4 a full rebind, so mask 5 covers guide work and mask 6
 * handler work.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.home.impl.databinding.MatchGuideWithSubtitleBinding;
import com.netease.bae.home.impl.match.meta.MatchGuide;

public class MatchGuideBinding extends MatchGuideWithSubtitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static  {
        // Puts views found by id into slots 3 to 6 of the array mapBindings fills; slots 0 to 2
        // hold the container, label and image that the constructor untags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewResourceIds.avatar, 3);
        sViewsWithIds.put(ViewResourceIds.switcher, 4);
        sViewsWithIds.put(ViewResourceIds.title, 5);
        sViewsWithIds.put(ViewResourceIds.progress, 6);
    }

    private ClickForwarder forwarder;
    /**
     * Starts with every bit set, but the private constructor's invalidateAll overwrites it with 4
     * before any bind runs.
     */
    private long pendingFlags = -1L;

    public MatchGuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count, matching indices 0 to 6 read by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void setClickHandler(@Nullable OnClickListener handler) {
        clickHandler = handler;
        synchronized (this) {
            pendingFlags |= 2l;
        }
        notifyPropertyChanged(HomeBR.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setGuide(@Nullable MatchGuide model) {
        guide = model;
        synchronized (this) {
            pendingFlags |= 1l;
        }
        notifyPropertyChanged(HomeBR.guide);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String liveLabel = null;
        ClickForwarder newForwarder = null;
        Drawable containerDrawable = null;

        synchronized (this) {
            // Copying and clearing under the lock means a setter running during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }

        MatchGuide currentGuide = this.guide;
        OnClickListener currentHandler = this.clickHandler;
        boolean inflatedDataIsVideoMatch = false;

        if ((dirtyFlags & 5) != 0) {
            if (currentGuide != null) {
                // A null guide counts as not video, so it gets the audio background and the voice
                // label.
                inflatedDataIsVideoMatch = currentGuide.isVideo();
            }
            if ((dirtyFlags & 5) != 0) {
                if (inflatedDataIsVideoMatch) {
                    // Bits 8 to 64 only record the branch on this local copy; nothing below reads
                    // them.
                    dirtyFlags |= 16;
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 8;
                    dirtyFlags |= 32;
                }
            }
            containerDrawable = AppCompatResources.getDrawable(container.getContext(), inflatedDataIsVideoMatch ? DrawableResourceIds2.background_video_match : DrawableResourceIds2.background_audio_match);
            liveLabel = (inflatedDataIsVideoMatch ? label.getResources().getString(AppStringResIds.match_videoMatch) : label.getResources().getString(AppStringResIds.match_voiceMatch));
        }

        if ((dirtyFlags & 6) != 0) {
            if (currentHandler != null) {
                // The forwarder is created once and rebound to each new handler, so the views keep
                // the same listener object across handler changes.
                newForwarder = this.forwarder;
                if (newForwarder == null) {
                    newForwarder = new ClickForwarder();
                    this.forwarder = newForwarder;
                }
                newForwarder = newForwarder.bind(currentHandler);
            }
        }
        // With a null handler newForwarder stays null, which clears the listener on both views.
        if ((dirtyFlags & 6) != 0) {
            image.setOnClickListener(newForwarder);
            container.setOnClickListener(newForwarder);
        }
        // The close icon depends on no variable, so it is set only on a full rebind.
        if ((dirtyFlags & 4) != 0) {
            ImageView imageView = image;
            BindingAdapters.setImageSelectorRtl(imageView, AppCompatResources.getDrawable(imageView.getContext(), DrawableResourceIds2.icon_close_16), null);
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(label, liveLabel);
            ViewBindingAdapter.setBackground(container, containerDrawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 4 alone enables every block, since masks 4, 5 and 6 all
            // include it.
            pendingFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout does not declare; a value of the wrong type for a
        // known id fails the cast.
        boolean variableSet = true;
        if (HomeBR.guide == variableId) {
            setGuide((MatchGuide) variable);
        } else if (HomeBR.clickHandler == variableId) {
            setClickHandler((OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private MatchGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields; the casts fix which slot each parent field gets, for example slot 0
        // as the container and slot 3 as the avatar.
        super(bindingComponent, root, 0
                , (AvatarImage) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (ViewSwitcher) bindings[4]
                , (TextView) bindings[5]
        );
        this.image.setTag(null);
        this.label.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static class ClickForwarder implements OnClickListener {
        private OnClickListener delegate;

        public ClickForwarder bind(OnClickListener delegate) {
            this.delegate = delegate;
            // Returning null for a null delegate lets callers pass the result straight to
            // setOnClickListener to clear it.
            return (delegate == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.delegate.onClick(view);
        }
    }
}
