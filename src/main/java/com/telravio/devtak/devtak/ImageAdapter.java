/*
 * A RecyclerView adapter that shows a list of Upload items as cells. Each cell is inflated from
 * image_item, gets its name as text, and gets an image that Picasso loads from getImageUrl. A tap
 * on a cell goes through the holder to the listener that setOnItemClickListener stored, with the
 * cell's current adapter position.
 */
package com.telravio.devtak.devtak;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Binds each Upload to a grid cell showing its name and its drawable; a tap on a cell reports the
 * cell's position to the listener.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    private Context mContext;
    /**
     * The list is kept as given, not copied. getItemCount and onBindViewHolder read it on every
     * call, so changes the owner makes show once the RecyclerView is told of them.
     */
    private List<Upload> mUploads;
    private OnItemClickListener mListener;

    public ImageAdapter(Context context, List<Upload> uploads) {
        mContext = context;
        mUploads = uploads;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself. Passing parent
        // still gives the cell the parent's layout params.
        View v = LayoutInflater.from(mContext).inflate(R.layout.image_item, parent, false);
        return new ImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // position is always between 0 and getItemCount() - 1, so it indexes the same list that
        // sets the count.
        Upload uploadCurrent = mUploads.get(position);
        holder.textViewName.setText(uploadCurrent.getName());
        // getImageUrl holds a drawable resource id.
        Picasso.with(mContext)
                .load(uploadCurrent.getImageUrl())
                .placeholder(R.mipmap.ic_launcher)
                .fit()
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return mUploads.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textViewName;
        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            textViewName = itemView.findViewById(R.id.text_view_name);
            imageView = itemView.findViewById(R.id.image_view_upload);
            // The whole cell takes taps, not just the image or the text.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the holder's position at the moment of the tap, which can
            // differ from the one it was bound at. It is NO_POSITION (-1) while an update is
            // pending.
            mListener.onItemClick(getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onWhatEverClick(int position);

        void onDeleteClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
