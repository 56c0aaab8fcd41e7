/*
 * Robolectric test of adding a profile name through the drawer's add entry and its text dialog,
 * with the names read back from SettingsStore. Slots 1, 2 and 4 are named before launch so that
 * slot 3 is a gap, and the test checks where each new name lands and when the add entry stops
 * showing.
 */
package tokyo.yuz.muscle_training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Menu;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.data.SettingsStore;

/** J19: the drawer's add entry asks for a name and stores it in the first empty profile slot. */
@RunWith(RobolectricTestRunner.class)
public class NewProfileTest {

    /**
     * Chooses the add entry, fills in the dialog shown last and presses its positive button; the
     * looper is idled so the toast and the drawer update happen before the caller asserts.
     */
    private static void addThroughTheDrawer(Menu drawer, String name) {
        ScreenSteps.choose(drawer, R.id.nav_add);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_et)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** An empty name stores nothing; a gap is filled first; the entry goes once fewer than two of slots 0-6 are empty. */
    @Test
    public void anEmptyNameIsRefusedAGapIsFilledFirstAndTheEntryHidesWhenOneSlotIsLeft() throws Exception {
        SettingsStore settings = new SettingsStore(RuntimeEnvironment.getApplication());
        settings.setMenuName(1, "妻");
        settings.setMenuName(2, "父");
        settings.setMenuName(4, "母");

        Activity top = AppSession.launch();
        Menu drawer = ScreenSteps.drawer(top);
        assertTrue(drawer.findItem(R.id.nav_add).isVisible());
        addThroughTheDrawer(drawer, "");
        // A blank name only brings up the toast, and slot 3 stays empty.
        assertEquals("未入力があります。", ShadowToast.getTextOfLatestToast());
        assertEquals("", settings.getMenuName(3));

        // Slot 3, the lowest empty slot, takes the name ahead of slot 5.
        addThroughTheDrawer(drawer, "兄");
        assertEquals("兄", settings.getMenuName(3));
        assertTrue(drawer.findItem(R.id.nav_add).isVisible());
        // With slots 1 to 4 named, the next name goes to slot 5 and shows on the menu item
        // numbered one higher; after that the add entry must be hidden.
        addThroughTheDrawer(drawer, "六人目");
        assertEquals("六人目", settings.getMenuName(5));
        assertEquals("六人目", drawer.findItem(R.id.nav_menu_6).getTitle().toString());
        assertFalse(drawer.findItem(R.id.nav_add).isVisible());
    }
}
