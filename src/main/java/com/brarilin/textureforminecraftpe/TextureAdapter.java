/*
 * Binds TextureItem rows to the row layout and opens DetailActivity when a row is tapped. Two list
 * references are kept: arrayList is what the RecyclerView shows and indexes, and arrayListTexture
 * is the full list that TextureFilter searches. TextureFilter's publishResults replaces arrayList
 * and refreshes the view. A tap copies the item's fields into intent extras, starts the detail
 * screen and then handles an interstitial ad through the hosting TexturesActivity.
 */
package com.brarilin.textureforminecraftpe;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.download.AdLoadListener;
import app.download.TextureItem;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import com.google.android.gms.ads.AdRequest;

public class TextureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * TexturesActivity implements this empty type; listener must be a TexturesActivity, because
     * the click handler casts it to one.
     */
    public interface TextureAdapterListener {

    }

    /**
     * Both start as the same list object given to the constructor. After a non-empty search
     * arrayList points to a new list, while arrayListTexture keeps the full one. An empty search
     * points arrayList back at that full object.
     */
    public ArrayList<TextureItem> arrayList = new ArrayList<>();
    public ArrayList<TextureItem> arrayListTexture = new ArrayList<>();

    public Context context;
    /**
     * While this is null, taps on rows do nothing.
     */
    public TextureAdapterListener listener;

    public TextureAdapter(Context context, ArrayList<TextureItem> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        this.arrayListTexture = arrayList;
    }

    @Override
    public TextureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.row, parent, false);
        return new TextureViewHolder(itemView);
    }

    /**
     * Positions index arrayList, so after a search position 0 is the first match, not the first
     * feed item.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextureViewHolder)holder).bindData(arrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public Filter getFilter() {
        return new TextureFilter(this);
    }

    public class TextureViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView title;
        public TextureViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imageView);
            title = view.findViewById(R.id.titleView);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener doubles as the activity that starts the detail screen and owns
                    // interstitialAd.
                    if (listener != null) {
                        // Resolve the clicked item's position within this adapter
                        TextureViewHolder holder = TextureViewHolder.this;
                        // An unbound or stale holder yields -1 (NO_POSITION), so its click does
                        // nothing.
                        int pos = holder.getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            TexturesActivity activity = (TexturesActivity)listener;
                            // Each TextureItem field goes under its own key; keys such as
                            // screenone, screensec and categorie must be read back with exactly
                            // this spelling.
                            Intent intent = new Intent(activity, DetailActivity.class);
                            // pos indexes the shown, possibly filtered list, the same one
                            // onBindViewHolder uses, so the tapped row's item is the one sent.
                            TextureItem item = arrayList.get(pos);
                            intent.putExtra("imageUrl", item.imageUrl);
                            intent.putExtra("title", item.title);
                            intent.putExtra("description", item.description);
                            intent.putExtra("screenone", item.screenOne);
                            intent.putExtra("screensec", item.screenSec);
                            intent.putExtra("version", item.version);
                            intent.putExtra("size", item.size);
                            intent.putExtra("categorie", item.category);
                            intent.putExtra("file", item.file);
                            activity.startActivity(intent);
                            // A new interstitial request is made on every tap, with AdLoadListener
                            // receiving its outcome.
                            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                            AdRequest adRequest = new AdRequest(adRequestBuilder);
                            ads.FullScreenAd.load(activity, activity.getString(R.string.interstitial_ads_id), adRequest, new AdLoadListener(activity));
                            // This reads whatever interstitialAd the activity holds at this
                            // moment; when it is null only a log line is written.
                            if (activity.interstitialAd != null) {
                                activity.interstitialAd.show(activity);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                        }
                    }
                }
            });
        }

        /**
         * fit waits until the ImageView is measured and scales the image to its size, and
         * centerCrop fills the view, trimming overflow; passing no callback leaves load failures
         * unreported here.
         */
        void bindData(final TextureItem data) {
            title.setText(data.title);
            RequestCreator request = Picasso.get().load(data.imageUrl);
            request.fit();
            request.centerCrop();
            request.into(thumbnail, null);
        }
    }
}
