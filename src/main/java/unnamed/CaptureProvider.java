/*
 * Single-method contract that returns a list of CapturedItem values each time onCapture is called.
 */
package unnamed;

import java.util.List;

public interface CaptureProvider {

    List<CapturedItem> onCapture();

}
