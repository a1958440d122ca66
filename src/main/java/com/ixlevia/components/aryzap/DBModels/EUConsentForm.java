/*
 * Any stored row, whatever its flag, stops Menu from showing the form by itself, as MenuTest shows
 * by storing a bare one.
 */
package com.ixlevia.components.aryzap.DBModels;

import io.realm.RealmObject;

/**
 * Stored once the ads consent form has been closed, so that it does not show itself again.
 */
public class EUConsentForm extends RealmObject {
    private boolean consentFormSubmitted;

    public void setConsentFormSubmitted(boolean consentFormSubmitted) {
        this.consentFormSubmitted = consentFormSubmitted;
    }
}
