/*
 * Mutable holder for an image's width, height, ratio and title. The three-argument constructor
 * leaves the title null, and the empty constructor leaves every field at its default (null, 0, 0,
 * 0.0). The class has setters but no getters.
 */
package unnamed;

public class ImageSpec {

    private String title;
    private int width;
    private int height;
    private double ratio;

    public ImageSpec(int width, int height, double ratio) {
        this.width = width;
        this.height = height;
        this.ratio = ratio;
    }

    public ImageSpec() {

    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
