/*
 * Data-binding class that draws a gift target cell from one GiftTarget: an avatar with its
 * selected state, plus a tag label. setTarget sets dirty bit 0x1 and invalidateAll sets 0x2, and
 * executeBindings rebinds every view whenever either bit is pending. Selection swaps the label's
 * colors: a selected target shows white text on the theme color, and an unselected one shows
 * theme-colored text on white.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.heatup.gift.impl.databinding.TargetItemBinding;
import com.netease.heatup.gift.impl.meta.GiftTarget;

public class GiftTargetBinding extends TargetItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView nameText;
    /**
     * Pending-change bits, guarded by synchronized(this). The field starts with all bits set, and
     * the constructor's invalidateAll reduces it to 0x2.
     */
    private long dirtyFlags = -1L;

    public GiftTargetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void setTarget(@Nullable GiftTarget target) {
        this.target = target;
        synchronized (this) {
            dirtyFlags |= 0x01L;
        }
        notifyPropertyChanged(BR.target);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GiftTarget target = this.target;
        boolean selected = false;
        String avatarUrl = null;
        GradientBuilder nameDrawable = null;
        int nameTextColor = 0;
        CharSequence tagString = null;
        boolean tagIsEmpty = false;
        int backgroundColor = 0;

        // 0x3 covers the target setter and invalidateAll. A null target binds a null avatar URL, a
        // hidden empty label and the unselected colors.
        if ((dirtyFlags & 0x03L) != 0) {

            if (target != null) {
                tagString = target.getTag();
                avatarUrl = target.getAvatarUrl();
                selected = target.getSelected();
            }

            if ((dirtyFlags & 0x03L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x08L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x04L;
                    dirtyFlags |= 0x10L;
                }
            }

            tagIsEmpty = TextUtils.isEmpty(tagString);

            // Both colors are looked up through nameText's context, and the text and background
            // always take opposite members of the white/theme pair.
            nameTextColor = ViewDataBinding.getColorFromResource(this.nameText, selected ? ColorResourceIds.white : ColorResourceIds.theme_100);

            backgroundColor = ViewDataBinding.getColorFromResource(this.nameText, selected ? ColorResourceIds.theme_100 : ColorResourceIds.white);

            if ((dirtyFlags & 0x03L) != 0) {
                if (tagIsEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // The background color becomes a solid drawable, which setCommonBackground applies
            // with a corner value of 6.
            nameDrawable = ShapeDsl.solidColor(backgroundColor);
        }
        if ((dirtyFlags & 0x03L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, tagString);
            // nameText shows the target's tag and is hidden with GONE when the tag is empty or
            // null.
            this.nameText.setVisibility(tagIsEmpty ? View.GONE : View.VISIBLE);
            this.nameText.setTextColor(nameTextColor);
            BindingUtils.setCommonBackground(this.nameText, nameDrawable, 6f);
            BindingAdapters.setAvatarUrl(this.avatar, avatarUrl);
            // Selection is applied to the avatar through setAvatarSelected.
            AvatarSelectionKt.setAvatarSelected(this.avatar, selected);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x02L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.target is accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.target == variableId) {
            setTarget((GiftTarget) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private GiftTargetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings holds the three views that mapBindings found: 0 is the root layout, 1 is the
        // avatar handed to the superclass, and 2 is the label.
        super(bindingComponent, root, 0
                , (AvatarImage) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.avatar.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to bind every view.
        invalidateAll();
    }
}
