/*
 * Drives the channel adapter under Robolectric through Sdk, User and UserLoginListener, and checks
 * what reaches the QuickSDK notifiers and the account store behind sign-in. Each test starts from
 * reset singletons and a fresh Activity. The notifiers registered in setUp append one short line
 * per callback to heard, so the assertions compare that list in order. A successful login also
 * keeps its UserInfo, so the token, real name and age can be checked. The database tests use
 * UserLoginDao directly, then open the same file through UserLoginDbHelper to write or read raw
 * rows.
 */
package com.quicksdk.apiadapter.huanyeshouyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.db.UserLoginDao;
import com.valnonor.sdk.db.UserLoginDbHelper;
import com.valnonor.sdk.domain.AccountInfo;
import com.valnonor.sdk.domain.LoginErrorMsg;
import com.valnonor.sdk.domain.LogincallBack;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Robo;

/** The aggregator library reaching the project's channel adapter, the channel's sign-in and its DB. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    /**
     * One line per notifier callback, in arrival order; the assertions read this list instead of
     * the callbacks themselves.
     */
    final List<String> heard = new ArrayList<>();
    /**
     * Last UserInfo given to the login success callback; null until a login succeeds in the
     * current test.
     */
    UserInfo user;
    Activity activity;
    UserLoginDao dao;

    @Before
    public void setUp() throws Exception {
        // Clears the cached singletons and installs an empty in-memory key store, so no account,
        // context or key carries over from an earlier test.
        Robo.resetSingletons();
        activity = Robolectric.setupActivity(Activity.class);
        // Fetched after the reset, so the DAO is bound to this test's Activity.
        dao = UserLoginDao.getInstance(activity);
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            public void onSuccess() { heard.add("init"); }
            public void onFailed(String message, String trace) { heard.add("init failed " + message); }
        }).setLoginNotifier(new LoginNotifier() {
            public void onSuccess(UserInfo userInfo) { user = userInfo; heard.add("login " + userInfo.getUID()); }
            public void onCancel() { heard.add("login cancel"); }
            public void onFailed(String message, String trace) { heard.add("login failed " + message); }
        }).setExitNotifier(new ExitNotifier() {
            public void onSuccess() { heard.add("exit"); }
            public void onFailed(String message, String trace) { heard.add("exit failed " + message); }
        });
    }

    @Test
    public void initReachesTheAdapterAndAnInitThatThrowsFails() {
        Sdk.getInstance().init(activity, "code", "key");
        // With no Activity, init is expected to be reported through onFailed rather than thrown.
        Sdk.getInstance().init(null, "code", "key");
        assertEquals("init", heard.get(0));
        // "init failed " is 12 characters, so a length over 12 proves that onFailed carried a
        // non-empty message.
        assertTrue(heard.get(1), heard.get(1).startsWith("init failed ") && heard.get(1).length() > 12);
    }

    @Test
    public void loginSignsInTheSavedAccount() {
        User.getInstance().login(activity);
        // With an empty account table, login must call no notifier; the test reads this silence as
        // the sign-in staying open.
        assertTrue("no saved account: the login stays open", heard.isEmpty());
        dao.saveAccount("player1", "pw");
        // Taken in seconds before the login, so the token, a login time in seconds, must not be
        // older than this.
        long before = System.currentTimeMillis() / 1000L;
        User.getInstance().login(activity);
        assertEquals(List.of("login player1"), heard);
        assertTrue(Long.parseLong(user.getToken()) >= before);
        // Login also installs the adapter's FloatViewListener on the channel manager.
        assertTrue(ValnonorSDKManager.getInstance(activity).floatViewListener instanceof FloatViewListener);
    }

    @Test
    public void realNameTypeGivesRealNameAndAge() {
        int[] types = {1, 2, 0};
        // Paired by index with types as realName/age: type 1 gives 1/18, type 2 gives 1/0 and type
        // 0 gives 0/0.
        String[] expected = {"1/18", "1/0", "0/0"};
        for (int i = 0; i < types.length; i++) {
            LogincallBack login = new LogincallBack();
            login.username = "u" + i;
            login.RealNameType = types[i];
            login.logintime = 1700000000L;
            // Calls the listener directly, without the sign-in UI; the uid is the username, and
            // the token is logintime as decimal text, here "1700000000".
            new UserLoginListener(UserAdapter.getInstance(), activity).loginSuccess(login);
            assertEquals("u" + i, user.getUID());
            assertEquals("1700000000", user.getToken());
            assertEquals(expected[i], user.getRealName() + "/" + user.getAge());
        }
    }

    @Test
    public void channelErrorFailsTheLogin() {
        LoginErrorMsg error = new LoginErrorMsg();
        error.msg = "wrong password";
        // The channel's error text is passed on unchanged as the onFailed message.
        new UserLoginListener(UserAdapter.getInstance(), activity).loginError(error);
        assertEquals(List.of("login failed wrong password"), heard);
    }

    @Test
    public void exitAnswersTheExitNotifier() {
        Sdk.getInstance().exit(activity);
        assertEquals(List.of("exit"), heard);
    }

    @Test
    public void accountsComeBackNewestFirst() {
        // On an empty table getAllAccounts is empty, but getLastAccount still returns an object,
        // with a null username.
        assertTrue(dao.getAllAccounts().isEmpty());
        assertNull(dao.getLastAccount().username);
        dao.saveAccount("a", "pa");
        dao.saveAccount("b", "pb");
        List<AccountInfo> all = dao.getAllAccounts();
        // Newest first: b was saved after a, so it is at index 0, and a's password comes back as
        // plain text at index 1.
        assertEquals("b", all.get(0).username);
        assertEquals("pa", all.get(1).password);
        assertEquals("b", dao.getLastAccount().username);
        assertTrue(dao.hasAccount("a"));
        dao.deleteAccount("b");
        assertFalse(dao.hasAccount("b"));
        // Once the newest account is deleted, the one before it becomes the last account.
        assertEquals("a", dao.getLastAccount().username);
    }

    @Test
    public void passwordsAreStoredEncryptedAndPlainOnesOfVersion1GetEncrypted() {
        // Opens the file at version 1 and inserts a row whose password is plain text.
        SQLiteDatabase db = new UserLoginDbHelper(activity, "userlogin.db", null, 1).getWritableDatabase();
        db.execSQL("insert into userlogin values('old', 'po')");
        db.close();
        // The test expects the DAO to encrypt the plain row when it opens the file, and to store
        // the new password encrypted.
        dao.saveAccount("new", "pn");
        // Both passwords read back as plain text; old is at index 1 because new is newer.
        assertEquals("po", dao.getAllAccounts().get(1).password);
        assertEquals("pn", dao.getLastAccount().password);
        // Reading the raw column at version 2 shows that neither stored value equals its plain
        // password.
        Cursor stored = new UserLoginDbHelper(activity, "userlogin.db", null, 2).getReadableDatabase()
                .rawQuery("select password from userlogin", null);
        assertTrue(stored.moveToFirst());
        assertNotEquals("po", stored.getString(0));
        assertTrue(stored.moveToNext());
        assertNotEquals("pn", stored.getString(0));
        stored.close();
    }
}
