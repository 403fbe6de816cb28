/*
 * Forwards each overridden analytics call to a delegate when one is held, and otherwise skips it
 * or returns a fallback value. The proxy is a lazily created singleton, so callers can reach it
 * before any backend exists without a null check of their own. When no delegate is held, void
 * calls are dropped, the put methods still return the proxy, the id getters return null and the
 * page getters return an empty string. Each call reads the delegate field on its own, so
 * consecutive calls can see different delegates if the field changes between them.
 */
package com.netease.cloudmusic.datareport.operator;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AnalyticsBridge;
import unnamed.ApmCallbacks;
import unnamed.AnalyticsConfig;
import unnamed.EventParams;
import unnamed.ValueWriter2;
import unnamed.ViewParamsProvider;

/**
 * DataReportOperator 的代理类。
 *
 */
public class DataReportOperatorProxy implements AnalyticsBridge {

    /**
     * Backend that receives the forwarded calls; null means no backend, and every method checks it
     * before forwarding.
     */
    private AnalyticsBridge    mDelegate;

    /**
     * APM listeners handed in by the trackers; added once each.
     */
    private final Set<ApmCallbacks> mApmListeners = new LinkedHashSet<>();

    /**
     * The set is a LinkedHashSet, so adding a listener a second time leaves the set unchanged and
     * iteration follows first-insertion order.
     */
    public void addListener(ApmCallbacks listener) {
        mApmListeners.add(listener);
    }

    /**
     * Lets callers tell whether their calls will reach a backend or fall through to the fallbacks
     * below.
     */
    public boolean hasDelegate() {
        return mDelegate != null;
    }

    //不可外部访问，严格定义入口
    private DataReportOperatorProxy() {

    }

    /**
     * Holder idiom: the JVM initializes this nested class on the first getInstance call, which
     * gives lazy, thread-safe creation without locking.
     */
    private static class SingletonHolder {
        final static DataReportOperatorProxy sInstance = new DataReportOperatorProxy();
    }

    public static DataReportOperatorProxy getInstance() {
        return SingletonHolder.sInstance;
    }

    @Override
    public void trackView(View view, String parentPageModule, String event) {
        if (mDelegate != null) {
            mDelegate.trackView(view, parentPageModule, event);
        }
    }

    @Override
    public void setConfig(AnalyticsConfig config) {
        if (mDelegate != null) {
            mDelegate.setConfig(config);
        }
    }

    @Override
    public void setListener(EventParams data) {
        if (mDelegate != null) {
            mDelegate.setListener(data);
        }
    }

    @Override
    public ValueWriter2 putValue(Object key, ViewParamsProvider valueCallback) {
        // The delegate's return value is ignored and the proxy returns itself, so each link in a
        // chain goes through the null check again; for example, putString(a, s).putBoolean(b,
        // true) with no delegate does nothing and returns the proxy twice.
        if (mDelegate != null) {
            mDelegate.putValue(key, valueCallback);
        }
        return this;
    }

    @Override
    public ValueWriter2 putString(Object key, String value) {
        if (mDelegate != null) {
            mDelegate.putString(key, value);
        }
        return this;
    }

    @Override
    public ValueWriter2 putBoolean(Object key, boolean value) {
        if (mDelegate != null) {
            mDelegate.putBoolean(key, value);
        }
        return this;
    }

    @Override
    public ValueWriter2 putAlias(Object key, String valueKey) {
        if (mDelegate != null) {
            mDelegate.putAlias(key, valueKey);
        }
        return this;
    }

    @Override
    public ValueWriter2 remove(@Nullable Object key) {
        if (mDelegate != null) {
            mDelegate.remove(key);
        }
        return this;
    }

    @Override
    public void trackClick(View targetView, String parentPageModule, JSONObject extData) {
        if (mDelegate != null) {
            mDelegate.trackClick(targetView, parentPageModule, extData);
        }
    }

    @Override
    @Nullable
    public String getBizId() {
        // Each nullable id getter returns null when no delegate is held, so callers must handle
        // null even after a backend has been attached.
        if (mDelegate != null) {
            return mDelegate.getBizId();
        }
        return null;
    }

    @Override
    @Nullable
    public String getSpmId() {
        if (mDelegate != null) {
            return mDelegate.getSpmId();
        }
        return null;
    }

    @Override
    @Nullable
    public String getTrackId() {
        if (mDelegate != null) {
            return mDelegate.getTrackId();
        }
        return null;
    }

    @Override
    @Nullable
    public String getSessionId() {
        if (mDelegate != null) {
            return mDelegate.getSessionId();
        }
        return null;
    }

    @Override
    @Nullable
    public String getSidRefer() {
        if (mDelegate != null) {
            return mDelegate.getSidRefer();
        }
        return null;
    }

    @Override
    @Nullable
    public String getMultiRefers() {
        if (mDelegate != null) {
            return mDelegate.getMultiRefers();
        }
        return null;
    }

    @Override
    @Nullable
    public String getEventRefer() {
        if (mDelegate != null) {
            return mDelegate.getEventRefer();
        }
        return null;
    }

    @Override
    @Nullable
    public String getUndefinedEventRefer() {
        if (mDelegate != null) {
            return mDelegate.getUndefinedEventRefer();
        }
        return null;
    }

    @Override
    @Nullable
    public String getHsRefer() {
        if (mDelegate != null) {
            return mDelegate.getHsRefer();
        }
        return null;
    }

    @Override
    public void report(Object extra) {
        if (mDelegate != null) {
            mDelegate.report(extra);
        }
    }

    @Override
    public void trackExposure(View targetView, String areaId, boolean isPageModule, JSONArray jsonArray, JSONArray groupIds, JSONObject eventParams, String lunchId) {
        if (mDelegate != null) {
            mDelegate.trackExposure(targetView, areaId, isPageModule, jsonArray, groupIds, eventParams, lunchId);
        }
    }

    @Override
    public String getPageName() {
        // Unlike the id getters above, these three return an empty string rather than null when no
        // delegate is held.
        if (mDelegate != null) {
            return mDelegate.getPageName();
        }
        return "";
    }

    @Override
    public String getPageId() {
        if (mDelegate != null) {
            return mDelegate.getPageId();
        }
        return "";
    }

    @Override
    public String getSource() {
        if (mDelegate != null) {
            return mDelegate.getSource();
        }
        return "";
    }

}
