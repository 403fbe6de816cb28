/*
 * Socket indicator that, when resolving its target, replaces the target's host with one chosen at
 * random from a candidate list.
 */
package unnamed;

import java.util.List;

import com.netease.triton.modules.detection.indicator.socket.SocketIndicator;

public class RandomParamSocket<ConsumerType extends ConsumableResolver> extends SocketIndicator<ConsumerType> {
    private List<String> candidates;
    public RandomParamSocket(List<String> candidates, SocketTarget target, int socketTimeout, int soTimeout) {
        super(target, socketTimeout, soTimeout);
        this.candidates = candidates;
    }

    @Override
    protected SocketTarget resolveSocket(SocketTarget target) {
        // When CollectionUtils3.isEmpty reports the list empty, the target is returned as it came.
        // Otherwise the passed object itself is changed.
        if (!CollectionUtils3.isEmpty(candidates)) {
            // nextInt(size) yields 0 to size-1; with three candidates the index is 0, 1 or 2.
            target.setHost(candidates.get(RandomUtils.RANDOM.nextInt(candidates.size())));
        }
        return target;
    }
}
