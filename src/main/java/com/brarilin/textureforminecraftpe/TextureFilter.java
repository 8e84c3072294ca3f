/*
 * Searches the adapter's full list by title and swaps the matches into the list the adapter shows.
 * performFiltering builds the match list and publishResults installs it and refreshes the view.
 * arrayListTexture is never changed, so every search starts from the full list.
 */
package com.brarilin.textureforminecraftpe;

import android.widget.Filter;

import app.download.TextureItem;

import java.util.ArrayList;

public class TextureFilter extends Filter {
    private final TextureAdapter adapter;

    public TextureFilter(TextureAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        String query = constraint.toString().toLowerCase();
        // This runs on the filter's worker thread, so the shown list is left to publishResults.
        ArrayList<TextureItem> list;
        // An empty query hands back the full list object itself, not a copy. Example: query Sky
        // becomes sky and matches a title Blue Skybox, since both sides are lowercased.
        if (query.isEmpty()) {
            list = adapter.arrayListTexture;
        } else {
            list = new ArrayList<>();
            TextureItem h;
            for (int i = 0; i<adapter.arrayListTexture.size(); i++) {
                h = adapter.arrayListTexture.get(i);
                if (h.title.toLowerCase().contains(query)) {
                    list.add(h);
                }
            }
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = list;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        adapter.arrayList = (ArrayList<TextureItem>) results.values;
        adapter.notifyDataSetChanged();
    }
}
