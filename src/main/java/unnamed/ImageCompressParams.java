package unnamed;

import android.graphics.Bitmap;

/**
 * Settings for one image compression. Fields are set only in the constructor, and nothing here
 * validates sizes, quality or paths.
 */
public class ImageCompressParams {

    private int width;
    private int height;
    private Bitmap.CompressFormat format;
    private int quality;
    private String outputPath;
    private String sourcePath;

    public ImageCompressParams(int width, int height, Bitmap.CompressFormat format, int quality,
                               String outputPath, String sourcePath) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.quality = quality;
        this.outputPath = outputPath;
        this.sourcePath = sourcePath;
    }

    public Bitmap.CompressFormat getFormat() {

        return format;
    }

    public int getQuality() {
        return quality;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
