/*
 * Binds one seat item of a party mic list, where an avatar, an empty-seat badge, a silence icon
 * and an animated background are driven by one meta object and a click listener. setGroundInfo and
 * setClickListener store their value, set a dirty bit and request a rebind, while changes inside
 * the meta's six observables reach onFieldChange, which sets a per-field bit. executeBindings
 * swaps the bits out under the lock, reads only the observables those bits touch and re-registers
 * them so later changes keep arriving. It then derives extra bits from the values read and updates
 * just the views whose inputs changed.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.netease.cloudmusic.live.demo.mic.pk.meta.PartyRecyclerGroundUIMeta;

public class PartyMicItemBinding extends com.netease.cloudmusic.live.demo.databinding.PartyMicItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;
    private long mDirtyFlags = -1;

    public PartyMicItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings finds the five bound views, index 0 to 4, by their binding tags because
        // sViewsWithIds is null; the private constructor casts them by those indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PartyMicItemBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 6 is the number of observed field ids, matching cases 0 to 5 in onFieldChange and
        // the ids passed to updateRegistration.
        super(bindingComponent, root, 6
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[3]
            );
        // Clearing the tags drops the markers mapBindings searched for; the views stay reachable
        // through the fields.
        this.avatar.setTag(null);
        this.badge.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView5.setTag(null);
        this.container.setTag(null);
        this.background.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-rebind bit contained in every mask that executeBindings tests
                // on the stored flags, so the next pass recomputes and sets every view.
                mDirtyFlags = 0x200L;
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
        // Returns false for any id other than these three, telling the caller the variable does
        // not belong to this layout.
        if (PartyBindingIds.meta == variableId) {
            setGroundInfo((com.netease.cloudmusic.live.demo.mic.pk.meta.PartyRecyclerGroundUIMeta) variable);
        }
        else if (PartyBindingIds.volumeThreshold == variableId) {
            setVolumeThreshold((java.lang.Float) variable);
        }
        else if (PartyBindingIds.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroundInfo(@Nullable com.netease.cloudmusic.live.demo.mic.pk.meta.PartyRecyclerGroundUIMeta groundInfo) {
        // Bit 0x40 forces every meta-dependent branch in executeBindings to rerun, which also
        // re-registers the new meta's observables in place of the old ones.
        this.groundInfo = groundInfo;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // notifyPropertyChanged reports the meta id to registered property-change callbacks before
        // the rebind is requested.
        notifyPropertyChanged(PartyBindingIds.meta);
        super.requestRebind();
    }
    public void setVolumeThreshold(@Nullable java.lang.Float volumeThreshold) {
        this.ratio = volumeThreshold;
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        // Of the masks tested in executeBindings, only 0x300, the listener step, includes this
        // bit, so the visibilities are left alone.
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(PartyBindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; a true return
        // makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMetaAvatar((ObservableString) object, fieldId);
            case 1 :
                return onChangeVolume((ObservableFloat) object, fieldId);
            case 2 :
                return onChangeMetaDynamicUrl((ObservableString) object, fieldId);
            case 3 :
                return onChangeMetaAvatarFrame((ObservableString) object, fieldId);
            case 4 :
                return onChangeStatus((ObservableInt) object, fieldId);
            case 5 :
                return onChangeSilence((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMetaAvatar(ObservableString ObservableField, int fieldId) {
        // Only a change reported with the all id marks bit 0x1; other field ids return false and
        // trigger no rebind. The five handlers below follow the same pattern, each with its own
        // bit.
        if (fieldId == PartyBindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVolume(ObservableFloat ObservableField, int fieldId) {
        if (fieldId == PartyBindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMetaDynamicUrl(ObservableString ObservableField, int fieldId) {
        if (fieldId == PartyBindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMetaAvatarFrame(ObservableString ObservableField, int fieldId) {
        if (fieldId == PartyBindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(ObservableInt ObservableField, int fieldId) {
        if (fieldId == PartyBindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSilence(ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == PartyBindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    // Dirty bits 0x1-0x20 are the observed fields of the meta, 0x40 the meta itself,
    // 0x100 the click listener and 0x200 a full rebind; higher bits are derived here.
    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a change arriving mid-pass sets
        // fresh bits and gets its own pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PartyRecyclerGroundUIMeta groundInfo = this.groundInfo;
        View.OnClickListener clickListener = this.clickListener;
        String groundInfoAvatarGet;
        boolean groundInfoVolumeLoud;
        boolean groundInfoNull;
        String groundInfoDynamicUrlGet;
        String groundInfoAvatarFrameImageUrlGet;
        ObservableInt groundInfoStatus;
        int groundInfoStatusGet;
        boolean groundInfoStatusGetInt3;
        // 0x27f covers the six field bits, the meta bit and the full bit; when none is set every
        // derived value keeps its default.
        if ((dirtyFlags & 0x27fL) != 0) {
            if ((dirtyFlags & 0x241L) != 0) {
                // read groundInfo.avatar
                ObservableField groundInfoAvatar = groundInfo != null ? groundInfo.getAvatar() : null;
                updateRegistration(0, groundInfoAvatar);
                groundInfoAvatarGet = groundInfoAvatar != null ? (String) groundInfoAvatar.get() : null;
            } else {
                groundInfoAvatarGet = null;
            }
            if ((dirtyFlags & 0x272L) != 0) {
                // read groundInfo.volume
                ObservableFloat groundInfoVolume = groundInfo != null ? groundInfo.getVolume() : null;
                updateRegistration(1, groundInfoVolume);
                // a volume above 50 counts as speaking
                groundInfoVolumeLoud = (groundInfoVolume != null ? groundInfoVolume.get() : 0.0F) > 50.0F;
                if (groundInfoVolumeLoud) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            } else {
                groundInfoVolumeLoud = false;
            }
            if ((dirtyFlags & 0x250L) != 0) {
                // read groundInfo == null
                groundInfoNull = groundInfo == null;
                if (groundInfoNull) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            } else {
                groundInfoNull = false;
            }
            if ((dirtyFlags & 0x244L) != 0) {
                // read groundInfo.dynamicUrl
                ObservableField groundInfoDynamicUrl = groundInfo != null ? groundInfo.getDynamicUrl() : null;
                updateRegistration(2, groundInfoDynamicUrl);
                groundInfoDynamicUrlGet = groundInfoDynamicUrl != null ? (String) groundInfoDynamicUrl.get() : null;
            } else {
                groundInfoDynamicUrlGet = null;
            }
            if ((dirtyFlags & 0x248L) != 0) {
                // read groundInfo.avatarFrameImageUrl
                ObservableField groundInfoAvatarFrameImageUrl = groundInfo != null ? groundInfo.getAvatarFrameImageUrl() : null;
                updateRegistration(3, groundInfoAvatarFrameImageUrl);
                groundInfoAvatarFrameImageUrlGet = groundInfoAvatarFrameImageUrl != null ? (String) groundInfoAvatarFrameImageUrl.get() : null;
            } else {
                groundInfoAvatarFrameImageUrlGet = null;
            }
            if ((dirtyFlags & 0x270L) != 0) {
                // read groundInfo.status
                groundInfoStatus = groundInfo != null ? groundInfo.getStatus() : null;
                updateRegistration(4, groundInfoStatus);
                groundInfoStatusGet = groundInfoStatus != null ? groundInfoStatus.get() : 0;
                // Status 3 sets 0x20000, which later causes the silence flag to be read; any other
                // value sets 0x10000, and the silence icon stays hidden.
                groundInfoStatusGetInt3 = groundInfoStatusGet == 3;
                if (groundInfoStatusGetInt3) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            } else {
                groundInfoStatus = null;
                groundInfoStatusGet = 0;
                groundInfoStatusGetInt3 = false;
            }
        } else {
            groundInfoAvatarGet = null;
            groundInfoVolumeLoud = false;
            groundInfoStatus = null;
            groundInfoStatusGet = 0;
            groundInfoStatusGetInt3 = false;
            groundInfoDynamicUrlGet = null;
            groundInfoAvatarFrameImageUrlGet = null;
            groundInfoNull = false;
        }
        boolean groundInfoStatusGetInt0 = false;
        // With a non-null meta a status of 0 also counts as an empty seat; a missing status
        // observable keeps the value from above, 0 by default, so that seat counts as empty too.
        if ((dirtyFlags & 0x400L) != 0) {
            if (groundInfo != null) {
                groundInfoStatus = groundInfo.getStatus();
            }
            updateRegistration(4, groundInfoStatus);
            if (groundInfoStatus != null) {
                groundInfoStatusGet = groundInfoStatus.get();
            }
            groundInfoStatusGetInt0 = groundInfoStatusGet == 0;
        }
        ObservableBoolean groundInfoSilence;
        boolean groundInfoSilenceGet;
        boolean speaking;
        // Silence is read only when the volume is loud, because speaking needs both a loud volume
        // and no silence.
        if ((dirtyFlags & 0x800000L) != 0) {
            // read groundInfo.silence
            groundInfoSilence = groundInfo != null ? groundInfo.getSilence() : null;
            updateRegistration(5, groundInfoSilence);
            groundInfoSilenceGet = groundInfoSilence != null ? groundInfoSilence.get() : false;
            speaking = !groundInfoSilenceGet;
        } else {
            groundInfoSilence = null;
            groundInfoSilenceGet = false;
            speaking = false;
        }
        int badgeVisibility = 0;
        int avatarVisibility = 0;
        if ((dirtyFlags & 0x250L) != 0) {
            // an empty seat shows the badge instead of the avatar
            boolean seatEmpty = groundInfoNull || groundInfoStatusGetInt0;
            // Example: a meta present with status 0 gives seatEmpty true, so the badge is VISIBLE
            // and the avatar GONE; status 3 gives the reverse.
            if (seatEmpty) {
                dirtyFlags |= 0x200000L;
                dirtyFlags |= 0x2000000L;
            } else {
                dirtyFlags |= 0x100000L;
                dirtyFlags |= 0x1000000L;
            }
            badgeVisibility = seatEmpty ? View.VISIBLE : View.GONE;
            avatarVisibility = seatEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x272L) != 0) {
            // speaking stays true only with a volume above 50 and silence false; the outcome is
            // recorded as bit 0x2000 or 0x1000.
            if (!groundInfoVolumeLoud) {
                speaking = false;
            }
            if (speaking) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
        } else {
            speaking = false;
        }
        // Speaking sets 0x2000, which re-reads the status so the background rule below can compare
        // it with 3; a missing observable falls back to the status read earlier.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (groundInfo != null) {
                groundInfoStatus = groundInfo.getStatus();
            }
            updateRegistration(4, groundInfoStatus);
            groundInfoStatusGetInt3 = (groundInfoStatus != null ? groundInfoStatus.get() : groundInfoStatusGet) == 3;
            if ((dirtyFlags & 0x270L) != 0) {
                if (groundInfoStatusGetInt3) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }
        int speakingVisibility = 0;
        if ((dirtyFlags & 0x272L) != 0) {
            // Example: status 3, volume 60 and silence false give speaking true with status 3, so
            // the animated background becomes VISIBLE; a volume of 40 or silence true hides it.
            boolean showSpeaking = speaking && groundInfoStatusGetInt3;
            dirtyFlags |= showSpeaking ? 0x80000L : 0x40000L;
            speakingVisibility = showSpeaking ? View.VISIBLE : View.GONE;
        }
        // 0x20000 is set only when the status is 3, so this re-read of the silence flag happens
        // only for a seat in state 3.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (groundInfo != null) {
                groundInfoSilence = groundInfo.getSilence();
            }
            updateRegistration(5, groundInfoSilence);
            if (groundInfoSilence != null) {
                groundInfoSilenceGet = groundInfoSilence.get();
            }
        }
        int silenceVisibility = 0;
        if ((dirtyFlags & 0x270L) != 0) {
            // Outside status 3 the silence icon is hidden whatever the silence flag says; in
            // status 3 the icon shows exactly when silence is true.
            if (!groundInfoStatusGetInt3) {
                groundInfoSilenceGet = false;
            }
            dirtyFlags |= groundInfoSilenceGet ? 0x8000L : 0x4000L;
            silenceVisibility = groundInfoSilenceGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x300L) != 0) {
                // The avatar and the badge share the listener, so clicks on an occupied seat and
                // on an empty seat go to the same handler.
                this.avatar.setOnClickListener(clickListener);
                this.badge.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x250L) != 0) {
                this.avatar.setVisibility(avatarVisibility);
                this.badge.setVisibility(badgeVisibility);
        }
        if ((dirtyFlags & 0x241L) != 0) {
                // Runs when the meta, its avatar observable or the full bit changed; a null meta
                // passes a null URL.
                com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, groundInfoAvatarGet);
        }
        if ((dirtyFlags & 0x248L) != 0) {
                AvatarFrameKt.bindAvatarFrameUrl(this.avatar, groundInfoAvatarFrameImageUrlGet, true);
        }
        // Only the full-rebind bit gates this, so the empty-seat drawable is set once per
        // invalidateAll rather than on each meta change.
        if ((dirtyFlags & 0x200L) != 0) {
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setPressDrawable(this.badge, AppCompatResources.getDrawable(this.badge.getContext(), DrawableResources5.icon_party_pk_mic_empty), null);
        }
        if ((dirtyFlags & 0x270L) != 0) {
                // mboundView5 is the view at index 4 of the bindings array, and its visibility
                // follows the silence rule above.
                this.mboundView5.setVisibility(silenceVisibility);
        }
        if ((dirtyFlags & 0x272L) != 0) {
                this.background.setVisibility(speakingVisibility);
        }
        if ((dirtyFlags & 0x244L) != 0) {
                // Only the dynamic URL, meta or full bit triggers this; a null meta passes a null
                // source.
                com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeAnimSrc(this.background, groundInfoDynamicUrlGet);
        }
    }
}
