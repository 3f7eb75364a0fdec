/*
 * Drives the background-and-stickers screen through Robolectric as a user would: choosing
 * backgrounds, adding photo, backdrop and text stickers, moving and deleting them, saving and
 * sharing, and going offline. Shared helpers do the multi-step work: start builds the screen, pick
 * answers the gallery chooser, answerText plays the text editor that the screen starts for a
 * result, and showsBackground compares the background with a drawable fitted to the screen. The
 * touch, await, idle and shown helpers and the two-finger action codes come from
 * FeatherActivityTest. Most helpers end by draining the main looper, so the effects of a click are
 * in place before the caller asserts.
 */
package com.lorvara.autocutpaste;

import static com.lorvara.autocutpaste.FeatherActivityTest.SECOND_DOWN;
import static com.lorvara.autocutpaste.FeatherActivityTest.SECOND_UP;
import static com.lorvara.autocutpaste.FeatherActivityTest.await;
import static com.lorvara.autocutpaste.FeatherActivityTest.idle;
import static com.lorvara.autocutpaste.FeatherActivityTest.shown;
import static com.lorvara.autocutpaste.FeatherActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ImageUtils;
import unnamed.StickerTextView;

@RunWith(RobolectricTestRunner.class)
public class AddBackgroundActivityTest {

    /**
     * The device's media provider, which Robolectric lacks: Intent hands a camera's file output
     * (target SDK below 30) to its scan, which gives back the Uri to write to.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * Whatever method is asked for, the reply carries arg turned into a file Uri under
         * EXTRA_STREAM; method and extras are ignored.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        /**
         * onCreate returns true so the provider can be set up; every other operation is inert,
         * with queries and types null and delete or update reporting zero rows.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * setup() creates, starts and resumes the screen with the fromMain extra, and the idle
     * afterwards runs whatever that posted, so callers assert on a settled screen.
     */
    static Add_BackgroundActivity start(boolean fromMain) {
        Intent intent = new Intent().putExtra("fromMain", fromMain);
        Add_BackgroundActivity add = Robolectric.buildActivity(Add_BackgroundActivity.class, intent).setup().get();
        idle();
        return add;
    }

    /**
     * Passes the full 0,0,w,h rectangle, so every pixel gets color; the save test passes a
     * narrower rectangle to leave transparent side columns.
     */
    static void write(File file, int w, int h, int color, Bitmap.CompressFormat format) throws Exception {
        FeatherActivityTest.write(file, w, h, 0, 0, w, h, color, format);
    }

    /** Presses the gallery button and picks the photo in the chooser. */
    static void pick(Add_BackgroundActivity add, File photo) {
        add.findViewById(R.id.photo_gallery_btn).performClick();
        // The click starts a chooser for a result, and its wrapped intent must be ACTION_PICK;
        // getNextStartedActivity pops the same start from the plain list, so later reads of that
        // list see only newer starts.
        Intent chooser = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Returns the photo's file Uri as data with RESULT_OK, as if the user had chosen it, then
        // drains the looper so the screen's handling has run.
        shadowOf(add).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
    }

    /** Whether the background shows the drawable fitted to the screen less 47 dp; the canvas then has its size. */
    static boolean showsBackground(Activity add, String name) {
        // The drawable is looked up by name at run time, so names built in loops, such as b7 or
        // pt3, resolve without R constants.
        int res = add.getResources().getIdentifier(name, "drawable", add.getPackageName());
        // The expected image is the drawable scaled to fit the screen width and the height less 47
        // dp, the same limits as w and h in the first test.
        Bitmap fit = ImageUtils.scaleToFit(BitmapFactory.decodeResource(add.getResources(), res),
                add.getResources().getDisplayMetrics().widthPixels,
                add.getResources().getDisplayMetrics().heightPixels - ImageUtils.dpToPx(add, 47));
        // sameAs compares size, config and pixels, so only a fit of this exact drawable matches;
        // the canvas size is checked only on a match.
        if (!fit.sameAs(shown((ImageView) add.findViewById(R.id.bg_view))))
            return false;
        assertCanvas(add, fit.getWidth(), fit.getHeight());
        return true;
    }

    static void assertCanvas(Activity add, int w, int h) {
        // Reads layout params, not the measured size, so MATCH_PARENT can be asserted after a
        // colour background.
        ViewGroup.LayoutParams lp = add.findViewById(R.id.canvas_layout).getLayoutParams();
        assertEquals(w, lp.width);
        assertEquals(h, lp.height);
    }

    @Test
    public void backgroundsRandomButtonsColourGalleryAndCamera() throws Exception {
        Add_BackgroundActivity add = start(false);
        ImageView bg = add.findViewById(R.id.bg_view);
        // w and h are the area a background may fill: the full width, and the height less 47 dp.
        int w = add.getResources().getDisplayMetrics().widthPixels;
        int h = add.getResources().getDisplayMetrics().heightPixels - ImageUtils.dpToPx(add, 47);
        // Counting over all 25 b-drawables, exactly one must match at start, so some single random
        // background was shown.
        int random = 0;
        for (int i = 1; i <= 25; i++)
            random += showsBackground(add, "b" + i) ? 1 : 0;
        assertEquals(1, random);
        // Buttons 1..12 map to drawables p1..p12, and button 11's id is spelt backdrop_btn_11.
        // Buttons 13..19 are pattern_btn_1..7 and map to pt1..pt7; for example, i = 15 clicks
        // pattern_btn_3 and expects pt3.
        for (int i = 1; i <= 19; i++) {
            String button = i <= 12 ? (i == 11 ? "backdrop_btn_11" : "backdrop_btn" + i) : "pattern_btn_" + (i - 12);
            add.findViewById(add.getResources().getIdentifier(button, "id", add.getPackageName())).performClick();
            assertTrue(button, showsBackground(add, i <= 12 ? "p" + i : "pt" + (i - 12)));
        }

        // The fourth child of the first group in the picker's custom view is clicked, then OK; the
        // assertion below expects that choice to be Color.RED.
        add.findViewById(R.id.background_color_btn).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(3).performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        View canvas = add.findViewById(R.id.canvas_layout);
        assertEquals(Color.RED, ((ColorDrawable) canvas.getBackground()).getColor());
        // A colour background empties the image view and lets the canvas fill its parent again.
        assertNull(shown(bg));
        assertCanvas(add, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // A 640 x 480 photo is fitted by width, so the canvas is w * 480 / 640 high, 240 on a 320
        // px wide screen, and the canvas colour turns transparent.
        File photo = new File(add.getCacheDir(), "picked.png");
        write(photo, 640, 480, Color.GREEN, Bitmap.CompressFormat.PNG);
        pick(add, photo);
        assertEquals(Color.GREEN, shown(bg).getPixel(10, 10));
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) canvas.getBackground()).getColor());
        assertCanvas(add, w, w * 480 / 640);

        // Registers MediaProvider under the media authority, so the camera flow gets an answer
        // when it calls the provider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        add.findViewById(R.id.camera_btn).performClick();
        ShadowActivity shadow = shadowOf(add);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test plays the camera: it writes a 300 x 600 blue JPEG at the output path that the
        // screen asked for, then returns RESULT_OK with no data.
        write(new File(output.getPath()), 300, 600, Color.BLUE, Bitmap.CompressFormat.JPEG);
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        // JPEG compression may shift the blue slightly, so only blue above 240 is required.
        assertTrue(Color.blue(shown(bg).getPixel(10, 10)) > 240);
        // A tall photo is fitted by height, so its width is round(300 * h / 600); with h = 423
        // that is round(211.5) = 212.
        assertCanvas(add, Math.round(300 * ((float) h / 600)), h);

        // An empty file cannot be decoded: the screen shows its fail toast, and the canvas keeps
        // the camera photo's size.
        File notAnImage = new File(add.getCacheDir(), "notes.txt");
        new FileOutputStream(notAnImage).close();
        pick(add, notAnImage);
        assertEquals(add.getString(R.string.fail), ShadowToast.getTextOfLatestToast());
        assertCanvas(add, Math.round(300 * ((float) h / 600)), h);
    }

    @Test
    public void tabsAddStickersFromBothListsAndStickersMoveAndDelete() throws Exception {
        // Before any photo is written, the list's empty text is visible.
        Add_BackgroundActivity empty = start(true);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_list_txt).getVisibility());

        // Three files are written, but the list below holds two, so other.jpg is not listed.
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Auto Photo Cut Paste");
        album.mkdirs();
        File older = new File(album, "Photo_1.png"), newer = new File(album, "Photo_2.png");
        write(older, 40, 30, Color.RED, Bitmap.CompressFormat.PNG);
        write(newer, 60, 50, Color.GREEN, Bitmap.CompressFormat.PNG);
        write(new File(album, "other.jpg"), 40, 30, Color.BLUE, Bitmap.CompressFormat.JPEG);
        // older is set a minute before newer, so the 60 px green photo at position 0 shows that
        // the newest comes first.
        older.setLastModified(newer.lastModified() - 60000);
        Add_BackgroundActivity add = start(true);
        RelativeLayout stickers = add.findViewById(R.id.sticker_layer);
        assertEquals(0, stickers.getChildCount());
        RecyclerView photos = add.findViewById(R.id.photo_recycler);
        assertEquals(View.VISIBLE, photos.getVisibility());
        assertEquals(View.INVISIBLE, add.findViewById(R.id.empty_list_txt).getVisibility());
        assertEquals(2, photos.getAdapter().getItemCount());
        // The photo sticker is added at its own pixel size: 60 px wide, with WRAP_CONTENT width.
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> stickers.getChildCount() > 0);
        ImageView photo = (ImageView) stickers.getChildAt(0);
        assertEquals(60, shown(photo).getWidth());
        assertEquals(Color.GREEN, shown(photo).getPixel(0, 0));
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, photo.getLayoutParams().width);

        add.findViewById(R.id.backdrop_tab_btn_txt).performClick();
        RecyclerView backdrops = add.findViewById(R.id.backdrop_recycler);
        assertEquals(View.VISIBLE, backdrops.getVisibility());
        assertEquals(View.INVISIBLE, photos.getVisibility());
        idle();
        // 56 backdrops, and the loop checks that the 56 ids from 2131165478 to 2131165533
        // (2131165533 - 2131165478 + 1 = 56) all name sticker_ drawables.
        assertEquals(56, backdrops.getAdapter().getItemCount());
        for (int id = 2131165478; id <= 2131165533; id++)
            assertTrue(add.getResources().getResourceEntryName(id).startsWith("sticker_"));
        // A backdrop sticker is the sticker_1 drawable in a fixed 100 x 100 dp box, unlike the
        // photo sticker, and it is added after the photo at index 1.
        backdrops.findViewHolderForAdapterPosition(0).itemView.performClick();
        ImageView sticker = (ImageView) stickers.getChildAt(1);
        assertTrue(shown(sticker).sameAs(BitmapFactory.decodeResource(add.getResources(), R.drawable.sticker_1)));
        assertEquals(ImageUtils.dpToPx(add, 100), sticker.getLayoutParams().width);
        assertEquals(ImageUtils.dpToPx(add, 100), sticker.getLayoutParams().height);
        idle();

        // Touching the photo brings it to the front, moving it from index 0 to index 1, and shows
        // the delete button.
        View delete = add.findViewById(R.id.deletebtn);
        assertEquals(View.INVISIBLE, delete.getVisibility());
        touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        assertSame(photo, stickers.getChildAt(1));
        assertEquals(View.VISIBLE, delete.getVisibility());
        // The first finger moves from (10,10) to (25,5), translating by (15,-5). The second finger
        // starts 10 px to its right and moves to 20 px straight below it, so the distance doubles
        // (scale 2) and the direction turns from 0 to 90 degrees. Translation stays put because
        // the first finger no longer moves.
        touch(photo, MotionEvent.ACTION_MOVE, 25, 5);
        touch(photo, SECOND_DOWN, 25, 5, 35, 5);
        touch(photo, MotionEvent.ACTION_MOVE, 25, 5, 25, 25);
        touch(photo, SECOND_UP, 25, 5, 25, 25);
        touch(photo, MotionEvent.ACTION_UP, 25, 5);
        assertEquals(15f, photo.getTranslationX(), 0.01f);
        assertEquals(-5f, photo.getTranslationY(), 0.01f);
        assertEquals(2f, photo.getScaleX(), 0.01f);
        assertEquals(90f, photo.getRotation(), 0.01f);

        // The button hides at once, but removal is checked only after 400 ms of looper time; the
        // remaining sticker then sits at index 0.
        delete.performClick();
        assertEquals(View.INVISIBLE, delete.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, stickers.getChildCount());
        assertSame(sticker, stickers.getChildAt(0));
    }

    /**
     * Answers the TextActivity that the screen opened: types the text and presses done, or presses
     * back when text is null; the result goes back to the screen.
     */
    static void answerText(Add_BackgroundActivity add, String text, String expectedShown) {
        // Takes the editor start from the for-result list and checks that it is TextActivity with
        // request code 234, the same code for a new sticker and an edit.
        ShadowActivity.IntentForResult asked = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(TextActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(234, asked.requestCode);
        shadowOf(add).getNextStartedActivity(); // the same start, from the plain list
        // The editor is built from the exact intent that the screen sent, so whatever text it
        // carries is what the input shows.
        TextActivity editor = Robolectric.buildActivity(TextActivity.class, asked.intent).setup().get();
        EditText input = editor.findViewById(R.id.text_input);
        // expectedShown is the prefilled text: empty for a new sticker, the current text when
        // editing one.
        assertEquals(expectedShown, input.getText().toString());
        if (text == null) {
            editor.onBackPressed();
        } else {
            input.setText(text);
            editor.findViewById(R.id.done_btn).performClick();
        }
        assertTrue(editor.isFinishing());
        // Hands the editor's result code and intent back to the screen, then idles so the sticker
        // is updated before the caller asserts.
        shadowOf(add).receiveResult(asked.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle();
    }

    /**
     * Two down/up pairs at the same point with no idling between them; the tests expect the
     * sticker to take this as a double tap and open the editor.
     */
    static void doubleTap(View v) {
        for (int i = 0; i < 2; i++) {
            touch(v, MotionEvent.ACTION_DOWN, 50, 50);
            touch(v, MotionEvent.ACTION_UP, 50, 50);
        }
    }

    @Test
    public void insertTextEditByDoubleTapAndCancel() {
        Add_BackgroundActivity add = start(true);
        RelativeLayout stickers = add.findViewById(R.id.sticker_layer);
        add.findViewById(R.id.insert_text_btn2).performClick();
        answerText(add, "Hello", "");
        StickerTextView text = (StickerTextView) stickers.getChildAt(0);
        // A new text sticker is a 200 dp square centred in the layer: x = width / 2 - box / 2,
        // which is 160 - 100 = 60 on a 320 px layer.
        int box = ImageUtils.dpToPx(add, 200);
        assertEquals("Hello", text.getText().toString());
        assertEquals(box, text.getLayoutParams().width);
        assertEquals(box, text.getLayoutParams().height);
        assertEquals(stickers.getWidth() / 2 - box / 2, text.getX(), 0.01f);
        assertEquals(stickers.getHeight() / 2 - box / 2, text.getY(), 0.01f);
        // The starting look: white text, a black shadow of radius 5, a transparent background, the
        // default typeface and no rotation.
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        assertEquals(Color.BLACK, text.getShadowColor());
        assertEquals(5f, text.getShadowRadius(), 0.01f);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) text.getBackground()).getColor());
        assertEquals(Typeface.DEFAULT, text.getTypeface());
        assertEquals(0f, text.getRotation(), 0.01f);

        // The first finger drags by (20,30). The second finger starts 50 px right of it and moves
        // to 50 px below it: same distance, turned 90 degrees.
        touch(text, MotionEvent.ACTION_DOWN, 100, 100);
        touch(text, MotionEvent.ACTION_MOVE, 120, 130);
        touch(text, SECOND_DOWN, 120, 130, 170, 130);
        touch(text, MotionEvent.ACTION_MOVE, 120, 130, 120, 180);
        touch(text, SECOND_UP, 120, 130, 120, 180);
        touch(text, MotionEvent.ACTION_UP, 120, 130);
        float x = text.getX(), y = text.getY();
        assertEquals(90f, text.getRotation(), 0.01f);
        // Editing changes the text in place: the child count stays 1, and position (within 1 px),
        // rotation and colour are kept.
        doubleTap(text);
        answerText(add, "World", "Hello");
        assertEquals(1, stickers.getChildCount());
        assertEquals("World", text.getText().toString());
        assertEquals(x, text.getX(), 1f);
        assertEquals(y, text.getY(), 1f);
        assertEquals(90f, text.getRotation(), 0.01f);
        assertEquals(Color.WHITE, text.getCurrentTextColor());

        // Backing out of the editor, or finishing with empty text, adds nothing and leaves the
        // existing text as it was.
        doubleTap(text);
        answerText(add, null, "World");
        add.findViewById(R.id.insert_text_btn).performClick();
        answerText(add, "", "");
        assertEquals(1, stickers.getChildCount());
        assertEquals("World", text.getText().toString());
        // The third insert button also opens the editor for a new sticker, and it adds a second
        // child without touching the first.
        add.findViewById(R.id.insert_text_btn_txt).performClick();
        answerText(add, "Again", "");
        assertEquals(2, stickers.getChildCount());
        assertEquals("World", text.getText().toString());
    }

    @Test
    public void saveCapturesCanvasWithoutBordersAndShareSendsIt() throws Exception {
        Add_BackgroundActivity add = start(true);
        // A background photo whose 20 px side columns are transparent: the capture drops them.
        File file = new File(add.getCacheDir(), "bg.png");
        FeatherActivityTest.write(file, 320, 240, 20, 0, 300, 240, Color.rgb(200, 120, 40), Bitmap.CompressFormat.PNG);
        pick(add, file);
        add.findViewById(R.id.insert_text_btn2).performClick();
        answerText(add, "Hi", "");
        RelativeLayout stickers = add.findViewById(R.id.sticker_layer);
        // The text sticker added above is the layer's first child; its position picks the row
        // compared after saving.
        View text = stickers.getChildAt(0);
        // Views are drawn on the main thread only: the capture too.
        boolean[] drawnElsewhere = {false};
        // A 10 x 10 probe view: any onDraw that runs on another thread sets the flag checked after
        // save.
        stickers.addView(new View(add) {
            @Override protected void onDraw(Canvas canvas) {
                drawnElsewhere[0] |= Looper.myLooper() != Looper.getMainLooper();
            }
        }, 10, 10);
        idle();

        add.findViewById(R.id.save_btn).performClick();
        // Save ends by starting the share screen; peeking waits for that start without taking it
        // off the list.
        await(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertFalse(drawnElsewhere[0]);
        Intent share = shadowOf(add).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getData().getPath());
        // Saved in the album that the gallery list shows.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Auto Photo Cut Paste"),
                saved.getParentFile());
        // A fresh screen lists exactly one photo, which shows the save went into the listed album.
        assertEquals(1, ((RecyclerView) start(true).findViewById(R.id.photo_recycler)).getAdapter().getItemCount());
        // The name is eight digits and three two-digit groups joined by underscores, ending in
        // .png.
        assertTrue(saved.getName(), saved.getName().matches("\\d{8}_\\d\\d_\\d\\d_\\d\\d\\.png"));
        assertEquals(share.getData().toString(), share.getStringExtra("uri"));
        // The save also inserts a media row whose display name is the file name; only the first
        // recorded insert is read.
        ShadowContentResolver.InsertStatement media = shadowOf(add.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media.getUri());
        assertEquals(saved.getName(), media.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // The 320 x 240 photo loses its two 20 px transparent columns: 320 - 40 = 280 wide, 240
        // high.
        assertEquals(280, png.getWidth());
        assertEquals(240, png.getHeight());
        // Redraws only the background at 320 x 240 and compares the row 100 px below the text's
        // top with the PNG shifted 20 px left. The pixel just inside the text box's left edge
        // matches, and somewhere across its 200 px width the PNG differs, which shows the text was
        // captured.
        Bitmap behind = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        add.findViewById(R.id.bg_view).draw(new Canvas(behind));
        int x = (int) text.getX(), y = (int) text.getY() + 100, differ = 0;
        assertEquals(behind.getPixel(x + 1, y), png.getPixel(x + 1 - 20, y));
        for (int i = x; i < x + 200; i++)
            differ += png.getPixel(i - 20, y) != behind.getPixel(i, y) ? 1 : 0;
        assertTrue(differ > 0);

        // Back finishes the screen.
        add.findViewById(R.id.back_btn).performClick();
        assertTrue(add.isFinishing());

        // The share screen built from the saved intent shows the image at its full width and names
        // the album folder.
        ShareActivity shown = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertEquals(png.getWidth(), ((ImageView) shown.findViewById(R.id.share_image)).getDrawable().getIntrinsicWidth());
        assertTrue(((TextView) shown.findViewById(R.id.folder_txt)).getText().toString().contains("Auto Photo Cut Paste"));
        shown.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(shown).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(share.getData(), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // The path and showTbg form of the intent: the image sits on a light grey background, and
        // the stream becomes the file's own Uri.
        Intent fromFeather = new Intent(add, ShareActivity.class).putExtra("path", saved.getPath()).putExtra("showTbg", true);
        shown = Robolectric.buildActivity(ShareActivity.class, fromFeather).setup().get();
        ImageView image = shown.findViewById(R.id.share_image);
        assertEquals(png.getWidth(), image.getDrawable().getIntrinsicWidth());
        assertEquals(Color.LTGRAY, ((ColorDrawable) image.getBackground()).getColor());
        shown.findViewById(R.id.share_btn).performClick();
        send = shadowOf(shown).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void offlineShowsNetworkErrorUntilLeftByBackButton() {
        // With no active network, the screen is created and one second of looper time passes
        // before its dialog is read.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<Add_BackgroundActivity> screen = Robolectric.buildActivity(Add_BackgroundActivity.class,
                new Intent().putExtra("fromMain", true)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog offline = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.get().getString(R.string.network_error), shadowOf(offline).getTitle().toString());
        // After OK, back and destruction, four more seconds pass; the latest dialog is still the
        // same one, so no new network dialog was shown.
        offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        screen.get().findViewById(R.id.back_btn).performClick();
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertSame(offline, ShadowDialog.getLatestDialog());
    }
}
