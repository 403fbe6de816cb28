/*
 * Base for linear barcode writers with a default margin of 9.
 */
package unnamed;

public abstract class MarginedLinearBarcodeWriter extends LinearBarcodeWriter {
    public MarginedLinearBarcodeWriter() {
        super();
    }

    @Override
    public int getDefaultMargin() {
        return 9;
    }
}
