/*
 * Records logged events in memory as name and parameter pairs, in call order, next to the context
 * and application id given at construction.
 */
package events;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class EventLogger {
  public final Context context;
  public final String applicationId;
  public final List<Pair<String, Bundle>> events = new ArrayList<>();

  public EventLogger(Context context, String applicationId) {
    this.context = context;
    this.applicationId = applicationId;
  }

  /**
   * The bundle is stored by reference inside the Pair, not copied, and a null bundle is kept as
   * null.
   */
  public void logEvent(Bundle parameters, String eventName) {
    this.events.add(Pair.create(eventName, parameters));
  }
}
