/*
 * Callback that receives a single HashMap.
 */
package app.ads.sdk;

import java.util.HashMap;

public interface MapConsumer {
    void accept(HashMap map);
}
