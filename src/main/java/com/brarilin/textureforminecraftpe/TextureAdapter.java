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

import com.squareup.picasso.k_2;
import com.squareup.picasso.n_2;

import java.util.ArrayList;

import u2.d_2;

/**
 * arrayList is the list shown; arrayListTexture is the unfiltered set that the search filter
 * scans.
 */
public class TextureAdapter extends RecyclerView.e_2 implements Filterable {
    public interface TextureAdapterListener {

    }

    public ArrayList<TextureItem> arrayList = new ArrayList<>();
    public ArrayList<TextureItem> arrayListTexture = new ArrayList<>();

    public Context context;
    public TextureAdapterListener listener;

    public TextureAdapter(Context context, ArrayList<TextureItem> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        // Both fields start as the same list instance until a filter result replaces arrayList.
        this.arrayListTexture = arrayList;
    }

    @Override
    public TextureViewHolder d(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.row, parent, false);
        return new TextureViewHolder(itemView);
    }

    @Override
    public void c(RecyclerView.a0_2 holder, int position) {
        ((TextureViewHolder)holder).bindData(arrayList.get(position));
    }

    @Override
    public int a() {
        // The count follows the shown, possibly filtered, list.
        return arrayList.size();
    }

    @Override
    public Filter getFilter() {
        return new TextureFilter(this);
    }

    public class TextureViewHolder extends RecyclerView.a0_2 {
        public ImageView thumbnail;
        public TextView title;
        public TextureViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imageView);
            title = view.findViewById(R.id.titleView);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Resolve the clicked item's position within this adapter
                        TextureViewHolder holder = TextureViewHolder.this;
                        RecyclerView owner;
                        RecyclerView.e_2 ownerAdapter;
                        int pos;
                        // A failure anywhere in this lookup chain yields -1 (NO_POSITION), so a
                        // click on an unbound or stale holder does nothing.
                        if (holder.s == null || (owner = holder.r) == null || (ownerAdapter = owner.getAdapter()) == null
                                || (pos = holder.r.H(holder)) == -1 || holder.s != ownerAdapter) {
                            pos = -1;
                        }
                        if (pos != RecyclerView.NO_POSITION) {
                            // listener must be a TexturesActivity; any other implementation fails
                            // this cast.
                            TexturesActivity activity = (TexturesActivity)listener;
                            Intent intent = new Intent(activity, DetailActivity.class);
                            TextureItem item = activity.textures.get(pos);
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
                            d_2.a_2 adRequestBuilder = new d_2.a_2();
                            d_2 adRequest = new d_2(adRequestBuilder);
                            c3.a_2.a(activity, activity.getString(R.string.interstitial_ads_id), adRequest, new AdLoadListener(activity));
                            // Shows an interstitial only if the activity already holds one;
                            // otherwise it only logs.
                            if (activity.interstitialAd != null) {
                                activity.interstitialAd.d(activity);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                        }
                    }
                }
            });
        }

        void bindData(final TextureItem data) {
            title.setText(data.title);
            n_2 request = k_2.d().e(data.imageUrl);
            request.c = true;
            request.a();
            request.b(thumbnail, null);
        }
    }
}
