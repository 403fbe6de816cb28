/*
 * Two kinds of gradient: linear or radial.
 */
package unnamed;

public enum GradientType {
    LINEAR,
    RADIAL,
}
