package io.realm;

/**
 * Stand-in for the field interface that Realm generates for DownloadItem.
 */
public interface d0_2 {
  String a();

  String b();

  String c();

  String d();

  long f();

  long g();

  String h();

  boolean i();
}
