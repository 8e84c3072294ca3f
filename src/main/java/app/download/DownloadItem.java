package app.download;

import io.realm.RealmObject;
import io.realm.d0_2;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for one download. Accessors map a fileName, b author, c version, d title, f id, g
 * size, h path, i completed.
 */
public class DownloadItem extends RealmObject implements d0_2 {
  public String title, version, author,fileName,path;

  public long id;

  public long size;

  public boolean completed;

  public DownloadItem() {
    if ( this instanceof RealmObjectProxy ) {
      ( (RealmObjectProxy) this ).j();
    }
  }

  @Override
  public String a() {
    return this.fileName;
  }

  @Override
  public String b() {
    return this.author;
  }

  @Override
  public String c() {
    return this.version;
  }

  @Override
  public String d() {
    return this.title;
  }

  @Override
  public long f() {
    return this.id;
  }

  @Override
  public long g() {
    return this.size;
  }

  @Override
  public String h() {
    return this.path;
  }

  @Override
  public boolean i() {
    return this.completed;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

}
