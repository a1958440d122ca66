/*
 * Builds a menu screen whose five labels and content cards are driven by static fields on
 * MainPage, and shows a sign-out card only when a UserLogin record exists in the default Realm.
 * Each content card opens DramasList with the permalink and title of one menu slot. Two cards open
 * web pages in a browser. The Google consent SDK is asked for the user's ad-consent status, which
 * is mapped into MainPage.consentStatusValue as "1" or "0". A consent form is preloaded and shown
 * automatically when no EUConsentForm record is stored, or on demand from the consent card. The
 * Realm instance opened in onCreate is kept in a field and closed in onDestroy.
 */
package com.ixlevia.components.aryzap.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.login.LoginManager;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.ixlevia.components.R;
import com.ixlevia.components.aryzap.DBModels.EUConsentForm;
import com.ixlevia.components.aryzap.DBModels.UserLogin;

import io.realm.Realm;
import io.realm.RealmResults;

import java.net.MalformedURLException;
import java.net.URL;

public class Menu extends AppCompatActivity {
    private CardView latest_drama,signout,quality,privacy,account,app_settings,sitcoms,movie_albums,dramas_ost,ary_digital_classics,euconsentbtn;
    /**
     * Opened in onCreate, replaced with a fresh default instance when the consent form finishes
     * loading, and closed in onDestroy.
     */
    private Realm realm;
    /**
     * Filled from MainPage.Menu_1 through Menu_5, and hidden when the matching string is empty.
     */
    private TextView menu1,menu2,menu3,menu4,menu5;
    private ConsentInformation consentInformation;
    /**
     * Built and loaded in onCreate; ShowEU calls show on it, so it must be assigned before any
     * consent click or load callback arrives.
     */
    private ConsentForm form;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aryzap_menu);

        signout = findViewById(R.id.signout);

        // Any stored UserLogin row counts as signed in; with no rows, signout keeps whatever
        // visibility the layout gives it.
        realm =  Realm.getDefaultInstance();
        RealmResults<UserLogin> arr = realm.where(UserLogin.class).findAll();
        if(!arr.isEmpty()){
            signout.setVisibility(View.VISIBLE);
        }

        signout = findViewById(R.id.signout);
        quality = findViewById(R.id.quality);

        menu1 = findViewById(R.id.menu1);
        menu2 = findViewById(R.id.menu2);
        menu3 = findViewById(R.id.menu3);
        menu4 = findViewById(R.id.menu4);
        menu5 = findViewById(R.id.menu5);

        // equals("") below throws on a null label, so MainPage must have set all five Menu strings
        // before this screen opens.
        menu1.setText(MainPage.Menu_1);
        menu2.setText(MainPage.Menu_2);
        menu3.setText(MainPage.Menu_3);
        menu4.setText(MainPage.Menu_4);
        menu5.setText(MainPage.Menu_5);

        if(MainPage.Menu_1.equals("")){
            menu1.setVisibility(View.GONE);
        }

        if(MainPage.Menu_2.equals("")){
            menu2.setVisibility(View.GONE);
        }

        if(MainPage.Menu_3.equals("")){
            menu3.setVisibility(View.GONE);
        }

        if(MainPage.Menu_4.equals("")){
            menu4.setVisibility(View.GONE);
        }

        if(MainPage.Menu_5.equals("")){
            menu5.setVisibility(View.GONE);
        }

        euconsentbtn = findViewById(R.id.euconsentbtn);

        // consentMenuBtn is read only here at creation, so if onConsentFormError clears it later,
        // the card stays visible on this screen.
        if(MainPage.consentMenuBtn) {
            euconsentbtn.setVisibility(View.VISIBLE);
        } else {
            euconsentbtn.setVisibility(View.GONE);
        }

        euconsentbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowEU();
            }
        });



        quality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // Deleting every UserLogin row empties the table the visibility check above reads, so the
        // sign-out card is hidden the next time the menu opens; the activity then finishes and the
        // Facebook SDK session is logged out.
        signout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction(){
                    @Override
                    public void execute(Realm realm){
                        realm.delete(UserLogin.class);
                        realm.close();
                        finish();
                    }
                });
                LoginManager.getInstance().logOut();
            }
        });

        privacy =  findViewById(R.id.privacy);
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://videoportal.example/en/terms-privacy-policy"));
                startActivity(browserIntent);
            }
        });

        account = findViewById(R.id.account);
        account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://videoportal.example/en/user/login"));
                startActivity(browserIntent);
            }
        });

        app_settings = findViewById(R.id.app_settings);
        app_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Cards map to menu slots in reverse layout order: sitcoms uses slot 5, movie_albums slot
        // 4, dramas_ost slot 3, ary_digital_classics slot 2 and latest_drama slot 1, each sending
        // Menu_value_N as permalink and Menu_N as title.
        sitcoms = findViewById(R.id.sitcoms);
        sitcoms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentDramasList = new Intent(Menu.this, DramasList.class);
                intentDramasList.putExtra("permalink",MainPage.Menu_value_5);
                intentDramasList.putExtra("title",MainPage.Menu_5);
                startActivity(intentDramasList);
            }
        });

        movie_albums = findViewById(R.id.movie_albums);
        movie_albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentDramasList = new Intent(Menu.this, DramasList.class);
                intentDramasList.putExtra("permalink",MainPage.Menu_value_4);
                intentDramasList.putExtra("title",MainPage.Menu_4);
                startActivity(intentDramasList);
            }
        });

        dramas_ost = findViewById(R.id.dramas_ost);
        dramas_ost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentDramasList = new Intent(Menu.this, DramasList.class);
                intentDramasList.putExtra("permalink",MainPage.Menu_value_3);
                intentDramasList.putExtra("title",MainPage.Menu_3);
                startActivity(intentDramasList);
            }
        });

        ary_digital_classics = findViewById(R.id.ary_digital_classics);
        ary_digital_classics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentDramasList = new Intent(Menu.this, DramasList.class);
                intentDramasList.putExtra("permalink",MainPage.Menu_value_2);
                intentDramasList.putExtra("title",MainPage.Menu_2);
                startActivity(intentDramasList);

            }
        });



        latest_drama = findViewById(R.id.latest_drama);
        latest_drama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentDramasList = new Intent(Menu.this, DramasList.class);
                intentDramasList.putExtra("permalink",MainPage.Menu_value_1);
                intentDramasList.putExtra("title",MainPage.Menu_1);
                startActivity(intentDramasList);

            }
        });



        // The status request runs asynchronously, and its result only updates shared MainPage
        // state, not anything on this screen.
        ConsentInformation.getInstance(this).requestConsentInfoUpdate(new String[]{"pub-0000000000000000"}, new ConsentInfoUpdateListener() {
            // Only NON_PERSONALIZED maps to "0"; PERSONALIZED and every other status, such as
            // UNKNOWN, fall through to "1".
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                switch (consentStatus.name()) {
                    case "PERSONALIZED":
                        MainPage.consentStatusValue = "1";
                        break;
                    case "NON_PERSONALIZED":
                        MainPage.consentStatusValue = "0";
                        break;
                    default:
                        MainPage.consentStatusValue = "1";
                }
            }

            // On failure, consentStatusValue keeps whatever value MainPage already holds.
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });




        // If parsing failed, privacyUrl would stay null and be passed to the builder as is.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://tvnetwork.example/privacy-policy/");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // The form offers both personalized and non-personalized choices; its listener decides
        // when to auto-show the form and records that it was closed.
        form = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.

                        realm.close();
                        // Reopens the field instance and looks for a stored EUConsentForm row; an
                        // empty result means the form has never been closed here, so it is shown
                        // as soon as it has loaded.
                        realm = Realm.getDefaultInstance();
                        RealmResults<EUConsentForm> arr = realm.where(EUConsentForm.class).findAll();
                        if(arr.isEmpty()){
                            ShowEU();
                        }

                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Consent form was closed.
                        realm.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm db) {
                                // The record is written asynchronously so that the next load of
                                // this screen skips the auto-show; each close adds another row,
                                // and the check only needs one.
                                EUConsentForm consentForm = db.createObject(EUConsentForm.class);
                                consentForm.setConsentFormSubmitted(true);

                            }
                        },new Realm.Transaction.OnSuccess() {
                            @Override
                            public void onSuccess() {

                            }
                        });


                        // Uses the same mapping as the status update above, but with the status
                        // the user just chose in the form.
                        switch (consentStatus.name()) {
                            case "PERSONALIZED":
                                MainPage.consentStatusValue = "1";
                                break;
                            case "NON_PERSONALIZED":
                                MainPage.consentStatusValue = "0";
                                break;
                            default:
                                MainPage.consentStatusValue = "1";
                        }
                    }

                    // Clearing the shared flag makes later menu screens that read
                    // MainPage.consentMenuBtn hide the consent card.
                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                        MainPage.consentMenuBtn = false;

                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        // Loading starts here; the form is only shown automatically from the onConsentFormLoaded
        // callback.
        form.load();




    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes whichever instance the field holds at this point, which may be the one reopened
        // in the form-loaded callback.
        realm.close();
    }



    /**
     * Shows the form built in onCreate; it is called both from the consent card and from the
     * form-loaded callback.
     */
    public void ShowEU(){
        form.show();
    }



}
