package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 监听事件
 */
public interface EventListener3 {

    /**
     * @param eventName 事件名
     * @param extras 事件扩展
     */
    void onEvent(@NonNull String eventName, @Nullable Bundle extras);

}
