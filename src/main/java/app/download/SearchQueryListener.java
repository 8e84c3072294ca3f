/*
 * Filters the activity's texture adapter on each change of the search text; submitting returns
 * false, leaving it to the SearchView's default handling.
 */
package app.download;

import android.widget.SearchView;

import com.brarilin.textureforminecraftpe.TextureAdapter;
import com.brarilin.textureforminecraftpe.TextureFilter;
import com.brarilin.textureforminecraftpe.TexturesActivity;

public class SearchQueryListener implements SearchView.OnQueryTextListener {

  public final TexturesActivity activity;

  @Override
  public boolean onQueryTextSubmit( String query ) {
    return false;
  }

  @Override
  public boolean onQueryTextChange( String query ) {
    TextureAdapter adapter = this.activity.adapter;
    // Before the first adapter exists, text changes are ignored but still reported as handled.
    if ( adapter != null ) {
      ( new TextureFilter( adapter ) ).filter( query );
    }
    return true;
  }

  public SearchQueryListener( TexturesActivity activity ) {
    this.activity = activity;
  }

}
