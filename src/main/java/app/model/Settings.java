/*
 * Mutable holder of an enabled flag, a label and a RewardHandler; the copy constructor shares the
 * same label and handler references.
 */
package app.model;

import app.rewards.RewardHandler;

public final class Settings {
    public boolean enabled;
    public String label;
    public RewardHandler config;

    public Settings() {
    }

    public Settings(Settings settings) {
        this.enabled = settings.enabled;
        this.label = settings.label;
        this.config = settings.config;
    }
}
