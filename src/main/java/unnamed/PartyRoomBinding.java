/*
 * Data-binding class that shows a MyRoom in a party layout. The room's icon is loaded into
 * roomIcon, and its slogan and its people count, turned into a string, go into two text views.
 * setRoom stores the room, sets dirty bit 0x2 and requests a rebind. invalidateAll sets 0x4, which
 * also makes the ImageView in bindings slot 4 visible. executeBindings takes and clears the flags
 * under the object lock before applying them, and setPersonParty only stores its value.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.ImageLoadUtils;
import com.netease.bae.profile.databinding.PartyLayoutBinding;
import com.netease.bae.profile.person.meta.PersonParty;
import com.netease.bae.profile.person.vm.MyRoom;

public class PartyRoomBinding extends PartyLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * -1 leaves every bit set until the constructor's invalidateAll narrows it to 4.
     */
    private  long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView sloganView;
    @NonNull
    private final android.widget.ImageView iconView;

    static {
        sIncludes = null;
        // Title, party container and party title are found by id into slots 5, 6 and 7; slots 0 to
        // 4 are the root layout, room icon, slogan, people count and icon image.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIdConstants.title, 5);
        sViewsWithIds.put(ViewIdConstants.partyContainer, 6);
        sViewsWithIds.put(ViewIdConstants.party_title, 7);
    }

    /**
     * mapBindings fills an eight-slot array, matching the highest slot index 7.
     */
    public PartyRoomBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding

                .mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setRoom(@Nullable final MyRoom roomInfo) {
        this.room = roomInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.room);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final MyRoom roomInfo = this.room;
        // All four locals start null, so a null room passes null as the icon and as both texts
        // instead of keeping older values.
        java.lang.String viewModelGetIcon = null;
        java.lang.String viewModelGetSlogan = null;
        java.lang.String viewModelGetNumOfPeopleToString = null;
        java.lang.Long viewModelGetNumOfPeople = null;

        // Mask 0x6 is the room bit plus the full-rebind bit, so room data is read only when
        // setRoom ran or everything was invalidated.
        if ((dirtyFlags & 0x6L) != 0) {
                if(roomInfo != null)
                {
                    viewModelGetNumOfPeople = roomInfo.getNumOfPeople();
                    viewModelGetIcon = roomInfo.getIcon();
                    viewModelGetSlogan = roomInfo.getSlogan();
                }
                // The count is a boxed Long, so it is converted only when present: 12L becomes
                // "12", while null stays null.
                if(viewModelGetNumOfPeople != null)
                {
                    viewModelGetNumOfPeopleToString = viewModelGetNumOfPeople.toString();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageLoadUtils.loadImage(this.roomIcon, viewModelGetIcon);
            TextViewBindingAdapter.setText(this.sloganView, viewModelGetSlogan);
            TextViewBindingAdapter.setText(this.peopleCount, viewModelGetNumOfPeopleToString);
        }
        // Only bit 0x4 from invalidateAll reaches this, so iconView is made visible on the first
        // pass and after invalidateAll, but not after setRoom, since 0x2 & 0x4 is 0.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewUtils.setVisible(this.iconView, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return false
                    || (mDirtyFlags != 0L)

            ;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Superclass views come from slots 1 (roomIcon), 6, 7, 3 (peopleCount) and 5; the root, slogan
     * and icon views are kept here as fields.
     */
    private PartyRoomBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[1]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
        );
        this.roomIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sloganView = (android.widget.TextView) bindings[2];
        this.sloganView.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[4];
        this.iconView.setTag(null);
        this.peopleCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts the personParty and room ids; any other id returns false and nothing is stored.
        if (BindingVariables.personParty == variableId) {
            setPersonParty((PersonParty) variable);
        }
        else if (BindingVariables.room == variableId) {
            setRoom((MyRoom) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings does
     * not read it.
     */
    public void setPersonParty(@Nullable final PersonParty personParty) {
        this.personParty = personParty;
    }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
