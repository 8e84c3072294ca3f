package io.realm;

/**
 * Stand-in for the field interface that Realm generates for DownloadItem.
 */
public interface DownloadItemRealmProxyInterface {
  String getFileName();

  String getAuthor();

  String getVersion();

  String getTitle();

  long getId();

  long getSize();

  String getPath();

  boolean isCompleted();
}
