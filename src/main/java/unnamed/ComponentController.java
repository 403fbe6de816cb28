/*
 * Contract for setting a component's enabled state and for listing enabled components; setting the
 * state may throw DecodeException.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * 通知组件启用状态更新的接口
 */
public interface ComponentController {
    void setEnabledState(Context context, ComponentName name, int state) throws DecodeException;

    List<String> getEnabledComponents();
}
