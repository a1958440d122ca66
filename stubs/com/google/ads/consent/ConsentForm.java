package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

/**
 * Stand-in for the ads consent SDK's form, an ad service: a plain dialog naming the privacy
 * policy, with a button for each option asked for.
 */
public class ConsentForm {
    private final Context context;
    private final URL privacyUrl;
    private ConsentFormListener listener;
    private boolean personalizedAdsOption, nonPersonalizedAdsOption, loaded;

    private ConsentForm(Context context, URL privacyUrl) {
        this.context = context;
        this.privacyUrl = privacyUrl;
    }

    public static class Builder {
        private final ConsentForm form;

        public Builder(Context context, URL privacyUrl) {
            form = new ConsentForm(context, privacyUrl);
        }

        public Builder withListener(ConsentFormListener listener) {
            form.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            form.personalizedAdsOption = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            form.nonPersonalizedAdsOption = true;
            return this;
        }

        public ConsentForm build() {
            return form;
        }
    }

    /**
     * This always succeeds here, on the next turn of the main looper, whereas the SDK loads a web
     * page for the form and can report an error.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onConsentFormLoaded();
            }
        });
    }

    public void show() {
        if (!loaded) {
            listener.onConsentFormError("Consent form is not ready to be displayed.");
            return;
        }
        // A plain AlertDialog, where the SDK shows its own web-view form.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setMessage("Privacy policy: " + privacyUrl);
        if (personalizedAdsOption) {
            dialog.setPositiveButton("Personalized ads", close(ConsentStatus.PERSONALIZED));
        }
        if (nonPersonalizedAdsOption) {
            dialog.setNegativeButton("Non-personalized ads", close(ConsentStatus.NON_PERSONALIZED));
        }
        dialog.show();
        listener.onConsentFormOpened();
    }

    private DialogInterface.OnClickListener close(final ConsentStatus consentStatus) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConsentInformation.getInstance(context).setConsentStatus(consentStatus);
                // userPrefersAdFree is always false here, because this stub has no ad-free option.
                listener.onConsentFormClosed(consentStatus, false);
            }
        };
    }
}
