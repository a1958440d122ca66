/*
 * Drives the launcher activity, Menu, under Robolectric. Each section card must open DramasList
 * with its own title and permalink, and an empty label must hide its text. Sign-out must appear
 * only when a login is stored. The ads consent form must show itself until it is closed.
 * MainPage's statics and the Realm stub's store both outlive a single launch, so reset() clears
 * them before every test, while the consent preferences start empty with each test's fresh
 * application. CARDS, LABELS, TITLES and PERMALINKS are index-aligned, so slot i of each describes
 * the same section.
 */
package com.ixlevia.components.aryzap.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixlevia.components.R;
import com.ixlevia.components.aryzap.DBModels.EUConsentForm;
import com.ixlevia.components.aryzap.DBModels.UserLogin;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private static final int[] CARDS = {R.id.latest_drama, R.id.ary_digital_classics, R.id.dramas_ost, R.id.movie_albums, R.id.sitcoms};
    private static final int[] LABELS = {R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4, R.id.menu5};
    /**
     * These must equal MainPage's starting values. reset() restores only the labels, because no
     * test changes a permalink.
     */
    private static final String[] TITLES = {"Latest Dramas", "Classics", "Dramas OST", "Movie Albums", "Sitcoms"};
    private static final String[] PERMALINKS = {"latest-dramas", "classics", "dramas-ost", "movie-albums", "sitcoms"};

    @Before
    public void reset() {
        MainPage.Menu_1 = TITLES[0];
        MainPage.Menu_2 = TITLES[1];
        MainPage.Menu_3 = TITLES[2];
        MainPage.Menu_4 = TITLES[3];
        MainPage.Menu_5 = TITLES[4];
        MainPage.consentStatusValue = "1";
        MainPage.consentMenuBtn = true;
        // The stub keeps its rows in one static list, so rows left by an earlier test would show
        // sign-out or stop the form showing by itself.
        Realm realm = Realm.getDefaultInstance();
        realm.delete(UserLogin.class);
        realm.delete(EUConsentForm.class);
    }

    /**
     * Launches through the manifest's launcher intent and first asserts that it names Menu, so
     * every test also pins which activity starts the app.
     */
    private Menu start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Menu.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(Menu.class, launch).setup().get();
    }

    /**
     * AlertDialog delivers a button click as a handler message, so the listener and the consent
     * status it stores only run once the main looper is idled.
     */
    private void choose(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheLabelsAndHidesAnEmptyOne() {
        // This is set before start because the labels are read when Menu is built; index 3 is the
        // fourth card.
        MainPage.Menu_4 = "";
        Menu menu = start();
        for (int i = 0; i < 5; i++) {
            TextView label = menu.findViewById(LABELS[i]);
            assertEquals(i == 3 ? View.GONE : View.VISIBLE, label.getVisibility());
            assertEquals(i == 3 ? "" : TITLES[i], label.getText().toString());
        }
    }

    @Test
    public void eachSectionOpensDramasListWithItsOwnSlot() {
        Menu menu = start();
        Intent started = null;
        for (int i = 0; i < 5; i++) {
            menu.findViewById(CARDS[i]).performClick();
            // Each click queues one intent and this takes it off, so each pass sees only its own
            // card's intent.
            started = shadowOf(menu).getNextStartedActivity();
            assertEquals(DramasList.class.getName(), started.getComponent().getClassName());
            assertEquals(PERMALINKS[i], started.getStringExtra("permalink"));
            assertEquals(TITLES[i], started.getStringExtra("title"));
        }
        // The intent left over from the last pass, the Sitcoms card, is replayed into DramasList
        // to check that the title reaches its heading.
        DramasList list = Robolectric.buildActivity(DramasList.class, started).setup().get();
        assertEquals("Sitcoms", list.getTitle().toString());
    }

    @Test
    public void signOutShowsWithAStoredLoginAndDeletesEveryLogin() {
        // Checked before any login exists. Two rows are then stored, so the click must clear all
        // of them, not just one.
        assertEquals(View.GONE, start().findViewById(R.id.signout).getVisibility());
        Realm.getDefaultInstance().createObject(UserLogin.class);
        Realm.getDefaultInstance().createObject(UserLogin.class);
        Menu menu = start();
        View signout = menu.findViewById(R.id.signout);
        assertEquals(View.VISIBLE, signout.getVisibility());
        signout.performClick();
        assertTrue(Realm.getDefaultInstance().where(UserLogin.class).findAll().isEmpty());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void privacyAndAccountOpenTheirPagesInABrowser() {
        Menu menu = start();
        int[] cards = {R.id.privacy, R.id.account};
        String[] pages = {"terms-privacy-policy", "user/login"};
        for (int i = 0; i < 2; i++) {
            menu.findViewById(cards[i]).performClick();
            Intent browser = shadowOf(menu).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            // Both pages share one fixed base address.
            assertEquals("https://videoportal.example/en/" + pages[i], browser.getDataString());
        }
    }

    @Test
    public void openingTheMenuMapsTheStoredConsentStatus() {
        // The opposite value is preset each time to prove that Menu assigns it. With empty
        // preferences the stub reports UNKNOWN, giving "1". After the negative button stores
        // NON_PERSONALIZED, the next launch gives "0".
        MainPage.consentStatusValue = "0";
        start();
        assertEquals("1", MainPage.consentStatusValue);
        // This works because the first launch found no EUConsentForm row and showed the form by
        // itself.
        choose(AlertDialog.BUTTON_NEGATIVE);
        MainPage.consentStatusValue = "1";
        start();
        assertEquals("0", MainPage.consentStatusValue);
    }

    @Test
    public void theFormShowsByItselfUntilItIsClosed() {
        start();
        // The form shows with no click because no EUConsentForm row exists yet.
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        choose(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("0", MainPage.consentStatusValue);
        assertFalse(Realm.getDefaultInstance().where(EUConsentForm.class).findAll().isEmpty());
        start();
        // assertSame proves that the second launch showed no new dialog, since the row stored on
        // closing now holds it back.
        assertSame(form, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theConsentButtonShowsTheFormAndAFormErrorHidesIt() {
        // The stored row stops the automatic form, so any dialog that appears later can only come
        // from the button.
        Realm.getDefaultInstance().createObject(EUConsentForm.class);
        Menu menu = start();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        View button = menu.findViewById(R.id.euconsentbtn);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Built with create() alone rather than setup(), so the click meets a form that has not
        // finished loading. The stub's show() then reports an error, which must clear
        // consentMenuBtn and hide the button on the next launch.
        menu = Robolectric.buildActivity(Menu.class).create().get();
        menu.findViewById(R.id.euconsentbtn).performClick();
        assertFalse(MainPage.consentMenuBtn);
        assertEquals(View.GONE, start().findViewById(R.id.euconsentbtn).getVisibility());
    }
}
