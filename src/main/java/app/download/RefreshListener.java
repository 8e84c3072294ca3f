package app.download;

import net.ServerResponse;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarilin.textureforminecraftpe.TexturesActivity;

/**
 * Both callbacks are empty, so refreshes and responses have no effect. index and activity are only
 * stored.
 */
public final class RefreshListener implements ServerResponse.SuccessCallback , SwipeRefreshLayout.OnRefreshListener {

  public final int index;
  public final TexturesActivity activity;

  @Override
  public final void onRefresh() {
  }

  @Override
  public final void onResponse(Object response) {
  }

  public RefreshListener(TexturesActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

}
