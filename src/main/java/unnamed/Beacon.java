package unnamed;

import android.os.Process;

import com.netease.cloudmusic.nim.MiddleToken;
import com.netease.play.nim.aidl.NimTransObj;

/**
 * One client of the NIM service as NimBridge tracks it: its message type and login mode, the user
 * it logged in for, its login state and the chat room it last asked to enter.
 */
public class Beacon {

    /** The login mode (app type) the service reports back with the login result. */
    private final int mode;
    private String userId;
    private int type;
    private boolean autoLogin;
    private boolean manualLogin;
    private boolean keepAlive;
    private boolean loggedIn;
    private long lastLoginTime;
    private boolean requesting;
    private boolean sessionValid = true;
    private MiddleToken middleToken;
    private NimTransObj roomRequest;

    public Beacon(int mode, String userId) {
        this.mode = mode;
        this.userId = userId;
    }

    public int getMode() {
        return mode;
    }

    public int getAppType() {
        return mode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The value sent with each request, so that the service logs in for this type first. */
    public int getValue() {
        return type;
    }

    public int getPid() {
        return Process.myPid();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean isManualLogin() {
        return manualLogin;
    }

    public void setManualLogin(boolean manualLogin) {
        this.manualLogin = manualLogin;
    }

    /** An auto-login client logs in through the SDK's automatic login, on the calling thread. */
    public boolean isBlocking() {
        return autoLogin;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public boolean isRequesting() {
        return requesting;
    }

    public void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    public boolean isSessionValid() {
        return sessionValid;
    }

    public void setSessionValid(boolean sessionValid) {
        this.sessionValid = sessionValid;
    }

    public MiddleToken getMiddleToken() {
        return middleToken;
    }

    public void setToken(MiddleToken token) {
        this.middleToken = token;
    }

    public String getAccId() {
        return middleToken == null ? null : middleToken.getAccId();
    }

    public NimTransObj getRoomRequest() {
        return roomRequest;
    }

    public void setRoomRequest(NimTransObj roomRequest) {
        this.roomRequest = roomRequest;
    }

    /** The request to enter the room again after a new login, or null when no room was asked for. */
    public NimTransObj getTransObj() {
        return roomRequest;
    }

    /** The room last asked for; empty when none. */
    public String getRoomId() {
        String roomId = roomRequest == null ? null : roomRequest.getSessionId();
        return roomId == null ? "" : roomId;
    }
}
