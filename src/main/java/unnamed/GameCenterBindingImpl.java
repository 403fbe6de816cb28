/*
 * Binds a play-center item: the icon and the title text, driven by a GameCenterShowDto and a click
 * listener. Each setter stores its value, ORs its own dirty bit (0x1 for the show, 0x2 for the
 * listener), notifies the property and requests a rebind. invalidateAll sets 0x4, the full-refresh
 * bit. executeBindings takes and clears the flags under the lock and tests them against two masks.
 * Mask 0x5 pushes the show's name into titleText, and mask 0x6 wraps the listener in the reused
 * OnClickListenerImpl and installs it as a debounced click on iconImage.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cloudmusic.live.demo.databinding.PlayCenterItemBinding;

public class GameCenterBindingImpl extends PlayCenterItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleText;
    // listeners
    private OnClickListenerImpl clickHandler;

    public GameCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array for slots 0 (root), 1 (icon) and 2 (title), all
        // found by tag, because no id map is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GameCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both masks used by executeBindings, 0x5 and 0x6, so a full
                // invalidate refreshes both the title and the click listener.
                mDirtyFlags = 0x4L;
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
        // Routes by variable id. An unknown id returns false, and a value of the wrong type makes
        // the cast throw ClassCastException.
        if (BindingVariables.gameCenterShow == variableId) {
            setGameCenterShow((com.netease.cloudmusic.live.demo.playcenter.GameCenterShowDto) variable);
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
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // 0x2 & 0x5 is zero, so changing only the listener leaves the title text untouched.
            mDirtyFlags |= 0x2L;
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
        java.lang.String gameCenterShowName = null;
        OnClickListenerImpl clickListenerImpl = null;
        com.netease.cloudmusic.live.demo.playcenter.GameCenterShowDto gameCenterShow = this.mGameCenterShow;
        android.view.View.OnClickListener clickListener = this.mClickListener;

        // Example: after only setGameCenterShow the flags are 0x1. 0x1 & 0x5 is nonzero, so the
        // name is read, but 0x1 & 0x6 is zero, so the icon's listener is left alone. A null show
        // leaves the name null, and setText receives that null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (gameCenterShow != null) {
                // read gameCenterShow.name
                gameCenterShowName = gameCenterShow.getName();
            }
        }
        // A null listener skips the wrapper, so clickListenerImpl stays null and the icon's
        // debounced listener is set to null below.
        if ((dirtyFlags & 0x6L) != 0 && clickListener != null) {
            this.clickHandler = (this.clickHandler == null) ? (this.clickHandler = new OnClickListenerImpl()) : this.clickHandler;
            clickListenerImpl = this.clickHandler.setValue(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, gameCenterShowName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(this.iconImage, clickListenerImpl);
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
    @Override
    public void setGameCenterShow(@Nullable com.netease.cloudmusic.live.demo.playcenter.GameCenterShowDto GameCenterShow) {
        this.mGameCenterShow = GameCenterShow;
        synchronized(this) {
            // Bit 0x1 matches only the 0x5 mask, so a new show refreshes just the title text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.gameCenterShow);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
