/*
 * Decodes each thumbnail from its Uri during binding, with no cache, so scrolling back decodes it
 * again. Each holder is its own item's click listener and looks the Uri up in the list when
 * clicked; with no listener set, clicks do nothing.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvara.autocutpaste.R;

import java.io.IOException;
import java.util.List;

/**
 * Square thumbnails of image Uris; a click reports the position and its Uri.
 */
public class PhotoGalleryAdapter extends RecyclerView.Adapter<PhotoGalleryAdapter.ViewHolder> {
    private final Context context;
    /**
     * Kept by reference, not copied; its size is the item count.
     */
    private final List<Uri> uris;
    private PhotoSelectListener listener;

    public interface PhotoSelectListener {
        void onPhotoSelected(int position, Uri uri);
    }

    public PhotoGalleryAdapter(Context context, List<Uri> uris) {
        this.context = context;
        this.uris = uris;
    }

    public void setOnPhotoSelectListener(PhotoSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_square_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A thumbnail of about the item's width; an unreadable file shows nothing.
        try {
            // The target is 80 dp in pixels, e.g. 240 at density 3. A 4000 px wide photo then
            // steps through samples 2, 4, 8 and 16 while staying at least 240 wide, and decodes
            // 250 px wide.
            holder.image.setImageBitmap(ImageUtils.decodeScaledBitmap(uris.get(position), context,
                    ImageUtils.dpToPx(context, 80)));
        } catch (IOException e) {
            e.printStackTrace();
            // Clearing keeps a reused holder from showing the previous item's thumbnail.
            holder.image.setImageBitmap(null);
        }
    }

    @Override
    public int getItemCount() {
        return uris.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_image);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Read at click time, since a recycled holder is bound to different positions.
            int position = getAdapterPosition();
            if (listener != null)
                listener.onPhotoSelected(position, uris.get(position));
        }
    }
}
