package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Static bitmap helpers shared by the activities. Images behind a Uri are read through the
 * ContentResolver, so both content:// and file:// Uris work.
 */
public class ImageUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Reads only the bounds (outWidth, outHeight, outMimeType); no pixels are decoded.
     */
    public static BitmapFactory.Options readImageOptions(Uri uri, Context context) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        return options;
    }

    /**
     * Decodes the image with its long side at exactly size, scaling up or down. Null when the
     * image can't be decoded.
     */
    public static Bitmap loadScaledBitmap(Uri uri, Context context, int size) throws IOException {
        Bitmap bitmap = decodeSampled(uri, context, size);
        if (bitmap == null)
            return null;
        return scaleBitmap(bitmap, size, size);
    }

    /**
     * Decodes the image with its long side at most max; a smaller image keeps its size. Null when
     * the image can't be decoded.
     */
    public static Bitmap loadBitmap(Uri uri, Context context, int max) throws IOException {
        Bitmap bitmap = decodeSampled(uri, context, max);
        if (bitmap == null)
            return null;
        if (bitmap.getWidth() > max || bitmap.getHeight() > max)
            bitmap = scaleBitmap(bitmap, max, max);
        return bitmap;
    }

    /**
     * Decodes the image subsampled by powers of two while its width stays at least width, so the
     * result is between width and twice width wide (or smaller when the image is). Null when the
     * image can't be decoded.
     */
    public static Bitmap decodeScaledBitmap(Uri uri, Context context, int width) throws IOException {
        BitmapFactory.Options options = readImageOptions(uri, context);
        int sample = 1;
        while (width > 0 && options.outWidth / (sample * 2) >= width)
            sample *= 2;
        return decodeStream(uri, context, sample);
    }

    /**
     * Decodes a drawable resource and fits it to width x height, keeping its aspect.
     */
    public static Bitmap decodeScaledResource(Context context, int res, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), res, options);
        int sample = 1;
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width
                && options.outHeight / (sample * 2) >= height)
            sample *= 2;
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return scaleToFit(BitmapFactory.decodeResource(context.getResources(), res, options), width, height);
    }

    /**
     * Scales the bitmap up or down, keeping its aspect, to the largest size that fits in
     * width x height.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    public static Bitmap scaleToFit(Bitmap bitmap, int width, int height) {
        return scaleBitmap(bitmap, width, height);
    }

    /**
     * The source's pixels with the mask's alpha. Both bitmaps must have the same size.
     */
    public static Bitmap combineBitmaps(Bitmap source, Bitmap mask) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, 0, 0, null);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, paint);
        return result;
    }

    /**
     * The original's pixels with the alpha of the edited copy.
     */
    public static Bitmap mergeBitmaps(Bitmap original, Bitmap edited) {
        return combineBitmaps(original, edited);
    }

    /**
     * Crops to the bounds of the pixels that are not fully transparent. A bitmap with none is
     * returned as it is.
     */
    public static Bitmap processCapturedBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if ((pixels[y * width + x] >>> 24) != 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        if (right < 0)
            return bitmap;
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    // Subsamples by powers of two while the long side stays at least size.
    private static Bitmap decodeSampled(Uri uri, Context context, int size) throws IOException {
        BitmapFactory.Options options = readImageOptions(uri, context);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (size > 0 && longSide / (sample * 2) >= size)
            sample *= 2;
        return decodeStream(uri, context, sample);
    }

    private static Bitmap decodeStream(Uri uri, Context context, int sample) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
