/*
 * Defines the request and response bodies exchanged with the business server, serialized with the
 * shared Gson instance. Every request extends ServerRequest, whose constructor copies the token,
 * app ID and user ID out of the static MiniGameConfig. MiniGameConfig must therefore be filled,
 * with a non-null userInfo, before any request is built. Responses extend ServerResponse (code,
 * unique_id, message) and add a data field where one is expected. ServerHeader is separate: it
 * joins key and value pairs into a query-style string.
 */
package im.zego.minigameengine.protocol;

import androidx.annotation.Keep;

import im.zego.minigameengine.ZegoMiniGameInfo;
import im.zego.minigameengine.config.MiniGameConfig;
import im.zego.minigameengine.util.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FieldAlias;

/**
 * 和业务Server的消息数据结构
 */
@Keep
public class ServerProtocol {
    /**
     * toString joins the entries as key=value pairs separated by &. A map with a=1 and b=2 gives
     * "a=1&b=2" or "b=2&a=1", in HashMap iteration order rather than insertion order. An empty map
     * gives "".
     */
    @Keep
    public static class ServerHeader {
        public HashMap<String, String> map = new HashMap<>();

        @Override
        public String toString() {
            StringBuilder s = new StringBuilder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                s.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }

            // Removes the trailing &. The size check matters because on an empty map
            // deleteCharAt(-1) would throw StringIndexOutOfBoundsException.
            if (map.size() > 0) {
                s.deleteCharAt(s.length() - 1);
            }

            return s.toString();
        }

        /**
         * A duplicate key replaces the earlier value, so each key appears at most once in the
         * output.
         */
        public void add(String key, String value) {
            map.put(key, value);
        }
    }

    @Keep
    public static class ServerRequest {
        @FieldAlias("mg_token")
        public String token;
        @FieldAlias("app_id")
        public long appID;
        @FieldAlias("user_id")
        public String userID;

        /**
         * Java runs this constructor before the body of every subclass constructor, so each
         * request takes a snapshot of the config at build time. Later config changes do not reach
         * requests already built.
         */
        public ServerRequest() {
            this.token = MiniGameConfig.token;
            this.appID = MiniGameConfig.appID;
            this.userID = MiniGameConfig.userInfo.userID;
        }

        @Override
        public String toString() {
            return JsonUtils.gson.toJson(this);
        }
    }

    @Keep
    public static class ServerResponse {
        @FieldAlias("code")
        public int code;
        @FieldAlias("unique_id")
        public String uniqueID;
        @FieldAlias("message")
        public String message;

        @Override
        public String toString() {
            return JsonUtils.gson.toJson(this);
        }
    }

    @Keep
    public static class LoginRequest extends ServerRequest {
        @FieldAlias("user_name")
        public String userName;
        @FieldAlias("user_avatar")
        public String userAvatar;

        /**
         * ServerRequest's constructor has already filled token, appID and userID before these two
         * fields are set.
         */
        public LoginRequest(String userName, String avatar) {
            this.userName = userName;
            this.userAvatar = avatar;
        }
    }

    @Keep
    public static class LoginResponse extends ServerResponse {
        @Keep
        public static class LoginData {
            @FieldAlias("code")
            public String code;
            @FieldAlias("expire_date")
            public long expireDate;
            /**
             * Stays 30 when the response omits the key. Gson builds LoginData through its implicit
             * no-argument constructor and leaves absent fields untouched.
             */
            @FieldAlias("heartbeat_interval")
            public int heartbeatInterval = 30;
        }

        @FieldAlias("data")
        public LoginData data;
    }

    @Keep
    public static class GetGameListRequest extends ServerRequest {
        /**
         * The four paging and filter values are sent as given, with no range check on page index
         * or size.
         */
        public GetGameListRequest(int pageIndex, int pageSize, int gameOrientation, int gameMode) {
            this.pageIndex = pageIndex;
            this.pageSize = pageSize;
            this.gameOrientation = gameOrientation;
            this.gameMode = gameMode;
        }
        @FieldAlias("page_index")
        public int pageIndex;

        @FieldAlias("page_size")
        public int pageSize;

        @FieldAlias("game_orientation")
        public int gameOrientation;

        @FieldAlias("game_mode")
        public int gameMode;
    }

    @Keep
    public static class GetGameListResponse extends ServerResponse {
        /**
         * The list items are basic ZegoMiniGameInfo objects, so they carry no layout or option
         * fields.
         */
        @Keep
        public static class GameListData {
            @FieldAlias("total")
            public int total;
            @FieldAlias("list")
            public List<ZegoMiniGameInfo> gameList;
        }

        /**
         * The JSON key data maps to gameListData, not to a field named data.
         */
        @FieldAlias("data")
        public GameListData gameListData;
    }

    @Keep
    public static class GetGameInfoRequest extends ServerRequest {
        public GetGameInfoRequest(String gameID) {
            this.gameID = gameID;
        }

        @FieldAlias("mini_game_id")
        public String gameID;
    }

    /**
     * data arrives as ZegoMiniGameInfoRawData, which carries the game URL;
     * toZegoMiniGameInfoDetail converts it to the detail type.
     */
    @Keep
    public static class GetGameInfoResponse extends ServerResponse {
        @FieldAlias("data")
        public ZegoMiniGameInfoRawData gameInfo;
    }

    @Keep
    public static class CreateGameRequest extends ServerRequest {
        @FieldAlias("mini_game_id")
        public String gameID;
        @FieldAlias("room_id")
        public String roomID;

        /**
         * player and spin are single values here, sent under the same keys that the game info uses
         * for its lists of integers and longs.
         */
        @FieldAlias("player")
        public int maxPlayerNum;

        @FieldAlias("spin")
        public long spin;

        @FieldAlias("tax_type")
        public int taxType;

        @FieldAlias("tax_rate")
        public int taxRate;

        public CreateGameRequest(String gameID, String roomID, int maxPlayerNum, long spin, int taxType, int taxRate) {
            this.gameID = gameID;
            this.roomID = roomID;
            this.maxPlayerNum = maxPlayerNum;
            this.spin = spin;
            this.taxType = taxType;
            this.taxRate = taxRate;
        }
    }

    /**
     * Carries only the base code, unique_id and message.
     */
    @Keep
    public static class CreateGameInfoResponse extends ServerResponse {

    }

    @Keep
    public static class CloseGameRequest extends ServerRequest {
        @FieldAlias("mini_game_id")
        public String gameID;
        @FieldAlias("room_id")
        public String roomID;

        public CloseGameRequest(String gameID, String roomID) {
            this.gameID = gameID;
            this.roomID = roomID;
        }
    }

    /**
     * Carries only the base code, unique_id and message.
     */
    @Keep
    public static class CloseGameResponse extends ServerResponse {

    }

    @Keep
    public static class HeartbeatRequest extends ServerRequest {
        @FieldAlias("mini_game_id")
        public String gameID;

        /**
         * Sends just the game ID on top of the base credentials.
         */
        public HeartbeatRequest(String gameID) {
            this.gameID = gameID;
        }
    }

    /**
     * Carries only the base code, unique_id and message.
     */
    @Keep
    public static class HeartbeatResponse extends ServerResponse {

    }

}
