/*
 * Copies one pack object's string values into public fields; optString leaves a field empty
 * instead of throwing when a key is absent.
 */
package app.download;

import org.json.JSONObject;

/**
 * One pack of a feed, read from the keys under which TextureAdapter passes it on.
 */
public class TextureItem {
  public String imageUrl, title, description, screenOne, screenSec, version, size, category, file;

  public TextureItem( JSONObject pack ) {
    this.imageUrl = pack.optString( "imageUrl" );
    this.title = pack.optString( "title" );
    this.description = pack.optString( "description" );
    // The JSON keys screenone, screensec and categorie match the extra names DetailActivity reads.
    this.screenOne = pack.optString( "screenone" );
    this.screenSec = pack.optString( "screensec" );
    this.version = pack.optString( "version" );
    this.size = pack.optString( "size" );
    this.category = pack.optString( "categorie" );
    this.file = pack.optString( "file" );
  }

}
