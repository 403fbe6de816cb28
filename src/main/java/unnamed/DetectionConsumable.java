/*
 * Keeps a JSON trail of detection steps and a network status for an item-filter consumer holder.
 * appendPathNode adds one single-key object per call, but only while the first task config exists
 * and is enabled. Otherwise the path is left unchanged, and stays null if nothing was ever
 * appended.
 */
package unnamed;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetectionConsumable extends AbstractConsumerHolder<ItemFilter, Boolean> {

    private JSONArray detectionPath;
    private NetworkStatus detectionType = NetworkStatus.UNKNOWN;

    /**
     * 下一个节点
     */
    public void appendPathNode(String ipStackType, Object o) {
        TritonConfig mCurConfig = TritonHelper.getFirstTask();
        if (mCurConfig != null && mCurConfig.isEnabled()) {
            // The array is created on the first accepted append, so getDetectionPath returns null
            // until then.
            if (detectionPath == null) {
                detectionPath = new JSONArray();
            }
            try {
                JSONObject node = new JSONObject();
                node.put(ipStackType, o);
                detectionPath.put(node);
            } catch (JSONException e) {
                ModuleSuidKeys.keyFactory.error("[DetectionConsumable]nextDetectionPath, error: ", e);
            }
        }
    }

    @Nullable
    public JSONArray getDetectionPath() {
        return detectionPath;
    }

    public NetworkStatus getDetectionType() {
        return detectionType;
    }

    public DetectionConsumable setDetectionType(NetworkStatus detectionType) {
        this.detectionType = detectionType;
        return this;
    }

}
