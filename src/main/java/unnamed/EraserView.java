package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows a working copy of the image and edits it by touch. Modes: 0 touch off, 1 lasso (clears
 * everything outside the closed path), 2 erase, 3 auto erase of the colour region around a tap,
 * 4 restore from the original. The view is as large as the bitmap, so view and bitmap pixels
 * match 1:1.
 */
public class EraserView extends ImageView {

	public interface UndoRedoListener {
		void onUndoStateChanged(boolean isUndoAvailable, int num);

		void onRedoStateChanged(boolean isRedoAvailable, int num);
	}

	public interface ActionListener {
		void onActionStateChanged(int flag);

		void onProgressStateChanged(int flag);
	}

	// Shown while an auto erase runs on its worker thread.
	public Dialog dialog;

	private Bitmap originalBitmap;
	private Bitmap workingBitmap;
	private Canvas strokeCanvas;
	private Bitmap strokeStart;
	private final ArrayList<Bitmap> undoStack = new ArrayList<Bitmap>();
	private final ArrayList<Bitmap> redoStack = new ArrayList<Bitmap>();
	private UndoRedoListener undoRedoListener;
	private ActionListener actionListener;

	private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint restorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint lassoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path lassoPath = new Path();
	private int lassoPoints;

	private boolean touchEnabled;
	private boolean toolsMode;
	private int mode;
	private int offset;
	private int radius = 20;
	// The threshold bar starts at progress 20, which its listener turns into 30.
	private int threshold = 30;
	private float scale = 1.0f;

	private boolean touching;
	private float brushX, brushY;

	// Where the last auto erase was tapped; autoIsLast while it is still the top undo step.
	private int lastAutoX, lastAutoY;
	private boolean autoIsLast;

	public EraserView(Context context) {
		super(context);
		erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		erasePaint.setStyle(Paint.Style.STROKE);
		erasePaint.setStrokeCap(Paint.Cap.ROUND);
		erasePaint.setStrokeJoin(Paint.Join.ROUND);
		restorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		restorePaint.setStyle(Paint.Style.STROKE);
		restorePaint.setStrokeCap(Paint.Cap.ROUND);
		restorePaint.setStrokeJoin(Paint.Join.ROUND);
		lassoPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		lassoPaint.setStyle(Paint.Style.FILL);
		linePaint.setColor(Color.RED);
		linePaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// The caller recycles bm right after, so both bitmaps are copies.
		originalBitmap = bm.copy(Bitmap.Config.ARGB_8888, false);
		workingBitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
		restorePaint.setShader(new BitmapShader(originalBitmap, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP));
		requestLayout();
		invalidate();
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setMODE(int mode) {
		this.mode = mode;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getOffset() {
		return offset;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}

	public void setToolsMode(boolean toolsMode) {
		this.toolsMode = toolsMode;
	}

	// The container's zoom; radius and offset are divided by it so they keep their size on screen.
	public void updateScale(float scale) {
		this.scale = scale;
	}

	public void setUndoRedoListener(UndoRedoListener listener) {
		undoRedoListener = listener;
	}

	public void setActionListener(ActionListener listener) {
		actionListener = listener;
	}

	// Runs the last auto erase again with the current threshold, in place of its undo step.
	public void updateThreshold() {
		if (autoIsLast && !undoStack.isEmpty()) {
			autoIsLast = false;
			autoErase(undoStack.remove(undoStack.size() - 1), lastAutoX, lastAutoY);
		}
	}

	public void undo() {
		if (!undoStack.isEmpty()) {
			redoStack.add(workingBitmap);
			workingBitmap = undoStack.remove(undoStack.size() - 1);
			autoIsLast = false;
			notifyStacks();
			invalidate();
		}
	}

	public void redo() {
		if (!redoStack.isEmpty()) {
			undoStack.add(workingBitmap);
			workingBitmap = redoStack.remove(redoStack.size() - 1);
			autoIsLast = false;
			notifyStacks();
			invalidate();
		}
	}

	public Bitmap getFinalBitmap() {
		if (workingBitmap == null)
			return null;
		return workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (workingBitmap == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			setMeasuredDimension(workingBitmap.getWidth(), workingBitmap.getHeight());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (workingBitmap != null)
			canvas.drawBitmap(workingBitmap, 0, 0, null);
		if (touching) {
			linePaint.setStrokeWidth(3 / scale);
			if (mode == 1)
				canvas.drawPath(lassoPath, linePaint);
			canvas.drawCircle(brushX, brushY, radius / scale, linePaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchEnabled || mode == 0 || workingBitmap == null)
			return false;
		// The brush point sits offset pixels (on screen) above the finger.
		float lastX = brushX, lastY = brushY;
		brushX = event.getX();
		brushY = event.getY() - offset / scale;

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touching = true;
			if (!toolsMode && actionListener != null)
				actionListener.onActionStateChanged(5);
			if (mode == 2 || mode == 4) {
				strokeStart = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
				strokeCanvas = new Canvas(workingBitmap);
				drawStroke(brushX, brushY, brushX, brushY);
			} else if (mode == 1) {
				lassoPath.reset();
				lassoPath.moveTo(brushX, brushY);
				lassoPoints = 1;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (strokeStart != null) {
				drawStroke(lastX, lastY, brushX, brushY);
			} else if (mode == 1 && lassoPoints > 0) {
				lassoPath.lineTo(brushX, brushY);
				lassoPoints++;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			boolean up = event.getActionMasked() == MotionEvent.ACTION_UP;
			if (strokeStart != null) {
				addUndoStep(strokeStart);
				strokeStart = null;
				strokeCanvas = null;
			} else if (mode == 1 && lassoPoints > 0) {
				// A path of fewer than three points encloses nothing; it is dropped.
				if (up && lassoPoints >= 3) {
					Bitmap before = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
					lassoPath.close();
					lassoPath.setFillType(Path.FillType.INVERSE_WINDING);
					new Canvas(workingBitmap).drawPath(lassoPath, lassoPaint);
					addUndoStep(before);
				}
				lassoPath.reset();
				lassoPoints = 0;
			} else if (mode == 3 && up) {
				int x = (int) brushX, y = (int) brushY;
				if (x >= 0 && y >= 0 && x < workingBitmap.getWidth()
						&& y < workingBitmap.getHeight())
					autoErase(workingBitmap, x, y);
			}
			break;
		}
		invalidate();
		return true;
	}

	private void drawStroke(float fromX, float fromY, float toX, float toY) {
		Paint paint = mode == 2 ? erasePaint : restorePaint;
		paint.setStrokeWidth(2 * radius / scale);
		if (fromX == toX && fromY == toY)
			strokeCanvas.drawPoint(toX, toY, paint);
		else
			strokeCanvas.drawLine(fromX, fromY, toX, toY, paint);
	}

	// before is the bitmap as it was before the edit.
	private void addUndoStep(Bitmap before) {
		undoStack.add(before);
		redoStack.clear();
		autoIsLast = false;
		notifyStacks();
	}

	private void notifyStacks() {
		if (undoRedoListener != null) {
			undoRedoListener.onUndoStateChanged(!undoStack.isEmpty(), undoStack.size());
			undoRedoListener.onRedoStateChanged(!redoStack.isEmpty(), redoStack.size());
		}
	}

	// Clears the region around (x, y) of base on a worker thread; the result becomes the working
	// bitmap and base its undo step.
	private void autoErase(final Bitmap base, final int x, final int y) {
		final int w = base.getWidth(), h = base.getHeight();
		final int[] pixels = new int[w * h];
		base.getPixels(pixels, 0, w, 0, 0, w, h);
		final int tolerance = threshold;
		if (dialog == null) {
			ProgressDialog progressDialog = new ProgressDialog(getContext());
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			dialog = progressDialog;
		}
		dialog.show();
		if (actionListener != null)
			actionListener.onProgressStateChanged(1);
		new Thread(new Runnable() {
			@Override
			public void run() {
				floodClear(pixels, w, h, x, y, tolerance);
				post(new Runnable() {
					@Override
					public void run() {
						Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
						result.setPixels(pixels, 0, w, 0, 0, w, h);
						workingBitmap = result;
						addUndoStep(base);
						lastAutoX = x;
						lastAutoY = y;
						autoIsLast = true;
						invalidate();
						dialog.dismiss();
						if (actionListener != null)
							actionListener.onProgressStateChanged(0);
					}
				});
			}
		}).start();
	}

	// Makes transparent the pixels 4-connected to (x, y) whose red, green and blue each lie
	// within tolerance of that pixel's. Iterative: each pixel enters the stack at most once.
	private static void floodClear(int[] pixels, int w, int h, int x, int y, int tolerance) {
		int target = pixels[y * w + x];
		int r = Color.red(target), g = Color.green(target), b = Color.blue(target);
		boolean[] seen = new boolean[w * h];
		int[] stack = new int[w * h];
		int top = 0;
		stack[top++] = y * w + x;
		seen[y * w + x] = true;
		while (top > 0) {
			int p = stack[--top];
			int c = pixels[p];
			if (Math.abs(Color.red(c) - r) > tolerance || Math.abs(Color.green(c) - g) > tolerance
					|| Math.abs(Color.blue(c) - b) > tolerance)
				continue;
			pixels[p] = Color.TRANSPARENT;
			int px = p % w;
			if (px > 0 && !seen[p - 1]) {
				seen[p - 1] = true;
				stack[top++] = p - 1;
			}
			if (px < w - 1 && !seen[p + 1]) {
				seen[p + 1] = true;
				stack[top++] = p + 1;
			}
			if (p >= w && !seen[p - w]) {
				seen[p - w] = true;
				stack[top++] = p - w;
			}
			if (p + w < w * h && !seen[p + w]) {
				seen[p + w] = true;
				stack[top++] = p + w;
			}
		}
	}
}
