/*
 * Contract that turns a RequestConfig into a ConvertOutput.
 */
package unnamed;

public interface Converter3 {
    public ConvertOutput convert(RequestConfig config);
}
