/*
 * Data binding for a bottom notice with a tip text and a join button, and it binds no variables.
 * The only flag is set by invalidateAll, and executeBindings simply clears it without writing to
 * any view. mapBindings collects three views: slot 0 is the container, slot 1 the tip and slot 2
 * the join button. The base class is told there are no observable fields, so onFieldChange has
 * nothing to report.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.bae.message.databinding.MsgBottomButtonBinding;

public class TeamVisitorNoticeBinding extends MsgBottomButtonBinding {

    /**
     * Starts at -1, so hasPendingBindings is true until the first executeBindings runs.
     */
    private long pendingFlags = -1;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(ViewIds3.teamVisitorNoticeTip, 1);
        viewIdMap.put(ViewIds3.btnTeamVisitorJoin, 2);
    }

    public TeamVisitorNoticeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this){
            pendingFlags = 1;
        }
        requestRebind();
    }

    private TeamVisitorNoticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (BaeNormalBtn) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
        );
        this.container.setTag(null);
        setRootTag(root);
        // Clears the container's binding tag and schedules the initial, empty binding pass.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
