// Stand-in for the Android system that hosts the app: Robolectric runs the app's code, and this
// class does the system's part that Robolectric leaves to its caller. It starts the screens the
// app asks for (with their lifecycle), hands results back to the screen that asked for one,
// answers permission requests as a user tapping Allow, and lets the main looper and the network
// run until the app has settled.
package robolectrichost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public class Host {

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Screen caller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Screen caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private android.content.Intent lastOtherApp;

    /** Starts the first screen, as the launcher does. */
    public <T extends Activity> T launch(Class<T> type, android.content.Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(new Screen(controller, null, -1));
        return controller.get();
    }

    /** The screen in front. */
    public Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** The last intent the app sent to another app (dialer, map, camera), or null. */
    public android.content.Intent lastOtherApp() {
        return lastOtherApp;
    }

    /** The other app answers the last intent the app sent it, as the user finishing there would. */
    public void answerOtherApp(int resultCode, android.content.Intent data) {
        shadowOf(front()).receiveResult(lastOtherApp, resultCode, data);
    }

    /** Answers the front screen's last permission request as a user tapping Allow (or Deny). */
    public void answerPermissions(boolean allow) {
        Activity activity = front();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            int[] results = new int[request.requestedPermissions.length];
            if (allow) {
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            } else {
                java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
            }
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    /**
     * One step of the system: runs what is due on the main looper (the clock moves on by
     * stepMillis), gives the network a moment, then starts the screens the app asked for and
     * takes away the ones that finished. Returns true when something changed.
     */
    public boolean step(long stepMillis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        boolean changed = false;
        ShadowActivity.IntentForResult next;
        // Only intents started by the front screen are read here. Unlike Android, one started by a
        // screen behind it is never picked up.
        while (!stack.isEmpty() && (next = shadowOf(front()).getNextStartedActivityForResult()) != null) {
            Screen caller = null;
            // The result goes to the topmost unfinished screen, which need not be the screen that
            // asked, as it would be on Android.
            for (int i = stack.size() - 1; i >= 0 && caller == null; i--) {
                if (!stack.get(i).controller.get().isFinishing()) caller = stack.get(i);
            }
            String className = next.intent.getComponent() == null ? null : next.intent.getComponent().getClassName();
            // Other apps' intents are only recorded in lastOtherApp and never started, where
            // Android would open that app.
            if (className == null || !className.startsWith("com.norvivio.")) {
                lastOtherApp = next.intent; // another app's screen (dialer, map, camera)
                continue;
            }
            Activity top = front();
            if (!top.isFinishing()) {
                stack.get(stack.size() - 1).controller.pause().stop();
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(className);
                stack.add(new Screen(Robolectric.buildActivity(type, next.intent).setup(), caller, next.requestCode));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            Activity activity = screen.controller.get();
            if (activity.isFinishing() && !activity.isDestroyed()) {
                boolean wasFront = i == stack.size() - 1;
                stack.remove(i);
                screen.controller.pause().stop().destroy();
                if (screen.caller != null && screen.requestCode >= 0 && stack.contains(screen.caller)) {
                    shadowOf(screen.caller.controller.get()).callOnActivityResult(screen.requestCode,
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                if (wasFront && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).controller.restart().resume();
                }
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Steps until nothing has changed for sixty steps and a second and a half of real time (so
     * that a slow answer from the network still arrives); returns the screen in front.
     */
    public Activity settle() {
        int quiet = 0;
        long quietSince = System.currentTimeMillis();
        while (quiet < 60 || System.currentTimeMillis() - quietSince < 1500) {
            if (step(100)) {
                quiet = 0;
                quietSince = System.currentTimeMillis();
            } else {
                quiet++;
            }
        }
        return front();
    }

    /** Steps until the condition holds; fails after about ten seconds of real time. */
    public void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not reach the expected state");
            }
            step(50);
        }
    }

    /** The texts a user sees on the screen (the action bar's too), hints of empty fields in brackets. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                texts.add(text.getText().toString());
            } else if (view instanceof EditText && text.getHint() != null) {
                texts.add("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
