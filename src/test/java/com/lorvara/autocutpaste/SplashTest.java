/*
 * Checks the app's first screen, Splash: the package's launch intent opens it with both buttons
 * visible, and its two buttons start the photo picker and the background screen. The first test
 * also draws the decor view into a PNG under target for viewing. The second feeds a picker result
 * back through the activity's shadow to reach the eraser.
 */
package com.lorvara.autocutpaste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** The app's start: the launcher activity opens with its two buttons; its screen goes to target/splash.png. */
    @Test
    public void start() throws Exception {
        // The intent comes from the package manager's lookup of the package's launcher entry.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lorvara.autocutpaste");
        Activity splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.pick_photo_btn).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.add_background_btn).getVisibility());
        View root = splash.getWindow().getDecorView();
        // The size is taken from the decor view as setup laid it out; createBitmap throws if the
        // width or height is 0.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist.
        try (FileOutputStream out = new FileOutputStream(new File("target", "splash.png"))) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void pickedPhotoOpensEraserAndSecondButtonOpensAddBackground() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);

        splash.findViewById(R.id.pick_photo_btn).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        Intent chooser = pick.intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent picker = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals("image/*", picker.getType());

        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Delivers RESULT_OK with the photo's Uri for the chooser request, as if a photo had been
        // picked; Splash then starts the eraser with that Uri as its data.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        Intent eraser = shadow.getNextStartedActivity();
        assertEquals(Eraser_Activity.class.getName(), eraser.getComponent().getClassName());
        assertEquals(photo, eraser.getData());

        splash.findViewById(R.id.add_background_btn).performClick();
        Intent background = shadow.getNextStartedActivity();
        assertEquals(Add_BackgroundActivity.class.getName(), background.getComponent().getClassName());
        // Only this button's intent carries "fromMain" set to true.
        assertTrue(background.getBooleanExtra("fromMain", false));
    }
}
