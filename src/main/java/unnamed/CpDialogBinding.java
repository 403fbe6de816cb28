/*
 * Data binding for an invite dialog layout that maps the inflated views into fields, tracks
 * pending work in a bit mask, and pushes one CpDialogData object into the views. setDialogData and
 * invalidateAll set bits and request a rebind. executeBindings later takes and clears the mask
 * under the lock and updates only the views those bits cover. Title, subtitle and avatar follow
 * the data, while the fixed backgrounds and cover animation are applied only on a full rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.live.demo.message.CpDialogData;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.heatup.R;
import com.netease.heatup.databinding.DialogCpInviteBinding;

public class CpDialogBinding extends DialogCpInviteBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the contain view is looked up by id; mapBindings places it in slot 9 of the
        // bindings array, where the private constructor reads it as the LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contain, 9);
    }

    @Override
    public void setDialogData(@Nullable CpDialogData DialogData) {
        this.dialogData = DialogData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }

    @NonNull
    private final ConstraintLayout rootLayout;


    @NonNull
    private final CommonSimpleDraweeView avatarView;


    @NonNull
    private final TextView titleView;


    @NonNull
    private final TextView subtitleView;


    @NonNull
    private final View divider;


    @NonNull
    private final CommonSimpleDraweeView coverView;

    public CpDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into a 10-slot array, which the private constructor then
        // unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CpDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7, 5, 9 and 4 go to the superclass fields in its constructor order; a wrong index
        // would make the cast throw ClassCastException.
        super(bindingComponent, root, 0
                , (AvatarImage) bindings[7]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[4]
        );
        // Clears the tag each mapped view carried once it is held in a field.
        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (CommonSimpleDraweeView) bindings[1];
        this.avatarView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.divider = (View) bindings[6];
        this.divider.setTag(null);
        this.coverView = (CommonSimpleDraweeView) bindings[8];
        this.coverView.setTag(null);
        this.setRootTag(root);
        // Leaves the mask at 0x2, so the first executeBindings applies both the data-driven and
        // the fixed bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x2 alone still passes the 0x3 test, so any pending 0x1
            // work is covered by the full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the all-ones initial value before the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 117 is handled; any other id leaves the binding unchanged and returns false.
        boolean variableSet = true;
        if (117 == variableId) {
            setDialogData((CpDialogData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change ever makes this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and zeroes the mask in one locked step, so bits set by a setter during the
            // view updates below start a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CpDialogData dialogData = this.dialogData;
        java.lang.String DialogDataSubTitle = null;
        java.lang.String DialogDataTitle = null;
        java.lang.String DialogDataAvatarUrl = null;

        // Example: after setDialogData the mask is 0x1, and 0x1 & 0x3 is nonzero, so title,
        // subtitle and avatar URL are read. A null dialogData leaves all three null, and the views
        // are bound with nulls.
        if ((dirtyFlags & 0x3L) != 0) {


            if (dialogData != null) {
                // read DialogData.SubTitle
                DialogDataSubTitle = dialogData.getSubTitle();
                // read DialogData.Title
                DialogDataTitle = dialogData.getTitle();
                // read DialogData.AvatarUrl
                DialogDataAvatarUrl = dialogData.getAvatarUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setAvatarUrl(this.avatarImage, DialogDataAvatarUrl);
            TextViewBindingAdapter.setText(this.titleView, DialogDataTitle);
            TextViewBindingAdapter.setText(this.subtitleView, DialogDataSubTitle);
        }
        // Reached only with bit 0x2, that is from invalidateAll, so backgrounds, colors and the
        // cover animation are set once per full rebind and never by setDialogData alone.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingUtils.setCommonBackground(this.titleText, ShapeDsl.stroke(getColorFromResource(this.titleText, R.color.k1), 1f), 24f);
            BindingUtils.setCommonBackground(this.messageText, ShapeDsl.solidColor(getColorFromResource(this.messageText, R.color.multi_row_selected)), 24f);
            BindingUtils.setCommonBackground(this.avatarView, ShapeDsl.solidColor(getColorFromResource(this.avatarView, R.color.white_100)), 12f);
            BindingUtils.setCommonBackground(this.divider, ShapeDsl.stroke(getColorFromResource(this.divider, R.color.color_F7DBFF), 3f), 46f);
            BindingAdapters.setAnimSrc(this.coverView, "https://images.example/assets/volume.webp");
        }
    }
    // dirty flags: 0x1 dialogData changed, 0x2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
