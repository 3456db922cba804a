/*
 * Declares one method that maps a JSONObject to an arbitrary parsed object.
 */
package app.ads.sdk;

import org.json.JSONObject;

public interface JsonParser {
    Object parse(JSONObject json);
}
