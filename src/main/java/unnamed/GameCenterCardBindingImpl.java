/*
 * Data-binding implementation that shows a game card's picture. The constructor maps two views
 * from the root, then invalidates everything so the first pass runs. mDirtyFlags is a bitmask: 0x1
 * means gameShow changed, and 0x2 means a full refresh. Setters raise their bit and request a
 * rebind. executeBindings takes and clears the flags under the lock, then loads the DTO's picture
 * URL into the drawee view when either bit is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.cloudmusic.live.demo.playcenter.GameCenterShowDto;

public class GameCenterCardBindingImpl extends com.netease.cloudmusic.live.demo.databinding.PictureGameEntryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public GameCenterCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots: index 0 is the root ConstraintLayout and index 1 is the
        // picture view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GameCenterCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.picture.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask in executeBindings, so a full refresh alone
                // rebinds the picture.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable ID returns false, telling the caller the variable was not accepted.
        if (BR.gameShow == variableId) {
            setGameShow((GameCenterShowDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGameShow(@Nullable GameCenterShowDto GameShow) {
        this.gameShow = GameShow;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings read the new DTO's picture URL.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.gameShow);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so a field change never marks this binding
        // dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter running during binding
        // marks a fresh pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameCenterShowDto gameShow = this.gameShow;
        String gameShowGetPictureUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null DTO the URL stays null, and that null is still handed to the image
            // adapter.
            if (gameShow != null) {
                // read gameShow.pictureUrl
                gameShowGetPictureUrl = gameShow.getPictureUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.picture, gameShowGetPictureUrl);
        }
    }
}
