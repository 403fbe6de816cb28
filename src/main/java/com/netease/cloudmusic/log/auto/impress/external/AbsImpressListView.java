/*
 * ListView that reports item impressions through an ImpressStrategy and fans scroll events out to
 * several listeners. The strategy exists only when the view's unwrapped context implements
 * ImpressSettings and enables enhanced impress; otherwise every tracking hook returns early.
 * Attaching to and detaching from the window start and stop the strategy, and adapter swaps report
 * both the old and the new adapter. All scroll callbacks arrive through one internal listener
 * registered at construction, which forwards to the settable listener and then to the added ones.
 */
package com.netease.cloudmusic.log.auto.impress.external;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.netease.cloudmusic.log.auto.impress.ImpressStrategy;
import com.netease.cloudmusic.log.auto.impress.ListImpressStrategy;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTrackable;
import unnamed.ContextHelper;
import unnamed.ImpressSettings;
import unnamed.Releasable;
import unnamed.StateListener3;
import unnamed.ImpressStrategyProvider;

public abstract class AbsImpressListView extends ListView implements ImpressStrategyProvider,
        Releasable, StateListener3 {

    /**
     * Null when enhanced impress is off for this view's context; each method that uses it checks
     * for null first.
     */
    protected ImpressStrategy impressStrategy;
    /**
     * Adapter last passed to setAdapter, kept so the strategy can be told about the previous
     * adapter before the swap.
     */
    private ListAdapter adapter;

    /**
     * Created on the first addOnScrollListener call and null until then.
     */
    private List<OnScrollListener> scrollListeners;
    private OnScrollListener scrollListener;

    public AbsImpressListView(Context context) {
        this(context, null);
    }

    public AbsImpressListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsImpressListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registered through super because this class's own setOnScrollListener only stores the
        // listener; this internal listener is the one ListView really calls.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                dispatchOnScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                dispatchOnScrollStateChanged(view, scrollState);
            }
        });

        Context unwrapped = ContextHelper.unwrap(context);
        if (unwrapped instanceof ImpressSettings) {
            boolean enabled = ((ImpressSettings) unwrapped).enableEnhancedImpress();
            if (enabled) {
                impressStrategy = new ListImpressStrategy(this);
            }
        }
    }

    @Override
    public ImpressStrategy getImpressStrategy() {
        return impressStrategy;
    }

    public static boolean isImpressAdapter(Object adapter) {
        return adapter instanceof ClickTrackable;
    }

    @Override
    public void onStateChanged(boolean state) {
        if (impressStrategy == null) {
            return;
        }
        impressStrategy.setState(state);
    }

    @Override
    public void onNameChanged(String name) {
        if (impressStrategy == null) {
            return;
        }
        impressStrategy.setName(name);
    }

    @Override
    public void release() {
        if (impressStrategy == null) {
            return;
        }
        impressStrategy.reset();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (impressStrategy != null) {
            impressStrategy.onItemChanged(this.adapter);
            // Only adapters implementing ClickTrackable count here; any other adapter, including
            // null, makes the strategy force a reset instead of refreshing.
            if (isImpressAdapter(adapter)) {
                impressStrategy.onItemRemoved(adapter);
                impressStrategy.refresh();
            } else {
                impressStrategy.setForceReset(true);
            }
        }
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        // Stores rather than registers: the internal listener forwards to it, so a second call
        // replaces the first while added listeners stay.
        this.scrollListener = onScrollListener;
    }

    public void addOnScrollListener(@NonNull OnScrollListener onScrollListener) {
        if (scrollListeners == null) {
            scrollListeners = new ArrayList<>();
        }
        scrollListeners.add(onScrollListener);
    }

    public void dispatchOnScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (scrollListeners != null) {
            // The single listener runs first, then added listeners from newest to oldest; walking
            // backwards lets a listener remove itself during dispatch without a later one being
            // skipped.
            for (int i = scrollListeners.size() - 1; i >= 0; i--) {
                scrollListeners.get(i).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }

    public void dispatchOnScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
        if (scrollListeners != null) {
            for (int i = scrollListeners.size() - 1; i >= 0; i--) {
                scrollListeners.get(i).onScrollStateChanged(view, scrollState);
            }
        }
    }

    public void removeOnScrollListener(@NonNull OnScrollListener onScrollListener) {
        if (scrollListeners != null) {
            scrollListeners.remove(onScrollListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (impressStrategy == null) {
            return;
        }
        impressStrategy.onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (impressStrategy == null) {
            return;
        }
        impressStrategy.onStop();
    }
}
