/*
 * Declares two int getters: one for an EXIF orientation code and one for a rotation angle.
 */
package unnamed;

public interface ImageOrientation {
    int getExifOrientation();

    int getRotationAngle();
}
