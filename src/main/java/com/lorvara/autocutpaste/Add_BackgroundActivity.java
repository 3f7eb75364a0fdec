/*
 * Lets the user build a picture on one screen and save it. A background image, chosen at random at
 * start or from pattern and backdrop buttons, the gallery or the camera, is fitted into
 * backgroundView, and canvasLayout is resized to match it; the colour picker instead fills the
 * whole canvas with a flat colour. Stickers are stacked in stickerLayer above it: the cutout from
 * FeatherActivity, drawables, saved photos and text from TextActivity. Saving draws canvasLayout
 * into a bitmap on the main thread, writes it as a PNG on a worker thread, and then opens
 * ShareActivity. Back, save and add-text first show a preloaded exit ad when one is ready, and the
 * action then runs in that ad's close listener.
 */
package com.lorvara.autocutpaste;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AlertDialog2;
import unnamed.BackgroundAdapter;
import unnamed.ColorPickerDialog;
import unnamed.ImageUtils;
import unnamed.PhotoGalleryAdapter;
import unnamed.StickerTextView;
import unnamed.StickerTouchListener;
import unnamed.TextInfo;

/**
 * Handles clicks by view id for the tab, delete and text buttons. It is also the
 * StickerTouchCallback that every sticker touch listener created here reports to.
 */
public class Add_BackgroundActivity extends Activity implements
        View.OnClickListener, StickerTouchListener.StickerTouchCallback {
    /**
     * Static, so these outlive this instance. saveBitmap sets savedFile and savedUri, and savedUri
     * changes only when the written file exists. SaveImageTask fills savedBitmap, and onDestroy
     * recycles it.
     */
    public static Uri savedUri = null;
    public static Bitmap savedBitmap = null;
    public static File savedFile;
    /**
     * Loaded once in onCreate. The one stickerRemoveAnimation instance is shared by every delete,
     * and its listener is replaced each time it is used.
     */
    private Animation panelShowAnimation, panelHideAnimation, fadeAnimation, stickerAppearAnimation, stickerRemoveAnimation;
    private RelativeLayout toolPanel, canvasLayout, rootLayout, stickerLayer;
    private HorizontalScrollView colorScroller;
    private RecyclerView photoRecycler, backgroundRecycler;
    private ImageView backgroundView;
    private Button cameraButton, galleryButton, bgColorButton, backdropButton1, backdropButton2, backdropButton3, backdropButton4, backdropButton5, backdropButton6, backdropButton7,
            backdropButton8, backdropButton9, backdropButton10, backdropButton11, backdropButton12, patternButton1, patternButton2, patternButton3, patternButton4, patternButton5,
            patternButton6, patternButton7;
    private ImageButton deleteButton;
    private TextView emptyText, deleteText;
    /**
     * currentBitmap holds the background after scaleToFit and is replaced by each new background;
     * onDestroy recycles it.
     */
    private Bitmap currentBitmap, tempBitmap;
    /**
     * selectedColor is passed back into the colour picker as its starting colour. screenWidth and
     * maxCanvasHeight are the bounds that every background is fitted into.
     */
    private int selectedColor = Color.WHITE, screenWidth, maxCanvasHeight;
    /**
     * Index 0 is the gallery tab, 1 the colour tab and 2 the backdrop tab; currentTab uses the
     * same numbering.
     */
    private View[] tabButtons = new View[3];
    private int currentTab = 0;
    private BackgroundAdapter backgroundAdapter;
    private PhotoGalleryAdapter photoAdapter;
    private GestureDetector textGestureDetector;
    /**
     * Set by a double tap on a text sticker. onActivityResult then updates the top-most text
     * sticker instead of adding a new one, and clears the flag on both OK and cancelled results.
     */
    private boolean editingText = false;
    /**
     * Request code for TextActivity. The camera uses 9062 and the gallery chooser uses 9072, and
     * onActivityResult tells them apart by these values.
     */
    int textRequestCode = 234;
    /**
     * Temporary capture target for the camera. It is created again on each openCamera call and
     * deleted in onDestroy.
     */
    private File cameraFile = null;
    /**
     * Drawables listed in the horizontal backdrop recycler. Tapping one adds it as a 100dp sticker
     * through addSticker; it does not become the background.
     */
    private final int[] backgroundResIds = new int[]{
            R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3, R.drawable.sticker_4,
            R.drawable.sticker_5, R.drawable.sticker_6, R.drawable.sticker_7, R.drawable.sticker_8,
            R.drawable.sticker_9, R.drawable.sticker_10, R.drawable.sticker_11, R.drawable.sticker_12,
            R.drawable.sticker_13, R.drawable.sticker_14, R.drawable.sticker_15, R.drawable.sticker_16,
            R.drawable.sticker_17, R.drawable.sticker_18, R.drawable.sticker_19, R.drawable.sticker_20,
            R.drawable.sticker_21, R.drawable.sticker_22, R.drawable.sticker_23, R.drawable.sticker_24,
            R.drawable.sticker_25, R.drawable.sticker_26, R.drawable.sticker_27, R.drawable.sticker_28,
            R.drawable.sticker_29, R.drawable.sticker_30, R.drawable.sticker_31, R.drawable.sticker_32,
            R.drawable.sticker_33, R.drawable.sticker_34, R.drawable.sticker_35, R.drawable.sticker_36,
            R.drawable.sticker_37, R.drawable.sticker_38, R.drawable.sticker_39, R.drawable.sticker_40,
            R.drawable.sticker_41, R.drawable.sticker_42, R.drawable.sticker_43, R.drawable.sticker_44,
            R.drawable.sticker_45, R.drawable.sticker_46, R.drawable.sticker_47, R.drawable.sticker_48,
            R.drawable.sticker_49, R.drawable.sticker_50, R.drawable.sticker_51, R.drawable.sticker_52,
            R.drawable.sticker_53, R.drawable.sticker_54, R.drawable.sticker_55, R.drawable.sticker_56
    };
    /**
     * Sent to ShareActivity as "foldername". It matches the folder name written literally in the
     * save, camera and listing paths.
     */
    private String albumName = "Auto Photo Cut Paste";
    AdRequest adRequest;
    Handler timerHandler;
    Runnable networkChecker;
    /**
     * Stops the offline dialog from stacking while the checker keeps firing every 2 s. Only the
     * dialog's OK button clears it.
     */
    boolean networkDialogShown = false;
    /**
     * interstitialAd shows itself as soon as a load finishes. exitAd is loaded ahead of time and
     * shown before leaving, saving or adding text.
     */
    InterstitialAd interstitialAd;
    InterstitialAd exitAd;
    /**
     * Kept so the camera result can be decoded from the file it was told to write, rather than
     * from the returned intent.
     */
    Uri cameraUri;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_background);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        // The same request object is reused each time a tab reloads the interstitial.
        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
        MobileAds.initialize(this, getResources()
                .getString(R.string.appodeal_key));
        // Loading starts here so the first back, save or text tap can show the ad at once when it
        // is ready.
        exitAd = new InterstitialAd(this);
        exitAd.setAdUnitId(getString(R.string.exit_ad));
        reloadExitAd();

        panelShowAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shoe_tab_layout_anim);
        panelHideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.hide_tab_layout_anim);
        stickerAppearAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.sticker_appear_anim);
        stickerRemoveAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.sticker_remove_anim);
        fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_out);
        toolPanel = findViewById(R.id.toolpanel_layer);
        stickerLayer = findViewById(R.id.sticker_layer);
        canvasLayout = findViewById(R.id.canvas_layout);
        rootLayout = findViewById(R.id.ra);
        bgColorButton = findViewById(R.id.background_color_btn);
        cameraButton = findViewById(R.id.camera_btn);
        galleryButton = findViewById(R.id.photo_gallery_btn);
        backgroundView = findViewById(R.id.bg_view);
        deleteButton = findViewById(R.id.deletebtn);
        deleteText = findViewById(R.id.deletebtn_txt);
        emptyText = findViewById(R.id.empty_list_txt);
        backdropButton1 = findViewById(R.id.backdrop_btn1);
        backdropButton11 = findViewById(R.id.backdrop_btn_11);
        patternButton1 = findViewById(R.id.pattern_btn_1);
        patternButton2 = findViewById(R.id.pattern_btn_2);
        patternButton3 = findViewById(R.id.pattern_btn_3);
        patternButton4 = findViewById(R.id.pattern_btn_4);
        patternButton5 = findViewById(R.id.pattern_btn_5);
        patternButton6 = findViewById(R.id.pattern_btn_6);
        patternButton7 = findViewById(R.id.pattern_btn_7);
        backdropButton2 = findViewById(R.id.backdrop_btn2);
        backdropButton3 = findViewById(R.id.backdrop_btn3);
        backdropButton4 = findViewById(R.id.backdrop_btn4);
        backdropButton5 = findViewById(R.id.backdrop_btn5);
        backdropButton6 = findViewById(R.id.backdrop_btn6);
        backdropButton7 = findViewById(R.id.backdrop_btn7);
        backdropButton8 = findViewById(R.id.backdrop_btn8);
        backdropButton9 = findViewById(R.id.backdrop_btn9);
        backdropButton10 = findViewById(R.id.backdrop_btn10);
        backdropButton12 = findViewById(R.id.backdrop_btn12);
        tabButtons[0] = findViewById(R.id.photo_gallery_tab_btn);
        tabButtons[1] = findViewById(R.id.background_color_tab_btn);
        tabButtons[2] = findViewById(R.id.backdrop_tab_btn);
        // A touch on the background turns off text sticker borders and hides delete. Returning
        // false leaves the event unconsumed.
        backgroundView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                clearStickerBorders();
                deleteButton.setVisibility(View.INVISIBLE);
                deleteText.setVisibility(View.INVISIBLE);
                return false;
            }
        });
        colorScroller = findViewById(R.id.color_scroller);
        backgroundRecycler = findViewById(R.id.backdrop_recycler);
        // Horizontal list of backdrop drawables; tapping an item adds that drawable as a sticker.
        backgroundRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        backgroundRecycler.setLayoutManager(layoutManager);
        backgroundAdapter = new BackgroundAdapter(this, backgroundResIds);
        backgroundRecycler.setAdapter(backgroundAdapter);
        backgroundAdapter
                .setOnItemClickListener(new BackgroundAdapter.BackgroundClickListener() {
                    @Override
                    public void onItemClick(int position, int resId) {
                        addSticker(resId);
                    }
                });
        photoRecycler = findViewById(R.id.photo_recycler);
        photoRecycler.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoRecycler.setLayoutManager(llm);
        // The album is listed once, here. A photo saved later in this session is not added to this
        // adapter by any code in this class.
        photoAdapter = new PhotoGalleryAdapter(this,
                listSavedImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()));
        photoRecycler.setAdapter(photoAdapter);
        photoAdapter
                .setOnPhotoSelectListener(new PhotoGalleryAdapter.PhotoSelectListener() {
                    @Override
                    public void onPhotoSelected(int position, Uri uri) {
                        // A chosen saved photo becomes a sticker, not the background.
                        loadPickedImage(uri);
                    }
                });
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        // Height that leaves 47dp of the screen free. For example, 1920 px tall at density 3 gives
        // 1920 - 141 = 1779 px.
        maxCanvasHeight = screenHeight - ImageUtils.dpToPx(this, 47);
        // True shows the gallery tab first. False shows the colour tab and also places the cutout
        // from FeatherActivity as the first sticker.
        boolean fromMain = getIntent().getBooleanExtra("fromMain", false);
        // The two nested posts defer this work to later main-thread turns, after the already
        // queued layout of these views.
        canvasLayout.post(new Runnable() {
            @Override
            public void run() {
                rootLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // Math.random() * 25 + 1 lies in [1, 26), so the cast gives 1 to 25; for
                        // example, 0.5 gives 13.5, then 13, then the name "b13".
                        int resId = getResources()
                                .getIdentifier(
                                        "b" + (int) (Math.random() * 25 + 1),
                                        "drawable", getPackageName());
                        setBackgroundImage(resId);
                        if (fromMain) {
                            // onClick has a case for this second gallery tab id that behaves like
                            // the main gallery tab.
                            findViewById(R.id.photo_gallery_tab_btn2).performClick();
                        } else {
                            findViewById(R.id.background_color_tab_btn2)
                                    .performClick();
                            ImageView cutout = new ImageView(Add_BackgroundActivity.this);
                            cutout.setImageBitmap(FeatherActivity.resultBitmap);
                            // Rotation and pinch scaling are enabled, with scale kept at 0.1 or
                            // more. Touches are reported to onTouchCallback.
                            cutout.setOnTouchListener(new StickerTouchListener()
                                    .setRotateEnabled(true)
                                    .setMinimumScale(0.1F)
                                    .setOnTouchCallbackListener(Add_BackgroundActivity.this).setScaleEnabled(true));
                            // MATCH_PARENT makes the cutout's view as large as the sticker layer,
                            // centred in it.
                            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            rlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                            cutout.setLayoutParams(rlp);
                            stickerLayer.addView(cutout);
                            cutout.startAnimation(stickerAppearAnimation);
                        }
                    }
                });
            }
        });
        bgColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog colorPickerDialog = new ColorPickerDialog(
                        Add_BackgroundActivity.this, selectedColor,
                        new ColorPickerDialog.ColorPickerListener() {
                            @Override
                            public void onCancel(ColorPickerDialog dialog) {
                            }

                            @Override
                            public void onColorSelected(ColorPickerDialog dialog, int color) {
                                canvasLayout.setBackgroundColor(color);
                                // Remembered so the picker opens on this colour next time.
                                selectedColor = color;
                                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                rlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                                canvasLayout.setLayoutParams(rlp);
                                // Clearing the image lets canvasLayout's own background colour
                                // show through.
                                backgroundView.setImageBitmap(null);
                            }
                        });
                colorPickerDialog.show();
            }
        });
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo arrives through onActivityResult with request code 9062 and becomes
                // the background.
                openCamera();
            }
        });
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser result comes back as request code 9072 and replaces the background.
                openGallery();
            }
        });
        backdropButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each backdrop and pattern button sets one fixed drawable as the background. The
                // canvas takes the fitted size of that drawable.
                setBackgroundImage(R.drawable.p1);
            }
        });
        backdropButton11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundImage(R.drawable.p11);
            }
        });
        patternButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundImage(R.drawable.pt1);
            }
        });
        patternButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundImage(R.drawable.pt2);
            }
        });
        patternButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundImage(R.drawable.pt3);
            }
        });
        patternButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundImage(R.drawable.pt4);
            }
        });
        patternButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundImage(R.drawable.pt5);
            }
        });
        patternButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundImage(R.drawable.pt6);
            }
        });
        patternButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundImage(R.drawable.pt7);
            }
        });
        backdropButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundImage(R.drawable.p2);
            }
        });
        backdropButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundImage(R.drawable.p3);
            }
        });
        backdropButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundImage(R.drawable.p4);
            }
        });
        backdropButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundImage(R.drawable.p5);
            }
        });
        backdropButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundImage(R.drawable.p6);
            }
        });
        backdropButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundImage(R.drawable.p7);
            }
        });
        backdropButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundImage(R.drawable.p8);
            }
        });
        backdropButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundImage(R.drawable.p9);
            }
        });
        backdropButton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundImage(R.drawable.p10);
            }
        });
        backdropButton12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundImage(R.drawable.p12);
            }
        });
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the exit ad shows, nothing finishes yet. The close listener set just after
                // does it, which works because closing happens later than this call.
                finishWithAd();
                // Replaces whatever listener save or add-text left on the shared exit ad.
                exitAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        finish();
                    }
                });
            }
        });
        findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no ad ready the save runs at once. Otherwise the close listener below runs
                // the same steps after the ad is dismissed.
                saveWithAd();
                exitAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Borders are hidden before capture so they do not end up in the saved
                        // image.
                        clearStickerBorders();
                        deleteButton.setVisibility(View.INVISIBLE);
                        deleteText.setVisibility(View.INVISIBLE);
                        SaveImageTask saveTask = new SaveImageTask();
                        saveTask.execute();
                        // Requests a new exit ad, since the one just shown has been used.
                        reloadExitAd();
                    }
                });
            }
        });
        // Must exist before any text sticker is created, because each one's touch listener is
        // given this detector.
        initGestureDetector();
        timerHandler = new Handler();
        networkChecker = new Runnable() {
            @Override
            public void run() {
                // Only the absence of an active network counts as offline.
                if (!isNetworkAvailable()) {
                    // Shows the dialog at most once until OK is pressed, even though this check
                    // repeats every 2 s.
                    if (!networkDialogShown) {
                        networkDialogShown = true;
                        AlertDialog2.Builder alertDialogBuilder = new AlertDialog2.Builder(
                                Add_BackgroundActivity.this);
                        alertDialogBuilder
                                .setTitle(getString(R.string.network_error));
                        alertDialogBuilder
                                .setMessage(getString(R.string.internet_present_or_not));
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setPositiveButton(getString(android.R.string.ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        networkDialogShown = false;
                                    }
                                });
                        AlertDialog2 alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                    // Rechecks every 2 s only while offline. Once a check finds a network, the
                    // chain stops and nothing in this class restarts it; onDestroy stops it too.
                    timerHandler.postDelayed(this, 2000L);
                }
            }
        };
        // The first check runs one second after creation.
        timerHandler.postDelayed(networkChecker, 1000L);
    }

    /**
     * When the ad is shown, finishing is left to the onAdClosed listener that the caller sets.
     */
    private void finishWithAd() {
        if (exitAd != null && exitAd.isLoaded())
            exitAd.show();
        else
            finish();
    }

    /**
     * Same split as finishWithAd: the ad path leaves saving to the caller's close listener, while
     * the direct path saves now and requests another exit ad.
     */
    private void saveWithAd() {
        if (exitAd != null && exitAd.isLoaded()) {
            exitAd.show();
        } else {
            clearStickerBorders();
            deleteButton.setVisibility(View.INVISIBLE);
            deleteText.setVisibility(View.INVISIBLE);
            SaveImageTask saveTask = new SaveImageTask();
            saveTask.execute();
            reloadExitAd();
        }
    }

    /**
     * When the ad is shown, the editor is opened by the close listener set in onClick.
     */
    private void addTextWithAd() {
        if (exitAd != null && exitAd.isLoaded())
            exitAd.show();
        else {
            openTextEditor();
            reloadExitAd();
        }
    }

    private void reloadExitAd() {
        // Skips the request while one is in flight or an ad is already waiting, so repeated calls
        // do not stack loads.
        if (!exitAd.isLoading() && !exitAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            exitAd.loadAd(adRequest);
        }
    }

    /**
     * Writes a PNG to the "Auto Photo Cut Paste" folder under DCIM, the album the gallery list
     * shows, adds it to MediaStore, then opens ShareActivity. If any step throws, a toast says so
     * and it returns false.
     */
    public boolean saveBitmap(Bitmap bitmap) {
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .getAbsolutePath() + "/Auto Photo Cut Paste/";
        boolean saved = true;
        try {
            File dir = new File(filePath);
            // The result of mkdirs is not checked; a folder that cannot be made shows up as an
            // exception from the file creation below.
            if (!dir.exists())
                dir.mkdirs();
            // Names have one-second resolution. A second save in the same second gets the same
            // name; createNewFile then returns false and the stream writes over the file.
            savedFile = new File(filePath, new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(new Date())
                    + ".png");

            savedFile.createNewFile();
            FileOutputStream fOut = new FileOutputStream(savedFile);
            try {
                // PNG is lossless, so the quality value 100 is ignored by the compressor.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            } finally {
                // Closed in finally so the stream is released even when compress or flush throws.
                fOut.close();
            }
            // Registers the written image with the media provider, using the file name as both
            // title and description.
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    savedFile.getAbsolutePath(), savedFile.getName(),
                    savedFile.getName());
            // If the file is missing, savedUri keeps its earlier value, which may be null, and is
            // still what gets sent on.
            if (savedFile.exists())
                savedUri = Uri.fromFile(savedFile);
            Intent intent = new Intent(this, ShareActivity.class);
            intent.setData(savedUri);
            intent.putExtra("uri", savedUri.toString());
            intent.putExtra("foldername", albumName);
            startActivity(intent);
        } catch (Exception e) {
            saved = false;
            Log.e("saveToExternalStorage()", e.getMessage());
            // saveBitmap runs on the task's worker thread, so the toast is posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Add_BackgroundActivity.this, getString(R.string.err_save),
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
        return saved;
    }

    @Override
    public void onClick(View view) {
        // Each tab has three ids (icon, label and a second button) that share one case.
        switch (view.getId()) {
            case R.id.background_color_tab_btn:
            case R.id.background_color_tab_btn_txt:
            case R.id.background_color_tab_btn2:
                // Opening the colour or gallery tab requests another interstitial, which the
                // listener shows as soon as it loads.
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (interstitialAd.isLoaded())
                            interstitialAd.show();
                    }
                });
                // Tapping the tab that is already shown, while the panel is visible, changes
                // nothing. The interstitial request above still runs first.
                if (toolPanel.getVisibility() != View.INVISIBLE && currentTab == 1)
                    break;
                currentTab = 1;
                highlightTab(R.id.background_color_tab_btn);
                // Only one list view is visible at a time: colours here, the photo list in the
                // gallery tab and the recycler in the backdrop tab.
                photoRecycler.setVisibility(View.INVISIBLE);
                colorScroller.setVisibility(View.VISIBLE);
                backgroundRecycler.setVisibility(View.INVISIBLE);
                emptyText.setVisibility(View.INVISIBLE);
                showToolPanel();
                break;
            case R.id.photo_gallery_tab_btn:
            case R.id.photo_gallery_tab_btn_txt:
            case R.id.photo_gallery_tab_btn2:
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (interstitialAd.isLoaded())
                            interstitialAd.show();
                    }
                });
                if (toolPanel.getVisibility() != View.INVISIBLE && currentTab == 0)
                    break;
                currentTab = 0;
                highlightTab(R.id.photo_gallery_tab_btn);
                photoRecycler.setVisibility(View.VISIBLE);
                colorScroller.setVisibility(View.INVISIBLE);
                backgroundRecycler.setVisibility(View.INVISIBLE);
                // The empty-list text appears only when the album had no PNGs at creation.
                if (photoAdapter.getItemCount() == 0)
                    emptyText.setVisibility(View.VISIBLE);
                else {
                    emptyText.setVisibility(View.INVISIBLE);
                }
                showToolPanel();
                break;
            // The backdrop tab does not request an interstitial.
            case R.id.backdrop_tab_btn:
            case R.id.backdrop_tab_btn_txt:
            case R.id.backdrop_tab_btn2:
                if (toolPanel.getVisibility() != View.INVISIBLE && currentTab == 2)
                    break;
                currentTab = 2;
                highlightTab(R.id.backdrop_tab_btn);
                photoRecycler.setVisibility(View.INVISIBLE);
                colorScroller.setVisibility(View.INVISIBLE);
                backgroundRecycler.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.INVISIBLE);
                showToolPanel();
                break;
            case R.id.deletebtn:
                deleteButton.setVisibility(View.INVISIBLE);
                deleteText.setVisibility(View.INVISIBLE);
                // Takes the last child, which is the top-most. onTouchCallback moves a touched
                // sticker to the end of the list, so this is the sticker touched last; delete is
                // shown only for image stickers.
                final View lastSticker = stickerLayer.getChildAt(stickerLayer
                        .getChildCount() - 1);
                // The listener is attached after the animation starts; only its end callback
                // matters, and that comes later.
                lastSticker.startAnimation(stickerRemoveAnimation);
                stickerRemoveAnimation
                        .setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Removal waits for the animation to end, so the remove animation
                                // is seen before the view goes.
                                stickerLayer.removeView(lastSticker);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                break;
            case R.id.insert_text_btn:
            case R.id.insert_text_btn_txt:
            case R.id.insert_text_btn2:
                // Text stickers never show delete, so it is hidden before the editor opens.
                deleteButton.setVisibility(View.INVISIBLE);
                deleteText.setVisibility(View.INVISIBLE);
                addTextWithAd();
                // Runs the editor once the exit ad closes, and requests a new ad for the next
                // action.
                exitAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        openTextEditor();
                        reloadExitAd();
                    }
                });
                break;
        }
    }

    private void showToolPanel() {
        toolPanel.setVisibility(View.VISIBLE);
        // Plays the slide-in every time, including when the panel is already visible and only the
        // tab changes.
        toolPanel.startAnimation(panelShowAnimation);
    }

    private void openTextEditor() {
        Intent textIntent = new Intent(this, TextActivity.class);
        Bundle b = new Bundle();
        // Centres a 200dp box in the sticker layer. For a width of 1080 px at density 3: 540 - 300
        // = 240 px.
        b.putInt("X", stickerLayer.getWidth() / 2 - ImageUtils.dpToPx(this,
                100));
        b.putInt("Y", stickerLayer.getHeight() / 2 - ImageUtils.dpToPx(this,
                100));
        b.putInt("wi", ImageUtils.dpToPx(this, 200));
        b.putInt("he", ImageUtils.dpToPx(this, 200));
        // A new text sticker starts empty with default style values. TextActivity sends back the
        // final values as extras under the same keys.
        b.putString("text", "");
        b.putString("fontName", "");
        b.putInt("tColor", Color.WHITE);
        b.putInt("tAlpha", 100);
        b.putInt("shadowColor", Color.BLACK);
        b.putInt("shadowProg", 5);
        b.putInt("bgDrawable", 0);
        b.putInt("bgColor", 0);
        b.putInt("bgAlpha", 255);
        b.putFloat("rotation", 0.0F);
        textIntent.putExtras(b);
        // The result is handled in onActivityResult; editingText is false here, so a new sticker
        // is added.
        startActivityForResult(textIntent, textRequestCode);
    }

    private void loadPickedImage(final Uri imageUri) {
        // The non-cancelable dialog blocks input while a worker thread decodes the photo.
        final ProgressDialog dialog = ProgressDialog.show(this, "",
                getString(R.string.please_wait), true);
        dialog.setCancelable(false);
        // A one-element array lets the worker thread hand back the bitmap from inside an anonymous
        // class.
        final Bitmap[] result = new Bitmap[]{null};
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Decoded scaled to the screen width. An IOException or OutOfMemoryError
                    // leaves the slot null.
                    result[0] = ImageUtils
                            .decodeScaledBitmap(imageUri, Add_BackgroundActivity.this,
                                    screenWidth);
                } catch (IOException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }
                // The dismiss from the worker thread is what fires the dismiss listener below,
                // which adds the sticker. A null result adds nothing.
                dialog.dismiss();
            }
        }).start();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // A failed decode adds nothing and shows no message.
                if (result[0] != null) {
                    ImageView cutout = new ImageView(Add_BackgroundActivity.this);
                    cutout.setImageBitmap(result[0]);
                    cutout.setOnTouchListener(new StickerTouchListener()
                            .setRotateEnabled(true)
                            .setMinimumScale(0.1F)
                            .setOnTouchCallbackListener(Add_BackgroundActivity.this).setScaleEnabled(true));
                    // A picked photo keeps its decoded size, centred in the layer.
                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    cutout.setLayoutParams(param);
                    stickerLayer.addView(cutout);
                    cutout.startAnimation(stickerAppearAnimation);
                }
            }
        });
    }

    /**
     * Adds a drawable as a 100dp square sticker in the centre. Unlike photo stickers, its scale
     * may shrink to 0.
     */
    private void addSticker(int resId) {
        ImageView sticker = new ImageView(this);
        sticker.setImageResource(resId);
        sticker.setOnTouchListener(new StickerTouchListener().setRotateEnabled(true).setMinimumScale(0.0F)
                .setOnTouchCallbackListener(this).setScaleEnabled(true));
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                ImageUtils.dpToPx(this, 100),
                ImageUtils.dpToPx(this, 100));
        param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        sticker.setLayoutParams(param);
        stickerLayer.addView(sticker);
        sticker.startAnimation(stickerAppearAnimation);
    }

    /**
     * Marks the tab whose id matches in green and the others in white. Callers pass the first id
     * of each tab, which is the one stored in tabButtons.
     */
    private void highlightTab(int id) {
        for (int i = 0; i < tabButtons.length; i++) {
            View btn = tabButtons[i];
            if (btn.getId() == id)
                btn.setBackgroundResource(R.drawable.rounded_green_bg);
            else
                btn.setBackgroundResource(R.drawable.rounded_white_bg);
        }

    }

    private void setBackgroundImage(int res) {
        try {
            // Decodes the resource, then fits it within the screen width and the usable height.
            currentBitmap = BitmapFactory.decodeResource(getResources(), res);
            currentBitmap = ImageUtils.scaleToFit(currentBitmap, screenWidth,
                    maxCanvasHeight);
            if (currentBitmap != null) {
                backgroundView.setImageBitmap(currentBitmap);
                // The canvas takes the fitted bitmap's exact size. captureLayout therefore saves
                // an image of that size, and stickers outside it are cut off.
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                        currentBitmap.getWidth(), currentBitmap.getHeight());
                rlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                canvasLayout.setLayoutParams(rlp);
                // Drops any colour left by the colour picker so only the image shows.
                canvasLayout.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (NullPointerException e) {
            // A null pointer or out-of-memory failure falls back to the first backdrop drawable,
            // p1.
            e.printStackTrace();
            setBackgroundImage(R.drawable.p1);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            setBackgroundImage(R.drawable.p1);
        }

    }

    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A fixed file in a hidden temp folder inside the album, so each capture overwrites the
        // previous one.
        cameraFile = new File(new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "Auto Photo Cut Paste/.temp"), "temp1.jpg");
        try {
            // mkdirs creates the hidden folder first, so that createNewFile has a parent
            // directory. A failure is only printed, and the intent is still sent.
            cameraFile.getParentFile().mkdirs();
            cameraFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (cameraFile != null) {
            cameraUri = Uri.fromFile(cameraFile);
            // Asks the camera to write the full image to this URI.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(cameraIntent, 9062);
        }

    }

    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, getString(
                R.string.select_pictures)), 9072);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Gallery result: the picked URI is decoded to the root layout's width and then fitted
            // like the drawable backgrounds.
            if (requestCode == 9072) {
                try {
                    currentBitmap = ImageUtils.decodeScaledBitmap(data.getData(),
                            this, rootLayout.getWidth());
                    // A null decode is turned into an exception so it reaches the same failure
                    // toast.
                    if (currentBitmap == null)
                        throw new Exception();
                    currentBitmap = ImageUtils.scaleToFit(currentBitmap,
                            screenWidth, maxCanvasHeight);
                    backgroundView.setImageBitmap(currentBitmap);
                    RelativeLayout.LayoutParams rLayoutParams = new RelativeLayout.LayoutParams(
                            currentBitmap.getWidth(),
                            currentBitmap.getHeight());
                    rLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    canvasLayout.setLayoutParams(rLayoutParams);
                    canvasLayout.setBackgroundColor(Color.TRANSPARENT);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(
                            this,
                            getResources().getString(R.string.fail),
                            Toast.LENGTH_SHORT).show();
                }
            }
            // Camera result: read from cameraUri, which the camera was asked to write to, then
            // fitted and sized the same way.
            if (requestCode == 9062) {
                try {
                    currentBitmap = ImageUtils.decodeScaledBitmap(cameraUri,
                            this, rootLayout.getWidth());
                    if (currentBitmap == null)
                        throw new Exception();
                    currentBitmap = ImageUtils.scaleToFit(currentBitmap,
                            screenWidth, maxCanvasHeight);
                    backgroundView.setImageBitmap(currentBitmap);
                    RelativeLayout.LayoutParams rLayoutParams = new RelativeLayout.LayoutParams(
                            currentBitmap.getWidth(),
                            currentBitmap.getHeight());
                    rLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    canvasLayout.setLayoutParams(rLayoutParams);
                    canvasLayout.setBackgroundColor(Color.TRANSPARENT);
                    canvasLayout.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(
                            this,
                            getResources().getString(R.string.fail),
                            Toast.LENGTH_SHORT).show();
                }
            }
            // Rebuilds a TextInfo from the extras TextActivity returns. Each missing key falls
            // back to the default given here.
            if (requestCode == textRequestCode) {
                Bundle b = data.getExtras();
                TextInfo textInfo = new TextInfo();
                textInfo.setXPos(b.getInt("X", 0));
                textInfo.setYPos(b.getInt("Y", 0));
                textInfo.setWidth(b.getInt("wi",
                        ImageUtils.dpToPx(this, 200)));
                textInfo.setHeight(b.getInt("he",
                        ImageUtils.dpToPx(this, 200)));
                textInfo.setText(b.getString("text", ""));
                textInfo.setFontName(b.getString("fontName", ""));
                textInfo.setTextColor(b.getInt("tColor", Color.parseColor("#4149b6")));
                textInfo.setTextAlpha(b.getInt("tAlpha", 100));
                textInfo.setShadowColor(b.getInt("shadowColor",
                        Color.parseColor("#7641b6")));
                textInfo.setShadowProg(b.getInt("shadowProg", 5));
                textInfo.setBgColor(b.getInt("bgColor", 0));
                textInfo.setBgDrawable(b.getString("bgDrawable", "0"));
                textInfo.setBgAlpha(b.getInt("bgAlpha", 255));
                textInfo.setRotation(b.getFloat("rotation", 0.0F));
                // Editing replaces the style of the last child, which the double tap took to be
                // the sticker being edited.
                if (editingText) {
                    StickerTextView editedSticker = (StickerTextView) stickerLayer
                            .getChildAt(stickerLayer.getChildCount() - 1);
                    editedSticker.setTextInfo(textInfo);
                    this.editingText = false;
                } else {
                    // The sticker is added to the layer before its TextInfo is applied. Text
                    // stickers can rotate but are not given scaling, and double taps reach them
                    // through the shared gesture detector.
                    StickerTextView textSticker = new StickerTextView(this);
                    stickerLayer.addView(textSticker);
                    textSticker.setTextInfo(textInfo);
                    textSticker
                            .setOnTouchListener(new StickerTouchListener()
                                    .setRotateEnabled(true)
                                    .setOnTouchCallbackListener(this).setGestureDetector(textGestureDetector));
                }
            }
        } else if (requestCode == textRequestCode) {
            editingText = false;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initGestureDetector() {
        // Shared by every text sticker's touch listener to detect double taps.
        textGestureDetector = new GestureDetector(this,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        // Returning true reports the down event as handled.
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        editingText = true;
                        StickerTextView detected = (StickerTextView) stickerLayer
                                .getChildAt(stickerLayer.getChildCount() - 1);
                        TextInfo textInfo = detected.getTextInfo();
                        Intent textIntent = new Intent(Add_BackgroundActivity.this,
                                TextActivity.class);
                        Bundle b = new Bundle();
                        b.putInt("X", (int) textInfo.getXPos());
                        b.putInt("Y", (int) textInfo.getYPos());
                        b.putInt("wi", textInfo.getWidth());
                        b.putInt("he", textInfo.getHeight());
                        b.putString("text", textInfo.getText());
                        b.putString("fontName", textInfo.getFontName());
                        b.putInt("tColor", textInfo.getTextColor());
                        b.putInt("tAlpha", textInfo.getTextAlpha());
                        b.putInt("shadowColor", textInfo.getShadowColor());
                        b.putInt("shadowProg", textInfo.getShadowProg());
                        b.putString("bgDrawable", textInfo.getBgDrawable());
                        b.putInt("bgColor", textInfo.getBgColor());
                        b.putInt("bgAlpha", textInfo.getBgAlpha());
                        b.putFloat("rotation", textInfo.getRotation());
                        textIntent.putExtras(b);
                        startActivityForResult(textIntent, textRequestCode);
                        return true;
                    }

                    @Override
                    public boolean onDoubleTapEvent(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        super.onLongPress(e);
                    }
                });
    }

    public void clearStickerBorders() {
        // Only StickerTextView children have a border to hide; image stickers are skipped.
        int count = stickerLayer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = stickerLayer.getChildAt(i);
            if (child instanceof StickerTextView) {
                StickerTextView textView = (StickerTextView) child;
                textView.setBorderVisibility(false);
            }
        }

    }

    private Bitmap captureLayout(RelativeLayout layout) {
        try {
            // Draws the layout at its current size into a new ARGB_8888 bitmap. A zero width or
            // height makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(),
                    layout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            layout.draw(canvas);
            return ImageUtils.processCapturedBitmap(bitmap);
        } finally {
            // Runs in finally, whether or not drawing or processing throws.
            layout.destroyDrawingCache();
        }
    }

    // Saved PNGs in the album folder, newest first
    private List<Uri> listSavedImages(String path) {
        // Keyed by modification time, so two PNGs with the same time keep only the one put last.
        Map<Long, Uri> map = new HashMap<>();
        File file = new File(path, "/Auto Photo Cut Paste");
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    // Matches on the path ending in "png" or "PNG". Folders and other endings are
                    // skipped, and so is a mixed-case ending such as "Png".
                    if (!f.isDirectory()
                            && (f.getAbsolutePath().endsWith("png") || f
                            .getAbsolutePath().endsWith("PNG"))) {
                        map.put(f.lastModified(), Uri.fromFile(f));
                    }
                }
            }
        }
        // A missing, unreadable or empty folder gives an empty list.
        if (map.size() == 0)
            return new ArrayList<>();
        List<Long> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        List<Uri> filePaths = new ArrayList<>();
        // Keys are sorted ascending and read backwards, newest first. For times 100, 300 and 200,
        // the sorted order is 100, 200, 300 and the output is 300, 200, 100.
        for (int j = keys.size() - 1; j >= 0; j--) {
            filePaths.add(map.get(keys.get(j)));
        }
        return filePaths;
    }

    @Override
    protected void onDestroy() {
        // Releases the bitmaps this screen holds, including the static saved capture.
        if (savedBitmap != null) {
            savedBitmap.recycle();
            savedBitmap = null;
        }
        if (currentBitmap != null) {
            currentBitmap.recycle();
            currentBitmap = null;
        }
        if (tempBitmap != null) {
            tempBitmap.recycle();
            tempBitmap = null;
        }
        // Deletes the camera's temporary capture file.
        if (cameraFile != null && cameraFile.exists()) {
            cameraFile.delete();
        }
        // Stops the connectivity checks however the screen was left.
        timerHandler.removeCallbacks(networkChecker);
        super.onDestroy();
    }

    @Override
    public void onTouchCallback(View v) {
        // Clears borders and moves the touched view to the end of the child list. Delete and
        // double-tap editing both read that last child.
        clearStickerBorders();
        v.bringToFront();
        // Text stickers hide the delete button; other stickers show it. The appear animation runs
        // only when the button was not already visible.
        if (v instanceof StickerTextView) {
            deleteButton.setVisibility(View.INVISIBLE);
        } else if (deleteButton.getVisibility() != View.VISIBLE) {
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.startAnimation(stickerAppearAnimation);
        }
        // The delete label always takes the button's visibility.
        deleteText.setVisibility(deleteButton.getVisibility());
    }

    @Override
    public void onTouchUpCallback(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Stops the network checker before the default back action. Hardware back finishes without
        // showing the exit ad.
        timerHandler.removeCallbacks(networkChecker);
        super.onBackPressed();
    }

    private boolean isNetworkAvailable() {
        // Counts the device as online whenever an active network entry exists.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Shows a progress dialog and captures the canvas on the UI thread, saves it in the background,
     * then dismisses the dialog.
     */
    class SaveImageTask extends AsyncTask<Void, Void, Void> {
        /**
         * Created with the activity when the task is constructed, and dismissed in onPostExecute.
         */
        ProgressDialog progressDialog = new ProgressDialog(
                Add_BackgroundActivity.this);

        private SaveImageTask() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on the worker thread, so writing the file does not block the UI.
            return saveInBackground(params);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background work starts, so the view capture happens
            // here.
            this.progressDialog.setMessage("Saving....");
            this.progressDialog.show();
            // Borders are cleared again right before capture, so a border shown since the save tap
            // is not saved.
            clearStickerBorders();
            savedBitmap = captureLayout(canvasLayout);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Called on the UI thread after saving, whether or not the save succeeded.
            dismissProgress(aVoid);
        }

        protected Void saveInBackground(Void... params) {
            // The boolean result is ignored. Failure has already been reported by saveBitmap's
            // toast, and the dialog closes either way.
            saveBitmap(savedBitmap);
            return null;
        }

        protected void dismissProgress(Void aVoid) {
            this.progressDialog.dismiss();
            super.onPostExecute(aVoid);
        }
    }
}
