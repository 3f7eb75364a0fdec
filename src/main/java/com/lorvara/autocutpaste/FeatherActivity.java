/*
 * Softens the edges of a cut-out picture shown over a preset background, and saves the cut-out
 * merged onto the source photo. onCreate reads the cut-out, the source URI, its size and a stage
 * number from static fields of Eraser_Activity, shows the cut-out over a stage-chosen background,
 * and wires a seek bar whose release runs applyFeather on a worker thread. buildFeatheredBitmap
 * relies on blurMasks, shrinkBitmap and expandBitmap to build blurred alpha bands and combines
 * them with the scaled source. Saving goes through saveImage, which writes into DCIM on a thread
 * and acts in the progress dialog's dismiss listener. That listener opens ShareActivity or
 * Add_BackgroundActivity, or shows an error alert that leads to showSizeDialog.
 */
package com.lorvara.autocutpaste;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import unnamed.ImageUtils;
import unnamed.StickerTouchListener;

@SuppressLint("InlinedApi")
@SuppressWarnings("deprecation")
public class FeatherActivity extends Activity implements View.OnClickListener{

	/**
	 * openingAd is shown as soon as it loads; actionAd is shown before the back and save actions,
	 * which then wait for the ad to close.
	 */
	InterstitialAd openingAd,actionAd;
	/**
	 * Rebuilt before each load, so only the last request built is kept here.
	 */
	AdRequest adRequest;

	/**
	 * Screen width, and the screen height minus 47dp; together they give the pixel size the
	 * background resource is decoded to.
	 */
	private int screenWidth, imageHeight;
	
	private ImageView backgroundView, resultView;
	RelativeLayout canvasLayout;
	
	/**
	 * maskBitmap starts as the source photo, with its long side set to the larger of
	 * Eraser_Activity's stored width and height; buildFeatheredBitmap rescales it to each input's
	 * size and keeps the rescaled copy.
	 */
	private Bitmap maskBitmap,watermarkBitmap = null;
	/**
	 * The picture currently on screen, either the unfeathered cut-out or its feathered copy. The
	 * save methods swap it for the composite and then restore it. It is public and static, so it
	 * outlives this instance until onDestroy clears it.
	 */
	public static Bitmap resultBitmap = null;
	
	private SeekBar featherSeekBar;

	/**
	 * Gate the two choices in showSizeDialog; each flag turns off once its choice has run, and a
	 * disabled choice gets no click listener on later dialogs.
	 */
	private boolean optionOneEnabled,optionTwoEnabled;
	/**
	 * retryEnabled false lets the save methods retry at smaller sizes; alertEnabled picks the
	 * progress text and where a successful save leads; usePng picks PNG over JPEG; saveSucceeded
	 * is set by the save methods and read by the dismiss listener.
	 */
	private boolean retryEnabled, alertEnabled = true, usePng = true, saveSucceeded = false;
	private String savedPath;
	
	private AdView bannerAd;
	/**
	 * Long side in pixels of the latest save attempt; it starts at the screen width.
	 */
	public static int outputSize;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.feather_activity);

		openingAd = new InterstitialAd(FeatherActivity.this);
		openingAd.setAdUnitId(getString(R.string.admob_interstitial_fullscreen));
		adRequest = new AdRequest.Builder().build();
		openingAd.loadAd(adRequest);

		// Show the interstitial as soon as it has loaded
		openingAd.setAdListener(new AdListener() {
			 @Override
			 public void onAdLoaded() {
				 if (openingAd.isLoaded()) {
					 openingAd.show();
				 }
			 }
		});

		actionAd = new InterstitialAd(FeatherActivity.this);
		actionAd.setAdUnitId(getString(R.string.action_interstitial));
		adRequest = new AdRequest.Builder().build();
		actionAd.loadAd(adRequest);

		backgroundView = (ImageView)findViewById(R.id.backgroundView);

		resultView = (ImageView)findViewById(R.id.canvasImageView);
		canvasLayout = (RelativeLayout)findViewById(R.id.canvasLayout);
		
		try {
			// The larger stored dimension is the target long side, e.g. 1200 by 1600 loads at
			// 1600. A failure is only logged, and resultBitmap then keeps its previous static
			// value.
			maskBitmap = ImageUtils.loadScaledBitmap(Eraser_Activity.imageUri, this, Eraser_Activity.imageWidth > Eraser_Activity.imageHeight ? Eraser_Activity.imageWidth : Eraser_Activity.imageHeight);
			resultBitmap =  Eraser_Activity.resultBitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		bannerAd = (AdView)findViewById(R.id.bannerView);
		adRequest = new AdRequest.Builder().build();
		bannerAd.loadAd(adRequest);
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		imageHeight = screenHeight - ImageUtils.dpToPx(this, 47);
		outputSize = screenWidth;

		// Stages 1 to 5 each pick their own background; any other value falls back to the stage-5
		// one.
		final int backgroundRes;
		if(Eraser_Activity.stage == 1){
			backgroundRes = R.drawable.ab1;
		} else if(Eraser_Activity.stage == 2){
			backgroundRes = R.drawable.ab2;
		} else if(Eraser_Activity.stage == 3){
			backgroundRes = R.drawable.ab3;
		} else if(Eraser_Activity.stage == 4){
			backgroundRes = R.drawable.ab4;
		} else if(Eraser_Activity.stage == 5){
			backgroundRes = R.drawable.ab5;
		} else{
			backgroundRes = R.drawable.ab5;
		}
		
		// Posted, so it runs on the UI thread after onCreate returns; the background decode
		// happens inside that posted run.
		canvasLayout.post(new Runnable() 
        { 
            @Override
            public void run() 
            { 
            	backgroundView.setImageBitmap(ImageUtils.decodeScaledResource(FeatherActivity.this, backgroundRes, screenWidth, imageHeight));
            	resultView.setImageBitmap(resultBitmap);
            }
        });


		resultView.setOnTouchListener(new StickerTouchListener().setEnabled(true));
		
		featherSeekBar = (SeekBar)findViewById(R.id.featherSeekBar);
		featherSeekBar.setProgress(0);

		// Feathering runs only when the user lets go of the bar, not on every progress step,
		// because each run builds several full-size bitmaps.
		featherSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Progress 0 restores the unfeathered cut-out directly. Any other value is passed
				// as the blur radius, always applied to Eraser_Activity's unfeathered bitmap, so
				// repeated feathering never stacks.
				if(seekBar.getProgress() == 0){
					resultView.setImageBitmap(resultBitmap = Eraser_Activity.resultBitmap);
				} else{
					applyFeather(Eraser_Activity.resultBitmap, seekBar.getProgress());
				}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
			
		});
	}
	
	@Override
	protected void onDestroy(){
		// The static resultBitmap is nulled along with the others, so no static reference is left
		// pointing at a recycled bitmap.
		if(maskBitmap!=null){
			maskBitmap.recycle();
			maskBitmap = null;
		}
		
		if(watermarkBitmap!=null){
			watermarkBitmap.recycle();
			watermarkBitmap = null;
		}

		if(resultBitmap!=null){
			resultBitmap.recycle();
			resultBitmap = null;
		}

		if (bannerAd != null) {
			bannerAd.destroy();
		}
		super.onDestroy();
	}

	/**
	 * The banner is paused before super.onPause here, and resumed after super.onResume below.
	 */
	@Override
	public void onPause() {
		if (bannerAd != null) {
			bannerAd.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (bannerAd != null) {
			bannerAd.resume();
		}
	}

	@Override
	public void onClick(View btn){
		// Only backButton and saveButton are handled; clicks from any other id do nothing.
		switch(btn.getId()){
			case R.id.backButton :
				// When the interstitial is ready, the action waits for the listener's onAdClosed()
				// callback; otherwise it runs at once.
				if(actionAd.isLoaded()) {
					actionAd.show();
					actionAd.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							super.onAdClosed();
							finish();
						}
					});
				}else{
					finish();
				}
			break;
			case R.id.saveButton :
				// Save follows the same ad-then-action order as back, saving at the source's full
				// long side.
				if(actionAd.isLoaded()) {
					actionAd.show();
					actionAd.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							super.onAdClosed();
							saveOriginalSize();
						}
					});
				}else{
					saveOriginalSize();
				}
			break;
		}

	}

	/**
	 * Saves at the source's own long side with no size dialog. After the first five assignments,
	 * retryEnabled and alertEnabled are set to false, so a failed save retries smaller and a
	 * successful one opens Add_BackgroundActivity.
	 */
	private void saveOriginalSize(){
		optionOneEnabled = true;
		optionTwoEnabled = true;
		retryEnabled = true;
		alertEnabled = true;
		usePng = true;

		retryEnabled = false;
		alertEnabled = false;
		try {
			// Only the stored image's dimensions are used, e.g. 3000 by 2000 gives a target long
			// side of 3000.
			final BitmapFactory.Options options = ImageUtils.readImageOptions(Eraser_Activity.imageUri,FeatherActivity.this);
			final int imageWidth = options.outWidth, imageHeight = options.outHeight;
			saveImage(imageWidth > imageHeight ? imageWidth : imageHeight);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reached from the save-error alert. Option one saves at the full long side; option two scales
	 * each side to 60%, e.g. 3000 by 2000 gives 1800 by 1200 and a target of 1800.
	 */
	private void showSizeDialog(){
			try {
				BitmapFactory.Options options = ImageUtils.readImageOptions(Eraser_Activity.imageUri, FeatherActivity.this);
				final int imageWidth = options.outWidth, imageHeight = options.outHeight,
						width60 = (int) (options.outWidth * 0.6f), height60 = (int) (options.outHeight * 0.6f),
						width40 = (int) (options.outWidth * 0.4f), height40 = (int) (options.outHeight * 0.4f);

				final Dialog dialog = new Dialog(FeatherActivity.this);
				// The no-title feature has to be requested on the dialog window before its content
				// is set.
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.save_sizes);

				LinearLayout layout1 = (LinearLayout) dialog.findViewById(R.id.layout1);
				if (optionOneEnabled) {
					layout1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							saveImage(imageWidth > imageHeight ? imageWidth : imageHeight);
							optionOneEnabled = false;
						}
					});
				}

				LinearLayout layout2 = (LinearLayout) dialog.findViewById(R.id.layout2);
				if (optionTwoEnabled) {
					layout2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							dialog.dismiss();
							saveImage(width60 > height60 ? width60 : height60);
							optionTwoEnabled = false;
						}
					});
				}
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * Shows a non-cancelable progress dialog and writes the file on a worker thread. The outcome
	 * is acted on only when the dialog is dismissed, and the listener reads saveSucceeded as set
	 * by the worker.
	 */
	private void saveImage(final int size){
		outputSize = size;
		saveSucceeded = false;
		
		final ProgressDialog progressDialog = ProgressDialog.show(FeatherActivity.this, "", alertEnabled ? getString(R.string.saving) : getString(R.string.creating_image), true);
		progressDialog.setCancelable(false);
		
		new Thread(new Runnable() {
			@Override
            public void run() {
				try {
					File file = new File(Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_DCIM), "/Auto Photo Cut Paste");
					// Stops when the DCIM folder is missing and cannot be created; the toast goes
					// through runOnUiThread because this code runs on the worker thread.
					if (!file.exists() && !file.mkdirs()) {
						Log.d("", "Can't create directory to save image.");
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getApplicationContext(), "Can't create directory to save image.", Toast.LENGTH_LONG).show();
							}
						});
						progressDialog.dismiss();
						return;
					}
					
					// The millisecond timestamp keeps file names from different saves apart.
					String fileName = "Photo_" + System.currentTimeMillis();
					if(usePng){
						fileName += ".png";
					} else{
						fileName += ".jpg";
					}

					savedPath = file.getPath() + File.separator + fileName;
                    file = new File(savedPath);

					// The write, including any smaller retries, finishes before this dismiss, so
					// the listener sees the final saveSucceeded.
					if(usePng){
						savePngImage(file,size);
						progressDialog.dismiss();
					} else{
						saveJpgImage(file,size);
						progressDialog.dismiss();
					}
					
					Thread.sleep(1000);
					progressDialog.dismiss();
					
				}
				catch (Exception e) {
					e.printStackTrace();
				}
            }
		}).start();
		
		progressDialog.setOnDismissListener( new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss (DialogInterface dialog) {

				// On success with alertEnabled, the path is toasted and ShareActivity is opened
				// with the path and whether the file is a PNG; with alertEnabled false,
				// Add_BackgroundActivity is opened instead.
				if(saveSucceeded){
					if(alertEnabled){
						Toast.makeText(getApplicationContext(),
								getString(R.string.saved_path) + " " + savedPath,
								Toast.LENGTH_SHORT).show();
						Intent in = new Intent(FeatherActivity.this, ShareActivity.class);
						in.putExtra("path", savedPath);
						in.putExtra("showTbg", usePng);
						startActivity(in);
					} else{
						startActivity(new Intent(FeatherActivity.this, Add_BackgroundActivity.class));
					}
				} else{
					// On failure with alerts on, a modal error dialog follows, and its OK button
					// leads to showSizeDialog for a choice of size.
					if(alertEnabled){
						// Uses the device-default dialog theme from API 14 on, and the older
						// dialog theme below that.
						int alertTheme = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ?
				    			 android.R.style.Theme_DeviceDefault_Dialog : android.R.style.Theme_Dialog ;

				         new AlertDialog.Builder(FeatherActivity.this, alertTheme)
				         .setTitle(getResources().getString(R.string.err)) 
				         .setMessage(getResources().getString(R.string.err_save)) 
				         .setCancelable(false) 
				         .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
				             @TargetApi(23)
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
							 showSizeDialog();
				             }
				         }).create().show();
					}
				}
			}    
		});	
	}
	
	/**
	 * Composites the cut-out over the original at the given long side and writes a PNG, which is
	 * lossless and keeps transparency. On failure with retryEnabled false it retries at 90%, e.g.
	 * 2000, 1800, 1620, down to a size of 1.
	 */
	private void savePngImage(File file,int size){
		outputSize = size;

		Log.i("texting","In savePNGImage "+size);
		Bitmap backgroundBitmap = null;
		try {
			// The background is the source photo scaled to this long side, and the cut-out is
			// stretched to the same pixel size so the two line up before combineBitmaps merges
			// them.
			backgroundBitmap =  ImageUtils.loadScaledBitmap(Eraser_Activity.imageUri, FeatherActivity.this,size);
			resultBitmap = Bitmap.createScaledBitmap(resultBitmap, backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), true);
			resultBitmap = ImageUtils.combineBitmaps(backgroundBitmap, resultBitmap);

			backgroundBitmap.recycle();
		
			OutputStream fOut;
			if (!file.exists()) {
                file.createNewFile();
            }
            fOut = new FileOutputStream(file);
			try {
				resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
				fOut.flush();
			} finally {
				fOut.close();
			}
		    // Reached only if the stream was written and closed without throwing; the media-scan
		    // broadcast lets gallery apps see the new file.
		    saveSucceeded = true;
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			Log.i("texting","In OutOfMemoryError "+e.getMessage());
			
		} catch (Throwable e) {
			// Any other failure falls through to the retry below
		}
		finally {
			try {
				Log.i("texting","In Finally");
				if(backgroundBitmap != null){
					backgroundBitmap.recycle();	
			     }
				
				// resultBitmap now holds the saved composite; it is reset to the unfeathered source,
				// or rebuilt feathered from it.
				if(featherSeekBar.getProgress()==0){
					resultBitmap = Eraser_Activity.resultBitmap;
				} else{
					resultBitmap = buildFeatheredBitmap(Eraser_Activity.resultBitmap, featherSeekBar.getProgress());
				}
				// Retry at 90% of the size when the save did not succeed, while that is at least 1
				if(!retryEnabled && !saveSucceeded && size > 1){
					// Each retry writes to the same file, and its own finally block rebuilds
					// resultBitmap again.
					savePngImage(file,(int)((size*.90f)));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * JPEG counterpart of savePngImage. It composites the cut-out over the source, fills white
	 * underneath because JPEG stores no alpha, stamps watermarkBitmap in the bottom-right corner,
	 * and retries at 90% the same way on failure.
	 */
	private void saveJpgImage(File file,int size){
		Bitmap backgroundBitmap = null,combinedBitmap;

		Log.i("texting","In saveJPGImage "+size);
		try {
			backgroundBitmap = ImageUtils.loadScaledBitmap(Eraser_Activity.imageUri, FeatherActivity.this,size);
			float backgroundWidth = backgroundBitmap.getWidth();
			float backgroundHeight = backgroundBitmap.getHeight();
			float watermarkWidth = watermarkBitmap.getWidth();
			float watermarkHeight = watermarkBitmap.getHeight();
			
			float wRatio, hRatio;
			// These ratios keep the watermark's shape when one side is clamped, e.g. 400 by 100
			// into a 300-wide image gives 300 by 75.
			wRatio = watermarkWidth / watermarkHeight;
			hRatio = watermarkHeight / watermarkWidth;
			
			resultBitmap = Bitmap.createScaledBitmap(resultBitmap, backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), true);
			resultBitmap = ImageUtils.combineBitmaps(backgroundBitmap, resultBitmap);
			
			backgroundBitmap.recycle();
			
			// Shrink the watermark so it fits inside the image
			if(watermarkWidth > backgroundWidth){
				watermarkWidth = backgroundWidth;
				watermarkHeight = watermarkWidth * hRatio;
				watermarkBitmap = Bitmap.createScaledBitmap(watermarkBitmap, (int)watermarkWidth, (int)watermarkHeight, false);
			} else if(watermarkHeight > backgroundHeight){
				watermarkHeight = backgroundHeight;
				watermarkWidth = watermarkHeight * wRatio;
				watermarkBitmap = Bitmap.createScaledBitmap(watermarkBitmap, (int)watermarkWidth, (int)watermarkHeight, false);
			}

			// Uses the composite's own config; the white fill below covers the transparent areas.
			combinedBitmap = Bitmap.createBitmap(resultBitmap.getWidth(), resultBitmap.getHeight(), resultBitmap.getConfig());
		
		    Canvas comboImage = new Canvas(combinedBitmap);
		    comboImage.drawColor(Color.WHITE);
		    comboImage.drawBitmap(resultBitmap, 0f, 0f, null);
		    // Places the watermark so its bottom-right corner meets the image's, e.g. 300 by 75 on
		    // 1000 by 800 lands at (700, 725).
		    comboImage.drawBitmap(watermarkBitmap, backgroundWidth - watermarkBitmap.getWidth(), backgroundHeight - watermarkBitmap.getHeight(), null);

			OutputStream fOut = null;

			if (!file.exists()) {
                file.createNewFile();
            }
            fOut = new FileOutputStream(file);
			try {
				combinedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
				fOut.flush();
			} finally {
				fOut.close();
			}
			
			combinedBitmap.recycle();
			watermarkBitmap.recycle();
			saveSucceeded = true;
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			Log.i("texting","In OutOfMemoryError "+e.getMessage());
		} catch (Throwable e) {
			// Any other failure falls through to the retry below
		}
		finally {
			try {
				Log.i("texting","In Finally");
				if(backgroundBitmap != null){
					backgroundBitmap.recycle();	
			     }
				
				if(featherSeekBar.getProgress()==0){
					resultBitmap = Eraser_Activity.resultBitmap;
				} else{
					resultBitmap = buildFeatheredBitmap(Eraser_Activity.resultBitmap, featherSeekBar.getProgress());
				}
				// Retry at 90% of the size when the save did not succeed, while that is at least 1
				if(!retryEnabled && !saveSucceeded && size > 1){
					saveJpgImage(file,(int)((size*.90f)));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Builds the feathered bitmap on a worker thread behind a non-cancelable progress dialog. The
	 * dismiss listener, on the UI thread, stores the result in resultBitmap and shows it; a failed
	 * build yields null, which leaves the view with no image.
	 */
	void applyFeather(final Bitmap bitmap, final int radius){
		final ProgressDialog progressDialog = ProgressDialog.show(FeatherActivity.this, "", getString(R.string.creating_image), true);
		progressDialog.setCancelable(false);
		// A one-element array lets the worker thread pass its result to the listener through a
		// final reference.
		final Bitmap[] result = new Bitmap[1];
		
		new Thread(new Runnable() {
			@Override
            public void run() {
					result[0] = buildFeatheredBitmap(bitmap, radius);
					progressDialog.dismiss();
            }
		}).start();
		
		progressDialog.setOnDismissListener( new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss ( DialogInterface dialog  ) {
				resultView.setImageBitmap(resultBitmap = result[0]);
			}    
		});	
	}
	
	/**
	 * The output colours come from maskBitmap, the source photo, weighted by both blurred alphas.
	 * SRC_IN keeps the drawn source only where the destination has alpha, and multiplies by that
	 * alpha. First the expanded blur clips the photo into fadedBitmap, then the shrunk blur clips
	 * fadedBitmap, giving a soft edge. Returns null on any exception or out-of-memory.
	 */
	private Bitmap buildFeatheredBitmap(Bitmap bitmap, int radius){
		Bitmap fadedBitmap, returnBitmap = null;
		
		try {
			fadedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
			// The rescaled mask is stored back, so later calls start from the last rescaled copy.
			maskBitmap = Bitmap.createScaledBitmap(maskBitmap, bitmap.getWidth(), bitmap.getHeight(), false);
			
			Bitmap[] subjects = blurMasks(bitmap, radius);
				
			Canvas fadedCanvas = new Canvas();
			fadedCanvas.setBitmap(fadedBitmap);
			
			Paint fadePaint = new Paint();
			fadePaint.setAntiAlias(true);
			fadedCanvas.drawBitmap(subjects[1], 0f, 0f, fadePaint);
			fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			fadedCanvas.drawBitmap(maskBitmap, 0f, 0f, fadePaint);
			
			returnBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
			Canvas returnCanvas = new Canvas();
			returnCanvas.setBitmap(returnBitmap);
			
			Paint returnPaint = new Paint();
			returnPaint.setAntiAlias(true);
			returnCanvas.drawBitmap(subjects[0], 0f, 0f, returnPaint);
			returnPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			returnCanvas.drawBitmap(fadedBitmap, 0f, 0f, returnPaint);
			
			// Only the two intermediate blurs are freed; the input bitmap is left as it was.
			subjects[0].recycle();
			subjects[1].recycle();
		} catch (Exception|OutOfMemoryError e) {
			e.printStackTrace();
			returnBitmap = null;
		}
		
		return returnBitmap;
	}
	
	/**
	 * Extracts the input's alpha and draws it through a normal blur of radius featherRadius onto a
	 * blank bitmap of the same size. Returns {shrunk, expanded} copies of that blur, each moved
	 * featherRadius pixels inward or outward on every edge. Callers never pass radius 0, which the
	 * seek-bar handler routes elsewhere.
	 */
	public Bitmap[] blurMasks(Bitmap input, int featherRadius){
		Bitmap blurInput = Bitmap.createBitmap(input.getWidth(), input.getHeight(), input.getConfig());
		
		Bitmap mAlpha = input.extractAlpha();
		
		Canvas mCanvas = new Canvas();
		mCanvas.setBitmap(blurInput);

		Paint blurPaint = new Paint();
		blurPaint.setAntiAlias(true);
		blurPaint.setMaskFilter(new BlurMaskFilter(featherRadius, BlurMaskFilter.Blur.NORMAL));
		// An alpha-only bitmap is drawn in the paint's colour, opaque black by default, so
		// blurInput holds black pixels with blurred alpha.
		mCanvas.drawBitmap(mAlpha, 0f, 0f, blurPaint);
		
		Bitmap mshrinkBitmap = shrinkBitmap(blurInput,featherRadius);
		
		Bitmap mexpandBitmap = expandBitmap(blurInput, featherRadius);
		
		return new Bitmap[]{mshrinkBitmap,mexpandBitmap};
	}
	
	 /**
	  * Scales down by 2*ratio on each axis and centres the result in a transparent bitmap of the
	  * same size, e.g. 500 by 400 with ratio 10 becomes 480 by 380 drawn at (10, 10). A ratio of
	  * half the smaller side or more gives a non-positive size, which createScaledBitmap rejects.
	  */
	 public Bitmap shrinkBitmap(Bitmap bmpOriginal, int ratio)
	 {
		 int width, height;
		 width = bmpOriginal.getWidth() - ratio*2;
		 height = bmpOriginal.getHeight() - ratio*2;
		 
		 Bitmap bmpResult = Bitmap.createBitmap(bmpOriginal.getWidth(),bmpOriginal.getHeight(), bmpOriginal.getConfig());
	     	 
		 Bitmap bitmap = Bitmap.createScaledBitmap(bmpOriginal, width, height, true);
		
	     Canvas canvas = new Canvas();
	     canvas.setBitmap(bmpResult);
	     canvas.drawBitmap(bitmap, ratio, ratio, null);
	         
	     return bmpResult;
	 }
	 
	 /**
	  * Scales up by 2*ratio on each axis and draws at (-ratio, -ratio), so the outer ratio pixels
	  * fall outside the same-size result, e.g. 500 by 400 with ratio 10 scales to 520 by 420 and
	  * is cropped back to 500 by 400.
	  */
	 public Bitmap expandBitmap(Bitmap bmpOriginal, int ratio)
	 {
	     int width, height;
	     width = bmpOriginal.getWidth() + ratio*2;
	     height = bmpOriginal.getHeight() + ratio*2;
	     
	     Bitmap bmpResult = Bitmap.createBitmap(bmpOriginal.getWidth(),bmpOriginal.getHeight(), bmpOriginal.getConfig());
	     	 
	     Bitmap bitmap = Bitmap.createScaledBitmap(bmpOriginal, width, height, true);
	     
	     Canvas canvas = new Canvas();
	     canvas.setBitmap(bmpResult);
	     canvas.drawBitmap(bitmap, -ratio, -ratio, null);
	     
	     return bmpResult;
	 }

}
