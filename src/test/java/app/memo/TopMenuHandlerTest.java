/*
 * Walks the top screen's options menu item by item. Rate (9) and share (10) must both carry the
 * store page, privacy (22) must open a page whose path names the privacy policy, the version item
 * (15) must start nothing, and the licence item (12) must show a dialog with the licence title and
 * message.
 */
package app.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tokyo.yuz.muscle_training.AppSession;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.ScreenSteps;

/** J31: the about and store items of the top screen's options menu. */
@RunWith(RobolectricTestRunner.class)
public class TopMenuHandlerTest {

    /**
     * One store page serves both the rate item's view intent and the share item's text.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=tokyo.yuz.muscle_training";

    @Test
    public void rateShareLicencePrivacyAndVersion() throws Exception {
        Activity top = AppSession.launch();
        Menu options = ScreenSteps.options(top);

        assertEquals("アプリを評価", options.findItem(9).getTitle().toString());
        ScreenSteps.choose(options, 9);
        // getNextStartedActivity removes the intent it returns, so each check sees only the intent
        // of the item just chosen, and the null after item 15 shows that it started nothing.
        Intent rate = shadowOf(top).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE_PAGE, rate.getDataString());

        ScreenSteps.choose(options, 10);
        Intent share = shadowOf(top).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals("プライバシーポリシー", options.findItem(22).getTitle().toString());
        ScreenSteps.choose(options, 22);
        Intent privacy = shadowOf(top).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("developer.example", privacy.getData().getHost());
        assertTrue(privacy.getData().getPath(), privacy.getData().getPath().contains("プライバシーポリシー"));

        assertEquals("バージョン 1.0", options.findItem(15).getTitle().toString());
        ScreenSteps.choose(options, 15);
        assertNull(shadowOf(top).getNextStartedActivity());

        ScreenSteps.choose(options, 12);
        AlertDialog licence = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(licence.isShowing());
        String shown = ScreenSteps.texts(licence.getWindow().getDecorView());
        // The expected text puts the title straight before the message, joined by |, as the
        // dialog's texts are collected.
        assertTrue(shown, shown.contains(top.getString(R.string.action_title) + "|" + top.getString(R.string.action_msg)));
    }
}
