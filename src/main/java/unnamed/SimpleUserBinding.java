/*
 * Data binding for a root ConstraintLayout, an avatar and a nickname, all bound from a SimpleUser.
 * setUser sets dirty bit 1 and invalidateAll sets bit 2, and each requests a rebind.
 * executeBindings refreshes the avatar and nickname on either bit. It draws the root's stroked
 * background only on bit 2, so the background is set after construction or invalidation and not on
 * each user change.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.user.databinding.LayoutFbSelectOldUserItemBinding;
import com.netease.bae.user.page.heatupfb.SimpleUser;
import com.netease.cloudmusic.utils.BindingUtils;

public class SimpleUserBinding extends LayoutFbSelectOldUserItemBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView nicknameView;
    private long dirtyFlags = -1;

    public SimpleUserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // viewsWithIds is null, so all three views are found through their binding tags: root 0,
        // avatar 1, nickname 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private SimpleUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AvatarImage) bindings[1]);
        avatar.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        nicknameView = (TextView) bindings[2];
        nicknameView.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 2. The first pass draws the background and, with no user yet,
        // passes null to the avatar and the nickname.
        invalidateAll();
    }

    @Override
    public void setUser(@Nullable SimpleUser user) {
        this.mUser = user;
        // The OR keeps a pending bit 2, so a user set before the first pass still gets the
        // background drawn.
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(UserBindingIds.user);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flag;
        String avatarImgUrl = null;
        String nickname = null;
        SimpleUser user;
        synchronized (this) {
            flag = dirtyFlags;
            dirtyFlags = 0;
        }
        user = this.mUser;

        // A null user leaves both strings null, and that null is then passed to both views.
        if ((flag & 3) != 0L && user != null) {
            avatarImgUrl = user.getAvatarImgUrl();
            nickname = user.getNickname();
        }

        if ((flag & 3) != 0L) {
            BindingAdapters.setAvatarUrl(avatar, avatarImgUrl);
            TextViewBindingAdapter.setText(nicknameView, nickname);
        }

        if ((flag & 2L) != 0L) {
            ConstraintLayout view = rootLayout;
            // The colour is resolved through the root view's context.
            BindingUtils.setCommonBackground(view, ShapeDsl.stroke(getColorFromResource(view, ResourceIds3.shadeBAlpha35), 0.5f), 5f);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean flag = true;
        if (UserBindingIds.user == variableId) {
            // The cast throws ClassCastException if something other than a SimpleUser arrives
            // under the user id.
            setUser((SimpleUser) value);
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int bit) {
        return false;
    }

}
