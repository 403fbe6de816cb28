package com.netease.cloudmusic.core.ilargeimagedetect.meta;

import com.netease.cloudmusic.INoProguard;

/**
 * Settings of large-image detection: whether it runs, the file and memory sizes (bytes) above which
 * an image counts as large, and what a report carries (call stack, view hierarchy up to a depth).
 */
public class ImageDetectConfig implements INoProguard {

    private boolean enable;
    private int maxFileSize;
    private int maxMemorySize;
    private boolean debug;
    private boolean checkFileSize;
    private boolean checkMemorySize;
    private boolean checkViewSize;
    private boolean stackTraceEnabled;
    private boolean viewInfoEnabled;
    private Integer maxParentDepth;

    public boolean getEnabled() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }

    public void setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public int getMaxMemorySize() {
        return maxMemorySize;
    }

    public void setMaxMemorySize(int maxMemorySize) {
        this.maxMemorySize = maxMemorySize;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setCheckFileSize(boolean checkFileSize) {
        this.checkFileSize = checkFileSize;
    }

    public void setCheckMemorySize(boolean checkMemorySize) {
        this.checkMemorySize = checkMemorySize;
    }

    public void setCheckViewSize(boolean checkViewSize) {
        this.checkViewSize = checkViewSize;
    }

    public boolean getStackTraceEnabled() {
        return stackTraceEnabled;
    }

    public void setStackTraceEnabled(boolean stackTraceEnabled) {
        this.stackTraceEnabled = stackTraceEnabled;
    }

    public boolean getViewInfoEnabled() {
        return viewInfoEnabled;
    }

    public void setViewInfoEnabled(boolean viewInfoEnabled) {
        this.viewInfoEnabled = viewInfoEnabled;
    }

    /** How many parents a report's view hierarchy walks up; null for no limit. */
    public Integer getMaxParentDepth() {
        return maxParentDepth;
    }

    public void setMaxParentDepth(Integer maxParentDepth) {
        this.maxParentDepth = maxParentDepth;
    }
}
