/*
 * Base class for end-to-end app tests run under Robolectric. Before each test it starts a fresh
 * StubServer and clears static app state that an earlier test could have left behind; it then
 * drives the app through a Host that launches the launcher screen, answers permission prompts and
 * settles pending work. The action helpers (tap, back, answerDialog) return the screen in front
 * once the app has reacted, so a test can chain steps and check where it ended up. Checks read the
 * visible texts, the latest toast and the rows the stub server stored in each table.
 */
package com.norvivio.nissan_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.norvivio.nissan_service.activity_service.MainActivity;
import com.norvivio.nissan_service.activity_service.SplashActivity;
import com.norvivio.nissan_service.bean.UserInfoBean;
import com.norvivio.nissan_service.utils.PreferenceUtil;
import com.norvivio.nissan_service.utils.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import robolectrichost.Host;
import stubserver.StubServer;

/** Runs the app from its launcher screen against the replacement server, as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String MEMBER_ID = "hong@example.com";
    protected static final String MEMBER_PWD = "pass1234";

    protected StubServer server;
    protected Host host = new Host();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // the app keeps these in static fields, which outlive one test's application
        Field preference = PreferenceUtil.class.getDeclaredField("_preference");
        preference.setAccessible(true);
        // A null target sets the static field, which clears the preference object that the
        // previous test's application left there.
        preference.set(null, null);
        // Clears the in-memory member and the car list so every test begins logged out with no
        // cars, whatever the test before it did.
        UserManager.mainUserBean = null;
        UserManager.clearHaveCarList();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** Starts the app from the launcher, allows its permissions and waits for it to settle. */
    protected Activity startApp(boolean firstRun) {
        return startApp(firstRun, true);
    }

    /**
     * firstRun wipes the app's data directory before the launch, so nothing stored by an earlier
     * start is left. allowPermissions decides how the host answers the runtime permission prompts
     * that the launch raises.
     */
    protected Activity startApp(boolean firstRun, boolean allowPermissions) {
        if (firstRun) {
            deleteAll(new File("/data/data/com.norvivio.nissan_service"));
        }
        // Launches with the MAIN/LAUNCHER intent, the same intent the home screen would send to
        // SplashActivity.
        host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Permissions are answered after the launch has asked for them and before settle lets the
        // app go on.
        host.answerPermissions(allowPermissions);
        return host.settle();
    }

    /** Starts the app as the stored member of an earlier run (id and password as given). */
    protected Activity startAsStoredMember(String memSeq, String id, String password) {
        // The order matters. The first start wipes the data and creates storage, the member record
        // and the auto-login flag are written into it, and the second start, without wiping, reads
        // them as an earlier run would have left them.
        startApp(true);
        UserInfoBean bean = new UserInfoBean();
        bean.setMem_seq(memSeq);
        bean.setMem_id(id);
        bean.setMem_password(password);
        UserManager.updateUserDB(RuntimeEnvironment.getApplication(), bean);
        PreferenceUtil.setAutoLogin(true, RuntimeEnvironment.getApplication());
        // Drops whatever member updateUserDB left in memory, so the second start has to work from
        // the stored record.
        UserManager.mainUserBean = null;
        // A new Host starts with no screens, so front() and settle see only the second launch.
        host = new Host();
        return startApp(false);
    }

    /** The home screen of a member logged in automatically at start. */
    protected MainActivity startAsMember() {
        // If the stored login does not lead to MainActivity, this cast throws and the test fails.
        return (MainActivity) startAsStoredMember("1", MEMBER_ID, MEMBER_PWD);
    }

    /**
     * Works depth-first, because File.delete removes a directory only once it is empty. A path
     * that does not exist gives null from listFiles, and its delete simply returns false.
     */
    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteAll(child);
        }
        file.delete();
    }

    /** Taps a view of the screen in front and lets the app react. */
    protected Activity tap(int viewId) {
        return tap(host.front().findViewById(viewId));
    }

    protected Activity tap(View view) {
        // Fails the test when the view is hidden, so a click cannot reach something a user could
        // not tap.
        assertTrue("shown: " + view, view.isShown());
        view.performClick();
        return host.settle();
    }

    /** Presses the back key. */
    protected Activity back() {
        // Both the key-down and key-up are sent, because an Activity handles the back key on its
        // key-up only after seeing the matching key-down.
        host.front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return host.settle();
    }

    protected void type(int viewId, String text) {
        ((TextView) host.front().findViewById(viewId)).setText(text);
    }

    /** Answers the dialog in front with its positive (or negative) button. */
    protected Activity answerDialog(boolean positive) {
        // Takes the most recently created alert dialog; the isShowing check makes the test fail if
        // that dialog has already been closed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(positive ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        return host.settle();
    }

    protected List<String> texts() {
        return Host.visibleTexts(host.front());
    }

    protected void assertTextShown(String text) {
        assertTrue(text + " in " + texts(), texts().contains(text));
    }

    protected void assertToast(int stringRes) {
        // Compares against the latest toast only, so an earlier toast with the right text does not
        // count.
        assertEquals(RuntimeEnvironment.getApplication().getString(stringRes), ShadowToast.getTextOfLatestToast());
    }

    protected String string(int stringRes) {
        return RuntimeEnvironment.getApplication().getString(stringRes);
    }

    /**
     * Each row is a map from column name to value, holding what the app sent to the stub server.
     */
    protected List<Map<String, String>> table(String name) {
        return server.table(name);
    }

    protected static void assertFront(Class<? extends Activity> type, Activity front) {
        assertEquals(type, front.getClass());
    }

    protected void waitFor(java.util.function.BooleanSupplier condition) {
        host.until(condition);
    }
}
