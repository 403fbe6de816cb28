/*
 * Two theme choices, light and dark, with no extra data.
 */
package unnamed;

public enum ThemeMode {
    LIGHT,
    DARK
}
