package app.download;

/**
 * Called when a download row is tapped, with that item's getPath() value.
 */
public interface OnFileSelectedListener {
  public void onFileSelected( String path );
}
