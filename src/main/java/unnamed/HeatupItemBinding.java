package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.heatup.databinding.ComponentFemaleMatchBinding;

/**
 * The binding of R.layout.component_female_match: the background and the two avatars, found by
 * their binding tags. The three texts have no view in the layout; they are only held.
 */
public class HeatupItemBinding extends ComponentFemaleMatchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private final FrameLayout rootLayout;

    // dirty flags: 0x1 nameText, 0x2 ageText, 0x4 cityText, 0x8 full rebind
    private long mDirtyFlags = -1L;

    public HeatupItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private HeatupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CommonSimpleDraweeView) bindings[1]
                , (AvatarImage) bindings[2]
                , (AvatarImage) bindings[3]
        );
        this.backgroundView.setTag(null);
        this.avatarImage.setTag(null);
        this.secondAvatarImage.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setNameText(@Nullable String nameText) {
        this.nameText = nameText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setAgeText(@Nullable String ageText) {
        this.ageText = ageText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setCityText(@Nullable String cityText) {
        this.cityText = cityText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The texts have no BR id in this module, so no id sets them.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view shows the texts, so a pass only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
