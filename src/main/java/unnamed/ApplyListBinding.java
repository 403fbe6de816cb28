/*
 * Binds a PartyMicQueueViewModel to the apply-list layout. It observes four LiveData values from
 * the model (apply-enabled, can-apply, the wait queue list and the queue type) and maps them to
 * view visibility, a list background colour, a sort label and a title. Each setter or LiveData
 * change sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits and writes only the views whose inputs changed. Bits 0x1 to 0x8 mark the four
 * LiveData values, 0x10 a new view model and 0x20 a full invalidation.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;
import com.netease.cloudmusic.live.demo.databinding.FragmentPartyApplyBinding;
import com.netease.cloudmusic.live.demo.mic.apply.ApplyListCurrentSortContainer;
import com.netease.cloudmusic.live.demo.mic.apply.MicWaitInQueue;
import com.netease.cloudmusic.live.demo.mic.apply.PartyMicQueueViewModel;
import com.netease.cloudmusic.utils.BindingUtils;

import java.util.List;

public class ApplyListBinding extends FragmentPartyApplyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have ids but no binding expressions fill slots 8 to 11 of the bindings array;
        // slots 0 to 7 are found through their view tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.line, 8);
        sViewsWithIds.put(IdResources.recyclerView, 9);
        sViewsWithIds.put(IdResources.micOffBtnContainer, 10);
        sViewsWithIds.put(IdResources.imgAcceptAll, 11);
    }


    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x20, which
     * every mask in executeBindings contains, so the first pass binds all views.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView emptyHint;
    @NonNull
    private final ConstraintLayout listContainer;
    @NonNull
    private final TextView hintText;

    public ApplyListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, covering slots 0 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ApplyListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData observer slots, matching the registration ids 0 to 3 used by
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 4, (ConstraintLayout) bindings[0], (ApplyListCurrentSortContainer) bindings[6], (AppCompatImageView) bindings[11], (View) bindings[8], (TextView) bindings[5], (BaeNormalBtn) bindings[2], (LinearLayoutCompat) bindings[10], (CommonRecyclerView) bindings[9], (TextView) bindings[1]);
        // Tags only served to locate views during mapBindings, so each bound view has its tag
        // cleared.
        this.rootLayout.setTag(null);
        this.sortContainer.setTag(null);
        this.emptyHint = (TextView) bindings[3];
        this.emptyHint.setTag(null);
        this.listContainer = (ConstraintLayout) bindings[4];
        this.listContainer.setTag(null);
        this.hintText = (TextView) bindings[7];
        this.hintText.setTag(null);
        this.titleText.setTag(null);
        this.confirmButton.setTag(null);
        this.emptyText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags; 0x20 alone is enough because every mask in
            // executeBindings contains it.
            mDirtyFlags = 0x20L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the applyInfo variable is accepted; any other id returns false and changes nothing.
        if (BR.applyInfo == variableId) {
            this.setApplyInfo((PartyMicQueueViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true schedules a
        // rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeSubmitState((MediatorLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeWaitList((LiveData<List<UserHolder<MicWaitInQueue>>>) object, fieldId);
            case 3:
                return onChangeCount((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoading(LiveData<Boolean> ApplyInfoLoading, int fieldId) {
        // A LiveData change reports BR._all, so only that id marks the apply-enabled value dirty
        // with bit 0x1.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubmitState(MediatorLiveData<Boolean> ApplyInfoSubmitSport, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x2 is read only by the list background mask 0x32.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWaitList(LiveData<List<UserHolder<MicWaitInQueue>>> ApplyInfoWaitQueueList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x4 triggers the wait-list, sort-container and title work.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCount(LiveData<Integer> ApplyInfoQueueTypeLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x8 triggers the queue-type, sort-container and sort-label work.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setApplyInfo(@Nullable PartyMicQueueViewModel applyInfo) {
        this.applyInfo = applyInfo;
        synchronized (this) {
            // 0x10 is in every mask, so swapping the view model recomputes and re-registers all
            // four LiveData values.
            mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(BR.applyInfo);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets fresh bits and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PartyMicQueueViewModel applyInfo = this.applyInfo;
        String defaultTitle = null;
        int hintVisibility;
        GradientBuilder listBackground;
        LiveData<List<UserHolder<MicWaitInQueue>>> applyInfoWaitQueueList;
        List<UserHolder<MicWaitInQueue>> applyInfoWaitQueueListGetValue;
        boolean waitQueueEmpty;
        int queueType;
        boolean queueTypeValid;

        // 0x3f covers all six input bits. The masks below each combine one input bit with 0x10 and
        // 0x20, for example 0x31 for the apply-enabled value.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Boolean> applyInfoHintVisible;
                if (applyInfo != null) {
                    applyInfoHintVisible = applyInfo.getApplyEnabled();
                } else {
                    applyInfoHintVisible = null;
                }
                // Moves observer slot 0 to the current model's LiveData, or drops it when there is
                // no model, so later changes come back through onFieldChange.
                updateLiveDataRegistration(0, applyInfoHintVisible);
                // A missing LiveData or a null value unboxes to false, which hides the four views
                // written below.
                boolean hintVisible = ViewDataBinding.safeUnbox(applyInfoHintVisible != null ? applyInfoHintVisible.getValue() : null);
                if ((dirtyFlags & 0x31L) != 0) {
                    if (hintVisible) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                hintVisibility = hintVisible ? View.VISIBLE : View.GONE;
            } else {
                hintVisibility = 0;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData applyInfoCanApplyFlag;
                if (applyInfo != null) {
                    applyInfoCanApplyFlag = applyInfo.getCanApplyFlag();
                } else {
                    applyInfoCanApplyFlag = null;
                }
                updateLiveDataRegistration(1, applyInfoCanApplyFlag);
                boolean canApplyFlag = ViewDataBinding.safeUnbox(applyInfoCanApplyFlag != null ? (Boolean) applyInfoCanApplyFlag.getValue() : null);
                if ((dirtyFlags & 0x32L) != 0) {
                    if (canApplyFlag) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // The colour resource is a3_50 when the can-apply flag is true and a3 otherwise; a
                // null flag counts as false and gives a3.
                listBackground = ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.listContainer,
                        canApplyFlag ? ColorResources4.a3_50 : ColorResources4.a3));
            } else {
                listBackground = null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (applyInfo != null) {
                    applyInfoWaitQueueList = applyInfo.getWaitQueueList();
                } else {
                    applyInfoWaitQueueList = null;
                }
                updateLiveDataRegistration(2, applyInfoWaitQueueList);
                if (applyInfoWaitQueueList != null) {
                    applyInfoWaitQueueListGetValue = applyInfoWaitQueueList.getValue();
                } else {
                    applyInfoWaitQueueListGetValue = null;
                }
                if (applyInfoWaitQueueListGetValue != null) {
                    waitQueueEmpty = applyInfoWaitQueueListGetValue.isEmpty();
                } else {
                    // A missing list counts as non-empty, so the title path below uses the
                    // numbered title with a count of 0.
                    waitQueueEmpty = false;
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (waitQueueEmpty) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                waitQueueEmpty = false;
                applyInfoWaitQueueList = null;
                applyInfoWaitQueueListGetValue = null;
            }
            if ((dirtyFlags & 0x3cL) != 0) {
                LiveData<Integer> applyInfoQueueTypeLiveData;
                if (applyInfo != null) {
                    applyInfoQueueTypeLiveData = applyInfo.getQueueTypeLiveData();
                } else {
                    applyInfoQueueTypeLiveData = null;
                }
                updateLiveDataRegistration(3, applyInfoQueueTypeLiveData);
                // A null queue type unboxes to 0, which passes the >= 0 test, so only a negative
                // value marks the type invalid.
                queueType = ViewDataBinding.safeUnbox(applyInfoQueueTypeLiveData != null ? applyInfoQueueTypeLiveData.getValue() : null);
                queueTypeValid = queueType >= 0;
                if ((dirtyFlags & 0x3cL) != 0) {
                    if (queueTypeValid) {
                        // Bit 0x200 records a valid queue type and gates the wait-list read below.
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                queueType = 0;
                queueTypeValid = false;
            }
        } else {
            applyInfoWaitQueueList = null;
            applyInfoWaitQueueListGetValue = null;
            listBackground = null;
            hintVisibility = 0;
            queueType = 0;
            queueTypeValid = false;
            waitQueueEmpty = false;
        }

        // the sort container is only shown for a valid queue type with a non-empty wait list
        boolean showSortContainer;
        // When only the queue type changed (flags 0x8), the wait-list block above was skipped and
        // its locals still hold defaults. The list is therefore fetched again here to decide the
        // sort container's visibility.
        if ((dirtyFlags & 0x200L) != 0) {
            if (applyInfo != null) {
                applyInfoWaitQueueList = applyInfo.getWaitQueueList();
            }
            updateLiveDataRegistration(2, applyInfoWaitQueueList);
            if (applyInfoWaitQueueList != null) {
                applyInfoWaitQueueListGetValue = applyInfoWaitQueueList.getValue();
            }
            if (applyInfoWaitQueueListGetValue != null) {
                waitQueueEmpty = applyInfoWaitQueueListGetValue.isEmpty();
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (waitQueueEmpty) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            showSortContainer = !waitQueueEmpty;
        } else {
            showSortContainer = false;
        }
        int sortContainerVisibility;
        if ((dirtyFlags & 0x3cL) != 0) {
            // Example: queue type 2 with three waiting users shows the container, while queue type
            // -1 hides it whatever the list holds.
            if (!queueTypeValid) {
                showSortContainer = false;
            }
            if ((dirtyFlags & 0x3cL) != 0) {
                if (showSortContainer) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            sortContainerVisibility = showSortContainer ? View.VISIBLE : View.GONE;
        } else {
            sortContainerVisibility = 0;
        }

        String titleWithNum;
        // 0x1000 is set whenever the list is not known to be empty. Example: three entries give
        // waitQueueSize "3", which is substituted into the chatRoom_applyListTitleWithNum format.
        if ((dirtyFlags & 0x1000L) != 0) {
            String waitQueueSize = String.valueOf(applyInfoWaitQueueListGetValue != null ? applyInfoWaitQueueListGetValue.size() : 0);
            titleWithNum = String.format(this.emptyText.getResources().getString(StringResources.chatRoom_applyListTitleWithNum), waitQueueSize);
        } else {
            titleWithNum = null;
        }
        long titleDirtyFlags = dirtyFlags & 0x34L;
        // An empty list shows the plain chatRoom_applyListTitle string; otherwise the title is the
        // numbered one built above.
        String title = titleDirtyFlags != 0
                ? waitQueueEmpty ? this.emptyText.getResources().getString(StringResources.chatRoom_applyListTitle) : titleWithNum
                : defaultTitle;

        if ((dirtyFlags & 0x3cL) != 0) {
            this.sortContainer.setVisibility(sortContainerVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // One apply-enabled value drives all four views together: VISIBLE when true, GONE
            // otherwise.
            this.emptyHint.setVisibility(hintVisibility);
            this.listContainer.setVisibility(hintVisibility);
            this.titleText.setVisibility(hintVisibility);
            this.confirmButton.setVisibility(hintVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Runs only when the can-apply flag, the model or a full invalidation changed; the
            // solid-colour builder is passed with 40F.
            BindingUtils.setCommonBackground(this.listContainer, listBackground, 40F);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Mask 0x38 reruns the sort label on a queue-type change but not on a wait-list
            // change.
            ApplyMineSortBinding.bindCurrentSort(this.hintText, queueType);
        }
        // The title is written only under mask 0x34, so an unchanged wait list, model and
        // invalidation state leaves the text as it is.
        if (titleDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.emptyText, title);
        }
    }
}
