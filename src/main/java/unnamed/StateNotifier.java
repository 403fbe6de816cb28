/*
 * Broadcasts a state value to registered listeners. All three methods synchronize on the notifier,
 * and the set ignores duplicate registrations.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * 状态通知器, 用来注册监听状态更新
 *
 * @param <StateT> listener中使用的状态类型
 */
public final class StateNotifier<StateT> {

    protected final Set<StateListener<StateT>> listeners = new HashSet<>();

    public final synchronized void addListener(StateListener<StateT> listener) {
        listeners.add(listener);
    }

    public final synchronized void removeListener(StateListener<StateT> listener) {
        listeners.remove(listener);
    }

    /**
     * 发送状态更新
     *
     * @param state 更新的状态
     */
    public final synchronized void notifyState(StateT state) {
        // Iterating a copy lets a listener add or remove listeners during its callback without a
        // ConcurrentModificationException; call order is unspecified.
        for (StateListener<StateT> listener : new HashSet<>(listeners)) {
            listener.onStateUpdate(state);
        }
    }

}
