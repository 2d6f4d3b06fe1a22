package com.calmenex.duoji;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): runs DuoJiApp and the launcher under Robolectric against the API
 * replacement, prints the texts of the screen that the launcher opens and, where the machine draws
 * text (-Drobolectric.graphicsMode=NATIVE on x86), saves it as target/screen.png. Surefire's
 * default includes skip this class; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = Launch.fromLauncher();
        View root = screen.getWindow().getDecorView();
        Launch.show(root, Launch.server().firstProductName(), 20000);
        System.out.println("== " + screen.getClass().getName() + " ==");
        for (String text : Launch.texts(root)) {
            System.out.println(text);
        }
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + png.getAbsolutePath());
        }
    }
}
