/*
 * Holds the basic description of a mini game: ID, name, description and thumbnail, each tagged
 * with a FieldAlias key. toString renders the object as JSON through the shared Gson instance in
 * JsonUtils.
 */
package im.zego.minigameengine;

import androidx.annotation.Keep;

import im.zego.minigameengine.util.JsonUtils;

import unnamed.FieldAlias;

@Keep
public class ZegoMiniGameInfo {
    @FieldAlias("mini_game_id")
    public String gameID;

    @FieldAlias("mg_name")
    public String gameName;

    @FieldAlias("desc")
    public String gameDesc;

    @FieldAlias("thumbnail")
    public String thumbnail;

    @Override
    public String toString() {
        return JsonUtils.gson.toJson(this);
    }
}
