/*
 * Callback interface that hands a CodeLabel result to its implementer through a single onResult
 * method.
 */
package unnamed;

public interface CodeLabelCallback {

    public void onResult(CodeLabel result);
}
