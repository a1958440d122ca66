/*
 * Declared as an interface here, whereas the SDK's ConsentFormListener is an abstract class whose
 * methods do nothing unless overridden.
 */
package com.google.ads.consent;

/**
 * Stand-in for the ads consent SDK: what a consent form reports.
 */
public interface ConsentFormListener {
    void onConsentFormLoaded();

    void onConsentFormOpened();

    void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree);

    void onConsentFormError(String errorDescription);
}
