/*
 * Runs the eraser screen through Robolectric on a 200 x 100 three-colour photo and checks what its
 * edit modes, undo and redo, stage icon, panels and dialogs do to the screen and to the
 * EraserView's bitmap. The photo loads after setup, so tests first use create, which builds the
 * screen and advances the looper one second. They then poll with waitFor, which mixes idling with
 * real sleeps, until the EraserView appears in the canvas panel; loaded does both. Strokes go in
 * as raw touch events, and results are read as pixels of the view's final bitmap in the view
 * coordinates given in the class comment. Some checks read Eraser_Activity's static fields, and
 * stage keeps its value from one screen to the next.
 */
package com.lorvara.autocutpaste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.EraserView;
import unnamed.StickerTouchListener;

/**
 * The eraser screen as a user runs it. On the default 320 x 470 px (mdpi) screen the canvas is
 * 320 x 350; the 200 x 100 test photo is fitted to 320 x 160, padded by 42 px to 404 x 244 and that
 * is fitted to the EraserView's 320 x 193 bitmap, so the photo lies in view pixels about 33..287 x
 * 33..160: red in x < 135, orange in 135..185, blue beyond.
 */
@RunWith(RobolectricTestRunner.class)
public class EraserActivityTest {
    /**
     * Red and orange differ only by 40 in green, while blue is far from both; the auto-erase test
     * relies on that gap.
     */
    static final int RED = Color.rgb(200, 0, 0), ORANGE = Color.rgb(200, 40, 0), BLUE = Color.rgb(0, 0, 200);

    /**
     * Each clip narrows the area before the next fill, so photo columns 0..79 are red, 80..119
     * orange and 120..199 blue. For example, the 80 px edge becomes 128 image px (x1.6), then (128
     * + 42) * 320 / 404, about 135 view px.
     */
    static Uri photo() throws Exception {
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(BLUE);
        c.clipRect(0, 0, 120, 100);
        c.drawColor(ORANGE);
        c.clipRect(0, 0, 80, 100);
        c.drawColor(RED);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Up to 500 rounds of idling plus a 10 ms real sleep, about 5 s, then the test fails; the
     * condition is checked after each idle.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            if (done.getAsBoolean())
                return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Creates the screen for uri and runs it until the ad dialog closed and the 1 s load began. */
    static Eraser_Activity create(Uri uri) {
        Eraser_Activity a = Robolectric.buildActivity(Eraser_Activity.class,
                new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        // The first idle runs what setup posted; the one-second advance then lets timed work
        // start.
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return a;
    }

    /**
     * The EraserView joining the canvas panel is the sign that the photo has loaded.
     */
    static Eraser_Activity loaded() throws Exception {
        final Eraser_Activity a = create(photo());
        waitFor(() -> eraser(a) != null);
        return a;
    }

    /**
     * Searches by type rather than index because the overlay sits at index 0 and no EraserView
     * exists before the load; returns null until then.
     */
    static EraserView eraser(Eraser_Activity a) {
        ViewGroup panel = a.findViewById(R.id.canvasPanel);
        for (int i = 0; i < panel.getChildCount(); i++)
            if (panel.getChildAt(i) instanceof EraserView)
                return (EraserView) panel.getChildAt(i);
        return null;
    }

    /**
     * A one-pointer event whose down and event times are both now, dispatched through the view so
     * that its touch listener runs.
     */
    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * xy is x,y pairs: the first is DOWN, each later pair a MOVE, and the last pair is repeated as
     * UP; a single pair makes a tap.
     */
    static void stroke(View v, float... xy) {
        touch(v, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2)
            touch(v, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        touch(v, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    }

    /**
     * Coordinates are view pixels of the 320 x 193 bitmap.
     */
    static int pixel(Eraser_Activity a, int x, int y) {
        return eraser(a).getFinalBitmap().getPixel(x, y);
    }

    /**
     * Sets progress as code would; a listener that acts only on onStopTrackingTouch is not
     * triggered, as the threshold step in the auto test shows.
     */
    static void bar(Eraser_Activity a, int id, int progress) {
        SeekBar bar = a.findViewById(id);
        bar.setProgress(progress);
    }

    /**
     * Reads the top-left pixel of a BitmapDrawable background, which is how the enabled and
     * disabled button colours are told apart.
     */
    static int colourOf(View v) {
        return ((BitmapDrawable) v.getBackground()).getBitmap().getPixel(0, 0);
    }

    static int centreOf(ImageView v) {
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    static boolean showing(Dialog d) {
        return d != null && d.isShowing();
    }

    @Test
    public void loadFitsPhotoWithTransparentBorder() throws Exception {
        Eraser_Activity a = create(photo());
        // Before the photo loads, the preview already shows its colour, the loading dialog is up
        // and no EraserView exists.
        assertEquals(Color.rgb(0x3f, 0x51, 0xb5), centreOf(a.findViewById(R.id.previewImage)));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(showing(loading));
        assertNull(eraser(a));
        waitFor(() -> eraser(a) != null);
        assertFalse(loading.isShowing());

        // The image is 200 x 100 scaled by 1.6; the view bitmap is 320 wide and 244 * 320 / 404 =
        // 193.3, so 193 high.
        assertEquals(320, Eraser_Activity.imageWidth);
        assertEquals(160, Eraser_Activity.imageHeight);
        Bitmap b = eraser(a).getFinalBitmap();
        assertEquals(320, b.getWidth());
        assertEquals(193, b.getHeight());
        // x 20 lies left of the 33 px border, y 20 above it and y 175 below 160, so all three are
        // transparent; x 60 falls in red and 250 in blue.
        assertEquals(0, Color.alpha(b.getPixel(20, 96)));
        assertEquals(0, Color.alpha(b.getPixel(160, 20)));
        assertEquals(0, Color.alpha(b.getPixel(160, 175)));
        assertEquals(RED, b.getPixel(60, 96));
        assertEquals(BLUE, b.getPixel(250, 96));
    }

    @Test
    public void loadErrorsFinishWithToastOrLeaveNoCrash() throws Exception {
        // a screen recreated (turned) before its photo loaded is destroyed without an EraserView
        Robolectric.buildActivity(Eraser_Activity.class, new Intent(Intent.ACTION_VIEW, photo())).setup().recreate();

        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bad.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Bytes that cannot be decoded as an image.
            out.write("not an image".getBytes());
        }
        Eraser_Activity a = create(Uri.fromFile(f));
        // A failed decode finishes the screen with the error toast and never adds an EraserView.
        waitFor(a::isFinishing);
        assertEquals(a.getString(R.string.text_toast_error), ShadowToast.getTextOfLatestToast());
        assertNull(eraser(a));
    }

    @Test
    public void clicksBeforeLoadAskToWait() throws Exception {
        Eraser_Activity a = Robolectric.buildActivity(Eraser_Activity.class,
                new Intent(Intent.ACTION_VIEW, photo())).setup().get();
        // Nothing has loaded yet because the looper was not driven, so a tool click only shows the
        // wait toast.
        a.findViewById(R.id.erase_button).performClick();
        assertEquals(a.getString(R.string.text_toast_wait), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eraseClearsUnderOffsetBrushScaledByZoom() throws Exception {
        Eraser_Activity a = loaded();
        // The panel is zoomed to 2, which halves the brush radius and offset in bitmap pixels, as
        // the comments below give.
        a.findViewById(R.id.canvasPanel).setScaleX(2f);
        a.findViewById(R.id.erase_button).performClick();
        bar(a, R.id.blurRadius, 8);          // radius 10, 5 px in the bitmap at zoom 2
        bar(a, R.id.offsetSeekbar2, 190);    // offset 40, 20 px in the bitmap at zoom 2
        EraserView v = eraser(a);
        // The stroke runs along y = 120, but the brush sits 20 px above it. Row 100 is cleared,
        // and 103 too because it is within the 5 px radius; 92 and 108, 8 px off, and the touched
        // row 120 stay red.
        stroke(v, 60, 120, 100, 120);
        assertEquals(0, Color.alpha(pixel(a, 80, 100)));
        assertEquals(0, Color.alpha(pixel(a, 60, 103)));
        assertEquals(RED, pixel(a, 80, 108));
        assertEquals(RED, pixel(a, 80, 92));
        assertEquals(RED, pixel(a, 80, 120));
    }

    @Test
    public void restorePaintsOriginalBackWithOverlayShown() throws Exception {
        Eraser_Activity a = loaded();
        a.findViewById(R.id.erase_button).performClick();
        // At this progress the cleared pixel lies on the stroke row itself, unlike the 190 used
        // for an offset in the erase test.
        bar(a, R.id.offsetSeekbar2, 150);
        EraserView v = eraser(a);
        stroke(v, 60, 96, 120, 96);
        assertEquals(0, Color.alpha(pixel(a, 90, 96)));

        // The mask button shows the overlay at index 0, an opaque tint that is neither pure red
        // nor free of blue.
        a.findViewById(R.id.button_mask).performClick();
        ViewGroup panel = a.findViewById(R.id.canvasPanel);
        View overlay = panel.getChildAt(0);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        int tinted = centreOf((ImageView) overlay);
        assertEquals(255, Color.alpha(tinted));
        assertTrue(tinted != RED && Color.red(tinted) > 200 && Color.blue(tinted) > 30);
        // Restoring along 60..100 brings red back at 80, while 130, erased earlier but beyond this
        // stroke, stays clear.
        bar(a, R.id.offsetSeekbar1, 150);
        stroke(v, 60, 96, 100, 96);
        assertEquals(RED, pixel(a, 80, 96));
        assertEquals(0, Color.alpha(pixel(a, 130, 96)));

        // Going back to erase hides the overlay again.
        a.findViewById(R.id.erase_button).performClick();
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }

    @Test
    public void autoErasesConnectedColourAndThresholdBarRedoesIt() throws Exception {
        Eraser_Activity a = loaded();
        a.findViewById(R.id.backgroundButton).performClick();
        bar(a, R.id.offsetSeekbar3, 150);
        EraserView v = eraser(a);
        View progress = a.findViewById(R.id.progress_overlay);
        // A single tap in the red area starts the auto erase.
        stroke(v, 60, 96);
        // The progress overlay and the view's dialog both show while the work runs, and both are
        // gone when it ends.
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertTrue(showing(v.dialog));
        waitFor(() -> progress.getVisibility() == View.INVISIBLE);
        assertFalse(v.dialog.isShowing());
        // The red area touching the tap is cleared, including (120,50); orange at 160 differs by
        // more than the threshold and stays.
        assertEquals(0, Color.alpha(pixel(a, 60, 96)));
        assertEquals(0, Color.alpha(pixel(a, 120, 50)));
        assertEquals(ORANGE, pixel(a, 160, 96));
        // One auto erase counts as one undo step.
        assertEquals("1", ((TextView) a.findViewById(R.id.text_undo)).getText().toString());

        SeekBar threshold = a.findViewById(R.id.thresholdSeekbar);
        threshold.setProgress(40);           // threshold 50: orange joins red
        // the listener acts on release of the bar
        shadowOf(threshold).getOnSeekBarChangeListener().onStopTrackingTouch(threshold);
        // Redone with threshold 50, the 40 gap lets orange go too while blue stays, and the undo
        // count stays 1, so the last auto step was replaced rather than added to.
        waitFor(() -> progress.getVisibility() == View.INVISIBLE && !v.dialog.isShowing());
        assertEquals(0, Color.alpha(pixel(a, 160, 96)));
        assertEquals(BLUE, pixel(a, 250, 96));
        assertEquals("1", ((TextView) a.findViewById(R.id.text_undo)).getText().toString());
    }

    @Test
    public void lassoClearsOutsideClosedPath() throws Exception {
        Eraser_Activity a = loaded();
        // The offset button selects the lasso, and this progress puts the path on the touched
        // points.
        a.findViewById(R.id.offset_button).performClick();
        bar(a, R.id.offsetSeekbar1, 150);
        // A square path with corners (50,50) and (150,150): the inside at (100,100) stays red,
        // while x 40, x 200 and y 155 outside it are cleared.
        stroke(eraser(a), 50, 50, 150, 50, 150, 150, 50, 150);
        assertEquals(RED, pixel(a, 100, 100));
        assertEquals(0, Color.alpha(pixel(a, 40, 100)));
        assertEquals(0, Color.alpha(pixel(a, 200, 100)));
        assertEquals(0, Color.alpha(pixel(a, 100, 155)));
    }

    @Test
    public void zoomModePansAndZoomsContainer() throws Exception {
        Eraser_Activity a = loaded();
        // The reset button switches to zoom mode, where the panel itself gets a
        // StickerTouchListener.
        a.findViewById(R.id.button_reset).performClick();
        View panel = a.findViewById(R.id.canvasPanel);
        assertTrue(shadowOf(panel).getOnTouchListener() instanceof StickerTouchListener);
        // A one-finger drag from (100,100) to (130,90) moves the panel by (30,-10).
        stroke(panel, 100, 100, 130, 90);
        assertEquals(30f, panel.getTranslationX(), 0.01f);
        assertEquals(-10f, panel.getTranslationY(), 0.01f);

        // Two pointers start 100 px apart and spread to 200 px, so the panel scales by 200 / 100 =
        // 2 on both axes.
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 100; at[0].y = 100; at[1].x = 200; at[1].y = 100;
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        at[0].x = 50; at[1].x = 250;
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        assertEquals(2f, panel.getScaleX(), 0.01f);
        assertEquals(2f, panel.getScaleY(), 0.01f);

        // the eraser itself takes no touch in this mode
        stroke(eraser(a), 60, 96, 120, 96);
        assertEquals(RED, pixel(a, 90, 96));
    }

    @Test
    public void undoAndRedoFollowEveryEdit() throws Exception {
        Eraser_Activity a = loaded();
        View undo = a.findViewById(R.id.button_undo), redo = a.findViewById(R.id.button_redo);
        TextView undoText = a.findViewById(R.id.text_undo), redoText = a.findViewById(R.id.text_redo);
        // The enabled and disabled background colours of each button, compared through colourOf.
        int undoOn = Color.rgb(0x43, 0xa0, 0x47), undoOff = Color.rgb(0x61, 0x61, 0x61);
        int redoOn = Color.rgb(0x1e, 0x88, 0xe5), redoOff = Color.rgb(0x75, 0x75, 0x75);
        assertFalse(undo.isEnabled());
        a.findViewById(R.id.erase_button).performClick();
        bar(a, R.id.offsetSeekbar2, 150);
        // Two strokes on rows 96 and 140 make two undo steps.
        stroke(eraser(a), 60, 96, 120, 96);
        stroke(eraser(a), 60, 140, 120, 140);
        assertEquals("2", undoText.getText().toString());
        assertTrue(undo.isEnabled());
        assertEquals(undoOn, colourOf(undo));
        assertEquals(redoOff, colourOf(redo));

        // Undo works behind a dialog; afterwards the later row 140 is red again while row 96 stays
        // clear, and undo and redo counts are both 1.
        undo.performClick();
        Dialog undoing = ShadowDialog.getLatestDialog();
        assertTrue(undoing.isShowing());
        waitFor(() -> !undoing.isShowing());
        assertEquals(RED, pixel(a, 90, 140));
        assertEquals(0, Color.alpha(pixel(a, 90, 96)));
        assertEquals("1", undoText.getText().toString());
        assertEquals("1", redoText.getText().toString());
        assertTrue(redo.isEnabled());
        assertEquals(redoOn, colourOf(redo));

        // The second undo empties the stack, so undo is disabled, shows its off colour, and row 96
        // is red again.
        undo.performClick();
        waitFor(() -> "0".equals(undoText.getText().toString()) && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(undo.isEnabled());
        assertEquals(undoOff, colourOf(undo));
        assertEquals(RED, pixel(a, 90, 96));

        // Redo reapplies the row-96 stroke and moves the counts to undo 1, redo 1.
        redo.performClick();
        waitFor(() -> "1".equals(undoText.getText().toString()) && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1", redoText.getText().toString());
        assertEquals(0, Color.alpha(pixel(a, 90, 96)));

        // a new edit drops what could be redone
        stroke(eraser(a), 200, 96, 220, 96);
        assertEquals("2", undoText.getText().toString());
        assertEquals("0", redoText.getText().toString());
        assertFalse(redo.isEnabled());
        assertEquals(redoOff, colourOf(redo));
    }

    @Test
    public void stageIconCyclesToSixWithPreview() throws Exception {
        // stage is static, so it carries over between screens; loading resets 4 to 1.
        Eraser_Activity.stage = 4;
        Eraser_Activity a = loaded();
        assertEquals(1, Eraser_Activity.stage);
        ImageView icon = a.findViewById(R.id.stageIcon), preview = a.findViewById(R.id.previewImage);
        // The arrays hold the centre colours expected for stages 2..6. Each icon entry equals the
        // next preview entry, and the last wraps to the first, so the icon shows the colour of the
        // stage after the current one.
        int[] previews = {0x00838f, 0xad1457, 0x2e7d32, 0x6a1b9a, 0x90a4ae};
        int[] icons = {0xad1457, 0x2e7d32, 0x6a1b9a, 0x90a4ae, 0x00838f};
        for (int s = 2; s <= 6; s++) {
            icon.performClick();
            assertEquals(s, Eraser_Activity.stage);
            assertEquals(0xff000000 | previews[s - 2], centreOf(preview));
            assertEquals(0xff000000 | icons[s - 2], centreOf(icon));
        }
        // A click at stage 6 leaves it at 6; the cycle stops there instead of wrapping.
        icon.performClick();
        assertEquals(6, Eraser_Activity.stage);
        // Next starts another screen and keeps stage at 6.
        a.findViewById(R.id.button_next).performClick();
        assertNotNull(shadowOf(a).getNextStartedActivity());
        assertEquals(6, Eraser_Activity.stage);
    }

    @Test
    public void toolsKeepsOptionsWhileDrawingAndHideHidesThem() throws Exception {
        Eraser_Activity a = loaded();
        View options = a.findViewById(R.id.optionsPanel);
        a.findViewById(R.id.erase_button).performClick();
        EraserView v = eraser(a);
        // After the tools panel is clicked, a touch on the eraser leaves the options visible.
        a.findViewById(R.id.toolsPanel).performClick();
        touch(v, MotionEvent.ACTION_DOWN, 100, 96);
        idle();
        assertEquals(View.VISIBLE, options.getVisibility());
        touch(v, MotionEvent.ACTION_UP, 100, 96);

        // After hide, a touch hides the options, and the tools panel brings them back.
        a.findViewById(R.id.panel_hide).performClick();
        touch(v, MotionEvent.ACTION_DOWN, 100, 96);
        idle();
        assertEquals(View.INVISIBLE, options.getVisibility());
        touch(v, MotionEvent.ACTION_UP, 100, 96);
        a.findViewById(R.id.toolsPanel).performClick();
        assertEquals(View.VISIBLE, options.getVisibility());
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        Eraser_Activity a = loaded();
        // Back asks in an "Unsaved Work" dialog: the negative button keeps the screen, the
        // positive one finishes it.
        a.findViewById(R.id.button_back).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unsaved Work", shadowOf(d).getTitle().toString());
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(a.isFinishing());
        a.findViewById(R.id.button_back).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void nextOpensFeatherWithCutOutAtImageSize() throws Exception {
        Eraser_Activity a = loaded();
        a.findViewById(R.id.erase_button).performClick();
        // No offset and a wider brush, so the stroke clears a band around row 96 that the cut-out
        // must keep.
        bar(a, R.id.offsetSeekbar2, 150);
        bar(a, R.id.blurRadius, 18);
        stroke(eraser(a), 60, 96, 100, 96);  // image x ~ 34..85, y ~ 79
        a.findViewById(R.id.button_next).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FeatherActivity.class.getName(), next.getComponent().getClassName());
        // resultBitmap is static and sized to the image, 320 x 160, not to the padded 320 x 193
        // view bitmap.
        Bitmap cut = Eraser_Activity.resultBitmap;
        assertEquals(320, cut.getWidth());
        assertEquals(160, cut.getHeight());
        // (60,79) lies in the cleared band, while (60,20) is above it. The corners (2,2) red and
        // (317,157) blue are the photo's own corners, so the 42 px padding was cropped away.
        assertEquals(0, Color.alpha(cut.getPixel(60, 79)));
        assertEquals(RED, cut.getPixel(60, 20));
        assertEquals(RED, cut.getPixel(2, 2));
        assertEquals(BLUE, cut.getPixel(317, 157));
    }

    /**
     * Returns the n-th shown AlertDialog titled with the no-connection text, counting from 0, or
     * null. n is decremented only after the title matches, so other dialogs do not use up the
     * count.
     */
    static AlertDialog noConnection(Eraser_Activity a, int n) {
        String title = a.getString(R.string.eraser_no_connection_title);
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle())) && n-- == 0)
                return (AlertDialog) d;
        return null;
    }

    @Test
    public void offlineShowsNoConnectionOnceAndAgainAfterOk() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Eraser_Activity a = create(photo());
        // Offline, one no-connection dialog is showing, and four more seconds of looper time add
        // no second one.
        AlertDialog d = noConnection(a, 0);
        assertTrue(d.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(noConnection(a, 1));
        // After OK closes it, two more seconds bring a second no-connection dialog.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(noConnection(a, 1).isShowing());
    }
}
