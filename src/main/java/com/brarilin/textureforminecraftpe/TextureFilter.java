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
        if (query.isEmpty()) {
            adapter.arrayList = adapter.arrayListTexture;
        } else {
            ArrayList<TextureItem> list = new ArrayList<>();
            TextureItem h;
            for (int i = 0; i<adapter.arrayListTexture.size(); i++) {
                h = adapter.arrayListTexture.get(i);
                if (h.title.toLowerCase().contains(query)) {
                    list.add(h);
                }
            }
            adapter.arrayList = list;
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = adapter.arrayList;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // publishResults runs on the UI thread, where the shown list is set and the change is
        // announced.
        adapter.arrayList = (ArrayList<TextureItem>) results.values;
        adapter.notifyDataSetChanged();
    }
}
