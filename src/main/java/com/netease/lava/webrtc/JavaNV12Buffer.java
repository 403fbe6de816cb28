/*
 * Wraps one NV12 frame held in a single ByteBuffer. The constructor cuts the buffer into a Y view
 * of width*height bytes, followed by an interleaved UV view of width*((height+1)/2) bytes. A
 * RefCountDelegate runs the release callback when the frame is released. cropAndScale allocates a
 * new I420 buffer and has native code fill its three planes from the NV12 data. allocate builds a
 * tightly packed frame in natively allocated memory.
 */
package com.netease.lava.webrtc;

import java.nio.ByteBuffer;

public class JavaNV12Buffer implements VideoFrame.NV12Buffer {
    private int width;
    private int height;
    /**
     * Sizes at construction time; setWidth and setHeight change only width and height, so these
     * keep the first size.
     */
    private int oriWidth;
    private int oriHeight;
    private int stride;
    private int sliceHeight;
    private ByteBuffer buffer;
    private ByteBuffer dataY;
    private ByteBuffer dataUV;
    private RefCountDelegate refCountDelegate;

    public JavaNV12Buffer(
            int width, int height, int stride, int sliceHeight, ByteBuffer buffer, Runnable releaseCallback) {
        this.width = width;
        this.height = height;
        this.oriWidth = width;
        this.oriHeight = height;
        this.stride = stride;
        this.sliceHeight = sliceHeight;
        this.buffer = buffer;
        this.refCountDelegate = new RefCountDelegate(releaseCallback);
        // Planes are sized from width, not stride: for 640x480, sizeY is 307200 and sizeUV is
        // 640*240 = 153600; an odd height such as 481 rounds chroma up to 241 rows.
        int chromaHeight = (height + 1) / 2;
        int sizeY = height * width;
        int sizeUV = width * chromaHeight;

        // Each slice starts at the current position, so position and limit are set before slicing;
        // afterwards the buffer is left bracketing the UV range.
        buffer.position(0);
        buffer.limit(sizeY);
        dataY = buffer.slice();

        buffer.position(sizeY);
        buffer.limit(sizeY + sizeUV);
        dataUV = buffer.slice();
    }

    @Override
    public VideoFrame.Buffer cropAndScale(
            int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight) {
        // Cropping converts the frame to I420. Just crop and scale the frame to I420 directly.
        JavaI420Buffer newBuffer = JavaI420Buffer.allocate(scaleWidth, scaleHeight);
        nativeCropAndScale(cropX, cropY, cropWidth, cropHeight, scaleWidth, scaleHeight, buffer, width,
                height, stride, sliceHeight, newBuffer.getDataY(), newBuffer.getStrideY(), newBuffer.getDataU(),
                newBuffer.getStrideU(), newBuffer.getDataV(), newBuffer.getStrideV());
        return newBuffer;
    }

    @Override
    public int getBufferType() {
        return 2;
    }

    @Override
    public ByteBuffer getDataUV() {
        // Returns a new slice on each call, so a caller that moves its position or limit does not
        // disturb the stored view.
        return dataUV.slice();
    }

    @Override
    public ByteBuffer getDataY() {
        return dataY.slice();
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public VideoFrame.Buffer.BufferType getInternalBufferType() {
        return VideoFrame.Buffer.BufferType.kBufferTypeNV12;
    }

    @Override
    public int getOriHeight() {
        return oriHeight;
    }

    @Override
    public int getOriWidth() {
        return oriWidth;
    }

    @Override
    public int getRefCount() {
        return refCountDelegate.getRefCount();
    }

    @Override
    public int getStride() {
        return stride;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void release() {
        refCountDelegate.release();
    }

    @Override
    public void retain() {
        refCountDelegate.retain();
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public VideoFrame.I420Buffer toI420() {
        // Uses the current width and height, so after setWidth or setHeight it converts only that
        // region, at that size.
        return (VideoFrame.I420Buffer) cropAndScale(0, 0, width, height, width, height);
    }

    private static native void nativeCropAndScale(int cropX, int cropY, int cropWidth, int cropHeight,
            int scaleWidth, int scaleHeight, ByteBuffer yuvBuffer, int width, int height, int stride,
            int sliceHeight, ByteBuffer dstY, int dstStrideY, ByteBuffer dstU, int dstStrideU, ByteBuffer dstV,
            int dstStrideV);

    public static JavaNV12Buffer allocate(int width, int height) {
        int chromaHeight = (height + 1) / 2;
        int bufferSize = width * height + width * chromaHeight;
        ByteBuffer buffer = JniCommon.nativeAllocateByteBuffer(bufferSize);

        // Packed layout: stride equals width and sliceHeight equals height, and the release
        // callback frees the native allocation.
        return new JavaNV12Buffer(
                width, height, width, height, buffer, () -> JniCommon.nativeFreeByteBuffer(buffer));
    }
}
