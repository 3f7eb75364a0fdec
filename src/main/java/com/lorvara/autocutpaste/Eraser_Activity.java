/*
 * Runs an image-editing screen that loads the picture named by the launching Intent's data URI on
 * a worker thread, pads it with a transparent border, scales it to the canvas and hands it to an
 * EraserView inside canvasContainer. Toolbar clicks reach onClick, which sets the EraserView MODE
 * and calls selectMode to highlight the matching indicator and show the matching seek-bar panel.
 * Mask, stage, reset and next first show the adHelper interstitial when one is loaded, and run the
 * same work from its onAdClosed callback. Next undoes the padding, merges the edit with
 * originalBitmap into the static resultBitmap and starts FeatherActivity. A com.facebook.ads
 * interstitial, a second Google interstitial (loadingHelper) and a repeating connectivity check
 * start in onCreate and are torn down in onDestroy.
 */
package com.lorvara.autocutpaste;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.EnumSet;

import unnamed.AlertDialog2;
import unnamed.AdConfig;
import unnamed.EraserView;
import unnamed.ImageUtils;
import unnamed.StickerTouchListener;

/**
 * Acts as the single click listener for every view registered in bindViews, and as the listener
 * for callbacks from the com.facebook.ads interstitial held in interstitialAd.
 */
public class Eraser_Activity extends Activity implements View.OnClickListener, InterstitialAdListener {
	private RelativeLayout optionsPanel;
	private RelativeLayout toolsPanel;
	private RelativeLayout canvasContainer;
	private RelativeLayout eraseModePanel;
	private RelativeLayout maskModePanel;
	private RelativeLayout actionPanel;
	private ImageButton eraseModeButton;
	private ImageButton offsetModeButton;
	private ImageButton resetButton;
	private ImageButton maskButton;
	private ImageButton maskModeButton;
	private ImageButton undoButton;
	private ImageButton redoButton;
	private ImageButton nextButton;
	private ImageButton backButton;
	private ImageView stageIcon;
	private RelativeLayout topPanel;
	private RelativeLayout bottomBar;
	private RelativeLayout sidePanel;

	private LinearLayout modeOnePanel;
	private LinearLayout modeTwoPanel;
	private LinearLayout modeThreePanel;
	private SeekBar offsetBar1;
	private SeekBar offsetBar2;
	private SeekBar offsetBar3;
	private SeekBar thresholdSeekBar;
	private SeekBar radiusSeekBar;
	private RelativeLayout progressOverlay;
	private RelativeLayout maskPanel;
	private RelativeLayout hidePanel;
	private Animation zoomInAnimation;
	private Animation zoomOutAnimation;
	private Animation fadeAnimation;
	/**
	 * Both arrays have five slots, filled in bindViews and walked together by selectMode.
	 */
	private View[] modeIndicators = new View[5];
	private View[] modeIndicatorBars = new View[5];
	private Bitmap sourceBitmap = null;
	/**
	 * Size of the loaded image after its first scaling and before padding. buildOverlayBitmap and
	 * finishEditing use it to undo the padding.
	 */
	public static int imageWidth, imageHeight;
	private Bitmap originalBitmap;
	/**
	 * Height left for the canvas: the screen height minus 120dp, set in onCreate.
	 */
	private int canvasHeight;
	private EraserView eraserView;
	private ImageView previewOverlay;
	private int screenWidth;
	private ImageView previewImage;
	private TextView undoCountText;
	private TextView redoCountText;
	/**
	 * Static, so it outlives this activity. The Intent that starts FeatherActivity carries no
	 * extras, so the finished bitmap is reachable only through this field.
	 */
	public static Bitmap resultBitmap = null;
	/**
	 * Set by loadImage and read by LoadImageTask on its worker thread.
	 */
	public static Uri imageUri;
	/**
	 * Static, so onCreate resets it to 1. cycleStageIcon moves it from 1 to 6.
	 */
	public static int stage = 1;
	/**
	 * Interstitial shown before mode changes. After each close, loadInterstitialAd requests the
	 * next one.
	 */
	InterstitialAd adHelper;
	/**
	 * Shown as soon as each of its requests loads, through the onAdLoaded listeners set in
	 * onClick, onError and onAdLoaded.
	 */
	private InterstitialAd loadingHelper;
	private com.facebook.ads.InterstitialAd interstitialAd;
	/**
	 * Shown in onCreate while the com.facebook.ads interstitial loads.
	 */
	Dialog loadingAdDialog;
	AdRequest adRequest;
	Handler handler;
	Runnable connectivityRunnable;
	/**
	 * Set while the no-connection dialog is open, so the 2-second check does not stack a second
	 * dialog before OK is pressed.
	 */
	boolean dialogShowing = false;

	public String logTag = "Fb Adds Coming ..........................";

	/**
	 * Written on the LoadImageTask thread and read in the progress dialog's dismiss listener on
	 * the UI thread.
	 */
	private boolean loadFailed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mask_acitivity);
		// The loading dialog is shown before any view is bound, so it covers the screen while the
		// interstitial request runs.
		loadingAdDialog = new Dialog(this);
		loadingAdDialog.setContentView(R.layout.ads_physical);
		loadingAdDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		loadingAdDialog.setCancelable(false);
		// Not cancelable; onError, onInterstitialDisplayed and onInterstitialDismissed dismiss it.
		loadingAdDialog.show();
		Toast.makeText(this, "Loading Ads ...", Toast.LENGTH_SHORT).show();

		// This activity receives the load, error, display and dismiss callbacks for this
		// interstitial.
		interstitialAd = new com.facebook.ads.InterstitialAd(this, AdConfig.placementId);
		interstitialAd.setAdListener(this);

		interstitialAd.loadAd(EnumSet.of(com.facebook.ads.CacheFlag.VIDEO));

		// One request object is reused for every loadingHelper.loadAd call in this class.
		adRequest = new AdRequest.Builder().build();

			loadingHelper = new InterstitialAd(Eraser_Activity.this);
			loadingHelper
					.setAdUnitId(getResources().getString(R.string.eraser_loading_ad_id));
			MobileAds.initialize(this,
					getResources().getString(R.string.global_banner_ad_id));
			adHelper = new InterstitialAd(Eraser_Activity.this);
			adHelper.setAdUnitId(getString(R.string.eraser_ad_id));
			// Must come after adHelper is assigned, because loadInterstitialAd dereferences
			// adHelper without a null check.
			loadInterstitialAd();
			zoomOutAnimation = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.zoom_out);
			zoomInAnimation = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.zoom_in);
			fadeAnimation = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.fade_out);
			// The views must be bound before InitialLoadTask runs, because it touches
			// previewImage, the seek bars and canvasContainer.
			bindViews();

			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

			int screenHeight = displayMetrics.heightPixels;
			screenWidth = displayMetrics.widthPixels;
			// On a 1920 px tall screen at density 3, 120dp is 360 px, so canvasHeight is 1560.
			canvasHeight = screenHeight - ImageUtils.dpToPx(this, 120);

			stage = 1;
			// Image loading starts one second after creation, on the UI thread, through
			// canvasContainer's handler.
			canvasContainer.postDelayed(new InitialLoadTask(), 1000);

			handler = new Handler();
			connectivityRunnable = new Runnable() {
				@Override
				public void run() {
					// The dialog appears only when no active network is reported and no earlier
					// dialog is still open.
					if (!isNetworkAvailable() && !dialogShowing) {
						dialogShowing = true;
						AlertDialog2.Builder builder = new AlertDialog2.Builder(
								Eraser_Activity.this);
						builder.setTitle(getString(
								R.string.eraser_no_connection_title));
						builder.setMessage(getString(
								R.string.eraser_no_connection_message));
						builder.setCancelable(false);
						builder.setPositiveButton(getString(android.R.string.ok),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										dialogShowing = false;
									}
								});
						builder.create().show();
					}

					// Re-run check after 2 seconds
					handler.postDelayed(this, 2000);
				}
			};
			// The first check runs one second after creation. The runnable then re-posts itself
			// until onDestroy or the back dialog removes it.
			handler.postDelayed(connectivityRunnable, 1000);

	}

	/**
	 * Caches every view the activity drives and attaches this activity and the seek-bar listeners.
	 * Undo and redo start disabled until EraserView's UndoRedoListener reports history.
	 */
	private void bindViews() {

		actionPanel = (RelativeLayout) findViewById(R.id.action_progress);
		optionsPanel = (RelativeLayout) findViewById(R.id.optionsPanel);
		progressOverlay = (RelativeLayout) findViewById(R.id.progress_overlay);
		eraseModePanel = (RelativeLayout) findViewById(R.id.erase_panel);
		topPanel = (RelativeLayout) findViewById(R.id.topPanel);
		maskPanel = (RelativeLayout) findViewById(R.id.shapePanel);
		maskModePanel = (RelativeLayout) findViewById(R.id.backgroundPanel);
		bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
		canvasContainer = (RelativeLayout) findViewById(R.id.canvasPanel);
		modeTwoPanel = (LinearLayout) findViewById(R.id.container_eraser);
		modeOnePanel = (LinearLayout) findViewById(R.id.container_offset);
		modeThreePanel = (LinearLayout) findViewById(R.id.container_mask);
		toolsPanel = (RelativeLayout) findViewById(R.id.toolsPanel);
		hidePanel = (RelativeLayout) findViewById(R.id.panel_hide);
		undoButton = (ImageButton) findViewById(R.id.button_undo);
		redoButton = (ImageButton) findViewById(R.id.button_redo);
		sidePanel = (RelativeLayout) findViewById(R.id.side_panel);
		eraseModeButton = (ImageButton) findViewById(R.id.erase_button);
		offsetModeButton = (ImageButton) findViewById(R.id.offset_button);
		maskButton = (ImageButton) findViewById(R.id.button_mask);
		maskModeButton = (ImageButton) findViewById(R.id.backgroundButton);
		resetButton = (ImageButton) findViewById(R.id.button_reset);
		backButton = (ImageButton) findViewById(R.id.button_back);
		nextButton = (ImageButton) findViewById(R.id.button_next);
		stageIcon = (ImageView) findViewById(R.id.stageIcon);
		previewImage = (ImageView) findViewById(R.id.previewImage);
		undoCountText = (TextView) findViewById(R.id.text_undo);
		redoCountText = (TextView) findViewById(R.id.text_redo);

		backButton.setOnClickListener(this);

		undoButton.setOnClickListener(this);
		redoButton.setOnClickListener(this);
		undoButton.setEnabled(false);
		redoButton.setEnabled(false);

		nextButton.setOnClickListener(this);
		stageIcon.setOnClickListener(this);
		offsetModeButton.setOnClickListener(this);
		eraseModeButton.setOnClickListener(this);
		maskModeButton.setOnClickListener(this);
		maskButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);

		toolsPanel.setOnClickListener(this);
		hidePanel.setOnClickListener(this);

		modeIndicators[0] = findViewById(R.id.indicatorOffsetBar);
		modeIndicators[1] = findViewById(R.id.indicatorModeOffset);
		modeIndicators[2] = findViewById(R.id.indicatorModeEraser);
		modeIndicators[3] = findViewById(R.id.indicatorModeBackground);
		modeIndicators[4] = findViewById(R.id.indicatorModeShape);

		modeIndicatorBars[0] = findViewById(R.id.eraserBar);
		modeIndicatorBars[1] = findViewById(R.id.indicatorModeEraserText);
		modeIndicatorBars[2] = findViewById(R.id.indicatorModeOffsetText);
		modeIndicatorBars[3] = findViewById(R.id.indicatorModeBackgroundText);
		modeIndicatorBars[4] = findViewById(R.id.indicatorModeShapeText);

		offsetBar1 = (SeekBar) findViewById(R.id.offsetSeekbar1);
		offsetBar2 = (SeekBar) findViewById(R.id.offsetSeekbar2);
		offsetBar3 = (SeekBar) findViewById(R.id.offsetSeekbar3);
		// A single OffsetListener serves all three offset bars, so moving any of them sets the
		// same eraserView offset.
		OffsetListener offsetListener = new OffsetListener();
		offsetBar1.setOnSeekBarChangeListener(offsetListener);
		offsetBar2.setOnSeekBarChangeListener(offsetListener);
		offsetBar3.setOnSeekBarChangeListener(offsetListener);

		radiusSeekBar = (SeekBar) findViewById(R.id.blurRadius);
		radiusSeekBar.setOnSeekBarChangeListener(new RadiusListener());

		thresholdSeekBar = (SeekBar) findViewById(R.id.thresholdSeekbar);
		thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdListener());
	}

	public void onClick(View view) {
		// eraserView stays null until setupCanvas runs after the image loads. Until then every
		// click other than back only shows a wait toast.
		if (eraserView == null && view.getId() != R.id.button_back) {
			Toast.makeText(
					Eraser_Activity.this,
					getResources().getString(R.string.text_toast_wait),
					Toast.LENGTH_SHORT).show();
		} else {
			switch (view.getId()) {
			// Highlights indicatorOffsetBar, which in selectMode shows modeTwoPanel and syncs
			// offsetBar2. It then sets MODE 2 and removes any StickerTouchListener that
			// enterIdleMode installed on the container.
			case R.id.erase_button:
			case R.id.eraserBar:
			case R.id.erase_panel:
				selectMode(R.id.indicatorOffsetBar);
				eraserView.setTouchEnabled(true);
				canvasContainer.setOnTouchListener(null);
				eraserView.setMODE(2);
				eraserView.invalidate();
				break;

			case R.id.backgroundButton:
			case R.id.indicatorModeBackgroundText:
			case R.id.backgroundPanel:
				// enterMaskMode either shows the ad or applies MODE 3 at once. The listener set
				// here repeats those steps when an ad that was shown is closed.
				enterMaskMode();
				adHelper.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						optionsPanel.setVisibility(RelativeLayout.VISIBLE);
						selectMode(R.id.indicatorModeBackground);
						eraserView.setTouchEnabled(true);
						canvasContainer.setOnTouchListener(null);
						eraserView.setMODE(3);
						eraserView.invalidate();
						loadInterstitialAd();
					}
				});
				break;

			case R.id.button_mask:
			case R.id.indicatorModeOffsetText:
			case R.id.shapePanel:
				// Selecting indicatorModeEraser is the only case in which selectMode makes
				// previewOverlay visible. This case uses MODE 4.
				selectMode(R.id.indicatorModeEraser);
				eraserView.setTouchEnabled(true);
				canvasContainer.setOnTouchListener(null);
				eraserView.setMODE(4);
				eraserView.invalidate();
				break;

			case R.id.offset_button:
			case R.id.indicatorModeEraserText:
			case R.id.topPanel:
				// Each click sends another request on loadingHelper and registers a listener that
				// calls show() once it loads.
				loadingHelper.loadAd(adRequest);
				loadingHelper.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						super.onAdLoaded();

						loadingHelper.show();
					}
				});
				selectMode(R.id.indicatorModeOffset);
				eraserView.setTouchEnabled(true);
				canvasContainer.setOnTouchListener(null);
				eraserView.setMODE(1);
				eraserView.invalidate();
				break;

			case R.id.stageIcon:
				// advanceStage either shows the ad or cycles the stage icon at once. The listener
				// does the same cycling after the ad closes.
				advanceStage();
				adHelper.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						cycleStageIcon();
						loadInterstitialAd();
					}
				});
				break;

			case R.id.button_back:
				onBackPressed();
				break;

			case R.id.button_reset:
			case R.id.indicatorModeShapeText:
			case R.id.bottom_bar:
				// The idle mode turns off eraserView touch, hands container touches to a new
				// StickerTouchListener and sets MODE 0.
				enterIdleMode();
				adHelper.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						eraserView.setTouchEnabled(false);
						StickerTouchListener touchListener = new StickerTouchListener();
						canvasContainer.setOnTouchListener(touchListener);
						selectMode(R.id.indicatorModeShape);
						eraserView.setMODE(0);
						eraserView.invalidate();
						loadInterstitialAd();
					}
				});
				break;

			case R.id.toolsPanel:

				optionsPanel.setVisibility(RelativeLayout.VISIBLE);
				// optionsPanel becomes visible in both this case and panel_hide; only the
				// tools-mode flag passed to eraserView differs.
				eraserView.setToolsMode(true);

				toolsPanel.clearAnimation();
				hidePanel.clearAnimation();

				break;

			case R.id.panel_hide:

				optionsPanel.setVisibility(RelativeLayout.VISIBLE);
				eraserView.setToolsMode(false);

				toolsPanel.clearAnimation();
				hidePanel.clearAnimation();

				break;

			case R.id.button_undo:

				// UndoTask runs eraserView.undo() on the UI thread behind this dialog.
				ProgressDialog undoDialog = ProgressDialog.show(Eraser_Activity.this, "",
						getString(R.string.dialog_commiting) + "...", true);
				undoDialog.setCancelable(false);
				// The worker thread only posts undo back to the UI thread and keeps the dialog up
				// for 500 ms.
				new Thread(new UndoTask(undoDialog)).start();

				break;

			case R.id.button_redo:

				ProgressDialog redoDialog = ProgressDialog.show(
						Eraser_Activity.this, "",
						getString(R.string.dialog_applying) + "...", true);
				redoDialog.setCancelable(false);
				// Mirrors the undo case with RedoTask and its own dialog text.
				new Thread(new RedoTask(redoDialog)).start();

				break;
			case R.id.button_next:
				// finishEditing does the export immediately when no ad is loaded. The listener
				// below repeats the same export after a shown ad closes.
				finishEditing();
				adHelper.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						resultBitmap = eraserView.getFinalBitmap();
						if (resultBitmap != null) {
							try {
								int minOffset = ImageUtils
										.dpToPx(Eraser_Activity.this, 42);

								resultBitmap = ImageUtils.scaleBitmap(resultBitmap,
										imageWidth + minOffset + minOffset,
										imageHeight + minOffset + minOffset);

								resultBitmap = Bitmap.createBitmap(resultBitmap,
										minOffset, minOffset,
										resultBitmap.getWidth() - minOffset
												- minOffset,
										resultBitmap.getHeight() - minOffset
												- minOffset);
								resultBitmap = Bitmap.createScaledBitmap(
										resultBitmap, imageWidth, imageHeight,
										true);
								resultBitmap = ImageUtils.mergeBitmaps(originalBitmap,
										resultBitmap);
								Intent intent = new Intent(Eraser_Activity.this,
										FeatherActivity.class);

								startActivity(intent);
							} catch (OutOfMemoryError e) {
								e.printStackTrace();
								Toast.makeText(Eraser_Activity.this, getString(R.string.text_toast_memory), Toast.LENGTH_SHORT).show();
							}
						} else {
							finish();
							loadInterstitialAd();
						}
					}
				});

				break;
			}
			
		}
	}

	 /**
	  * Shows a loaded adHelper ad and leaves MODE 3 to the onAdClosed listener that onClick sets
	  * next. With no loaded ad it applies MODE 3 and requests another ad.
	  */
	 private void enterMaskMode() {
		 if(adHelper != null && adHelper.isLoaded()){
			 adHelper.show();
		 }else{
			 optionsPanel.setVisibility(RelativeLayout.VISIBLE);
		     selectMode(R.id.indicatorModeBackground);
		     eraserView.setTouchEnabled(true);
		     canvasContainer.setOnTouchListener(null);
		     eraserView.setMODE(3);
		     eraserView.invalidate();
		     loadInterstitialAd();
		 }
	      
	    }
	    
	    /**
	     * Same pattern as enterMaskMode, with cycleStageIcon as the work that is done now or
	     * deferred to the ad close.
	     */
	    private void advanceStage() {
	    	if(adHelper != null && adHelper.isLoaded()){
	    		adHelper.show();
	    	}else{
	    		cycleStageIcon();
	    		loadInterstitialAd();
	    	}
	      
	    }
	    
	    /**
	     * Same pattern for MODE 0, in which touches move the container through
	     * StickerTouchListener instead of editing the image.
	     */
	    private void enterIdleMode() {
	    	if(adHelper != null && adHelper.isLoaded()){
	    		adHelper.show();
	    	}else{
	    		eraserView.setTouchEnabled(false);
				StickerTouchListener touchListener = new StickerTouchListener();
				canvasContainer.setOnTouchListener(touchListener);
				selectMode(R.id.indicatorModeShape);
				eraserView.setMODE(0);
				eraserView.invalidate();
				loadInterstitialAd();
	    	}
	      
	    }
	    
	    private void finishEditing() {
	    	// When adHelper.isLoaded() is true, only adHelper.show() runs here and the work below is
	    	// done by the onAdClosed callback registered in onClick. Keep both copies of this block
	    	// in step.
	    	if(adHelper != null && adHelper.isLoaded()){
	    		adHelper.show();
	    	}else{
	    		// A null final bitmap ends the activity without opening FeatherActivity.
	    		resultBitmap = eraserView.getFinalBitmap();
				if (resultBitmap != null) {
					try {
						// With density 3, 42dp gives 126 px. This is the same border that
						// LoadImageTask added on each side.
						int minOffset = ImageUtils.dpToPx(Eraser_Activity.this, 42);

						// Scales the edit back to the padded source size. With a 1000x800 image
						// and a 126 px border, that is 1252x1052.
						resultBitmap = ImageUtils.scaleBitmap(
								resultBitmap,
								imageWidth + minOffset + minOffset,
								imageHeight + minOffset + minOffset);

						// Cuts 126 px from each edge, leaving 1000x800: the image area without the
						// transparent border.
						resultBitmap = Bitmap.createBitmap(resultBitmap, minOffset,
								minOffset, resultBitmap.getWidth() - minOffset
										- minOffset, resultBitmap.getHeight()
										- minOffset - minOffset);
						// Forces the exact imageWidth x imageHeight in case the crop differs by a
						// pixel after scaling.
						resultBitmap = Bitmap.createScaledBitmap(resultBitmap,
								imageWidth, imageHeight, true);
						// mergeBitmaps combines the edit with originalBitmap, the unpadded copy
						// saved by LoadImageTask.
						resultBitmap = ImageUtils.mergeBitmaps(originalBitmap,
								resultBitmap);
						Intent intent = new Intent(Eraser_Activity.this,
								FeatherActivity.class);

						startActivity(intent);
					} catch (OutOfMemoryError e) {
						// On OutOfMemoryError the user stays on this screen with their edits and
						// sees a memory toast.
						e.printStackTrace();
						Toast.makeText(Eraser_Activity.this, getString(R.string.text_toast_memory), Toast.LENGTH_SHORT).show();
					}
				} else {
					finish();
					loadInterstitialAd();

				}
	    	}
	      
	    }
	    
	    private void loadInterstitialAd() {
			// Builds a request only while both adHelper.isLoading() and adHelper.isLoaded() are
			// false. Every mode change calls this, so repeated calls add nothing while either holds.
			if (!adHelper.isLoading() && !adHelper.isLoaded()) {
				// A new request is built here rather than reusing the adRequest field.
				AdRequest adRequest = new AdRequest.Builder().build();
				adHelper.loadAd(adRequest);
			}
		}
		/**
		 * Asks for confirmation before leaving. The dialog cannot be cancelled, so only yes or no
		 * close it.
		 */
		@Override
		public void onBackPressed() {
			int sdk = Build.VERSION.SDK_INT;
			AlertDialog.Builder alertDialogBuilder;
			// On API 21 and above the Material alert theme is passed explicitly. Older devices use
			// the default theme.
			if (sdk >= Build.VERSION_CODES.LOLLIPOP) {

				alertDialogBuilder = new AlertDialog.Builder(Eraser_Activity.this,
						android.R.style.Theme_Material_Dialog_Alert);
			} else {

				alertDialogBuilder = new AlertDialog.Builder(this);
			}

			alertDialogBuilder.setTitle("Unsaved Work");
			alertDialogBuilder.setMessage("Do You Want to Close?");
			alertDialogBuilder
					.setPositiveButton(
							android.R.string.yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									finish();
									// The connectivity runnable is removed here as well as in
									// onDestroy, so no further no-connection dialog is posted
									// after finish().
									handler.removeCallbacks(connectivityRunnable);
								}

							})
					.setNegativeButton(
							android.R.string.no,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();

								}
							}).setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false).show();
		}

		/**
		 * Each step moves stage on by one and puts into previewImage the drawable that stageIcon
		 * was just showing. It then gives stageIcon the next drawable. From 1 to 2, previewImage
		 * gets offset_positive_black and the icon becomes offset_negative_black. Once stage is 6,
		 * no branch matches and further calls change nothing.
		 */
		private void cycleStageIcon() {
			if (stage == 1) {
				stage = 2;
			
				// previewImage is cleared before each new decode is assigned.
				previewImage.setImageBitmap(null);
				previewImage.setImageBitmap(ImageUtils.decodeScaledResource(
						Eraser_Activity.this, R.drawable.offset_positive_black,
						screenWidth, canvasHeight));

				stageIcon.setImageResource(R.drawable.offset_negative_black);

			} else if (stage == 2) {
				stage = 3;

				previewImage.setImageBitmap(null);
				previewImage.setImageBitmap(ImageUtils.decodeScaledResource(
						Eraser_Activity.this, R.drawable.offset_negative_black,
						screenWidth, canvasHeight));

				stageIcon.setImageResource(R.drawable.eraser_black);

			} else if (stage == 3) {
				stage = 4;

				previewImage.setImageBitmap(null);
				previewImage.setImageBitmap(ImageUtils.decodeScaledResource(
						Eraser_Activity.this, R.drawable.eraser_black,
						screenWidth, canvasHeight));

				stageIcon.setImageResource(R.drawable.background_black);

			} else if (stage == 4) {
				stage = 5;

				previewImage.setImageBitmap(null);
				previewImage.setImageBitmap(ImageUtils.decodeScaledResource(
						Eraser_Activity.this, R.drawable.background_black,
						screenWidth, canvasHeight));

				stageIcon.setImageResource(R.drawable.backButton_logo);

			} else if (stage == 5) {
				stage = 6;

				previewImage.setImageBitmap(null);
				previewImage.setImageBitmap(ImageUtils.decodeScaledResource(
						Eraser_Activity.this, R.drawable.backButton_logo,
						screenWidth, canvasHeight));

				stageIcon.setImageResource(R.drawable.offset_positive_black);

			}
		}

		/**
		 * Resets loadFailed, shows a non-cancellable progress dialog and starts LoadImageTask. The
		 * dialog's dismiss listener then either finishes the activity with an error toast or calls
		 * setupCanvas.
		 */
		private void loadImage(Uri uri) {
			imageUri = uri;
			loadFailed = false;
			ProgressDialog imageloadingDialog = ProgressDialog.show(Eraser_Activity.this, "",
					getResources().getString(R.string.dialog_loading), true);
			imageloadingDialog.setCancelable(false);
			Thread loadThread = new Thread(new LoadImageTask(imageloadingDialog));
			loadThread.start();
			imageloadingDialog
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						public void onDismiss(DialogInterface dialog) {
							if (loadFailed) {
								Toast.makeText(
										Eraser_Activity.this,
										getResources()
												.getString(
														R.string.text_toast_error),
										Toast.LENGTH_SHORT).show();
								finish();
							} else {
								// setupCanvas runs on the UI thread, after the worker has filled
								// sourceBitmap, originalBitmap, imageWidth and imageHeight.
								setupCanvas();
							}
						}
					});
		}

		/**
		 * Builds the editing surface. previewOverlay is added first, so eraserView draws above it.
		 * Both start in MODE 0 with touch off.
		 */
		private void setupCanvas() {

			eraserView = new EraserView(Eraser_Activity.this);
			previewOverlay = new ImageView(Eraser_Activity.this);
			eraserView.setImageBitmap(sourceBitmap);
			// buildOverlayBitmap reads only sourceBitmap's config; the pixels it draws come from
			// originalBitmap.
			previewOverlay.setImageBitmap(buildOverlayBitmap(sourceBitmap));
			eraserView.setTouchEnabled(false);
			eraserView.setMODE(0);
			eraserView.invalidate();

			// 225 minus OffsetListener's 150 gives a starting offset of 75.
			offsetBar1.setProgress(225);

			// RadiusListener adds 2, so the starting radius is 20.
			radiusSeekBar.setProgress(18);
			// ThresholdListener acts only when a touch drag stops, so setting progress in code
			// does not change eraserView's threshold.
			thresholdSeekBar.setProgress(20);
			final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((RelativeLayout) findViewById(R.id.canvasAnchor))
					.getLayoutParams();
			// Clears anything left in the container and resets its scale that StickerTouchListener
			// may have changed.
			canvasContainer.removeAllViews();
			canvasContainer.setScaleX(1.0f);
			canvasContainer.setScaleY(1.0f);
			canvasContainer.addView(previewOverlay);
			canvasContainer.addView(eraserView);
			eraserView.invalidate();
			// The overlay stays hidden until selectMode is called with indicatorModeEraser.
			previewOverlay.setVisibility(View.INVISIBLE);

			eraserView.setUndoRedoListener(new EraserView.UndoRedoListener() {

				@Override
				public void onUndoStateChanged(boolean isUndoAvailable,
						int num) {
					// Each state change swaps the button background between active and inactive
					// drawables. updateCountAndButton also sets the count text and enabled flag.
					if (isUndoAvailable)
						updateCountAndButton(undoCountText, num, undoButton,
								R.drawable.action_undo, isUndoAvailable);
					else
						updateCountAndButton(undoCountText, num, undoButton,
								R.drawable.action_undo_inactive,
								isUndoAvailable);
				}

				@Override
				public void onRedoStateChanged(boolean isRedoAvailable, int num) {

					if (isRedoAvailable)
						updateCountAndButton(redoCountText, num, redoButton,
								R.drawable.action_redo, isRedoAvailable);
					else
						updateCountAndButton(redoCountText, num, redoButton,
								R.drawable.action_redo_inactive,
								isRedoAvailable);
				}

			});

			// sourceBitmap is recycled after both eraserView.setImageBitmap and buildOverlayBitmap
			// have received it. Code added after this point must not read its pixels.
			sourceBitmap.recycle();
			eraserView
					.setActionListener(new EraserView.ActionListener() {
						public void onActionStateChanged(final int flag) {
							// View changes go through runOnUiThread, so these callbacks may arrive
							// on any thread.
							runOnUiThread(new HideOptionsTask(flag));
						}

						public void onProgressStateChanged(final int flag) {
							runOnUiThread(new ProgressOverlayTask(flag));
						}

						class ProgressOverlayTask implements Runnable {
							final int f;

							ProgressOverlayTask(int f) {
								this.f = f;
							}

							@Override
							public void run() {
								// Flag 0 hides the progress overlay and 1 shows it. Other values
								// leave it unchanged.
								if (f == 0)
									progressOverlay
											.setVisibility(RelativeLayout.INVISIBLE);
								if (f == 1)
									progressOverlay
											.setVisibility(RelativeLayout.VISIBLE);
							}
						}

						class HideOptionsTask implements Runnable {
							final int f;

							HideOptionsTask(int f) {
								this.f = f;
							}

							@Override
							public void run() {
								// Only flag 5 has an effect: it hides optionsPanel. toolsPanel and
								// panel_hide clicks show it again.
								if (f == 5)
									optionsPanel
											.setVisibility(RelativeLayout.INVISIBLE);
							}
						}
					});
		}

		/**
		 * Posts the change to the UI thread, so EraserView may report undo and redo state from any
		 * thread.
		 */
		public void updateCountAndButton(TextView countText, int num,
				ImageView button, int id, boolean enabled) {
			runOnUiThread(new UpdateButtonTask(button, id, enabled, countText,
					num));
		}

		/**
		 * Builds the preview that lies under eraserView. It is a transparent canvas as large as
		 * the padded image, with originalBitmap drawn inside the border and a translucent accent
		 * rectangle over the image area, scaled to screenWidth x canvasHeight.
		 */
		public Bitmap buildOverlayBitmap(Bitmap bitmap) {
			Paint overlayPaint = new Paint();
			overlayPaint.setColor(getResources().getColor(R.color.colorAccent));
			// Alpha 80 of 255 leaves the accent tint about 31% opaque.
			overlayPaint.setAlpha(80);

			int minOffset = ImageUtils.dpToPx(this, 42);

			// Same padded size as in LoadImageTask, e.g. 1000x800 with 126 px borders gives
			// 1252x1052.
			Bitmap overlayBitmap = Bitmap.createBitmap(imageWidth + minOffset
					+ minOffset, imageHeight + minOffset + minOffset,
					bitmap.getConfig());
			Canvas overlayCanvas = new Canvas(overlayBitmap);
			overlayCanvas.drawColor(Color.TRANSPARENT);
			// originalBitmap has no border, so it is drawn at the border offset to line up with
			// the padded source.
			overlayCanvas.drawBitmap(originalBitmap, minOffset, minOffset, null);
			overlayCanvas.drawRect(minOffset, minOffset, minOffset + imageWidth,
					minOffset + imageHeight, overlayPaint);

			return ImageUtils.scaleBitmap(overlayBitmap, screenWidth,
					canvasHeight);
		}

		/**
		 * Carries one button update to the UI thread. The id argument becomes the button's
		 * background resource.
		 */
		class UpdateButtonTask implements Runnable {
			final ImageView button;
			final int buttonBackground;
			final boolean enabled;
			final TextView countText;
			final int num;

			UpdateButtonTask(ImageView button, int id, boolean enabled,
					TextView countText, int num) {
				this.button = button;
				this.buttonBackground = id;
				this.enabled = enabled;
				this.countText = countText;
				this.num = num;
			}

			@Override
			public void run() {
				button.setBackgroundResource(buttonBackground);
				button.setEnabled(enabled);
				// Concatenation with an empty string turns the int into text; setText(int) would
				// treat the number as a resource ID.
				countText.setText("" + num);
			}
		}

		/**
		 * Marks the chosen indicator and its bar as selected and clears the other four. It then
		 * shows one of the three seek-bar panels, or none for indicatorModeShape. The chosen
		 * panel's bar is synced to the current offset.
		 */
		public void selectMode(int modeId) {
			// modeIndicators and modeIndicatorBars pair by index. All five slots must be filled.
			for (int i = 0; i < modeIndicators.length; i++) {
				if (modeIndicators[i].getId() == modeId) {
					modeIndicators[i]
							.setBackgroundResource(R.drawable.section_selected);
					modeIndicatorBars[i].setBackgroundResource(R.drawable.section_selected);
				} else {
					modeIndicators[i]
							.setBackgroundResource(R.drawable.bar_selected);
					modeIndicatorBars[i].setBackgroundColor(Color.TRANSPARENT);
				}
			}

			if (modeId == R.id.indicatorModeOffset) {
				// Inverse of OffsetListener: an offset of 75 is shown as progress 225. Setting
				// progress in code also calls onProgressChanged, which writes the same offset
				// back.
				offsetBar1.setProgress(eraserView.getOffset() + 150);
				modeOnePanel.setVisibility(RelativeLayout.VISIBLE);
				modeTwoPanel.setVisibility(RelativeLayout.INVISIBLE);
				modeThreePanel.setVisibility(RelativeLayout.INVISIBLE);
			}

			if (modeId == R.id.indicatorOffsetBar) {
				offsetBar2.setProgress(eraserView.getOffset() + 150);
				modeOnePanel.setVisibility(RelativeLayout.INVISIBLE);
				modeTwoPanel.setVisibility(RelativeLayout.VISIBLE);
				modeThreePanel.setVisibility(RelativeLayout.INVISIBLE);
			}

			if (modeId == R.id.indicatorModeBackground) {
				offsetBar3.setProgress(eraserView.getOffset() + 150);
				modeOnePanel.setVisibility(RelativeLayout.INVISIBLE);
				modeTwoPanel.setVisibility(RelativeLayout.INVISIBLE);
				modeThreePanel.setVisibility(RelativeLayout.VISIBLE);
			}

			if (modeId == R.id.indicatorModeEraser) {
				offsetBar1.setProgress(eraserView.getOffset() + 150);
				modeOnePanel.setVisibility(RelativeLayout.VISIBLE);
				modeTwoPanel.setVisibility(RelativeLayout.INVISIBLE);
				modeThreePanel.setVisibility(RelativeLayout.INVISIBLE);
			}
			if (modeId == R.id.indicatorModeShape) {
				modeOnePanel.setVisibility(RelativeLayout.INVISIBLE);
				modeTwoPanel.setVisibility(RelativeLayout.INVISIBLE);
				modeThreePanel.setVisibility(RelativeLayout.INVISIBLE);
			}

			// previewOverlay is visible only for indicatorModeEraser, the indicator that
			// button_mask selects for MODE 4.
			if (modeId == R.id.indicatorModeEraser) {
				previewOverlay.setVisibility(RelativeLayout.VISIBLE);
			} else {
				previewOverlay.setVisibility(RelativeLayout.INVISIBLE);
			}

			if (modeId != R.id.indicatorModeShape) {
				// Every mode except the sticker-drag idle mode passes the container's current
				// scale to eraserView.
				eraserView.updateScale(canvasContainer.getScaleX());
			}
		}

		/**
		 * Posted from onCreate. It shows the logo scaled to the canvas area, then starts loading
		 * the Intent's image.
		 */
		class InitialLoadTask implements Runnable {
			@Override
			public void run() {
				previewImage.setImageBitmap(ImageUtils.decodeScaledResource(
						Eraser_Activity.this, R.drawable.logo, screenWidth,
						canvasHeight));
				loadImage(getIntent().getData());
			}
		}

		/**
		 * Runs on a worker thread. It fills sourceBitmap, originalBitmap, imageWidth and
		 * imageHeight, or sets loadFailed, and always ends by dismissing the dialog.
		 */
		class LoadImageTask implements Runnable {
			final ProgressDialog dialog;

			LoadImageTask(ProgressDialog dialog) {
				this.dialog = dialog;
			}

			@Override
			public void run() {
				try {
					// The larger of screenWidth and canvasHeight is passed as the size bound to
					// loadBitmap.
					sourceBitmap = ImageUtils.loadBitmap(
							imageUri, Eraser_Activity.this, (screenWidth > canvasHeight ? screenWidth : canvasHeight));
					Log.i("texting", sourceBitmap.getWidth() + " "
							+ screenWidth + " Resizing Image "
							+ (sourceBitmap.getWidth() > screenWidth || sourceBitmap.getHeight() > canvasHeight) + " "
							+ sourceBitmap.getHeight() + " " + canvasHeight);
					
					// Rescales when the image is too big in either direction or smaller in both.
					// On a 1080x1560 canvas, 900x1200 is rescaled, while 1080x1000 is kept because
					// its width is not smaller.
					if(sourceBitmap.getWidth() > screenWidth || sourceBitmap.getHeight() > canvasHeight || 
							(sourceBitmap.getWidth() < screenWidth && sourceBitmap.getHeight() < canvasHeight)) {
						sourceBitmap = ImageUtils.scaleBitmap(
								sourceBitmap, screenWidth, canvasHeight);
					}
					
					if (sourceBitmap == null)
						loadFailed = true;
					else {
						// A mutable copy of the image before padding. buildOverlayBitmap and the
						// final merge use it.
						originalBitmap = sourceBitmap.copy(
								sourceBitmap.getConfig(), true);
						int offset = ImageUtils.dpToPx(
								Eraser_Activity.this, 42);

						// Recorded before padding, so they describe the image area only.
						imageWidth = sourceBitmap.getWidth();
						imageHeight = sourceBitmap.getHeight();

						// Pad the image with a transparent border on every side
						Bitmap modified = Bitmap.createBitmap(sourceBitmap
								.getWidth() + offset + offset, sourceBitmap
								.getHeight() + offset + offset, sourceBitmap
								.getConfig());
						
						Canvas canvas = new Canvas(modified);
						canvas.drawColor(Color.TRANSPARENT);
						canvas.drawBitmap(sourceBitmap, offset, offset, null);
						sourceBitmap = modified;
						// The border makes the image at least 2x offset larger, so it is scaled
						// again if it no longer fits. It is also scaled again if it is still
						// smaller than the canvas in both directions.
						if(sourceBitmap.getWidth() > screenWidth || sourceBitmap.getHeight() > canvasHeight || (
								sourceBitmap.getWidth() < screenWidth && sourceBitmap.getHeight() < canvasHeight)) {
							sourceBitmap = ImageUtils.scaleBitmap(
									sourceBitmap, screenWidth, canvasHeight);
						}
					}
					// Keeps the progress dialog up for at least one extra second on success.
					Thread.sleep(1000);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					loadFailed = true;
					dialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
					loadFailed = true;
					dialog.dismiss();
				}
				// Dismissing from this worker thread is allowed for Dialog. The dismiss listener
				// set in loadImage then runs on the UI thread.
				dialog.dismiss();
			}
		}

		/**
		 * Maps progress to an offset centred on 150: progress 225 gives 75 and progress 100 gives
		 * -50.
		 */
		class OffsetListener implements SeekBar.OnSeekBarChangeListener {

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Ignored until setupCanvas has created eraserView.
				if (eraserView != null) {
					// progress 150 means no offset
					progress -= 150;
					eraserView.setOffset(progress);
					eraserView.invalidate();
				}
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		}

		class RadiusListener implements SeekBar.OnSeekBarChangeListener {

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				if (eraserView != null) {
					// The 2 added here makes progress 0 give radius 2, and progress 18 give 20.
					eraserView.setRadius(progress + 2);
					eraserView.invalidate();
				}
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		}

		/**
		 * Applies the threshold only when a drag ends, so updateThreshold runs once per adjustment
		 * rather than on every step.
		 */
		class ThresholdListener implements SeekBar.OnSeekBarChangeListener {

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
				if (eraserView != null) {
					// Progress 20 becomes threshold 30.
					eraserView.setThreshold(seekBar.getProgress() + 10);
					eraserView.updateThreshold();
				}
			}
		}

		/**
		 * Posts eraserView.undo() to the UI thread, waits 500 ms and then dismisses the dialog on
		 * this worker thread.
		 */
		class UndoTask implements Runnable {
			final ProgressDialog dialog;

			UndoTask(ProgressDialog dialog) {
				this.dialog = dialog;
			}

			@Override
			public void run() {
				try {
					runOnUiThread(new UndoUiRunnable());
					Thread.sleep(500);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Dismissed even when the sleep is interrupted, so the non-cancellable dialog
				// always closes.
				dialog.dismiss();
			}

			class UndoUiRunnable implements Runnable {

				@Override
				public void run() {
					eraserView.undo();
				}
			}
		}

		/**
		 * Same structure as UndoTask, calling eraserView.redo() instead.
		 */
		class RedoTask implements Runnable {
			final ProgressDialog dialog;

			RedoTask(ProgressDialog dialog) {
				this.dialog = dialog;
			}

			@Override
			public void run() {
				try {
					runOnUiThread(new RedoUiRunnable());
					Thread.sleep(500);
				} catch (Exception e) {
					e.printStackTrace();
				}
				dialog.dismiss();
			}

			class RedoUiRunnable implements Runnable {
				@Override
				public void run() {
					eraserView.redo();
				}
			}
		}

		@Override
		public void onDestroy() {
			if (handler != null) {
				// Stops the repeating connectivity check so it cannot post a dialog for a
				// destroyed activity.
				handler.removeCallbacks(connectivityRunnable);
			}
			// onInterstitialDismissed clears this field after calling destroy(), so this block is
			// skipped when that already ran.
			if (interstitialAd != null) {
				interstitialAd.destroy();
				interstitialAd = null;
			}
			// setupCanvas has already recycled this bitmap once it was handed on; here it is
			// recycled if still set and the field cleared.
			if (sourceBitmap != null) {
				sourceBitmap.recycle();
				sourceBitmap = null;
			}
			// resultBitmap is static, so clearing it here also clears the value any other class
			// reads from this field.
			if (resultBitmap != null) {
				resultBitmap.recycle();
				resultBitmap = null;
			}

			// eraserView.dialog is dismissed only when the activity is not finishing and the
			// dialog is still showing.
			if (!isFinishing() && eraserView != null && eraserView.dialog != null
					&& eraserView.dialog.isShowing()) {
				eraserView.dialog.dismiss();
			}
			super.onDestroy();
		}

		/**
		 * When the com.facebook.ads interstitial fails, the loading dialog closes and
		 * loadingHelper is requested and shown on load instead.
		 */
		@Override
		public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
			loadingAdDialog.dismiss();
			loadingHelper.loadAd(adRequest);
			loadingHelper.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();

					loadingHelper.show();
				}
			});
			if (ad == interstitialAd) {
				Log.e(logTag, "onError: Interstitial ad failed to load:");
			}
		}

		@Override
		public void onAdLoaded(com.facebook.ads.Ad ad) {
			if (ad == interstitialAd) {
				Log.e(logTag, "onAdLoaded: Ad loaded. Click show to present!");
				if (interstitialAd != null) {
					if (interstitialAd.isAdLoaded()) {
						interstitialAd.show();
					}
				}
				loadingHelper.loadAd(adRequest);
				loadingHelper.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						super.onAdLoaded();

						loadingHelper.show();
					}
				});
			}
		}

		@Override
		public void onAdClicked(com.facebook.ads.Ad controller) {
		}

		@Override
		public void onLoggingImpression(com.facebook.ads.Ad controller) {
			Log.d(logTag, "onLoggingImpression");
		}

		@Override
		public void onInterstitialDisplayed(com.facebook.ads.Ad controller) {
			loadingAdDialog.dismiss();
			Toast.makeText(Eraser_Activity.this, "Show ads", Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		public void onInterstitialDismissed(com.facebook.ads.Ad controller) {
			Log.e(logTag, "onInterstitialDismissed: Interstitial Dismissed");
			interstitialAd.destroy();
			// Set to null so onDestroy does not call destroy() on it again.
			interstitialAd = null;
			loadingAdDialog.dismiss();
		}

		/**
		 * Counts any non-null active NetworkInfo as available; its connected state is not checked.
		 */
		private boolean isNetworkAvailable() {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager
					.getActiveNetworkInfo();
			return activeNetworkInfo != null;
		}
}
