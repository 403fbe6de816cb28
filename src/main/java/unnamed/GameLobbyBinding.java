/*
 * Binds a game lobby pendant: a cover image and a title text inside a ConstraintLayout root, taken
 * from slots 1, 2 and 0 of the mapBindings array. Its data is a GameLobbyUiMeta set through
 * setUiMeta, which stores it, ORs bit 0x1 and requests a rebind; invalidateAll sets 0x2.
 * executeBindings reads the flags and the current uiMeta. It then loads the background into the
 * cover through the IImage service and puts the description into the title.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.netease.cloudmusic.core.iimage.IImage;
import com.netease.cloudmusic.live.demo.databinding.GameLobbyPluginBinding;
import com.netease.cloudmusic.live.demo.room.mutablePendant.gamelobby.GameLobbyUiMeta;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Binding of layout_pendant_game_lobby_plugin: the root sits in slot 0 and each view in the next
 * slot, in the order of the base constructor. Each variable set marks its own dirty bit; 0x2 is a
 * full rebind.
 */
public class GameLobbyBinding extends GameLobbyPluginBinding {

    private long mDirtyFlags = -1L;

    public GameLobbyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private GameLobbyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes cover, title and root in that order, so root slot 0 is passed
        // last.
        super(bindingComponent, root, 0
                , (CommonSimpleDraweeView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (ConstraintLayout) bindings[0]);
        this.cover.setTag(null);
        this.titleText.setTag(null);
        // this.root is the base class's field for slot 0, not the constructor parameter that
        // setRootTag uses.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        return false;
    }

    @Override
    public void setUiMeta(@Nullable GameLobbyUiMeta uiMeta) {
        this.mUiMeta = uiMeta;
        synchronized (this) {
            // ORed, so 0x2 from construction plus a set uiMeta gives 0x3, and a single pass
            // handles both.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mUiMeta is read once into a local, so both view updates in this pass use the same
        // object.
        GameLobbyUiMeta uiMeta = mUiMeta;
        // The pendant's picture and its words, from uiMeta.
        if ((dirtyFlags & 0x3L) != 0 && uiMeta != null) {
            // The image goes through the IImage service looked up via ServiceFacade; with a null
            // uiMeta both updates are skipped and the views keep what they last showed.
            ServiceFacade.getService(IImage.class).loadImage(this.cover, uiMeta.getBackground());
            this.titleText.setText(uiMeta.getDesc());
        }
    }
}
