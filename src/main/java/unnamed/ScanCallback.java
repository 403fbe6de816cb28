/*
 * Callback contract with ten notifications: range, text, position and size updates, plus start,
 * pause, resume, error, cancel and completion.
 */
package unnamed;

public interface ScanCallback {

    void onRangeUpdate(int minRange, int maxRange);

    void onTextChange(int minRange, String maxRange);

    void onPositionChange(int rotationToBack, int rotationToPosition);

    void onSizeChange(int left, int top);

    void onStart(int left);

    void onPause();

    void onResume();

    void onError(int right);

    void onCancel();

    void onCompleted();

}
