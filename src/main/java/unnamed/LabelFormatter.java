/*
 * Contract for formatting a string and supplying a hint and a label.
 */
package unnamed;

public interface LabelFormatter {
    String format(String str);

    String getHint();

    String getLabel();
}
