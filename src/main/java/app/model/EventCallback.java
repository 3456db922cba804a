/*
 * Callback that receives one EventModel for each event delivered to it.
 */
package app.model;

import event.EventModel;

public interface EventCallback {
    void onEvent(EventModel eventModel);
}
