/*
 * Activity base that builds a refer chain, a '|'-separated trail of page nodes, and reports page
 * start and end events while isAutoActionOpen returns true. The incoming chain is read from the
 * launching intent on create and on new intent, then published to AutoReferManager, and published
 * again on every resume. Each launch from this page appends the current node to the trimmed chain,
 * puts the result on the outgoing intent and resets the node. Resume and pause bracket a session
 * whose start time also serves as its id.
 */
package com.netease.cloudmusic.log.auto.processor.external;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.BILogEvent;
import unnamed.PageLogProvider2;
import unnamed.ViewReporter;

/**
 * auto模块支持的Activity基类
 * <p>
 * 支持用户行为Refer链拼装
 */
public abstract class AutoActionBaseActivity extends AppCompatActivity implements PageLogProvider2 {

    protected String mAutoRefer;
    /**
     * Override set through setAutoReferDirty; when non-empty, getAutoReferDirty returns it as is.
     * reset clears it.
     */
    protected String mAutoReferDirty;
    /**
     * Current page's node, rebuilt from getPageForLog by reset or replaced by refreshAutoClick.
     */
    protected String mAutoNodeDirty;
    protected long mSessionStartTime;

    /**
     * return true to enable refer chain and page view logging
     */
    public abstract boolean isAutoActionOpen();

    public void getActivityAutoAppendLogs(@NonNull BILogEvent event) {
        // default do nothing
    }

    @Deprecated
    public Object[] getActivityAutoAppendLogs() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isAutoActionOpen()) {
            initAutoRefer(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (isAutoActionOpen()) {
            initAutoRefer(intent);
        }
    }

    private void initAutoRefer(Intent intent) {
        mAutoRefer = intent.getStringExtra("auto_refer_dirty");
        AutoReferManager.getInstance().setRefer(mAutoRefer);
        reset();
    }

    private void reset() {
        mAutoNodeDirty = ViewReporter.buildMspm2(getPageForLog()); // 当前页面
        mAutoReferDirty = null;
    }

    @Override
    protected void onPause() {
        if (isAutoActionOpen()) {
            logAutoViewEnd();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isAutoActionOpen()) {
            AutoReferManager.getInstance().setRefer(mAutoRefer);
            logAutoViewStart();
        }
    }

    @Override
    public String getPageForLog() {
        return this.getClass().getSimpleName();
    }

    public String getAutoUUID() {
        return String.valueOf(mSessionStartTime);
    }

    protected void logAutoViewStart() {
        mSessionStartTime = System.nanoTime();
        ViewReporter.reportViewEvent(getPageForLog(), "start", 0L, mAutoRefer, getAutoUUID());
    }

    protected void logAutoViewEnd() {
        // Dividing nanoseconds by 1,000,000 gives milliseconds. The reported id matches the start
        // event's id because the start time is unchanged.
        long duration = (System.nanoTime() - mSessionStartTime) / 1000000;
        ViewReporter.reportViewEvent(getPageForLog(), "end", duration, mAutoRefer, getAutoUUID());
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        if (isAutoActionOpen()) {
            // Activity.startActivity also routes through this method, so ordinary launches carry
            // the chain too. The reset afterwards drops any override before the next launch.
            intent.putExtra("auto_refer_dirty", getAutoReferDirty());
            reset();
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    public String getAutoReferDirty() {
        if (!TextUtils.isEmpty(mAutoReferDirty)) {
            return mAutoReferDirty;
        }
        String refer = mAutoRefer;
        if (refer != null) {
            int maxDepth = AutoReferManager.getInstance().getSettings().getMaxDepth();
            String[] split = refer.split("\\|");
            int depth = split.length;
            // Trims the oldest entries so the result has maxDepth segments once the node is
            // appended. With maxDepth 3 and refer a|b|c|d, the loop runs twice, startPos goes to 2
            // then 4, refer becomes c|d, and the result is c|d|node.
            if (depth >= maxDepth) {
                int startPos = 0;
                for (int i = 0; i <= depth - maxDepth; i++) {
                    startPos = refer.indexOf("|", startPos) + 1;
                }
                refer = refer.substring(startPos);
            }
        }
        if (refer != null) {
            return refer + "|" + mAutoNodeDirty;
        }
        return mAutoNodeDirty;
    }

    /**
     * 从外部传递进来的refer路径
     */
    public String getAutoRefer() {
        return mAutoRefer;
    }

    public void refreshAutoClick(String data) {
        mAutoNodeDirty = data;
    }

    /**
     * 强制替换getAutoReferDirty()的返回值
     */
    public void setAutoReferDirty(String replaced) {
        mAutoReferDirty = replaced;
    }
}
