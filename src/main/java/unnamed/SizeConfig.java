/*
 * Mutable holder for a ratio, a width and a height, each -1 until set; only the ratio has a
 * getter, while width and height are write-only.
 */
package unnamed;

/**
 * Config的高、宽的信息
 */
public class SizeConfig {
    private float ratio = -1f;
    private int width = -1, height = -1;

    public SizeConfig() {}

    public SizeConfig(float ratio, int width, int height) {
        this.ratio = ratio;
        this.width = width;
        this.height = height;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
