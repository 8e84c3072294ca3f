/*
 * Holds one download's text fields, numeric id and size, and a completion flag, each returned as
 * stored by a getter from the Realm proxy interface.
 */
package app.download;

import io.realm.RealmObject;
import io.realm.DownloadItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for one download.
 */
public class DownloadItem extends RealmObject implements DownloadItemRealmProxyInterface {
  public String title, version, author,fileName,path;

  public long id;

  public long size;

  public boolean completed;

  public DownloadItem() {
    // Only a Realm-generated proxy subclass implements RealmObjectProxy, and for it the object
    // context is injected at construction; a plain new DownloadItem() skips this.
    if ( this instanceof RealmObjectProxy ) {
      ( (RealmObjectProxy) this ).realm$injectObjectContext();
    }
  }

  @Override
  public String getFileName() {
    return this.fileName;
  }

  @Override
  public String getAuthor() {
    return this.author;
  }

  @Override
  public String getVersion() {
    return this.version;
  }

  @Override
  public String getTitle() {
    return this.title;
  }

  @Override
  public long getId() {
    return this.id;
  }

  @Override
  public long getSize() {
    return this.size;
  }

  @Override
  public String getPath() {
    return this.path;
  }

  @Override
  public boolean isCompleted() {
    return this.completed;
  }

  /**
   * Of all the fields, only path and fileName have setters; DownloadAdapter calls them before
   * writing the item back to Realm.
   */
  public void setPath(String path) {
    this.path = path;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

}
