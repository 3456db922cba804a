/*
 * Immutable holder for four strings that are set once in the constructor and read back through
 * getters; nothing is checked, so nulls are stored as given.
 */
package com.zennenex.skinroblox.model;

public class FreeSkin {
    private final String name, type, view, install;

    public String getType() {
        return type;
    }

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
     * Argument order is name, type, view, install, which matches the getters.
     */
    public FreeSkin(String name, String type, String view, String install) {
        this.name = name;
        this.type = type;
        this.view = view;
        this.install = install;
    }
}
