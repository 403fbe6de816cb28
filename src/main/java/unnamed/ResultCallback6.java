package unnamed;

import androidx.annotation.NonNull;

/**
 * 诊断回调.
 */
public interface ResultCallback6 {
    /**
     *
     * 诊断回调.
     * @param playerStatus 状态.
     */
    void onEvent(@NonNull NetworkDetectionStatus playerStatus);
}
