/*
 * Appends each object of the response's textures array to activity.textures as a TextureItem. It
 * then builds a new TextureAdapter over that list, sets the activity as its listener and swaps it
 * into the RecyclerView.
 */
package app.download;

import com.android.volley.Response;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarilin.textureforminecraftpe.TextureAdapter;
import com.brarilin.textureforminecraftpe.TexturesActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Shows a feed's packs in the activity's list once its response arrives, and reloads the packs on
 * a pull to refresh. index is only stored.
 */
public final class RefreshListener implements Response.Listener , SwipeRefreshLayout.OnRefreshListener {

  public final int index;
  public final TexturesActivity activity;

  @Override
  public final void onRefresh() {
    // onResponse appends to this list, so without this reset a reload would add packs after the
    // old ones.
    activity.textures = new ArrayList<TextureItem>();
    activity.loadAllPacks();
  }

  @Override
  public final void onResponse(Object response) {
    // A JSONException stops the loop part way; packs added so far stay, and the adapter is still
    // built.
    try {
      JSONArray packs = ((JSONObject) response).getJSONArray("textures");
      for (int i = 0; i < packs.length(); i++) {
        activity.textures.add(new TextureItem(packs.getJSONObject(i)));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    TextureAdapter adapter = new TextureAdapter(activity, activity.textures);
    adapter.listener = activity;
    activity.adapter = adapter;
    activity.recyclerView.setAdapter(adapter);
    // Stops the refresh spinner on every response, even when parsing failed.
    activity.swipeRefreshLayout.setRefreshing(false);
  }

  public RefreshListener(TexturesActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

}
