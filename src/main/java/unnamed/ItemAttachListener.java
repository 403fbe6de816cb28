/*
 * Callback pair that receives an ItemHolder when it is attached and when it is detached.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ItemAttachListener {
    void onAttached(@NonNull ItemHolder holder);
    void onDetached(@NonNull ItemHolder holder);
}
