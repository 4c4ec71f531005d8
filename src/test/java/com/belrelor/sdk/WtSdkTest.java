/*
 * Drives the web SDK end to end under Robolectric. Each test resets the WtSdk singleton and
 * SdkTool's static login and pay state, then builds a plain activity to act as the game. Every
 * SdkListen callback is recorded as text in calls, so one list assertion checks which answers came
 * and in what order. Pages are opened from the intent the SDK started, then driven through the
 * WebJsBridge registered as "wtsdk" on the page's WebView.
 */
package com.belrelor.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wt.yingtao.jphd.R;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import support.Robo;

/** The web SDK as a game calls it and as its pages answer through the "wtsdk" object. */
@RunWith(RobolectricTestRunner.class)
public class WtSdkTest {
    static final String LOGIN = "http://127.0.0.1:18080/sdk/login?appid=app1";
    /**
     * A thread-safe list, because some answers arrive asynchronously while Robo.until polls it.
     */
    final List<String> calls = new CopyOnWriteArrayList<>();
    final SdkListen rec = new SdkListen() {
        public void onInit(int s) { calls.add("init " + s); }
        // Each entry is the callback name and status, plus uid/sign when a LoginInfo is given, for
        // example "login 0 u1/s".
        public void onLogin(int s, LoginInfo i) { calls.add("login " + s + info(i)); }
        public void onSwitchAccount(int s, LoginInfo i) { calls.add("switch " + s + info(i)); }
        public void onLogout(int s) { calls.add("logout " + s); }
        public void onExit(int s) { calls.add("exit " + s); }
        public void onPay(int s) { calls.add("pay " + s); }
        public void onUpdateRoleInfo(int s) { calls.add("role " + s); }
    };
    Activity game;

    static String info(LoginInfo i) {
        return i == null ? "" : " " + i.uid + "/" + i.sign;
    }

    @Before
    public void reset() throws Exception {
        // Clears the singleton by reflection so init runs afresh; SdkTool's statics are reset by
        // hand because they outlive each test.
        Robo.set("com.belrelor.sdk.WtSdk", "instance", null);
        SdkTool.mSdkListen = null;
        SdkTool.mIsLogin = false;
        SdkTool.mUid = null;
        SdkTool.mPaySucc = false;
        Logger.enabled = false;
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    WtSdk init(String appId) {
        WtSdk.getInstance().init(game, appId, rec);
        return WtSdk.getInstance();
    }

    WtSdk loggedIn() {
        // Sets SdkTool's login state before init, so later calls take their logged-in paths
        // without a login page round trip.
        SdkTool.mIsLogin = true;
        SdkTool.mUid = "u1";
        return init("app1");
    }

    /** Starts the WtActivity that the SDK asked for. */
    WtActivity open() {
        // Takes the next started intent off the queue, so each call uses up one page request;
        // fails if that intent is not for WtActivity.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(WtActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WtActivity.class, intent).setup().get();
    }

    WtActivity open(ViewType type) {
        // Builds a page directly from a base URL and view type, for cases that need only the
        // bridge, not a start request.
        Intent intent = new Intent(game, WtActivity.class).putExtra("sdk", "http://x/").putExtra("view", type.name());
        return Robolectric.buildActivity(WtActivity.class, intent).setup().get();
    }

    static WebView web(WtActivity a) throws Exception {
        // webView is private, so it is read by reflection; renaming that field breaks these
        // helpers.
        java.lang.reflect.Field f = WtActivity.class.getDeclaredField("webView");
        f.setAccessible(true);
        return (WebView) f.get(a);
    }

    static WebJsBridge js(WtActivity a) throws Exception {
        return (WebJsBridge) shadowOf(web(a)).getJavascriptInterface("wtsdk");
    }

    static AlertDialog dialog() {
        // Returns the most recently shown dialog, so each check must follow the call that showed
        // it.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String text(AlertDialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static void idle() {
        // Runs the work posted to the main looper, for answers that are posted rather than sent at
        // once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resourcesResolve() {
        android.content.res.Resources res = game.getResources();
        assertEquals(0x7f030003, res.getIdentifier("wt_dlg", "layout", "com.wt.yingtao.jphd"));
        assertEquals(R.string.wt_login_url, SdkTool.getResStrId(game, "wt_login_url"));
        assertEquals("127.0.0.1:18080", res.getString(SdkTool.getResStrId(game, "wt_pay_host")));
        assertEquals("确定要退出游戏吗？", res.getString(R.string.wt_exit_tips));
    }

    @Test
    public void initNeedsAnAppIdAndLoginNeedsInit() {
        // With an empty app id, init answers -2. Login before a successful init answers -1. A
        // later init with an id then succeeds.
        init("").login();
        init("app1");
        assertEquals(List.of("init -2", "login -1", "init 0"), calls);
    }

    @Test
    public void loginOpensThePageAndAnswersItsResult() throws Exception {
        init("app1").login();
        WtActivity page = open();
        assertEquals(LOGIN, shadowOf(web(page)).getLastLoadedUrl());
        // A reply with both uid and sign finishes the page, answers login 0 and stores the uid in
        // SdkTool.
        js(page).wtLoginSuccess("{\"uid\":\"u1\",\"sign\":\"s\"}");
        assertTrue(page.isFinishing());
        assertEquals(List.of("init 0", "login 0 u1/s"), calls);
        assertTrue(SdkTool.mIsLogin);
        assertEquals("u1", SdkTool.mUid);
    }

    @Test
    public void aLoginReplyWithoutUidOrSignOrNotJsonAnswersTheCancelCode() throws Exception {
        init("app1");
        // A reply without uid, or one that is not JSON, answers the cancel code of its view (-5
        // for login, -7 for switch) and leaves the login state untouched.
        js(open(ViewType.LOGIN)).wtLoginSuccess("{\"sign\":\"s\"}");
        js(open(ViewType.LOGIN)).wtLoginSuccess("not json");
        assertFalse(SdkTool.mIsLogin);
        assertNull(SdkTool.mUid);
        SdkTool.mIsLogin = true;
        js(open(ViewType.SWITCH_ACCOUNT)).wtLoginSuccess("{\"uid\":\"u2\"}");
        assertEquals(List.of("init 0", "login -5", "login -5", "switch -7"), calls);
    }

    @Test
    public void switchAccountAndLogoutOpenTheLoginPage() throws Exception {
        WtSdk sdk = loggedIn();
        sdk.switchAccount();
        WtActivity page = open();
        // Switching accounts adds logout=2 and logging out adds logout=1 to the same login URL.
        assertEquals(LOGIN + "&logout=2", shadowOf(web(page)).getLastLoadedUrl());
        js(page).wtLoginSuccess("{\"uid\":\"u2\",\"sign\":\"t\"}");
        assertTrue(page.isFinishing());
        sdk.logout();
        page = open();
        assertEquals(LOGIN + "&logout=1", shadowOf(web(page)).getLastLoadedUrl());
        js(page).wtLogoutSuccess();
        assertTrue(page.isFinishing());
        assertFalse(SdkTool.mIsLogin);
        // Once logged out, both calls answer -8 at once without opening a page.
        sdk.switchAccount();
        sdk.logout();
        assertEquals(List.of("init 0", "switch 0 u2/t", "logout 0", "switch -8", "logout -8"), calls);
    }

    static PayInfo payInfo() {
        PayInfo p = new PayInfo();
        p.appId = "app1"; p.roleId = "r1"; p.roleName = "Hero"; p.serverId = "s1"; p.serverName = "S 1";
        // Every field the pay call needs is set here; the test below clears one to get an
        // incomplete request.
        p.orderId = "o1"; p.goodsId = "g1"; p.goodsName = "Gems"; p.goodsPrice = "6.00"; p.timestamp = "1"; p.sign = "x";
        return p;
    }

    @Test
    public void payOpensThePayPageAndAnswersItsResult() throws Exception {
        WtSdk sdk = loggedIn();
        sdk.pay(payInfo());
        Intent intent = shadowOf(game).peekNextStartedActivity();
        // The pay host from resources travels as the pay extra and becomes the client's startUrl.
        assertEquals("127.0.0.1:18080", intent.getStringExtra("pay"));
        WtActivity page = open();
        WebView view = web(page);
        // The pay URL puts the logged-in uid first, then the PayInfo's own URL form.
        assertEquals("http://127.0.0.1:18080/sdk/pay?uid=u1&" + payInfo().toUrlParam(), shadowOf(view).getLastLoadedUrl());
        assertEquals("127.0.0.1:18080", ((PayWebViewClient) shadowOf(view).getWebViewClient()).startUrl);
        // result true sets mPaySucc and answers pay 0; result false answers -11. A missing sign
        // answers -10 and a null PayInfo -9.
        js(page).wtPaySuccess("{\"result\":true}");
        assertTrue(SdkTool.mPaySucc);
        js(page).wtPaySuccess("{\"result\":false}");
        PayInfo incomplete = payInfo();
        incomplete.sign = null;
        sdk.pay(incomplete);
        sdk.pay(null);
        assertEquals(List.of("init 0", "pay 0", "pay -11", "pay -10", "pay -9"), calls);
    }

    @Test
    public void updateRoleInfoReportsEveryFieldAndAnswers() throws Exception {
        StandInServer.start();
        WtSdk sdk = loggedIn();
        RoleInfo role = new RoleInfo();
        // Gives each public RoleInfo field a value built from its name (roleId becomes "roleId
        // v"), so the report can be checked field by field.
        for (java.lang.reflect.Field f : RoleInfo.class.getFields()) {
            f.set(role, f.getName() + " v");
        }
        sdk.updateRoleInfo(role);
        // The answer comes only after StandInServer has received the report, so the test waits for
        // it.
        Robo.until(() -> calls.contains("role 0"));
        Map<String, String> report = StandInServer.reports.get(StandInServer.reports.size() - 1);
        for (java.lang.reflect.Field f : RoleInfo.class.getFields()) {
            assertEquals(f.getName() + " v", report.get(f.getName()));
        }
        assertEquals("app1", report.get("appid"));
        assertEquals("u1", report.get("uid"));
        // An empty roleId answers -15 after the server call; a null roleCTime (-14) and a null
        // RoleInfo (-13) are answered at once.
        role.roleId = "";
        sdk.updateRoleInfo(role);
        Robo.until(() -> calls.contains("role -15"));
        role.roleCTime = null;
        sdk.updateRoleInfo(role);
        sdk.updateRoleInfo(null);
        assertEquals(List.of("init 0", "role 0", "role -15", "role -14", "role -13"), calls);
    }

    @Test
    public void exitDialogAnswersSureCancelAndDismiss() {
        WtSdk sdk = init("app1");
        sdk.exit(game);
        AlertDialog d = dialog();
        assertEquals("确定要退出游戏吗？", text(d, R.id.wtDlgTips));
        assertEquals("退出", text(d, R.id.wtDlgSure));
        assertEquals("取消", text(d, R.id.wtDlgCancle));
        // Sure answers exit 0 and closes the dialog; the cancel button and dismissing the dialog
        // both answer -4.
        d.findViewById(R.id.wtDlgSure).performClick();
        assertFalse(d.isShowing());
        sdk.exit(game);
        dialog().findViewById(R.id.wtDlgCancle).performClick();
        sdk.exit(game);
        dialog().cancel();
        // Cancelling posts its callback, so the looper must run before the final check.
        idle();
        assertEquals(List.of("init 0", "exit 0", "exit -4", "exit -4"), calls);
    }

    @Test
    public void backAsksToGiveUpAndAnswersTheCancelCode() throws Exception {
        init("app1");
        // Each row holds a view type, the action word shown in the give-up question, and the
        // answer expected after confirming.
        Object[][] cases = {{ViewType.PAY, "支付", "pay -3"}, {ViewType.LOGIN, "登录", "login -5"},
                {ViewType.LOGOUT, "注销", "logout -6"}, {ViewType.SWITCH_ACCOUNT, "切换账号", "switch -7"}};
        for (Object[] c : cases) {
            WtActivity page = open((ViewType) c[0]);
            // Back is consumed and shows the give-up dialog instead of closing the page.
            assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertEquals("是否放弃" + c[1] + "？", text(dialog(), R.id.wtDlgTips));
            dialog().findViewById(R.id.wtDlgSure).performClick();
            assertTrue(page.isFinishing());
            assertEquals(c[2], calls.get(calls.size() - 1));
        }
        WtActivity page = open(ViewType.LOGIN);
        // While nothing has been paid, wtClose asks the same question that back does.
        js(page).wtClose();
        assertEquals("是否放弃登录？", text(dialog(), R.id.wtDlgTips));
        AlertDialog last = dialog();
        page = open(ViewType.PAY);
        SdkTool.mPaySucc = true;
        // After a successful pay, wtClose finishes the page without a dialog; assertSame shows
        // that no new dialog appeared.
        js(page).wtClose();
        assertTrue(page.isFinishing());
        assertSame(last, dialog());
        // wtTips shows its text as a toast.
        js(page).wtTips("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payClientSendsAppSchemesOutAndLoadsTheRest() {
        WebView view = new WebView(game);
        PayWebViewClient client = new PayWebViewClient("http://start/", game);
        // App payment schemes go to the system as ACTION_VIEW intents instead of loading in the
        // view.
        for (String url : new String[] {"weixin://pay?a=1", "alipays://pay", "alipay://pay"}) {
            assertTrue(client.shouldOverrideUrlLoading(view, url));
            Intent intent = shadowOf(game).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(url, intent.getDataString());
        }
        String tenpay = "https://wx.tenpay.com/pay?id=1";
        // Tenpay pages load in the view with the previously loaded URL as Referer: the start URL
        // first, then the last tenpay URL.
        assertTrue(client.shouldOverrideUrlLoading(view, tenpay));
        assertEquals(tenpay, shadowOf(view).getLastLoadedUrl());
        assertEquals("http://start/", shadowOf(view).getLastAdditionalHttpHeaders().get("Referer"));
        client.shouldOverrideUrlLoading(view, tenpay + "2");
        assertEquals(tenpay, shadowOf(view).getLastAdditionalHttpHeaders().get("Referer"));
        // Other URLs also load in the view and are still reported as handled.
        assertTrue(client.shouldOverrideUrlLoading(view, "http://other/page"));
        assertEquals("http://other/page", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void missingWeChatAnswersPayNoClientAndCloses() {
        init("app1");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        PayWebViewClient client = new PayWebViewClient("http://start/", game);
        assertTrue(client.shouldOverrideUrlLoading(new WebView(game), "weixin://pay"));
        AlertDialog d = dialog();
        assertEquals("未安装微信APP", shadowOf(d).getMessage().toString());
        // Confirming answers pay -12 and finishes the activity that was passed to the client.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
        assertEquals(List.of("init 0", "pay -12"), calls);
    }

    @Test
    public void noNetworkOffersTheWirelessSettings() {
        WtSdk sdk = init("app1");
        ConnectivityManager cm = (ConnectivityManager) game.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            // Marks both mobile and Wi-Fi as disconnected, so the SDK sees no network.
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        sdk.login();
        assertEquals("网络连接不可用，是否进行设置？", text(dialog(), R.id.wtDlgTips));
        // While offline, no page starts and no callback is answered; only the dialog is shown.
        assertNull(shadowOf(game).getNextStartedActivity());
        dialog().findViewById(R.id.wtDlgSure).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());
        assertEquals(List.of("init 0"), calls);
    }

    @Test
    public void keyboardShrinksTheContentAndGivesItBack() {
        int[] visible = {1000};
        View view = new View(game) {
            @Override
            public void getWindowVisibleDisplayFrame(android.graphics.Rect r) {
                // The visible frame height is read from visible[0], so the test can shrink it the
                // way a keyboard would.
                r.set(0, 0, 100, visible[0]);
            }
        };
        view.setLayoutParams(new FrameLayout.LayoutParams(100, 1000));
        view.layout(0, 0, 100, 1000);
        new KeyboardResizer().attach(view);
        // With 600 of 1000 visible, a global layout sets the view's height to 600; when the full
        // 1000 is visible again, it goes back to 1000.
        visible[0] = 600;
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(600, view.getLayoutParams().height);
        visible[0] = 1000;
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(1000, view.getLayoutParams().height);
    }

    @Test
    public void logIsSilentUntilOpened() {
        WtSdk.getInstance().login();
        // login without init still logs through Logger, which stays silent until openLog enables
        // it.
        assertTrue(ShadowLog.getLogsForTag(SdkTool.TAG).isEmpty());
        WtSdk.getInstance().openLog();
        WtSdk.getInstance().login();
        assertFalse(ShadowLog.getLogsForTag(SdkTool.TAG).isEmpty());
    }
}
