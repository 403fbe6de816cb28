// Stand-in for decoding and cache options of the maker's Fresco fork that Fresco 2.6.0 lacks
// (ImageDecodeOptionsBuilder.setRgb565Dimension/setLongImageRatio/setViewRect/setScaleType/
// setViewRegionCount, the five-argument ResizeOptions, DiskCacheConfig.Builder.setShareDimensionEnabled),
// as static helpers for ImageImpl. Fresco 2.6.0 has no RGB565-by-size, long-image region decoding
// or shared-dimension disk cache: those hints are dropped and images decode the stock way.
package unnamed;

import android.graphics.RectF;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;

public final class NovaImageOptions {

    private NovaImageOptions() {}

    public static <B extends ImageDecodeOptionsBuilder<?>> B setRgb565Dimension(B builder, int dimension) {
        return builder;
    }

    public static <B extends ImageDecodeOptionsBuilder<?>> B setLongImageRatio(B builder, float longImageRatio) {
        return builder;
    }

    public static <B extends ImageDecodeOptionsBuilder<?>> B setViewRect(B builder, RectF viewRect) {
        return builder;
    }

    public static <B extends ImageDecodeOptionsBuilder<?>> B setScaleType(B builder, ScalingUtils.ScaleType scaleType) {
        return builder;
    }

    public static <B extends ImageDecodeOptionsBuilder<?>> B setViewRegionCount(B builder, int count) {
        return builder;
    }

    /** A resize hint; the long-image ratio has no place in Fresco 2.6.0's ResizeOptions. */
    public static ResizeOptions resizeOptions(int width, int height, float maxBitmapSize, float roundUpFraction, float longImageRatio) {
        return new ResizeOptions(width, height, maxBitmapSize, roundUpFraction);
    }

    public static DiskCacheConfig.Builder setShareDimensionEnabled(DiskCacheConfig.Builder builder, boolean enabled) {
        return builder;
    }
}
