/*
 * Binds layout_setting_item. mapBindings collects the root and the two text views. Each setter
 * stores its value, sets its dirty bit and asks for a rebind. executeBindings then pushes only
 * what the bits mark to the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.netease.bae.profile.profileindex.meta.AppSettingUiMeta;

/**
 * Binding of layout_setting_item: the row shows the setting's title and, on the right, its status
 * (empty for most rows), and the click listener goes on the whole row. Bits: 0x1 settingMeta,
 * 0x2 clickListener, 0x4 full invalidate.
 */
public class AppSettingItemBinding extends com.netease.bae.profile.databinding.AppSettingItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the two view ids to their slots in the bindings array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settingTitle, 1);
        sViewsWithIds.put(R.id.settingStatus, 2);
    }

    @NonNull
    private final View rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView statusText;

    private long mDirtyFlags = -1L;

    public AppSettingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: the root plus the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private AppSettingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.titleText = (TextView) bindings[1];
        this.statusText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks used in executeBindings (0x5 and 0x6), so a full
            // invalidate rewrites both texts and the click listener.
            mDirtyFlags = 0x4L;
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
        // Only the clickListener id is taken here; any other id returns false, so the caller knows
        // it was not set.
        if (BindingVariables.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSettingMeta(@Nullable AppSettingUiMeta settingMeta) {
        this.mSettingMeta = settingMeta;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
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
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags under the same lock the setters use means a setter
            // that runs during this pass sets its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppSettingUiMeta meta = mSettingMeta;
        // For example, setSettingMeta alone leaves 0x1: 0x1 & 0x5 is non-zero, so the texts
        // update, but 0x1 & 0x6 is 0, so the listener is not set again.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null meta clears both the title and the status.
            this.titleText.setText(meta == null ? null : meta.getTitle());
            this.statusText.setText(meta == null ? null : meta.getStatus());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.rootLayout.setOnClickListener(mClickListener);
        }
    }
}
