/*
 * RecyclerView that reports item impressions through an ImpressStrategy. The strategy is created
 * in the constructor only when the unwrapped context implements ImpressSettings and enables
 * enhanced impress, or it can be set later through setImpressStrategy. Each tracking hook returns
 * early while the strategy is null. Attach and detach start and stop it, and adapter swaps report
 * the previous and the new adapter. getContentItem lets the view act as a ContentItemSource by
 * delegating to its adapter.
 */
package com.netease.cloudmusic.log.auto.impress.external;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.cloudmusic.log.auto.impress.ImpressStrategy;
import com.netease.cloudmusic.log.auto.impress.RecyclerImpressStrategy;

import unnamed.ClickTrackable;
import unnamed.ContentItemSource;
import unnamed.ContextHelper;
import unnamed.ImpressSettings;
import unnamed.Releasable;
import unnamed.StateListener3;
import unnamed.ImpressStrategyProvider;

/**
 * RecyclerView 的曝光跟踪
 */
public abstract class AbsImpressRecyclerView extends RecyclerView implements ImpressStrategyProvider,
        StateListener3, Releasable, ContentItemSource {

    protected ImpressStrategy impressStrategy;

    /**
     * Previous adapter, handed to the strategy on the next setAdapter call; it is read before
     * super replaces the adapter.
     */
    private RecyclerView.Adapter lastAdapter;

    public AbsImpressRecyclerView(Context context) {
        this(context, null);
    }

    public AbsImpressRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsImpressRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Context unwrapped = ContextHelper.unwrap(context);
        if (unwrapped instanceof ImpressSettings) {
            boolean enabled = ((ImpressSettings) unwrapped).enableEnhancedImpress();
            if (enabled) {
                impressStrategy = new RecyclerImpressStrategy(this);
            }
        }
    }

    @Override
    public ImpressStrategy getImpressStrategy() {
        return impressStrategy;
    }

    @Override
    public void onStateChanged(boolean state) {
        if (impressStrategy == null) {
            return;
        }
        impressStrategy.setState(state);
    }

    /**
     * recyclerview name changed
     */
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

    public static boolean isImpressAdapter(Object adapter) {
        // Both interfaces are required, which is stricter than the list view's check. For example,
        // an adapter that is ClickTrackable but not a ContentItemSource makes setAdapter force a
        // reset rather than refresh.
        return adapter instanceof ClickTrackable && adapter instanceof ContentItemSource;
    }

    @Override
    public Object getContentItem(int position) {
        // Returns null when no adapter is set or when the adapter does not implement
        // ContentItemSource.
        if (getAdapter() instanceof ContentItemSource) {
            return ((ContentItemSource) getAdapter()).getContentItem(position);
        }
        return null;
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

    @Override
    public void setAdapter(Adapter adapter) {
        if (impressStrategy != null) {
            impressStrategy.onItemChanged(lastAdapter);
            if (isImpressAdapter(adapter)) {
                // Logs the swap with this class's simple name before notifying the strategy.
                impressStrategy.logEvent(String.format("事件：%s setAdapter",
                        getClass().getSimpleName()));
                impressStrategy.onItemRemoved(adapter);
                impressStrategy.refresh();
            } else {
                impressStrategy.setForceReset(true);
            }
        }
        this.lastAdapter = adapter;
        super.setAdapter(adapter);
    }

    /**
     * 设置曝光策略
     *
     * @param impressStrategy impress strategy
     */
    public void setImpressStrategy(ImpressStrategy impressStrategy) {
        // Replaces the strategy without checking the context setting, so passing a strategy turns
        // tracking on and passing null turns every hook into a no-op.
        this.impressStrategy = impressStrategy;
    }


}
