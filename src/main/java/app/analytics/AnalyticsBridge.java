package app.analytics;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.ReplyReceiver;
import com.google.android.gms.internal.measurement.SetDefaultParamsTask;
import com.google.android.gms.internal.measurement.LogEventTask;
import com.google.android.gms.internal.measurement.SetUserIdTask;
import com.google.android.gms.internal.measurement.QueryTask;
import com.google.android.gms.internal.measurement.UserPropertiesTask;
import com.google.android.gms.internal.measurement.MeasurementClient;

import app.measurement.AnalyticsApi;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Analytics bridge for our application. Queries post a task to the client and wait for
 * its reply up to a timeout; a missing reply gives null.
 */
public final class AnalyticsBridge implements AnalyticsApi {

  public final MeasurementClient client;

  public AnalyticsBridge(MeasurementClient client) {
    this.client = client;
  }

  @Override
  public String getAppInstanceId() {
    ReplyReceiver dispatcher = new ReplyReceiver();
    this.client.post(new QueryTask(client, dispatcher, 3));
    // Returns null if no reply arrives within 500 ms or the reply is not a String.
    return (String) ReplyReceiver.replyValue(dispatcher.awaitReply(500L), String.class);
  }

  @Override
  public String getAppId() {
    ReplyReceiver dispatcher = new ReplyReceiver();
    this.client.post(new QueryTask(client, dispatcher, 4));
    return (String) ReplyReceiver.replyValue(dispatcher.awaitReply(500L), String.class);
  }

  @Override
  public void setDefaultEventParameters(Bundle params) {
    // Posts the task and returns at once with no wait and no reply.
    this.client.post(new SetDefaultParamsTask(client, params));
  }

  @Override
  public void setUserId(String id) {
    this.client.post(new SetUserIdTask(client, id, 1));
  }

  @Override
  public void logEventNow(String origin, String name, Bundle params) {
    this.client.post(new LogEventTask(client, origin, name, params, 1));
  }

  @Override
  public void clearUserId(String name) {
    this.client.post(new SetUserIdTask(client, name, 0));
  }

  @Override
  public long generateEventId() {
    ReplyReceiver dispatcher = new ReplyReceiver();
    this.client.post(new QueryTask(client, dispatcher, 2));
    Long eventId = (Long) ReplyReceiver.replyValue(dispatcher.awaitReply(500L), Long.class);
    if (eventId == null) {
      // no reply in time: fall back to a random id
      long seed = System.nanoTime() ^ System.currentTimeMillis();
      // Mixing the clock into the seed and adding the incremented counter client.fallbackEventIdCount makes two
      // fallback ids in a row differ even if the random parts collide; the counter is updated
      // without synchronization.
      return new Random(seed).nextLong() + ++client.fallbackEventIdCount;
    }
    return eventId;
  }

  @Override
  public void logEventDeferred(String origin, String name, Bundle params) {
    this.client.post(new LogEventTask(client, origin, name, params, 0));
  }

  @Override
  public List getConditionalUserProperties(String digest, String param) {
    // Calls the client directly rather than posting a task, so no timeout applies here.
    return this.client.getConditionalUserProperties(digest, param);
  }

  @Override
  public int getMaxUserProperties(String response) {
    return this.client.getMaxUserProperties(response);
  }

  @Override
  public String getAppName() {
    ReplyReceiver dispatcher = new ReplyReceiver();
    this.client.post(new QueryTask(client, dispatcher, 1));
    // Waits only 50 ms while the other queries wait 500 ms, so this one returns null sooner when
    // the client is slow.
    return (String) ReplyReceiver.replyValue(dispatcher.awaitReply(50L), String.class);
  }

  @Override
  public String getAppIdOrigin() {
    ReplyReceiver dispatcher = new ReplyReceiver();
    this.client.post(new QueryTask(client, dispatcher, 0));
    return (String) ReplyReceiver.replyValue(dispatcher.awaitReply(500L), String.class);
  }

  /**
   * Obtain a map of user properties filtered by the given origin and name. Only Double, Long
   * and String values are kept.
   *
   * @param origin The origin filter.
   * @param name The name filter.
   * @return Map with the filtered values, empty if there is no reply.
   */
  @Override
  public Map getUserProperties(String origin, String name, boolean error) {
    ReplyReceiver dispatcher = new ReplyReceiver();
    this.client.post(new UserPropertiesTask(client, origin, name, error, dispatcher));
    // Waits up to 5000 ms, far longer than the single-value queries; a null bundle falls through
    // to the empty map.
    BaseBundle bundle = dispatcher.awaitReply(5000L);
    if (bundle != null) {
      if (bundle.size() != 0) {
        HashMap<String, Object> all = new HashMap<>(bundle.size());
        Iterator<String> iter = bundle.keySet().iterator();
        while (iter.hasNext()) {
          Object use;
          String key = iter.next();
          Object definition = bundle.get(key);
          // Values of any other type, including null, are dropped, so the map can be smaller than
          // the bundle.
          if (!(definition instanceof Double) && !(definition instanceof Long)
            && !(definition instanceof String)) {
            use = null;
          } else {
            use = definition;
          }
          if (use != null) {
            all.put(key, use);
          }
        }
        return all;
      }
    }
    // The empty map is immutable, so callers must not add to the result in this case, unlike the
    // HashMap case.
    Map<Object, Object> result = Collections.emptyMap();
    return result;
  }
}
