package com.netease.cloudmusic.log.auto.impress;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.netease.cloudmusic.log.auto.base.LogInfo;
import com.netease.cloudmusic.log.auto.impress.external.ImpressConfig;
import com.netease.cloudmusic.log.auto.impress.external.ImpressManager;

import java.util.HashSet;
import java.util.Set;

import unnamed.AutoTestLog;
import unnamed.ClickTrackable;
import unnamed.ContentItemSource;

/**
 * Logs each row of a list once when it is shown: after the list settles (refresh waits the
 * configured duration), every child that is at least the configured ratio visible and not yet
 * logged is handed with its LogInfo to the adapter (a ClickTrackable that tracks) and to
 * ImpressManager. While the page is hidden (state false) nothing is logged; reset, a new adapter
 * or a forced reset forget what was logged.
 */
public abstract class ImpressStrategy {

    protected final ViewGroup host;

    private final Set<Object> impressed = new HashSet<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            checkVisibleItems();
        }
    };

    private String name;

    private boolean state = true;

    private boolean forceReset = false;

    protected ImpressStrategy(ViewGroup host) {
        this.host = host;
    }

    /** The adapter whose rows are logged. */
    protected abstract Object getAdapter();

    /** The adapter position of a child of the host, or -1. */
    protected abstract int getPosition(View child);

    public void setState(boolean state) {
        this.state = state;
        if (state) {
            refresh();
        } else {
            handler.removeCallbacks(check);
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setForceReset(boolean forceReset) {
        this.forceReset = forceReset;
    }

    public void reset() {
        handler.removeCallbacks(check);
        impressed.clear();
        forceReset = false;
    }

    public void onStart() {
        refresh();
    }

    public void onStop() {
        handler.removeCallbacks(check);
    }

    /**
     * The previous adapter is gone, so its rows are forgotten.
     */
    public void onItemChanged(Object previousAdapter) {
        impressed.clear();
    }

    /**
     * The adapter now shown; subclasses follow its data changes.
     */
    public void onItemRemoved(Object adapter) {
    }

    public void logEvent(String event) {
        AutoTestLog.debug(name == null ? event : name + " " + event);
    }

    public void refresh() {
        if (forceReset) {
            impressed.clear();
            forceReset = false;
        }
        handler.removeCallbacks(check);
        handler.postDelayed(check, ImpressManager.getInstance().getConfig().getDurationMillis());
    }

    private void checkVisibleItems() {
        Object adapter = getAdapter();
        if (!state || !(adapter instanceof ClickTrackable) || !((ClickTrackable) adapter).isTrackingEnabled()) {
            return;
        }
        ImpressConfig config = ImpressManager.getInstance().getConfig();
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            int position = getPosition(child);
            if (position < 0 || !isVisibleEnough(child, config.getVisibleRatio())) {
                continue;
            }
            Object item = adapter instanceof ContentItemSource ? ((ContentItemSource<?>) adapter).getContentItem(position) : null;
            if (!impressed.add(item != null ? item : position)) {
                continue;
            }
            LogInfo info = new LogInfo(item, position);
            logEvent("impress " + position);
            ((ClickTrackable) adapter).onViewLog(child, info);
            ImpressManager.getInstance().trackView(child, info);
        }
    }

    private static boolean isVisibleEnough(View child, float ratio) {
        Rect rect = new Rect();
        if (child.getWidth() == 0 || child.getHeight() == 0 || !child.getLocalVisibleRect(rect)) {
            return false;
        }
        return (float) rect.width() * rect.height() >= ratio * child.getWidth() * child.getHeight();
    }
}
