/*
 * Binds the notification and vibration settings layout. Two Boolean values each set the checked
 * state of one switch, and a dirty-bit word tells executeBindings which switches to refresh. Each
 * setter stores its value, sets its bit under the lock and requests a rebind. executeBindings
 * takes and clears the bits in one locked step, then updates only the switches whose bit or the
 * full-invalidate bit is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_mine_app_setting_notification_vibration: checked (the new-message vibration
 * value) drives notificationSwitch, notificationEnabled drives vibrationSwitch. A null value leaves
 * its switch off. Bits: 0x1 checked, 0x2 notificationEnabled, 0x4 full invalidate.
 */
public class ActivityMineAppSettingNotificationVibrationBinding
        extends com.netease.bae.profile.databinding.ActivityMineAppSettingNotificationVibrationBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each key is a view id and each value is that view's slot in the bindings array. Slot 0
        // is the root, so the array has 7 slots.
        sViewsWithIds.put(R.id.notificationRow, 1);
        sViewsWithIds.put(R.id.notificationTitle, 2);
        sViewsWithIds.put(R.id.notificationSwitch, 3);
        sViewsWithIds.put(R.id.vibrationRow, 4);
        sViewsWithIds.put(R.id.vibrationTitle, 5);
        sViewsWithIds.put(R.id.vibrationSwitch, 6);
    }

    private long mDirtyFlags = -1L;

    public ActivityMineAppSettingNotificationVibrationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityMineAppSettingNotificationVibrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the order of the superclass constructor's parameters, not in
        // slot order.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (SwitchCompat) bindings[6]
            , (TextView) bindings[5]
            , (SwitchCompat) bindings[3]
            , (TextView) bindings[2]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidate assigns the flags instead of ORing them, because its bit already
            // makes executeBindings refresh both switches.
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
        // Only the checked variable can be set by id; notificationEnabled is reachable only
        // through its setter.
        if (BindingVariables.checked == variableId) {
            setChecked((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVibrationEnabled(@Nullable Boolean vibrationEnabled) {
        // This shares the field and the dirty bit with setChecked, so both setters drive
        // notificationSwitch.
        setChecked(vibrationEnabled);
    }

    @Override
    public void setChecked(@Nullable Boolean checked) {
        this.mVibrationEnabled = checked;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.checked);
        super.requestRebind();
    }

    @Override
    public void setNotificationEnabled(@Nullable Boolean notificationEnabled) {
        this.mNotificationEnabled = notificationEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 is the checked bit or the full-invalidate bit, and 0x6 is the notificationEnabled
        // bit or the full-invalidate bit. After only setNotificationEnabled the flags are 0x2, so
        // only vibrationSwitch is updated.
        if ((dirtyFlags & 0x5L) != 0) {
            // Boolean.TRUE.equals turns a null value into false, which leaves the switch off.
            this.notificationSwitch.setChecked(Boolean.TRUE.equals(mVibrationEnabled));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.vibrationSwitch.setChecked(Boolean.TRUE.equals(mNotificationEnabled));
        }
    }
}
