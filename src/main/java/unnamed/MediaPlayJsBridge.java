/*
 * Exposes one JavaScript bridge command, "play", which starts playback of a media element in the
 * page, chosen by its id. The registry maps the command name to the handler class. The handler
 * builds a script around the escaped id, runs it in the page and answers the caller at once.
 */
package unnamed;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler;

import org.json.JSONObject;

public class MediaPlayJsBridge extends HandlerRegistry2 {

    public MediaPlayJsBridge(JSBridgeDispatcher bridge) {
        super(bridge);
    }

    @Override
    protected void registerHandlers() {
        handlerClasses.put("play", PlayHandler.class);
    }

    public static class PlayHandler extends BaseHandler {

        public PlayHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invokeLegacy(JSONObject params, long dispatchId, String callback) {
            // escaped so the id stays inside the single-quoted JS string literal
            String elementId = params.optString("id")
                    .replace("\\", "\\\\")
                    .replace("'", "\\'")
                    .replace("\n", "\\n")
                    .replace("\r", "\\r");
            // The result of play() is checked because an engine may return no promise; success or
            // failure is only logged in the page.
            bridge.evaluateScript(String.format("(function() {\n" +
                    "        var mediaElement = document.getElementById('%s');\n" +
                    "        if (mediaElement == null) {\n" +
                    "            console.log('element error');\n" +
                    "            return;\n" +
                    "        }\n" +
                    "        var playPromise = mediaElement.play();\n" +
                    "        if (playPromise) playPromise.then(function() {\n" +
                    "            console.log('play success');\n" +
                    "        }).catch(function(error) {\n" +
                    "            console.log('play failure' + error);\n" +
                    "        })\n" +
                    "    })()", elementId));

            // Sent right after the script is handed off, with code 200, whether or not the element
            // exists or plays.
            bridge.sendErrorCallback(200, dispatchId, callback);
        }
    }

}
