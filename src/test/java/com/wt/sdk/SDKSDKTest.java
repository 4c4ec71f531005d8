/*
 * Exercises SDKSDK, WTUser and WTPay after AppActivity has started, with StandInServer answering
 * the server checks and one saved channel account so that channel sign-in completes. The listener
 * records only login and switch results into heard. Other outcomes are read from SDKSDK's private
 * isInit and isLogin flags by reflection, from the roleInfos and orders lists of the channel's
 * User and Payment, or from log lines. Server replies come on other threads, so tests wait with
 * Robo.until, which idles the main looper until a condition holds or ten seconds pass.
 */
package com.wt.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.valnonor.sdk.db.UserLoginDao;
import com.wt.sdk.plugin.WTPay;
import com.wt.sdk.plugin.WTUser;
import com.wt.sdk.verify.WToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;
import support.Robo;

/** The SDK layer as the app's start sets it going, with the stand-in channel and game server. */
@RunWith(RobolectricTestRunner.class)
public class SDKSDKTest {
    final List<String> heard = new ArrayList<>();
    /**
     * Only login and switch results are recorded; the other callbacks are ignored here.
     */
    final IWTSDKListener listener = new IWTSDKListener() {
        public void onInitResult(InitResult result) { }
        public void onLoginResult(String data) { heard.add("login " + data); }
        public void onAuthResult(WToken authResult) { }
        public void onSwitchAccount(String data) { heard.add("switch " + data); }
        public void onSwitchAccount() { }
        public void onPayResult(PayResult result) { }
        public void onLogout(boolean isSwitchAccount) { }
        public void onResult(int code, String msg) { }
    };
    AppActivity activity;

    @Before
    public void setUp() throws Exception {
        Robo.resetSingletons();
        StandInServer.start();
        // A saved account lets the channel login finish without any UI.
        UserLoginDao.getInstance(RuntimeEnvironment.getApplication()).saveAccount("player1", "pw");
        // These lists belong to singletons that resetSingletons leaves alone, so each test empties
        // them first.
        User.getInstance().roleInfos.clear();
        Payment.getInstance().orders.clear();
    }

    void start(boolean granted) {
        // Without granted permissions, AppActivity asks for them and channel init waits for the
        // answer.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        activity = Robolectric.setupActivity(AppActivity.class);
        WTSDK.getInstance().setSDKListener(listener);
    }

    void login() {
        WTUser.getInstance().login();
        // Waits for the first listener entry, since the login answer arrives after a server round
        // trip on another thread.
        Robo.until(() -> !heard.isEmpty());
    }

    /**
     * Reads a private boolean of the SDKSDK singleton, such as isInit or isLogin.
     */
    static boolean field(String name) throws Exception {
        Field f = SDKSDK.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.getBoolean(SDKSDK.getInstance());
    }

    @Test
    public void channelInitsAtStartOrOnceThePermissionAnswerComes() throws Exception {
        start(false);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(field("isInit"));
        // Answers with the same request code 1 and empty arrays; the test expects init to go ahead
        // even so.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(field("isInit"));
    }

    @Test
    public void loginIsCheckedByTheServerAndCarriesTheChannelId() throws Exception {
        start(true);
        assertTrue(field("isInit"));
        login();
        // The listener's string is JSON, and its data object holds the checked account along with
        // the channel id 1001 that the test expects.
        JSONObject data = new JSONObject(heard.get(0).substring("login ".length())).getJSONObject("data");
        assertEquals("player1", data.getString("userID"));
        assertEquals(1001, data.getInt("WT_ChannelID"));
        assertTrue(field("isLogin"));
    }

    @Test
    public void aRefusedCheckLeavesTheUserLoggedOut() throws Exception {
        start(true);
        UserInfo noToken = new UserInfo();
        noToken.setUID("player1");
        noToken.setToken("");
        // Feeds a login with an empty token straight to the channel's login notifier.
        QuickSDK.getInstance().getLoginNotifier().onSuccess(noToken);
        // Waits for a WTSDK log line ending in "state 0", which the test takes as a refused check;
        // then no login result and a false isLogin are expected.
        Robo.until(() -> ShadowLog.getLogsForTag("WTSDK").stream().anyMatch(l -> l.msg.endsWith("state 0")));
        assertTrue(heard.isEmpty());
        assertFalse(field("isLogin"));
    }

    @Test
    public void switchWhileLoggedInReportsThroughOnSwitchAccount() {
        start(true);
        WTUser.getInstance().switchLogin();
        // Before login, switchLogin must do nothing.
        assertTrue("not logged in: nothing to switch", heard.isEmpty());
        login();
        WTUser.getInstance().switchLogin();
        // After login, a switch must add a second entry whose payload is JSON.
        Robo.until(() -> heard.size() == 2);
        assertTrue(heard.get(1), heard.get(1).startsWith("switch {"));
    }

    @Test
    public void roleDataOfTypes2To4ReachesTheChannelWhenLoggedIn() {
        start(true);
        UserExtraData role = new UserExtraData();
        role.setRoleID("r9");
        role.setLegionName("无");
        role.setSexID("1");
        WTUser.getInstance().submitExtraData(role);
        // Before login, role data is not passed on.
        assertTrue("not logged in: nothing sent", User.getInstance().roleInfos.isEmpty());
        login();
        // Expected roleInfos count for data types 1 to 6, with index 0 unused: none for types 1, 5
        // and 6, one for type 2, two for types 3 and 4.
        int[] sent = {0, 0, 1, 2, 2, 0, 0};
        for (int type = 1; type <= 6; type++) {
            // Cleared for each type, so every count covers a single submit.
            User.getInstance().roleInfos.clear();
            role.setDataType(type);
            WTUser.getInstance().submitExtraData(role);
            assertEquals("type " + type, sent[type], User.getInstance().roleInfos.size());
        }
    }

    @Test
    public void aRefusedOrderGoesNoFurther() throws Exception {
        start(true);
        login();
        PayParam param = new PayParam();
        param.setRoleId("r9");
        param.setMoney(650);
        // An empty product id is expected to be refused before any channel order is made.
        param.setProductId("");
        WTPay.getInstance().pay(param);
        // There is no condition to wait on, so the test sleeps to let a background reply arrive,
        // then runs queued main-thread work before checking that no order reached Payment.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Payment.getInstance().orders.isEmpty());
    }

    @Test
    public void exitConfirmsThenExitsThroughTheChannel() {
        start(true);
        // Registers a notifier so that the channel's exit success shows up in heard.
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            public void onSuccess() { heard.add("exit"); }
            public void onFailed(String message, String trace) { }
        });
        // Exit first shows a confirm dialog; nothing reaches the notifier until its positive
        // button is clicked.
        SDKSDK.getInstance().exit(null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(heard.isEmpty());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("exit"), heard);
    }
}
