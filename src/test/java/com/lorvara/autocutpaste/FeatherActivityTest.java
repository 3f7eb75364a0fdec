/*
 * Drives the feather screen under Robolectric after a setup that leaves Eraser_Activity's static
 * fields as a finished cut-out would, so FeatherActivity starts from a known photo and mask.
 * Helpers build multi-finger touch events, slide the seek bar like a finger, and poll the main
 * looper while background work runs. The tests check the feathered mask edge, dragging and pinch
 * zoom, the full-size PNG saved and passed on to Add_BackgroundActivity, and that a failed save
 * closes its dialog and starts nothing. The @Before setup has to run before each activity is
 * built, because the activity displays Eraser_Activity.resultBitmap.
 */
package com.lorvara.autocutpaste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeatherActivityTest {

    /**
     * Opaque test colour (alpha 0xFF) for both the photo and the cut-out; its red, green and blue
     * channels are what the feathered edge is checked against later.
     */
    static final int PHOTO = 0xFF3366CC;

    /**
     * Leaves the statics as Eraser_Activity does: a 600x400 photo shown at 300x200, and a 300x200
     * cut-out of its pixels, opaque in (60,40)-(240,160) and transparent elsewhere.
     */
    @Before
    public void eraserLeftACutOut() throws Exception {
        // The photo is twice the displayed 300x200 size, so the save test can check that the
        // output is scaled back up to 600x400.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        write(file, 600, 400, 0, 0, 600, 400, PHOTO, Bitmap.CompressFormat.PNG);
        Bitmap cutOut = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cutOut);
        // Clipping before drawColor limits the fill to the rectangle, and the rest of the new
        // ARGB_8888 bitmap stays transparent, which gives the mask a hard edge at x=60 for
        // feathering to soften.
        canvas.clipRect(60, 40, 240, 160);
        canvas.drawColor(PHOTO);
        Eraser_Activity.imageUri = Uri.fromFile(file);
        Eraser_Activity.imageWidth = 300;
        Eraser_Activity.imageHeight = 200;
        Eraser_Activity.resultBitmap = cutOut;
        Eraser_Activity.stage = 3;
    }

    /** Writes a w x h image, transparent but for the given colour inside (l, t, r, b). */
    static void write(File file, int w, int h, int l, int t, int r, int b, int color, Bitmap.CompressFormat format)
            throws Exception {
        Bitmap image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        // Same clip-then-fill as the setup; with (0,0)-(600,400), as the setup passes, the whole
        // image is filled.
        canvas.clipRect(l, t, r, b);
        canvas.drawColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(format, 100, out);
        }
    }

    static void idle() {
        // Runs the tasks queued on Robolectric's main looper, which it holds until told to run
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's worker threads and the main looper run until done holds (5 s at most). */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 10 ms give the 5 s cap. The condition is checked before each sleep, so a
        // condition that already holds returns at once. If it never holds, the loop simply ends
        // with no failure, and the caller's next assertions are left to fail.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    static Bitmap shown(ImageView view) {
        // The cast expects the view to hold a BitmapDrawable; any other drawable, or none, throws.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Pointer index 1 is shifted into the action's pointer-index bits, so these report a second
     * finger going down or up.
     */
    static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    static final int SECOND_UP = MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    /**
     * Shared by all calls and tests and only ever increased, so each event is stamped later than
     * the one before.
     */
    static long clock;

    static void touch(View v, int action, float... xy) {
        // xy holds one x,y pair per finger, and integer division drops an odd trailing value. Ids
        // equal indexes, so id 0 stays the first finger through DOWN, SECOND_DOWN and MOVE.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Events come 50 ms apart, so two taps make a double tap.
        long now = SystemClock.uptimeMillis() + (clock += 50);
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Slides the feather bar to the fraction of its width, as a finger does. */
    static void slide(SeekBar bar, float fraction) {
        // Maps the fraction onto the track between the paddings. For example, a width of 200 with
        // 16 padding on each side and a fraction of 0.5 gives 16 + 0.5 * 168 = 100.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        float y = bar.getHeight() / 2f;
        touch(bar, MotionEvent.ACTION_DOWN, x, y);
        touch(bar, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void featherScreenShowsFeathersRestoresDragsZoomsAndGoesBack() throws Exception {
        FeatherActivity feather = Robolectric.buildActivity(FeatherActivity.class).setup().get();
        idle();
        ImageView background = feather.findViewById(R.id.backgroundView);
        ImageView cutOut = feather.findViewById(R.id.canvasImageView);
        assertSame(Eraser_Activity.resultBitmap, shown(cutOut));
        Bitmap ab3 = BitmapFactory.decodeResource(feather.getResources(), R.drawable.ab3);
        Bitmap bg = shown(background);
        // The centre of the shown background matches drawable ab3 at (45,80); the next line checks
        // that ab5 differs at that pixel, so the match tells ab3 apart.
        assertEquals(ab3.getPixel(45, 80), bg.getPixel(bg.getWidth() / 2, bg.getHeight() / 2));
        assertTrue(ab3.getPixel(45, 80) != BitmapFactory.decodeResource(feather.getResources(), R.drawable.ab5).getPixel(45, 80));

        SeekBar bar = feather.findViewById(R.id.featherSeekBar);
        slide(bar, 0.5f);
        assertTrue(bar.getProgress() > 5);
        // Feathering finishes on a worker thread; the shown bitmap no longer being the eraser's
        // result marks the end.
        await(() -> shown(cutOut) != Eraser_Activity.resultBitmap);
        Bitmap soft = shown(cutOut);
        assertSame(FeatherActivity.resultBitmap, soft);
        // (150,100) lies deep inside the opaque rectangle and keeps the exact photo colour; (5,5)
        // lies far outside it and stays fully transparent.
        assertEquals(PHOTO, soft.getPixel(150, 100));
        assertEquals(0, Color.alpha(soft.getPixel(5, 5)));
        int edge = soft.getPixel(60, 100); // soft alpha, the photo's colour (less rounding)
        assertTrue(Color.alpha(edge) > 0 && Color.alpha(edge) < 255);
        // Each channel must fall within 8 of the photo's, so the edge fades only in alpha and does
        // not pick up another colour.
        assertEquals(0x33, Color.red(edge), 8);
        assertEquals(0x66, Color.green(edge), 8);
        assertEquals(0xCC, Color.blue(edge), 8);

        // At zero the screen goes back to the eraser's own bitmap object, not a feathered copy of
        // it.
        slide(bar, 0f);
        assertEquals(0, bar.getProgress());
        assertSame(Eraser_Activity.resultBitmap, shown(cutOut));

        // A one-finger drag from (10,10) to (30,40) must move the view by the same (20,30).
        touch(cutOut, MotionEvent.ACTION_DOWN, 10, 10);
        touch(cutOut, MotionEvent.ACTION_MOVE, 30, 40);
        touch(cutOut, MotionEvent.ACTION_UP, 30, 40);
        assertEquals(20f, cutOut.getTranslationX(), 0.01f);
        assertEquals(30f, cutOut.getTranslationY(), 0.01f);
        // The two fingers start 50 apart (100 to 150) and spread to 100 apart (100 to 200);
        // doubling the distance gives a scale of 2.
        touch(cutOut, MotionEvent.ACTION_DOWN, 100, 100);
        touch(cutOut, SECOND_DOWN, 100, 100, 150, 100);
        touch(cutOut, MotionEvent.ACTION_MOVE, 100, 100, 200, 100);
        assertEquals(2f, cutOut.getScaleX(), 0.01f);

        feather.findViewById(R.id.backButton).performClick();
        assertTrue(feather.isFinishing());
    }

    @Test
    public void saveWritesOriginalSizePngAndOpensAddBackgroundWithTheCutOutAsSticker() throws Exception {
        FeatherActivity feather = Robolectric.buildActivity(FeatherActivity.class).setup().get();
        idle();
        feather.findViewById(R.id.saveButton).performClick();
        // The save finishes off the main thread; wait until an activity start has been recorded.
        await(() -> shadowOf(feather).peekNextStartedActivity() != null);
        Intent next = shadowOf(feather).getNextStartedActivity();
        assertEquals(Add_BackgroundActivity.class.getName(), next.getComponent().getClassName());

        // Saving goes to the folder "Auto Photo Cut Paste" under the public DCIM directory, and
        // exactly one file named Photo_ plus digits plus .png must be there.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "Auto Photo Cut Paste").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches("Photo_\\d+\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The 300x200 cut-out is saved at the photo's 600x400 size. (300,200) comes from the
        // displayed point (150,100), inside the opaque area; (20,20) and (590,390) come from
        // (10,10) and (295,195), both outside it.
        assertEquals(600, png.getWidth());
        assertEquals(400, png.getHeight());
        assertEquals(PHOTO, png.getPixel(300, 200));
        assertEquals(0, Color.alpha(png.getPixel(20, 20)));
        assertEquals(0, Color.alpha(png.getPixel(590, 390)));

        // Robolectric only records the intent, so the test builds the next activity from it by
        // hand.
        Add_BackgroundActivity add = Robolectric.buildActivity(Add_BackgroundActivity.class, next).setup().get();
        idle();
        RelativeLayout stickers = add.findViewById(R.id.sticker_layer);
        assertEquals(1, stickers.getChildCount());
        ImageView sticker = (ImageView) stickers.getChildAt(0);
        // The sticker is the feathered result object itself, centred in its parent by the layout
        // rule.
        assertSame(FeatherActivity.resultBitmap, shown(sticker));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.CENTER_IN_PARENT]);
    }

    /** Presses save and waits for the saving dialog to close (5 s at most). */
    static Dialog saveAndWait(FeatherActivity feather) throws InterruptedException {
        feather.findViewById(R.id.saveButton).performClick();
        // Read straight after the click, the latest dialog is the one the save opened, and the
        // wait ends when it closes.
        Dialog saving = ShadowDialog.getLatestDialog();
        await(() -> !saving.isShowing());
        return saving;
    }

    @Test
    public void saveThatCannotWriteClosesItsDialogAndOpensNothing() throws Exception {
        FeatherActivity feather = Robolectric.buildActivity(FeatherActivity.class).setup().get();
        idle();
        // A file stands where the album folder goes: every size fails, down to the smallest.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File album = new File(dcim, "Auto Photo Cut Paste");
        dcim.mkdirs();
        // An empty regular file now occupies the album path.
        new FileOutputStream(album).close();
        assertFalse(saveAndWait(feather).isShowing());
        assertNull(shadowOf(feather).getNextStartedActivity());

        // The album folder can't be made, as its path leads through a file; a toast says so.
        album.delete();
        File blocker = new File(feather.getCacheDir(), "blocker");
        new FileOutputStream(blocker).close();
        // The link's target can never exist, so the album path counts as absent and the save tries
        // to create the folder, which fails because the target's parent is a regular file.
        Files.createSymbolicLink(album.toPath(), new File(blocker, "album").toPath());
        assertFalse(saveAndWait(feather).isShowing());
        assertEquals("Can't create directory to save image.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(feather).getNextStartedActivity());
    }
}
