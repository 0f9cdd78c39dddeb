/*
 * Declares, without implementing, the analytics calls: app and instance ids, default event
 * parameters, setting and clearing the user id, logging events by origin and name, and queries of
 * user properties.
 */
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/** Analytics calls: ids, user id and properties, event logging. */
public interface AnalyticsApi {
    String getAppInstanceId();

    String getAppId();

    void setDefaultEventParameters(Bundle params);

    void setUserId(String id);

    void logEventNow(String origin, String name, Bundle params);

    void clearUserId(String name);

    long generateEventId();

    void logEventDeferred(String origin, String name, Bundle params);

    List getConditionalUserProperties(String digest, String param);

    int getMaxUserProperties(String response);

    String getAppName();

    String getAppIdOrigin();

    Map getUserProperties(String origin, String name, boolean error);
}
