/*
 * Immutable record of name, view and install strings, set once in the constructor with no
 * validation.
 */
package com.zennenex.skinroblox.model;

public class PartSkin {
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
     * Argument order is name, view, install.
     */
    public PartSkin(String name, String view, String install) {
        this.name = name;
        this.view = view;
        this.install = install;
    }
}
