/*
 * A one-method hook with no arguments and no return value.
 */
package app.ads.manager;

/**
 * What runs when an AdDialog's wait ends: DialogTask calls it unless the activity is finishing.
 */
public interface DialogCallback {
    void onDismiss();
}
