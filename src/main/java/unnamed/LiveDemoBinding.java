/*
 * Binds a text, an icon address and a click listener to a list row with a container, an image, an
 * icon and an end icon container. Each setter stores its value, ORs one bit into mDirtyFlags under
 * the lock, notifies the property and requests a rebind. invalidateAll instead sets only bit 0x8.
 * executeBindings copies and clears the flags and runs only the view updates whose mask matches,
 * so one setter change touches only its own views while a full refresh updates all of them.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.BigRocketItemBinding;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class LiveDemoBinding extends BigRocketItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public LiveDemoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped from the layout tree and passed by index to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Array indices must match the view order the base class expects: 4 image, 0 container, 2 end
     * icon container, 3 icon, 1 content.
     */
    private LiveDemoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.imageView.setTag(null);
        this.container.setTag(null);
        this.endIconContainer.setTag(null);
        this.iconView.setTag(null);
        this.contentView.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first bind updates every view, including the fixed
        // image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with just 0x8. Every mask in executeBindings
                // includes 0x8, so all four updates still run.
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
        if (BR.content == variableId) {
            setContent((java.lang.CharSequence) variable);
        }
        else if (BR.subtitle == variableId) {
            // The subtitle variable id feeds setIconUrl and the clickListener id feeds
            // setOnItemClick, so callers must use those ids to set these values.
            setIconUrl((java.lang.String) variable);
        }
        else if (BR.clickListener == variableId) {
            setOnItemClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable java.lang.CharSequence Text) {
        this.mContent = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }
    @Override
    public void setIconUrl(@Nullable java.lang.String Subtitle) {
        this.mIconUrl = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    @Override
    public void setOnItemClick(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mOnItemClick = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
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
        // localize variables for thread safety
        java.lang.CharSequence text = mContent;
        java.lang.String subtitle = mIconUrl;
        android.view.View.OnClickListener clickListener = mOnItemClick;
        // Mask 0xc fires on a listener change or a full refresh. The container and the end icon
        // container get the same listener, the latter through the debounce helper.
        if ((dirtyFlags & 0xcL) != 0) {
            this.container.setOnClickListener(clickListener);
            ViewKtxKt.debounceClickListener(this.endIconContainer, clickListener);
        }
        // Runs only on a full refresh, so the image is bound once per invalidateAll and never by a
        // setter.
        if ((dirtyFlags & 0x8L) != 0) {

            ViewUtils.bindImage(this.imageView, true);
                }
        // Example: setIconUrl alone leaves the flags at 0x2, which matches only this mask 0xa, so
        // only the icon source is reloaded.
        if ((dirtyFlags & 0xaL) != 0) {
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.iconView, subtitle);
        }
        // Mask 0x9 reapplies the text after setContent or a full refresh, using the value copied
        // above.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, text);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
