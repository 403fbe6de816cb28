/*
 * Declares, under @Deprecated, the host-app services that a live-streaming module calls. These
 * cover login checks and screens, launching live rooms, profiles, web views and recharge pages,
 * payment entry points, dialogs and share panels, version checks, a live API request and push
 * token lookups. Many parameters and results are typed Object, so each implementation and its
 * callers must agree on the concrete types and cast them themselves.
 */
package com.netease.cloudmusic.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.netease.cloudmusic.INoProguard;
import com.netease.cloudmusic.module.jsbridge.meta.BaseUserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AnchorInteractListener;
import unnamed.DialogClickListener;

@Deprecated
public interface IPlayliveService extends INoProguard {

    /**
     * Returns Object, so the caller must cast to whatever the implementation produces; nepay2
     * below takes the same parameter list.
     */
    public Object nepay(String url, Activity activity, long productId,
                        String source);

    public Object nepay2(String url, Activity activity, long productId,
                         String source);

    public boolean checkAndLogin(String source, Context context);

    /**
     * Launches a single room; the next overload adds a room list and a start index alongside the
     * same liveId, source, moduleInfo and platform.
     */
    public void launchLiveActivity(Context ctx, long liveId, String source,
                                   Bundle moduleInfo, String platform);

    public void launchLiveActivity(Context ctx, List<?> liveRoomList, int startIndex, long liveId, String source,
                                   Bundle moduleInfo, String platform);

    /**
     * Takes the room as an untyped key, the same form that onLiveRoomFinish and the four-argument
     * launchProfile accept.
     */
    public void launchLiveActivity(Context context, Object roomKey);

    public void launchHome(Context ctx);

    public void launchHome(Context ctx, int pos);

    public void launchProfile(Context ctx, long userId, int tab);

    public void launchProfile(Context ctx, long userId);

    public void launchAritist(Context ctx, long artistId, long originId);

    public void quitLogin(int loginLabel);

    public void launch(Context pContext, String url);

    public void launchLogin(Context ctx, long newusername, String source);

    public void launchLogin(Context ctx, String source);

    public void launchLoginViaEnterLive(Context ctx, String source);

    public void launchChooserForPictureViaFragment(Fragment fragment, ArrayList<String> chooserParams, int maxNum, int requestCode);

    public void launchStartLive(Context ctx);

    public void launchMorePartyLive(Context mContext, Object moduleInfo);

    public void launchMoreListenLive(Context mContext, Object moduleInfo);

    public void launchMoreLivePage(Context mContext, Object moduleInfo);

    public void setCurLiveRoomInfo(Object info, int seq, String cover, String name, String platform, String from);

    public void setLiveRoomList(List<Object> liveRooms);

    void onLiveRoomFinish(Object roomKey);

    @LayoutRes
    public int liveNoticeDialogLayout();

    @ColorInt
    public int dialogBackgroundColor();

    public void showDialog(Context mContext, String title, String content, @StringRes int leftReg, @StringRes int rightReg, DialogClickListener listener);

    public boolean hasNewVersion(Context ctx);

    public void checkNewVersionManual(Context context);

    public void launchWebview(Context pContext, String title, String url);

    public void launchWebview(Context pContext, String title, String url,
                              boolean ignoreLoginCheck);

    /**
     * Returns the response directly as a String and declares IOException, so every caller must
     * catch or propagate it.
     */
    public String liveApi(String url, Map<String, String> params)
            throws IOException;

    public BaseUserInfo getBaseUserInfo();

    public void launchImageBrowser(Context mContext, String source, String origin, View view);

    /**
     * The final on listener only stops the implementation from reassigning the parameter; it
     * places no limit on callers.
     */
    public void launchAnchorInteractList(FragmentManager fragmentActivity, int viewID, final AnchorInteractListener listener, Bundle anchor);

    public int getNotifyIcon();

    public void launchAnchorRcmdActivity(Context mContext, int openMode);

    public Object getLiveFacadeInstance();

    public void bindCellphone(Activity activity, int openMode);

    public String getPushManagerToken();

    public String getPushManagerTokenType();

    public boolean isDynamicAudioCoverPage(Fragment dynamicItemFragment, int dynamicType);

    public int getRenderLayoutId(int itemType, Object dynamicItemView);

    public void launchMusicLogin(Context context);

    void launchProfile(Context mContext, Object module);

    void launchProfile(Context context, Object roomKey, long userId, Object module);

    void launchRnPage(Object content);

    void showSharePanel(Activity activity, Map<String, Object> nemShareItem);

    void wxPay(Activity funcActivityAsContext, String payLoad);

    /**
     * The method is void, so any outcome can only be reported through the Handler.Callback
     * argument; the amount is passed as a double.
     */
    void aliPay(String payType, int payChannel, double payAmount, String source, String resultUrl, String callbackUrl, Activity activity, Handler.Callback callback);

    void launchCircleHome(Context mContext, int anim);

    void JumpToClientService(Context mActivity, String tag, long newarea);

    void launchLoading(Context context,Intent intent);

    void showAccountBannedDialog(Activity activity);

    void startPlayMiniBarService();

    /**
     * Both the Boolean argument and the Long result are boxed, so either may be null, and callers
     * that unbox the result must check it first.
     */
    Long transferPlayerControl(Boolean autoplay);

    void playAccompany(Object accompany);

    void launchRecharge(Context context);

    /**
     * Four recharge overloads follow. Each takes an amount with either one record or a
     * useRecord/newRecord pair, with or without the lossGold and ext strings; the form above takes
     * only a context.
     */
    public void launchRecharge(Context context, long amount, long useRecord, long newRecord, String lossGold, String ext);

    public void launchRecharge(Context context, long amount, long record, String lossGold, String ext);

    public void launchRecharge(Context context, long amount, long useRecord, long newRecord);

    public void launchRecharge(Context context, long amount, long record);

    public void isAutoGenerateMinibar(boolean isAutoGenerate);

    public void launchPrivateMsgActivity(Context context);

    public void showShareTokenDialog(Context context, String token, String url);

    public void launchStartListen(Context context);

    public void launchPrivateChatActivity(Context context, Long userId);

    public void launchPictureChoose(Object upload, int maxSelectedSize, int count);

    public void minibarAnimator(Context context, boolean isShow);
}
