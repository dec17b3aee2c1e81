/*
 * Robolectric tests for the home screen, which shows stored progress and keeps the voice setting
 * between launches. Each check first writes a GameState through GameStore and then builds the
 * activity. The screen is expected to read that state when it is created and again on every
 * resume. Figures and their labels are read from the live view tree. Starting another screen is
 * checked through the started-activity intents that Robolectric records.
 */
package cloud.tellevel.salon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cloud.tellevel.salon.model.GameState;
import cloud.tellevel.salon.model.GameStore;

import com.google.android.material.materialswitch.MaterialSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The home screen (H1–H4) and what it keeps between launches (P1). */
@RunWith(RobolectricTestRunner.class)
public final class HomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Level names are read from resources, so the tests never hard-code them and only check their
     * position in the array.
     */
    private final String[] levels = app.getResources().getStringArray(R.array.levels);

    private HomeActivity launch() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private HomeActivity launch(int coins, int served) {
        // Saving before the activity is built is what makes the given figures visible on setup.
        // The voice flag is stored as on.
        new GameStore(app).save(new GameState(coins, served, true));
        return launch();
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** The label that stands above a figure. */
    private static String label(HomeActivity home, int id) {
        // The label is taken to be the sibling placed directly before the figure in the same
        // parent, so reordering the layout breaks this helper.
        View figure = home.findViewById(id);
        ViewGroup column = (ViewGroup) figure.getParent();
        return ((TextView) column.getChildAt(column.indexOfChild(figure) - 1)).getText().toString();
    }

    private static int progress(HomeActivity home) {
        return ((ProgressBar) home.findViewById(R.id.levelProgress)).getProgress();
    }

    @Test
    public void progressShowsLevelAndCoinsToTheNextOne() {
        // At 200 coins the screen should show the second level, 200 coins left to the next one and
        // a bar value of 200.
        HomeActivity home = launch(200, 7);
        assertEquals("Монеты", label(home, R.id.txtCoins));
        assertEquals("200", text(home, R.id.txtCoins));
        assertEquals("Обслужено клиенток", label(home, R.id.txtServed));
        assertEquals("7", text(home, R.id.txtServed));
        assertEquals(levels[1], text(home, R.id.txtLevel));
        assertEquals("Монет до следующего уровня: 200", text(home, R.id.txtProgress));
        assertEquals(200, progress(home));

        // At exactly 400 coins the third level begins, and a level just reached shows an empty
        // bar.
        home = launch(400, 7);
        assertEquals(levels[2], text(home, R.id.txtLevel));
        assertEquals(0, progress(home));

        // At the top level the countdown is replaced by the max-level text and the bar is full at
        // 1000.
        home = launch(1600, 30);
        assertEquals(levels[4], text(home, R.id.txtLevel));
        assertEquals(app.getString(R.string.home_max_level), text(home, R.id.txtProgress));
        assertEquals(1000, progress(home));
    }

    @Test
    public void figuresAreReloadedOnResume() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class)
                .setup();
        // The state is changed between pause and resume, so the figures must be reloaded in
        // onResume and not only read once in onCreate.
        home.pause();
        new GameStore(app).save(new GameState(165, 3, true));
        home.resume();
        assertEquals("165", text(home.get(), R.id.txtCoins));
        assertEquals("3", text(home.get(), R.id.txtServed));
        assertEquals(levels[1], text(home.get(), R.id.txtLevel));
    }

    @Test
    public void voiceSwitchIsSavedAndKeptAfterRelaunch() {
        HomeActivity home = launch(50, 2);
        MaterialSwitch voice = home.findViewById(R.id.switchVoice);
        assertTrue(voice.isChecked());
        // One click should flip the switch and store the new value at once, without any further
        // step.
        voice.performClick();
        assertFalse(new GameStore(app).load().isVoiceOn());
        assertEquals("Голос: выключен", voice.getContentDescription().toString());

        // A fresh launch must read the stored flag, and toggling voice must leave the stored coins
        // and served count untouched.
        HomeActivity again = launch();
        assertFalse(((MaterialSwitch) again.findViewById(R.id.switchVoice)).isChecked());
        assertEquals("50", text(again, R.id.txtCoins));
        assertEquals("2", text(again, R.id.txtServed));
    }

    @Test
    public void firstLaunchStartsFromNothingWithVoiceOn() {
        // With nothing stored, the defaults are 0 coins, the first level, 150 coins to the next
        // level and voice on.
        HomeActivity home = launch();
        assertEquals("0", text(home, R.id.txtCoins));
        assertEquals(levels[0], text(home, R.id.txtLevel));
        assertEquals("Монет до следующего уровня: 150", text(home, R.id.txtProgress));
        assertTrue(((MaterialSwitch) home.findViewById(R.id.switchVoice)).isChecked());
    }

    @Test
    public void howToPlayShowsTheRules() {
        launch().findViewById(R.id.btnHow).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog title is looked up through AppCompat's alertTitle view id.
        assertEquals(app.getString(R.string.how_to_play_title),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
        assertEquals(app.getString(R.string.close),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
    }

    @Test
    public void buttonsOpenTheShiftGameAndFreePlay() {
        HomeActivity home = launch();
        // getNextStartedActivity removes each intent as it is read, so the second call sees only
        // the intent from the second button.
        home.findViewById(R.id.btnShift).performClick();
        assertEquals(SalonGameActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btnFree).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
