/*
 * Shows the frame list in a RecyclerView, binding each frame's thumbnail resource and name into a
 * FrameHolder. Taps are not handled here: each row's click goes straight to the listener, which is
 * the context itself.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoFrameItem;

/**
 * The frames offered for a photo score card, each with its thumbnail and name; tapping one hands
 * it to the screen, which must implement FrameSelectListener.
 */
public final class PhotoFrameAdapter extends RecyclerView.Adapter<PhotoFrameAdapter.FrameHolder> {

    public interface FrameSelectListener {
        void onFrameSelected(PhotoFrameItem frame);
    }

    public final Context context;
    public final List<PhotoFrameItem> frames;
    public final FrameSelectListener listener;

    public PhotoFrameAdapter(Context context, List<PhotoFrameItem> frames) {
        this.context = context;
        this.frames = frames;
        // The context must implement FrameSelectListener; otherwise construction fails with
        // ClassCastException.
        this.listener = (FrameSelectListener) context;
    }

    public static final class FrameHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView name;

        public FrameHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.frameThumbnail);
            name = view.findViewById(R.id.frameName);
        }
    }

    @Override
    public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent to get its layout params but not attached, since RecyclerView
        // adds the view itself.
        return new FrameHolder(LayoutInflater.from(context).inflate(R.layout.cell_photo_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(FrameHolder holder, int position) {
        PhotoFrameItem frame = frames.get(position);
        // getThumbnail() is used as a drawable resource id.
        holder.thumbnail.setImageResource(frame.getThumbnail());
        holder.name.setText(frame.getFrameName());
        // Set again on every bind, so a recycled row reports the frame it now shows and never the
        // one it held before.
        holder.itemView.setOnClickListener(view -> listener.onFrameSelected(frame));
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }
}
