package unnamed;

import android.text.TextUtils;

import com.netease.cloudmusic.ditto.structure.Processor;
import com.netease.cloudmusic.ditto.structure.RequestChain;
import com.netease.cloudmusic.ditto.structure.processor.DraweeProcessor;
import com.netease.cloudmusic.ditto.structure.processor.WebpImageProcessor;

import java.util.Collections;

/**
 * Chains of load type 4: a remote image shown as a drawable (into the request's drawee view when it
 * has one). Requests for the same url share one load.
 */
public class WidgetProcessorProvider implements Processor.ProcessorProvider {

    @Override
    public Processor.FetchTask createTask(ImageRequest2 imageRequest) {
        String url = imageRequest.getUrl();
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("Empty request");
        }
        Processor processor = imageRequest.getDraweeView() != null ? new DraweeProcessor() : new WebpImageProcessor();
        return new RequestChain(Collections.singletonList(processor), imageRequest, url);
    }
}
