/*
 * Builds, once when the class loads, a list of two ClassPairKey entries that pair MediaInfo with
 * ImagePickerHolder and then with CameraPickerHolder, each with its item layout. getItems returns
 * that same mutable list, so any change a caller makes is seen by all later callers.
 */
package unnamed;

import com.netease.appcommon.picker.CameraPickerHolder;
import com.netease.appcommon.picker.ImagePickerHolder;
import com.netease.appcommon.picker.meta.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class PickerHolderRegistry {

    private static List<ClassPairKey> items = new ArrayList<>();
    static {
        items.add(new ClassPairKey(
                MediaInfo.class,
                ImagePickerHolder.class,
                PickerLayouts.item_picker_image));
        items.add(new ClassPairKey(
                MediaInfo.class,
                CameraPickerHolder.class,
                PickerLayouts.item_picker_camera));
    }

    public static List<ClassPairKey> getItems() {
        return items;
    }
}
