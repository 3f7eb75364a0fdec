/*
 * Binds each position to the drawable at resIds[position] in a shared square item layout. Each
 * holder is its own item's click listener and looks the id up in the adapter's array when clicked.
 * A listener may be set or swapped at any time, and while it is null clicks do nothing.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvara.autocutpaste.R;

/**
 * Square thumbnails of drawable resources; a click reports the position and its resource id.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder> {
    private final Context context;
    /**
     * Kept by reference, not copied; its length is the item count.
     */
    private final int[] resIds;
    private BackgroundClickListener listener;

    public interface BackgroundClickListener {
        void onItemClick(int position, int resId);
    }

    public BackgroundAdapter(Context context, int[] resIds) {
        this.context = context;
        this.resIds = resIds;
    }

    public void setOnItemClickListener(BackgroundClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_square_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.image.setImageResource(resIds[position]);
    }

    @Override
    public int getItemCount() {
        return resIds.length;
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
            // Read at click time, because a recycled holder shows different positions over its
            // life.
            int position = getAdapterPosition();
            if (listener != null)
                listener.onItemClick(position, resIds[position]);
        }
    }
}
