/*
 * Immutable name, view and install strings, assigned once by the constructor and exposed only
 * through getters.
 */
package com.zennenex.skinroblox.model;

public class Skin {
    private final String name, view, install;

    public String getName() {
        return name;
    }

    public String getView() {
        return view;
    }

    public String getInstall() {
        return install;
    }

    /**
     * Null arguments are stored as given.
     */
    public Skin(String name, String view, String install) {
        this.name = name;
        this.view = view;
        this.install = install;
    }
}
