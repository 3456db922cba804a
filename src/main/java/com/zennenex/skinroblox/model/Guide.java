/*
 * Immutable pair of an id string and a view string, fixed at construction.
 */
package com.zennenex.skinroblox.model;

public class Guide {
    private final String view;
    private final String id;

    public String getView() {
        return view;
    }

    public String getId() {
        return id;
    }

    /**
     * The id comes first and the view second, in the reverse of the field order.
     */
    public Guide(String id, String view) {
        this.view = view;
        this.id = id;
    }
}
