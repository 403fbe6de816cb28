package unnamed;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;

/**
 * The bridge's "html.audio" module: play starts the page's audio element of the given id, as
 * "html.video" does for video.
 */
public class HtmlAudioHandler extends HandlerRegistry2 {

    public HtmlAudioHandler(JSBridgeDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    protected void registerHandlers() {
        handlerClasses.put("play", MediaPlayJsBridge.PlayHandler.class);
    }
}
