/*
 * Keeps the expanded flag and expanded component id for an expandable widget's view, and moves
 * them in and out of a Bundle under the keys "expanded" and "expandedComponentIdHint". Among the
 * methods shown, only restoreState changes the expanded flag. When a restore finds the flag true,
 * it asks a parent CoordinatorLayout to notify the views that depend on this one.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ExpandableBehaviorHelper {

    @NonNull
    private final View view;

    private boolean expanded = false;

    @IdRes
    private int expandedComponentId = 0;

    public ExpandableBehaviorHelper(com.google.android.material.expandable.ExpandableWidget expandableView) {
        // The widget must itself be a View; any other implementation fails here with a
        // ClassCastException.
        this.view = (View) expandableView;
    }

    private void dispatchDependentChanges() {
        ViewParent currentParent = view.getParent();
        // Works only when the direct parent is a CoordinatorLayout; a detached view has a null
        // parent and fails the instanceof test, so nothing happens.
        if (currentParent instanceof CoordinatorLayout) {
            CoordinatorLayout parentCl = (CoordinatorLayout) currentParent;
            parentCl.dispatchDependentViewsChanged(view);
        }
    }

    public void restoreState(@NonNull Bundle bundle) {
        // Missing keys fall back to false and 0, so an empty Bundle resets the state and
        // dispatches nothing.
        expanded = bundle.getBoolean("expanded", false);
        expandedComponentId = bundle.getInt("expandedComponentIdHint", 0);
        if (expanded) {
            dispatchDependentChanges();
        }
    }

    @NonNull
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", expanded);
        bundle.putInt("expandedComponentIdHint", expandedComponentId);
        return bundle;
    }

    @IdRes
    public int getExpandedComponentId() {
        return expandedComponentId;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpandedComponentId(@IdRes int id) {
        this.expandedComponentId = id;
    }
}
