/*
 * Builder for content info: set the link, flags and extras, then build a ContentInfoWrapper.
 */
package viewcompat;

import android.net.Uri;
import android.os.Bundle;

public interface ContentInfoBuilder {
  void setLinkUri(Uri uri);

  ContentInfoWrapper build();

  void setFlags(int flags);

  void setExtras(Bundle extras);
}
