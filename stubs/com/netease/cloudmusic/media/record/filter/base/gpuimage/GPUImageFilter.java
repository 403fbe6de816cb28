// Stand-in for the media SDK's GL filter base (com.netease.cloudmusic.media.record.filter.base.gpuimage): the SDK's
// filters draw a camera texture through it. Here no GL program runs: it keeps the input size and whether the filter
// is set up, and the draw hooks do nothing.
package com.netease.cloudmusic.media.record.filter.base.gpuimage;

public class GPUImageFilter {

    protected boolean mIsInitialized;
    protected int mOutputWidth;
    protected int mOutputHeight;

    public void onInit() {
    }

    public void onInitialized() {
    }

    public void onInputSizeChanged(int width, int height) {
        mOutputWidth = width;
        mOutputHeight = height;
    }

    protected void onDrawArraysPre() {
    }

    protected void onDrawArraysAfter() {
    }

    public void destroy() {
        mIsInitialized = false;
    }
}
