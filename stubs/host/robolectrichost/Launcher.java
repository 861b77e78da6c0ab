// The run command's host (see README): starts the replacement server, launches SplashActivity
// under Robolectric as the launcher does, answers the permission request with Allow, lets the app
// settle on its next screen, prints that screen and writes a picture of it to target/screen.png.
// Robolectric is entered through its JUnit runner; Launch runs no test of the app.
package robolectrichost;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.norvivio.nissan_service.activity_service.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;

import stubserver.StubServer;

public class Launcher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {

        @Test
        public void launch() throws Exception {
            StubServer.start();
            try {
                Host host = new Host();
                host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
                host.answerPermissions(true);
                Activity screen = host.settle();
                System.out.println("Screen: " + screen.getClass().getName());
                for (String text : Host.visibleTexts(screen)) {
                    System.out.println("  " + text);
                }
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("Dialog over it:");
                    for (String text : Host.visibleTexts(dialog.getWindow().getDecorView())) {
                        System.out.println("  " + text);
                    }
                }
                View root = screen.getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                root.draw(new Canvas(bitmap));
                try (OutputStream out = new FileOutputStream("target/screen.png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Picture: target/screen.png");
            } finally {
                StubServer.stop();
            }
        }
    }
}
