/*
 * Defines the messages passed to and from the H5 game page. Each request class extends
 * H5RequestBase. Its constructor fixes the command string and fills a nested data object, and its
 * toString serializes the whole object, inherited fields included, with the shared Gson instance.
 * H5Response writes its JSON by hand. The remaining nested classes are method-less payload shapes
 * whose fields are tagged with FieldAlias keys.
 */
package im.zego.minigameengine.protocol;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import im.zego.minigameengine.util.JsonUtils;

import unnamed.FieldAlias;

@Keep
public class H5Protocol {

    /**
     * seq and command start as empty strings rather than null. No class here assigns seq, so it
     * stays empty unless a caller sets it.
     */
    @Keep
    public static class H5RequestBase {
        @FieldAlias("seq")
        public String seq = "";

        @FieldAlias("command")
        public String command = "";
    }


    /**
     * 游戏引擎调用H5游戏内功能事件
     */
    @Keep
    public static class RunGameFunction extends H5RequestBase {
        /**
         * params starts as an empty list, so it is not null when serialized unless something
         * replaces it.
         */
        @Keep
        public static class RunGameFunctionData {
            @FieldAlias("name")
            public String name;

            @FieldAlias("params")
            public List<Object> params = new ArrayList<>();
        }

        /**
         * Fixes the command to zego_engine_run_custom_function and stores the function name in a
         * fresh data object.
         */
        public RunGameFunction(String name) {
            this.data = new RunGameFunctionData();
            this.data.name = name;
            this.command = "zego_engine_run_custom_function";
        }

        /**
         * Declared after the constructor but always assigned there, so it is non-null once the
         * object is built.
         */
        @FieldAlias("data")
        public RunGameFunctionData data;


        @Override
        public String toString() {
            return JsonUtils.gson.toJson(this);
        }
    }

    /**
     * Carries no arguments. data is an instance of an empty class, so the message holds an empty
     * data object instead of omitting the key.
     */
    @Keep
    public static class GetGameFunctionList extends H5RequestBase {
        @Keep
        public static class GetGameFunctionListData {

        }

        public GetGameFunctionList() {
            this.command = "zego_engine_get_custom_functions";

        }

        @FieldAlias("data")
        public GetGameFunctionListData data = new GetGameFunctionListData();

        @Override
        public String toString() {
            return JsonUtils.gson.toJson(this);
        }
    }


    /**
     * Shows or hides one named component. The name and isShow pair uses the same keys as
     * ComponentInfo.
     */
    @Keep
    public static class SetGameComponent extends H5RequestBase {

        @Keep
        public static class SetGameComponentData {
            @FieldAlias("name")
            public String name;
            /** 是否显示 */
            @FieldAlias("isShow")
            public boolean isShow;
        }

        /**
         * Sends command zego_engine_run_custom_webview.
         */
        public SetGameComponent(String name, boolean isShow) {
            this.data = new SetGameComponentData();
            this.data.name = name;
            this.data.isShow = isShow;
            this.command = "zego_engine_run_custom_webview";
        }
        @FieldAlias("data")
        public SetGameComponentData data;

        @Override
        public String toString() {
            return JsonUtils.gson.toJson(this);
        }
    }

    /**
     * Argument-free request using command zego_engine_get_custom_webviews, with an empty data
     * object as in GetGameFunctionList.
     */
    @Keep
    public static class GetGameComponent extends H5RequestBase {
        @Keep
        public static class GetGameComponentData {

        }

        public GetGameComponent() {
            this.command = "zego_engine_get_custom_webviews";

        }

        @FieldAlias("data")
        public GetGameComponentData data = new GetGameComponentData();

        @Override
        public String toString() {
            return JsonUtils.gson.toJson(this);
        }
    }



    /**
     * Its nested GameSwitchData is a different type from SetGameSwitch.GameSwitchData despite the
     * shared simple name. Refer to each through its outer class.
     */
    @Keep
    public static class SetGameSetting extends H5RequestBase {
        @Keep
        public static class GameSwitchData {
            /**
             * 设置类型
             */
            @FieldAlias("settingType")
            public String settingType;

            @FieldAlias("settingValue")
            public String settingValue;
        }

        /**
         * Both setting fields are plain strings and are copied as given, so null arguments become
         * null fields.
         */
        public SetGameSetting(String settingType, String settingValue) {
            this.data = new GameSwitchData();
            this.command= "zego_engine_set_game_setting";
            this.data.settingType = settingType;
            this.data.settingValue = settingValue;
        }
        @FieldAlias("data")
        public GameSwitchData data;

        @Override
        public String toString() {
            return JsonUtils.gson.toJson(this);
        }
    }


    /**
     * Argument-free request using command zego_engine_get_game_setting.
     */
    @Keep
    public static class GetGameSetting extends H5RequestBase {
        @Keep
        public static class GetGameSettingData {
        }

        public GetGameSetting() {
            this.command = "zego_engine_get_game_setting";

        }

        @FieldAlias("data")
        public GetGameSettingData data = new GetGameSettingData();

        @Override
        public String toString() {
            return JsonUtils.gson.toJson(this);
        }
    }

    @Keep
    public static class SetGameSwitch extends H5RequestBase {
        /**
         * switchType travels under the key soundType, the same key that SetGameVolume.VolumeData
         * uses, while isOpen carries the on or off state.
         */
        @Keep
        public static class GameSwitchData {
            /**
             * 开关类型
             */
            @FieldAlias("soundType")
            public int switchType;

            @FieldAlias("isOpen")
            public boolean isOpen;
        }

        /**
         * Sends command zego_engine_common_game_music_switch.
         */
        public SetGameSwitch(int switchType, boolean isOpen) {
            this.data = new GameSwitchData();
            this.command= "zego_engine_common_game_music_switch";
            this.data.switchType = switchType;
            this.data.isOpen = isOpen;
        }
        @FieldAlias("data")
        public GameSwitchData data;

        @Override
        public String toString() {
            return JsonUtils.gson.toJson(this);
        }
    }

    /**
     * Sends command zego_engine_common_money_update with only the game ID as payload.
     */
    @Keep
    public static class RefreshSpin extends H5RequestBase {
        @Keep
        public static class RefreshSpinData {
            @FieldAlias("gameID")
            public String gameID;
        }
        public RefreshSpin(String gameID) {
            this.command = "zego_engine_common_money_update";
            this.data = new RefreshSpinData();
            this.data.gameID = gameID;
        }

        @FieldAlias("data")
        public RefreshSpinData data;

        @Override
        public String toString() {
            return JsonUtils.gson.toJson(this);
        }
    }

    /**
     * Pairs a sound type with a volume value under command zego_engine_common_game_sound_volume.
     * The volume is passed through without any range check.
     */
    @Keep
    public static class SetGameVolume extends H5RequestBase {
        @Keep
        public static class VolumeData {
            /**
             * 声音类型
             */
            @FieldAlias("soundType")
            public int soundType;

            /** 当前音量值 */
            @FieldAlias("volume")
            public int volume;
        }

        public SetGameVolume(int soundType, int volume) {
            this.command = "zego_engine_common_game_sound_volume";
            this.data = new VolumeData();
            this.data.soundType = soundType;
            this.data.volume = volume;
        }

        @FieldAlias("data")
        public VolumeData data;

        @Override
        public String toString() {
            return JsonUtils.gson.toJson(this);
        }
    }

    /**
     * Wraps a single code string under command zego_engine_common_update_code.
     */
    @Keep
    public static class UpdateCode extends  H5RequestBase {
        @Keep
        public static class UpdateCodeData {
            @FieldAlias("code")
            public String code;
        }

        public UpdateCode(String code) {
            this.command = "zego_engine_common_update_code" ;
            this.data = new UpdateCodeData();
            this.data.code = code;
        }

        @FieldAlias("data")
        public UpdateCodeData data;

        @Override
        public String toString() {
            return JsonUtils.gson.toJson(this);
        }
    }

    /**
     * The class is named LeaveGame, but its payload type is QuitGameData and it sends command
     * zego_engine_before_destroy with the game ID.
     */
    @Keep
    public static class LeaveGame extends  H5RequestBase {
        @Keep
        public static class QuitGameData {
            @FieldAlias("gameID")
            public String gameID;
        }

        public LeaveGame(String gameID) {
            this.command = "zego_engine_before_destroy" ;
            this.data = new QuitGameData();
            this.data.gameID = gameID;
        }

        @FieldAlias("data")
        public QuitGameData data;

        @Override
        public String toString() {
            return JsonUtils.gson.toJson(this);
        }
    }


    /**
     * Unlike the requests, this is not serialized through Gson: toString concatenates the text
     * itself and writes data through JSONObject.toString.
     */
    @Keep
    public static class H5Response {

        @FieldAlias("seq")
        public String seq;

        @FieldAlias("code")
        public int code;

        @FieldAlias("data")
        public JSONObject data;

        /**
         * Stores the three values as given. data must be non-null before toString is called,
         * because toString dereferences it.
         */
        public H5Response(String seq, int code, JSONObject data) {
            this.seq = seq;
            this.code = code;
            this.data = data;
        }

        /**
         * For seq "7", code 0 and an empty data object, the result is {"seq":"7","code":0,
         * "data":{}}, with a space after the comma that follows code. A null data throws
         * NullPointerException.
         */
        @Override
        public String toString() {
            return "{" +
                    "\"seq\"" + ":" + "\"" + this.seq + "\"" + "," +
                    "\"code\"" + ":" + this.code + ", " +
                    "\"data\"" + ":" + this.data.toString() +
                    "}";
        }
    }

    /**
     * Holds only a version string.
     */
    @Keep
    public static class InitData {



        @FieldAlias("version")
        public String version;
    }

    /**
     * status is an int here, while GameUserStatus keeps its status as a string.
     */
    @Keep
    public static class GameStatusData {
        @FieldAlias("status")
        public int status;
    }

    /**
     * Two local names differ from their keys: isIn becomes isEnterGame and kickUID becomes
     * kickUserID.
     */
    @Keep
    public static class PlayerEventData {

        @FieldAlias("isIn")
        public boolean isEnterGame;

        @FieldAlias("reason")
        public int reason;

        @FieldAlias("kickUID")
        public String kickUserID;

        @FieldAlias("teamID")
        public int teamID;

        @FieldAlias("userID")
        public String userID;
    }

    /**
     * Ready flag for one user.
     */
    @Keep
    public static class PlayerReadyEvent {
        @FieldAlias("isReady")
        public boolean isReady;

        @FieldAlias("userID")
        public String userID;
    }

    /**
     * Playing flag for one user.
     */
    @Keep
    public static class PlayerPlayingData {
        @FieldAlias("isPlaying")
        public boolean isPlaying;

        @FieldAlias("userID")
        public String userID;
    }

    /**
     * Holds only the user ID.
     */
    @Keep
    public static class PlayerEndData {
        @FieldAlias("userID")
        public String userID;
    }

    /**
     * A single int type code.
     */
    @Keep
    public static class VideoStyle {
        @FieldAlias("type")
        public int type;
    }

    /**
     * The key useHtmlString maps to isHtml and tells whether content is HTML or plain text.
     */
    @Keep
    public static class GameInstruction {
        @FieldAlias("title")
        public String title;

        @FieldAlias("content")
        public String content;

        @FieldAlias("useHtmlString")
        public boolean isHtml;
    }


    /**
     * The key eventType maps to buttonID. data here is a raw string, not a JSONObject as in
     * H5Response.
     */
    @Keep
    public static class GameButtonEvent {
        @FieldAlias("eventType")
        public int buttonID;
        @FieldAlias("data")
        public String data;
    }

    /**
     * Holds a single language string.
     */
    @Keep
    public static class GameLanguage {
        @FieldAlias("language")
        public String language;
    }

    /**
     * Pairs a user ID with a string status.
     */
    @Keep
    public static class GameUserStatus {
        @FieldAlias("userID")
        public String userID;

        @FieldAlias("status")
        public String status;
    }

    /**
     * Holds only the user ID.
     */
    @Keep
    public static class GameRecharge {
        @FieldAlias("userID")
        public String userID;
    }

    /**
     * Describes one sound by name and URL, with a play type, a play flag and an int volume.
     */
    @Keep
    public static class SoundPlayData {
        @FieldAlias("name")
        public String name;

        @FieldAlias("url")
        public String url;

        @FieldAlias("playType")
        public int playType;

        @FieldAlias("isPlay")
        public boolean isPlay;

        @FieldAlias("volume")
        public int volume;
    }


    /**
     * Like SoundPlayData but carries only the identity and the new volume.
     */
    @Keep
    public static class SoundVolumeChangeData {
        @FieldAlias("name")
        public String name;

        @FieldAlias("url")
        public String url;

        /** 当前音量 */
        @FieldAlias("volume")
        public int volume;
    }
}
