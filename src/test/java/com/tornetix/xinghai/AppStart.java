package com.tornetix.xinghai;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import backend.BackendServer;

/**
 * The start command (README; `mvn -B -Pstart test`, kept out of the test run): the backend stand-in on a loopback port,
 * MyApplication.IPString pointed at it, then the launcher intent of the manifest, with the looper running while the
 * app routes. Prints the activity it ends on and the texts on its screen, and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = new BackendServer().start();
        MyApplication.IPString = backend.baseUrl();
        try (AppHost host = new AppHost()) {
            host.start(AppHost.launcherIntent());
            host.run(Duration.ofSeconds(5));
            Activity top = host.top();
            System.out.println("[start] activity: " + (top == null ? "none" : top.getClass().getName()));
            System.out.println("[start] on screen: " + host.texts());
            if (top != null) screenshot(top, new File("target/start.png"));
        } finally {
            backend.stop();
        }
    }

    private static void screenshot(Activity activity, File file) {
        try {
            View decor = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            decor.draw(canvas);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (!dialog.isShowing()) continue;
                View window = dialog.getWindow().getDecorView();
                canvas.save();
                canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[start] screenshot: " + file);
        } catch (Throwable e) {
            System.out.println("[start] no screenshot on this machine: " + e);
        }
    }
}
