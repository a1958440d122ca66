package com.google.ads.consent;

/**
 * Stand-in for the ads consent SDK: the user's consent to ads.
 */
public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
