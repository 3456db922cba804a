/*
 * Immutable wrapper around a single view string set at construction.
 */
package com.zennenex.skinroblox.model;

public class Wallpaper {
    private final String view;

    public String getView() {
        return view;
    }

    public Wallpaper(String view) {
        this.view = view;
    }
}
