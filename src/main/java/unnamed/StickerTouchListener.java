package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view it is set on: one finger drags it, two fingers scale it (not below the minimum)
 * and, when enabled, rotate it. Finger positions are taken in the parent's space, so a scaled or
 * rotated view follows the finger.
 */
public class StickerTouchListener implements View.OnTouchListener {

	public interface StickerTouchCallback {
		void onTouchCallback(View v);

		void onTouchUpCallback(View v);
	}

	private boolean enabled = true;
	private boolean rotateEnabled = false;
	private boolean scaleEnabled = true;
	private float minimumScale = 0.5f;
	private StickerTouchCallback callback;
	private GestureDetector gestureDetector;

	private float lastX, lastY;
	private float startSpan, startAngle, startScale, startRotation;

	public StickerTouchListener setEnabled(boolean enabled) {
		this.enabled = enabled;
		return this;
	}

	public StickerTouchListener setRotateEnabled(boolean enabled) {
		rotateEnabled = enabled;
		return this;
	}

	public StickerTouchListener setScaleEnabled(boolean enabled) {
		scaleEnabled = enabled;
		return this;
	}

	public StickerTouchListener setMinimumScale(float scale) {
		minimumScale = scale;
		return this;
	}

	public StickerTouchListener setOnTouchCallbackListener(StickerTouchCallback callback) {
		this.callback = callback;
		return this;
	}

	public StickerTouchListener setGestureDetector(GestureDetector detector) {
		gestureDetector = detector;
		return this;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (!enabled)
			return false;
		if (gestureDetector != null)
			gestureDetector.onTouchEvent(event);

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			setLast(view, event, 0);
			if (callback != null)
				callback.onTouchCallback(view);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (event.getPointerCount() == 2) {
				float[] p = toParent(view, event);
				startSpan = span(p);
				startAngle = angle(p);
				startScale = view.getScaleX();
				startRotation = view.getRotation();
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Dragging goes on with a finger that stays down.
			if (event.getPointerCount() == 2)
				setLast(view, event, event.getActionIndex() == 0 ? 1 : 0);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() == 1) {
				float[] p = {event.getX(), event.getY()};
				view.getMatrix().mapPoints(p);
				view.setTranslationX(view.getTranslationX() + p[0] - lastX);
				view.setTranslationY(view.getTranslationY() + p[1] - lastY);
				// The moved view maps the same finger to the same parent point.
				lastX = p[0];
				lastY = p[1];
			} else {
				float[] p = toParent(view, event);
				if (scaleEnabled && startSpan > 0) {
					float s = Math.max(minimumScale, startScale * span(p) / startSpan);
					view.setScaleX(s);
					view.setScaleY(s);
				}
				if (rotateEnabled)
					view.setRotation(startRotation + angle(p) - startAngle);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (callback != null)
				callback.onTouchUpCallback(view);
			break;
		}
		return true;
	}

	private void setLast(View view, MotionEvent event, int index) {
		float[] p = {event.getX(index), event.getY(index)};
		view.getMatrix().mapPoints(p);
		lastX = p[0];
		lastY = p[1];
	}

	// The first two pointers in the parent's space (less the view's left and top).
	private static float[] toParent(View view, MotionEvent event) {
		float[] p = {event.getX(0), event.getY(0), event.getX(1), event.getY(1)};
		view.getMatrix().mapPoints(p);
		return p;
	}

	private static float span(float[] p) {
		return (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
	}

	private static float angle(float[] p) {
		return (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
	}
}
