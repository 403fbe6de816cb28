/*
 * Turns a non-empty image request into a RequestChain whose only step is a ResourceDownloader.
 */
package unnamed;

import com.netease.cloudmusic.ditto.structure.Processor;
import com.netease.cloudmusic.ditto.structure.RequestChain;

import java.util.Collections;

public class RequestPlanner implements Processor.ProcessorProvider {
    @Override
    public Processor.FetchTask createTask(ImageRequest2 imageRequest) {
        // A request of size zero is rejected up front with IllegalArgumentException.
        if (imageRequest.size() == 0) {
            throw new IllegalArgumentException("Empty request");
        }
        return new RequestChain(Collections.singletonList(new ResourceDownloader()), imageRequest);
    }
}
