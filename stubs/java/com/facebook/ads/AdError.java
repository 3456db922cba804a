package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdError, which no registry here serves. The stand-in
 * ads always load, so none is ever made.
 */
public class AdError {
    /**
     * Always empty here, whereas the SDK's AdError carries the failure's message.
     */
    public String getErrorMessage() {
        return "";
    }
}
