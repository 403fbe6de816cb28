/*
 * Declares setters for an offset, an RGB color and bounds, plus reset.
 */
package unnamed;

public interface PathConsumer {

    void setOffset(float x, float y);

    void setColorRgb(float r, float g, float b);

    void setBounds(float left, float top, float right, float bottom);

    void reset();
}
