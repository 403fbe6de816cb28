/*
 * Data binding for a privacy row: a subtitle with the room name, an icon with a click handler, and
 * static drawable and background styling. Setters for the click handler and privacy settings set
 * dirty bits 4 and 8 and request a rebind, the observed relation LiveData sets bit 1 through
 * onFieldChange, and invalidateAll sets bit 16. executeBindings takes and clears the flags,
 * re-registers the LiveData found on the privacy settings, reads the room name from its current
 * value, and writes only the views whose bits are set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.netease.bae.home.PrivacyRoomRelationMeta;
import com.netease.cloudmusic.live.demo.databinding.PrivacyRowBinding;
import com.netease.cloudmusic.live.demo.privacy.RoomPrivacyViewModel;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;
import com.netease.cloudmusic.utils.BindingUtils;

public class PrivacyRoomBinding extends PrivacyRowBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // tvPrivacyTitle is found by id into slot 4, the TextView handed to the superclass that
        // the constructor does not clear a tag on.
        viewIds.put(ViewIds5.tvPrivacyTitle, 4);
    }

    public PrivacyRoomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // Five slots: 0 the root LinearLayout, 2 a Space, 3 an ImageView, and 1 and 4 text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    private PrivacyRoomBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The 1 is the count of observable local fields; field 0 is the relation LiveData
        // registered in executeBindings.
        super(bindingComponent, root[0], 1, (ImageView) bindings[3], (Space) bindings[2], (TextView) bindings[4], (TextView) bindings[1]);
        this.dirtyFlags = -1;
        this.iconImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.spacer.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is the full-rebind bit and lies in every mask executeBindings tests (25, 20
            // and 16), so all views are rebound.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown variable ids return false so the caller can tell the variable does not belong to
        // this layout.
        if (BindingIds.roomDetail == variableId) {
            setRoomDetail((RoomDetailViewModel) variable);
        } else if (BindingIds.clickHandler == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else if (BindingIds.privacySettings != variableId) {
            return false;
        } else {
            setPrivacySettings((RoomPrivacyViewModel) variable);
        }
        return true;
    }

    @Override // com.netease.cloudmusic.live.demo.databinding.PrivacyRowBinding
    public void setRoomDetail(@Nullable RoomDetailViewModel roomDetail) {
        // Stores only: no dirty bit is set and executeBindings never reads roomDetail.
        this.roomDetail = roomDetail;
    }

    @Override // com.netease.cloudmusic.live.demo.databinding.PrivacyRowBinding
    public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // Bit 4 records a new click handler, merged with any bits already pending.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingIds.clickHandler);
        super.requestRebind();
    }

    @Override // com.netease.cloudmusic.live.demo.databinding.PrivacyRowBinding
    public void setPrivacySettings(@Nullable RoomPrivacyViewModel privacySettings) {
        this.privacySettings = privacySettings;
        synchronized (this) {
            // Bit 8 means the relation LiveData must be fetched again from the new settings and
            // re-registered.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BindingIds.privacySettings);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the relation LiveData, is observed.
        if (localFieldId != 0) {
            return false;
        }
        return onRoomRelationChanged((LiveData) object, fieldId);
    }

    private boolean onRoomRelationChanged(LiveData<PrivacyRoomRelationMeta> liveData, int fieldId) {
        // Only a whole-value change of the LiveData marks bit 1; returning true tells the
        // framework a rebind is needed.
        if (fieldId != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlagsLoc;
        synchronized (this) {
            dirtyFlagsLoc = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The variables are read after the flags are cleared, so a setter that runs now sets its
        // bit again and the next pass rebinds with its value.
        View.OnClickListener onClickListener = this.clickHandler;
        RoomPrivacyViewModel roomPrivacyViewModel = this.privacySettings;
        String roomName;
        // 25 is bits 1, 8 and 16: a relation value change, new privacy settings or a full rebind.
        // Example: after setPrivacySettings alone the flags are 8 and 25 & 8 = 8, so the room name
        // is read again.
        if ((25 & dirtyFlagsLoc) != 0) {
            LiveData<PrivacyRoomRelationMeta> privacySettingsRelation;
            if (roomPrivacyViewModel != null) {
                privacySettingsRelation = roomPrivacyViewModel.getRelationLiveData();
            } else {
                privacySettingsRelation = null;
            }
            // Registering in slot 0 replaces whatever LiveData was watched there, so value changes
            // on the current settings' LiveData reach onFieldChange.
            updateLiveDataRegistration(0, privacySettingsRelation);
            PrivacyRoomRelationMeta relation;
            if (privacySettingsRelation != null) {
                relation = privacySettingsRelation.getValue();
            } else {
                relation = null;
            }
            // Null settings, LiveData or value each give a null room name, which clears the
            // subtitle.
            if (relation != null) {
                roomName = relation.getRoomName();
            } else {
                roomName = null;
            }
        } else {
            roomName = null;
        }
        // 20 is bits 4 and 16: a new click handler or a full rebind; a null handler is set as
        // null.
        if ((20 & dirtyFlagsLoc) != 0) {
            this.iconImage.setOnClickListener(onClickListener);
        }
        // Static resources, bound only on a full rebind
        if ((dirtyFlagsLoc & 16) != 0) {
            ImageView imageView = this.iconImage;
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setPressDrawable(imageView, AppCompatResources.getDrawable(imageView.getContext(), DrawableIds.icon_more), null);
            LinearLayout linearLayout = this.rootLayout;
            BindingUtils.setCommonBackground(linearLayout, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(linearLayout, ColorIds.black_30)), 20.0F);
        }
        // Same mask as the read above, so the subtitle is written exactly when roomName was
        // computed and is left alone otherwise.
        if ((dirtyFlagsLoc & 25) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, roomName);
        }
    }
}
