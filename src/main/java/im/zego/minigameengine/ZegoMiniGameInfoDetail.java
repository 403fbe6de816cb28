/*
 * Adds layout numbers and lists of offered options to the basic game description.
 * ZegoMiniGameInfoRawData.toZegoMiniGameInfoDetail fills this type by re-parsing its own JSON, so
 * each alias here must stay identical to the alias on the matching raw field.
 */
package im.zego.minigameengine;

import androidx.annotation.Keep;

import java.util.List;

import unnamed.FieldAlias;

@Keep
public class ZegoMiniGameInfoDetail extends ZegoMiniGameInfo {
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
}
