/*
 * Turns a Uri into a filesystem path string, or null when no path can be found. Document Uris from
 * the external storage, downloads and media providers are mapped either to a path or to a
 * MediaStore query. Any other content Uri is queried for its DATA column, and a file Uri gives its
 * own path. Every query goes through getDataColumn, which reads only the first row.
 */
package app.download;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class FilePathUtils {

  @SuppressLint("NewApi")
  public static String getPath( final Context context,
       final Uri uri ) {
    // Document Uris from any other authority match none of the three branches and fall through to
    // the scheme checks below.
    if ( DocumentsContract.isDocumentUri( context.getApplicationContext(), uri)) {

      if ( "com.android.externalstorage.documents".equals( uri.getAuthority() ) ) {
        final String docId = DocumentsContract.getDocumentId( uri );
        // docId has the form volume:relative path and must contain a colon. For example,
        // "primary:Textures/a.zip" gives the external storage directory plus "/Textures/a.zip",
        // and the volume part is not used.
        final String[] split = docId.split( ":" );

         return Environment.getExternalStorageDirectory() + "/" + split[1];
      }
      else if ( "com.android.providers.downloads.documents".equals( uri.getAuthority() ) ) {
        final String id = DocumentsContract.getDocumentId(uri);
        Uri contentUri = null;
        try {
          contentUri = ContentUris.withAppendedId(Uri.parse(
               "content://downloads/public_downloads" ), Long.valueOf(id));
        } catch ( NumberFormatException e ) {
          // Newer systems give "raw:" and the file's path; other ids name no public download.
          return id.startsWith( "raw:" ) ? id.substring( 4 ) : null;
        }
        return getDataColumn( context, contentUri, null, null );
      }
      else if ( "com.android.providers.media.documents".equals(
           uri.getAuthority() ) ) {
        final String docId = DocumentsContract.getDocumentId(uri);
        final String[] split = docId.split(":");
        final String type = split[0];
        // Types other than image, video and audio keep the document Uri itself, still filtered by
        // _id.
        Uri contentUri = uri;
        if ( "image".equals( type ) ) {
          contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if ("video".equals( type ) ) {
          contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if ("audio".equals( type ) ) {
          contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }

        final String selection = "_id=?";
        final String[] selectionArgs = new String[] { split[1] };

        return getDataColumn(context, contentUri, selection, selectionArgs);
      }
    }
    if ( "content".equalsIgnoreCase(uri.getScheme() ) ) {
      return getDataColumn(context, uri, null, null );
    }
    else if ( "file".equalsIgnoreCase(uri.getScheme() ) ) {
      return uri.getPath();
    }

    return null;
  }


  /**
   * Queries only the DATA column and returns the first row's value. An empty result, a null cursor
   * or any query error gives null, and the cursor is closed in every case.
   */
  private static String getDataColumn(Context context, Uri uri,
       String selection, String[] selectionArgs) {

    Cursor cursor = null;
    final String column = MediaStore.MediaColumns.DATA;
    final String[] projection = {
         column
    };

    try {
      cursor = context.getContentResolver().query( uri , projection
            , selection,
           selectionArgs, null );
      if ( cursor.moveToFirst() )  {
        final int column_index = cursor.getColumnIndexOrThrow(column);
        return cursor.getString(column_index);
      }
    } catch (Exception e) {
    } finally {
      if ( cursor != null ) {
        cursor.close();
      }
    }
    return null;
  }

}
