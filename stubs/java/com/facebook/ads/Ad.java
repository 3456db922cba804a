package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's Ad, which no registry here serves, with the load
 * configuration and its builder that each kind of ad extends.
 */
public interface Ad {

    interface LoadAdConfig {
    }

    interface LoadConfigBuilder {
        LoadAdConfig build();
    }
}
