package com.torsalix.x_token;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.torsalix.x_token.ui.view.basis.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app the way Android does, with Robolectric as the host, against the replacement
 * server: App from the manifest, the launcher splash, and after its delay the activity it opens.
 * With -Dactivity=<class name> that activity is started instead, once the app is up. Writes a
 * picture of the screen it reached to target/screen.png and prints which activity is showing.
 * Not a test of its own (its name keeps it out of the test run): mvn -B -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launch {

    @Test
    public void start() throws Exception {
        System.out.println("replacement server: " + AppHost.server().url());
        String name = System.getProperty("activity", "");
        Activity shown;
        AppHost.hostFloatService();
        if (name.isEmpty()) {
            Activity splash = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class), SplashActivity.class);
            AppHost.advance(2500);
            Activity next = AppHost.startNext();
            shown = next != null ? next : splash;
        } else {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
            shown = AppHost.start(intent, Class.forName(name).asSubclass(Activity.class));
        }
        AppHost.run(3000);
        File png = new File("target/screen.png");
        write(shown.getWindow().getDecorView(), png);
        System.out.println("showing: " + shown.getClass().getName() + " (picture: " + png.getAbsolutePath() + ")");
    }

    @After
    public void close() {
        AppHost.closeAll();
    }

    private static void write(View view, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
