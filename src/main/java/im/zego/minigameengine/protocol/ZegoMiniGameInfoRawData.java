/*
 * Holds a game's full description as the server sends it: the basic fields plus the game URL,
 * layout numbers and lists of offered options. toZegoMiniGameInfoDetail turns it into the detail
 * type by writing it to JSON with the shared Gson instance and parsing that text back as
 * ZegoMiniGameInfoDetail.
 */
package im.zego.minigameengine.protocol;

import androidx.annotation.Keep;

import im.zego.minigameengine.ZegoMiniGameInfo;
import im.zego.minigameengine.ZegoMiniGameInfoDetail;
import im.zego.minigameengine.util.JsonUtils;

import java.util.List;

import unnamed.FieldAlias;

@Keep
public class ZegoMiniGameInfoRawData extends ZegoMiniGameInfo {
    @FieldAlias("mg_url")
    public String gameUrl;

    @FieldAlias("game_orientation")
    public int gameOrientation;

    @FieldAlias("safe_height")
    public int safeHeight;

    @FieldAlias("design_height")
    public int designHeight;

    @FieldAlias("design_width")
    public int designWidth;

    @FieldAlias("venue_level")
    public List<Integer> sceneMode;

    @FieldAlias("player")
    public List<Integer> playerNum;

    @FieldAlias("spin")
    public List<Long> coin;

    @FieldAlias("game_mode")
    public List<Integer> gameMode;

    /**
     * Fields transfer only where the aliases match, inherited gameID, gameName, gameDesc and
     * thumbnail included. mg_url has no counterpart in the detail type and is dropped, and the
     * lists are rebuilt as new instances rather than shared.
     */
    public ZegoMiniGameInfoDetail toZegoMiniGameInfoDetail() {
        return JsonUtils.gson.fromJson(JsonUtils.gson.toJson(this), ZegoMiniGameInfoDetail.class);
    }
}
