/*
 * Runs the whole app start under Robolectric and talks to it the way Lua does, by posting messages
 * with a what code, a Lua function id and a JSON string to Quick_Bridge.SDKHandler. Answers to Lua
 * are read back from log lines under the tag Lua, which Robo.lua collects in order, each as
 * "function id <- payload", "release id" or "global name <- json". startApp saves one channel
 * account and grants the permissions, so init runs at once and login completes without UI, while
 * StandInServer answers checks and order creation. The role and pay tests then check what reaches
 * the channel's User and Payment lists.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;


import com.quicksdk.Payment;
import com.quicksdk.User;
import com.quicksdk.entity.OrderInfo;
import com.valnonor.sdk.db.UserLoginDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import sdk.bridge.Interaction_Bridge;
import sdk.bridge.Interaction_Bridge.EasyKey;
import sdk.bridge.Interaction_Bridge.Key;
import sdk.bridge.LogUtil;
import standin.StandInServer;
import support.Robo;

/**
 * The app's start, as README runs it: AppActivity with the stand-in server and a saved channel
 * account, and Lua's messages posted to Quick_Bridge.SDKHandler; the Lua side logs what it gets.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Type 2 role data with every field filled; one test removes power to show that an incomplete
     * role is not sent.
     */
    static final String ROLE = "{\"dataType\":2,\"playerID\":\"r9\",\"accountID\":\"player1\",\"nickName\":\"Hero\","
            + "\"serverID\":2,\"serverName\":\"S2\",\"offical_grade\":\"30\",\"vip\":3,\"allianceName\":\"无\","
            + "\"gold\":\"500\",\"accountCreateTime\":\"1700000000\",\"roleChangeTime\":\"1700000100\","
            + "\"sexID\":\"1\",\"power\":\"9000\"}";
    /**
     * Payment request with money 650, which the test expects to reach the channel as amount 6.0;
     * one test removes productId to make a request that is refused.
     */
    static final String PAY = "{\"serverID\":\"2\",\"serverName\":\"S2\",\"playerID\":\"r9\",\"nickName\":\"Hero\","
            + "\"money\":650,\"productName\":\"Gems\",\"productId\":\"p3\",\"accountID\":\"7\",\"offical_grade\":30,"
            + "\"productDesc\":\"60 gems\",\"vip\":\"3\",\"allianceName\":\"无\",\"gold\":\"500\",\"rewardCount\":60}";

    @Before
    public void startApp() throws Exception {
        // Prints log lines to standard output, including what Lua receives.
        ShadowLog.stream = System.out;
        Robo.resetSingletons();
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        UserLoginDao.getInstance(app).saveAccount("player1", "secret");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupActivity(AppActivity.class);
    }

    static void send(int what, int luaFunctionId, String json) {
        // arg1 carries the Lua function id; idling the looper runs the handler before send
        // returns.
        Quick_Bridge.SDKHandler.obtainMessage(what, luaFunctionId, 0, json).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for a Lua call that starts with prefix, then parses the JSON after the prefix from the
     * latest such call, so a repeated call yields its newest answer.
     */
    static JSONObject luaGot(String prefix) throws Exception {
        Robo.until(() -> Robo.lua().stream().anyMatch(m -> m.startsWith(prefix)));
        String call = Robo.lua().stream().filter(m -> m.startsWith(prefix)).reduce((a, b) -> b).get();
        return new JSONObject(call.substring(prefix.length()));
    }

    static void login() throws Exception {
        // Message 1 is login, and its answer goes to Lua function 11.
        send(1, 11, "{}");
        luaGot("function 11 <- ");
    }

    @Test
    public void initRegistersTheLuaFunction() {
        assertEquals("success", Quick_Bridge.getInstance().initSDK("{\"appId\":\"1\"}", 10));
        // initSDK registered function 10, and a no-data callback under key 0 is expected to reach
        // it with an empty object.
        Interaction_Bridge.getInstance().javaCallBackForNoneFunc(0, new HashMap<>(), false);
        assertTrue(Robo.lua().contains("function 10 <- {}"));
    }

    @Test
    public void loginAnswersLuaWithTheCheckedAccount() throws Exception {
        login();
        JSONObject answer = luaGot("function 11 <- ");
        assertEquals("success", answer.getString("result"));
        assertEquals("player1", answer.getString("userID"));
        // The test expects these platform and channel-id values from the server check.
        assertEquals("24", answer.getString("platform"));
        assertEquals("1001", answer.getString("WT_ChannelID"));
        assertTrue(answer.getString("token").length() > 0);
    }

    @Test
    public void logoutSwitchesTheAccountAndAnswersLua() throws Exception {
        login();
        // Message 2 is logout; the answer for function 12 carries the same account after the
        // switch.
        send(2, 12, "{}");
        JSONObject answer = luaGot("function 12 <- ");
        assertEquals("player1", answer.getString("userID"));
        assertEquals("24", answer.getString("sdk_channelId"));
        assertEquals("1001", answer.getString("WT_ChannelID"));
    }

    @Test
    public void roleDataReachesTheChannelOnlyWhenComplete() throws Exception {
        login();
        List<String> roles = User.getInstance().roleInfos;
        roles.clear();
        // Without power the role must not reach the channel; the full ROLE then adds one entry
        // marked as a creation.
        send(3, 13, ROLE.replace(",\"power\":\"9000\"", ""));
        assertTrue(roles.isEmpty());
        send(3, 13, ROLE);
        assertEquals(1, roles.size());
        assertTrue(roles.get(0), roles.get(0).contains("gameRoleID=r9") && roles.get(0).contains("isCreate=true"));
    }

    @Test
    public void payCreatesTheOrderAndPaysItThroughTheChannel() throws Exception {
        login();
        List<OrderInfo> orders = Payment.getInstance().orders;
        orders.clear();
        // Without productId no order is expected, so only the second request creates one, as the
        // final size of 1 confirms.
        send(4, 14, PAY.replace("\"productId\":\"p3\",", ""));
        send(4, 14, PAY);
        Robo.until(() -> !orders.isEmpty());
        // The newest order recorded by StandInServer must be the one whose id the channel payment
        // carries.
        Map<String, String> created = StandInServer.orders.get(StandInServer.orders.size() - 1);
        assertEquals(created.get("orderID"), orders.get(0).get("cpOrderID"));
        assertEquals("6.0", orders.get(0).get("amount"));
        // extrasParams joins accountID, userID, playerID, serverID, productId and 1 with "**".
        assertEquals("7**player1**r9**2**p3**1", orders.get(0).get("extrasParams"));
        assertEquals(1, orders.size());
    }

    @Test
    public void logoutNoticeCallsLuasGlobalFunction() {
        // A logout notice calls the Lua global g_logoutFunc with isSwitchAccount.
        new SmsIAPListener().onLogout(true);
        assertTrue(Robo.lua().contains("global g_logoutFunc <- {\"isSwitchAccount\":true}"));
    }

    @Test
    public void javaCallLuaApiReachesLuaForEachKey() {
        Interaction_Bridge bridge = Interaction_Bridge.getInstance();
        // The plain callback sends the other pairs as JSON and then releases the function; RELEASE
        // "false" keeps it; the easy keys send SIMPLE as raw text or wrap it as a reason with a
        // result; the global key calls the function by name.
        bridge.javaCallLuaApi(Key.JAVACALLBACKLUA, datas(EasyKey.LUAFUNID, 1, "a", "b"));
        bridge.javaCallLuaApi(Key.JAVACALLBACKRELEASE, datas(EasyKey.LUAFUNID, "2", EasyKey.RELEASE, "false"));
        bridge.javaCallLuaApi(Key.JAVACALLBACKEASY, datas(EasyKey.LUAFUNID, 3, EasyKey.SIMPLE, "hi"));
        bridge.javaCallLuaApi(Key.JAVACALLBACKLUAEASYSUCCESS, datas(EasyKey.LUAFUNID, 4, EasyKey.SIMPLE, "ok"));
        bridge.javaCallLuaApi(Key.JAVACALLBACKLUAEASYFAILED, datas(EasyKey.LUAFUNID, 5, EasyKey.SIMPLE, "no"));
        bridge.javaCallLuaApi(Key.JAVACALLLUAGLOFUN, datas(EasyKey.LUAGLOFUNNAME, "g_f", "k", "v"));
        // Key 9 has no registered function, so this call adds nothing to the expected list.
        bridge.javaCallBackForNoneFunc(9, new HashMap<>(), true);
        assertEquals(List.of("function 1 <- {\"a\":\"b\"}", "release 1", "function 2 <- {}",
                "function 3 <- hi", "release 3", "function 4 <- {\"reason\":\"ok\",\"result\":\"success\"}", "release 4",
                "function 5 <- {\"reason\":\"no\",\"result\":\"failed\"}", "release 5", "global g_f <- {\"k\":\"v\"}"),
                Robo.lua());
    }

    /**
     * Builds a map from alternating keys and values; every key must be a String and the count must
     * be even, otherwise the cast or the i + 1 index fails.
     */
    static Map<String, Object> datas(Object... keysAndValues) {
        Map<String, Object> datas = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            datas.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return datas;
    }

    @Test
    public void logUtilIsSilentUntilDebugAndThenNamesTheCaller() {
        LogUtil.e("first");
        // With debug off, LogUtil writes nothing under its tag.
        assertTrue(ShadowLog.getLogsForTag(LogUtil.customTagPrefix).isEmpty());
        LogUtil.setDebug(true);
        // Once debug is on, the message is formatted and prefixed with the caller's full method
        // name and source position.
        LogUtil.e("second %s", "x");
        String line = ShadowLog.getLogsForTag(LogUtil.customTagPrefix).get(0).msg;
        assertTrue(line, line.contains("org.cocos2dx.lua.AppActivityTest.logUtilIsSilentUntilDebugAndThenNamesTheCaller(AppActivityTest.java:"));
        assertTrue(line, line.endsWith(":second x"));
    }
}
