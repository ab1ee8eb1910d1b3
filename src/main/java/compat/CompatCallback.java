/*
 * Callback pairing a cursor query by URI, projection and selection arguments with a close call.
 */
package compat;

import android.database.Cursor;
import android.net.Uri;

public interface CompatCallback {
  Cursor query(Uri uri, String[] projection, String[] selectionArgs);

  void close();
}
