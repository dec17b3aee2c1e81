/*
 * Robolectric tests for the shift game, where numbered clients arrive with a wish and the player
 * dresses the doll to match it. Each test stores a GameState, and the served count in it decides
 * which client comes next through Order.forSeed. The helpers dress the doll across the three rooms
 * and press Done, then read the result dialog and its marks. Coins and the served count are
 * checked both on screen and in GameStore. Other checks cover recreation, both while dressing and
 * while the result is open, and speech that happens only when voice is on.
 */
package cloud.tellevel.salon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cloud.tellevel.salon.model.GameState;
import cloud.tellevel.salon.model.GameStore;
import cloud.tellevel.salon.model.Look;
import cloud.tellevel.salon.model.LookStore;
import cloud.tellevel.salon.model.Order;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** The shift game (G1–G7), driven through SalonGameActivity's own buttons. */
@RunWith(RobolectricTestRunner.class)
public final class SalonGameActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both fields are replaced whenever a test starts a new game or recreates the activity, so
     * they always point at the current instance.
     */
    private ActivityController<SalonGameActivity> controller;
    private SalonGameActivity game;

    private void start(int coins, int served, boolean voice) {
        // State must be stored before the activity is built, because the activity reads it during
        // setup.
        new GameStore(app).save(new GameState(coins, served, voice));
        controller = Robolectric.buildActivity(SalonGameActivity.class).setup();
        game = controller.get();
    }

    private LinearLayout container(int id) {
        return game.findViewById(id);
    }

    private void tap(int containerId, int index) {
        container(containerId).getChildAt(index).performClick();
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private String description() {
        return game.findViewById(R.id.gameDollView).getContentDescription().toString();
    }

    private int savedSkinTone() throws Exception {
        Bundle saved = new Bundle();
        // This reads what the activity puts into its saved state: a JSON look under the key
        // "look".
        controller.saveInstanceState(saved);
        return Look.fromJson(new JSONObject(saved.getString("look"))).getSkinTone();
    }

    private static int indexOf(int[] values, int value) {
        // Returns the palette position of a colour, or -1 when the colour is not in the array.
        return Arrays.stream(values).boxed().toList().indexOf(value);
    }

    /** Sets each of the four criteria to the wish, or to the next value when it should miss. */
    private void dress(Order order, boolean style, boolean color, boolean makeup, boolean nails) {
        // Room 0 is hair, with five styles in enum order and five colours in HAIR_COLORS order.
        // Room 1 is nails, with a palette only. Room 2 is makeup, with four options in enum order.
        tap(R.id.roomsContainer, 0);
        tap(R.id.gameOptionsContainer, pick(order.getHairStyle().ordinal(), style, 5));
        tap(R.id.gamePaletteContainer,
                pick(indexOf(Look.HAIR_COLORS, order.getHairColor()), color, 5));
        tap(R.id.roomsContainer, 1);
        tap(R.id.gamePaletteContainer,
                pick(indexOf(Look.NAIL_COLORS, order.getNailColor()), nails, 5));
        tap(R.id.roomsContainer, 2);
        tap(R.id.gameOptionsContainer, pick(order.getMakeup().ordinal(), makeup, 4));
    }

    private static int pick(int wanted, boolean match, int count) {
        // A miss picks the next value and wraps around. For example, wanted 4 of 5 with no match
        // gives (4 + 1) % 5 = 0.
        return match ? wanted : (wanted + 1) % count;
    }

    private AlertDialog done() {
        game.findViewById(R.id.btnDone).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Dialog buttons act through the main looper, so it is run before any check.
        ShadowLooper.idleMainLooper();
    }

    private static String shown(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String rows(AlertDialog dialog) {
        LinearLayout rows = dialog.findViewById(R.id.resultCriteria);
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only the first character of each row is kept, the ✓ or ✗ mark, in the order style,
            // colour, makeup, nails.
            marks.append(((TextView) rows.getChildAt(i)).getText().charAt(0));
        }
        return marks.toString();
    }

    @Test
    public void clientArrivesWithTheWishOfTheServedCount() throws Exception {
        // Four clients have been served, so this is client 5 with the wish from seed 4. 40 coins
        // is still the first level.
        start(40, 4, false);
        assertEquals("Клиентка №5", text(R.id.txtClient));
        assertEquals("Уровень: " + app.getResources().getStringArray(R.array.levels)[0],
                text(R.id.txtLevel));
        assertEquals("Монеты: 40", text(R.id.txtGameCoins));
        assertEquals("Хочу причёску «Хвост», розовые волосы, гламурный макияж и красные ногти.",
                text(R.id.txtWish));
        assertTrue(description().startsWith("Клиентка Елена. "));
        // Skin tone has no row in the wish, but it must still come from the same order.
        assertEquals(Order.forSeed(4).getSkinTone(), savedSkinTone());
    }

    @Test
    public void roomsChangeToolsOptionsAndPalette() {
        start(0, 0, false);
        LinearLayout rooms = container(R.id.roomsContainer);
        assertEquals(3, rooms.getChildCount());
        assertTrue(rooms.getChildAt(0).isSelected());
        assertEquals(app.getString(R.string.tool_comb),
                ((TextView) container(R.id.toolsContainer).getChildAt(0)).getText().toString());
        assertEquals(5, container(R.id.gameOptionsContainer).getChildCount());
        assertEquals(app.getString(R.string.palette_hair), text(R.id.gamePaletteLabel));
        // Only one tool is selected at a time within a room.
        tap(R.id.toolsContainer, 1);
        assertTrue(container(R.id.toolsContainer).getChildAt(1).isSelected());
        assertFalse(container(R.id.toolsContainer).getChildAt(0).isSelected());

        tap(R.id.roomsContainer, 1);
        assertTrue(rooms.getChildAt(1).isSelected());
        assertEquals(app.getString(R.string.tool_bath),
                ((TextView) container(R.id.toolsContainer).getChildAt(0)).getText().toString());
        // Changing rooms clears the tool selection, and the nails room hides its option row.
        assertFalse(container(R.id.toolsContainer).getChildAt(1).isSelected());
        assertEquals(View.GONE, game.findViewById(R.id.optionsScroll).getVisibility());
        assertEquals(app.getString(R.string.palette_nails), text(R.id.gamePaletteLabel));
        // Nail swatch 4 is black, and the doll description ends with the nail colour.
        tap(R.id.gamePaletteContainer, 4);
        assertTrue(description().endsWith(app.getString(R.string.nail_black)));

        tap(R.id.roomsContainer, 2);
        assertEquals(app.getString(R.string.tool_sponge),
                ((TextView) container(R.id.toolsContainer).getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, game.findViewById(R.id.optionsScroll).getVisibility());
        // The makeup room has four options and no palette, and option 3 is glam.
        assertEquals(4, container(R.id.gameOptionsContainer).getChildCount());
        assertEquals(View.GONE, container(R.id.gamePaletteContainer).getVisibility());
        tap(R.id.gameOptionsContainer, 3);
        assertTrue(container(R.id.gameOptionsContainer).getChildAt(3).isSelected());
        assertTrue(description().contains(app.getString(R.string.makeup_glam)));
    }

    @Test
    public void doneScoresTheLookAgainstTheWish() {
        start(0, 0, false);
        dress(Order.forSeed(0), true, true, true, true);
        AlertDialog full = done();
        // Four matches out of four give five stars and 90 coins, and the served count rises to 1
        // in storage.
        assertEquals("★ ★ ★ ★ ★", shown(full, R.id.resultStars));
        assertEquals("Совпадений: 4 из 4", shown(full, R.id.resultMatch));
        assertEquals("+90 монет", shown(full, R.id.resultCoins));
        assertEquals("✓✓✓✓", rows(full));
        // The result dialog's photo shows the same look as the game doll.
        assertEquals(description(),
                full.findViewById(R.id.resultPhotoDoll).getContentDescription().toString());
        GameState state = new GameStore(app).load();
        assertEquals(90, state.getCoins());
        assertEquals(1, state.getServed());

        press(full, R.id.resultNext);
        dress(Order.forSeed(1), true, false, true, false);
        AlertDialog partial = done();
        // Two matches give three stars and 30 coins, so storage goes from 90 to 120 coins.
        assertEquals("★ ★ ★ ☆ ☆", shown(partial, R.id.resultStars));
        assertEquals("Совпадений: 2 из 4", shown(partial, R.id.resultMatch));
        assertEquals("+30 монет", shown(partial, R.id.resultCoins));
        assertEquals("✓✗✓✗", rows(partial));
        state = new GameStore(app).load();
        assertEquals(120, state.getCoins());
        assertEquals(2, state.getServed());
    }

    @Test
    public void resultDialogLeadsToTheNextClientSavesTheLookAndGoesHome() {
        new GameStore(app).save(new GameState(140, 0, false));
        // The game is opened with the intent from the home screen's shift button, so the test
        // covers the real way in.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class)
                .setup();
        home.get().findViewById(R.id.btnShift).performClick();
        Intent shift = shadowOf(home.get()).getNextStartedActivity();
        home.pause().stop();
        controller = Robolectric.buildActivity(SalonGameActivity.class, shift).setup();
        game = controller.get();

        tap(R.id.roomsContainer, 1);
        // A tool is picked in the nails room so that the reset of tool selection for the next
        // client can be checked later.
        tap(R.id.toolsContainer, 2);
        dress(Order.forSeed(0), true, true, true, true);
        AlertDialog result = done();
        press(result, R.id.resultSave);
        assertEquals(app.getString(R.string.saved_toast), ShadowToast.getTextOfLatestToast());
        // Saving a look from the result keeps the dialog open, so Next or Home can still be
        // pressed.
        assertTrue(result.isShowing());
        List<Look> saved = new LookStore(app).loadSaved();
        assertEquals(1, saved.size());
        assertEquals(Order.forSeed(0).getHairStyle(), saved.get(0).getHairStyle());

        press(result, R.id.resultNext);
        assertFalse(result.isShowing());
        assertEquals("Клиентка №2", text(R.id.txtClient));
        // 140 stored coins plus 90 for a full match gives 230. The next client then starts in room
        // 0 with no tool selected.
        assertEquals("Монеты: 230", text(R.id.txtGameCoins));
        assertTrue(description().startsWith("Клиентка Наталья. "));
        assertTrue(container(R.id.roomsContainer).getChildAt(0).isSelected());
        tap(R.id.roomsContainer, 1);
        assertFalse(container(R.id.toolsContainer).getChildAt(2).isSelected());

        press(done(), R.id.resultHome);
        assertTrue(game.isFinishing());
        // Home is restarted and resumed, so it must show the figures saved by the game: two
        // clients served and 230 coins, which is the second level.
        home.restart().start().resume();
        assertEquals("230", ((TextView) home.get().findViewById(R.id.txtCoins)).getText());
        assertEquals("2", ((TextView) home.get().findViewById(R.id.txtServed)).getText());
        assertEquals(app.getResources().getStringArray(R.array.levels)[1],
                ((TextView) home.get().findViewById(R.id.txtLevel)).getText());
    }

    @Test
    public void recreatingKeepsLookRoomAndTools() {
        start(0, 0, false);
        // Changes are made before and after a room switch, so both the look and the room's own
        // state are covered.
        tap(R.id.gameOptionsContainer, 3);
        tap(R.id.roomsContainer, 1);
        tap(R.id.toolsContainer, 2);
        tap(R.id.gamePaletteContainer, 1);
        String look = description();
        controller.recreate();
        game = controller.get();
        assertEquals(look, description());
        assertTrue(container(R.id.roomsContainer).getChildAt(1).isSelected());
        // The selected room and tool survive recreation, and the nails room still hides its
        // options.
        assertTrue(container(R.id.toolsContainer).getChildAt(2).isSelected());
        assertEquals(View.GONE, game.findViewById(R.id.optionsScroll).getVisibility());
    }

    @Test
    public void recreatingDuringTheResultKeepsTheFinishedClientAndItsResult() throws Exception {
        start(0, 0, false);
        dress(Order.forSeed(0), true, false, true, true);
        String look = description();
        AlertDialog before = done();
        controller.recreate();
        game = controller.get();
        // Recreation must show a new result dialog, which proves the result itself was kept and
        // not just the old window.
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(before, result);
        assertTrue(result.isShowing());
        assertEquals("Совпадений: 3 из 4", shown(result, R.id.resultMatch));
        assertEquals("✓✗✓✓", rows(result));
        assertEquals(look, description());

        press(result, R.id.resultNext);
        assertEquals("Клиентка №2", text(R.id.txtClient));
        // Only 45 coins after three matches shows that the result was counted once and not again
        // on recreation.
        assertEquals("Монеты: 45", text(R.id.txtGameCoins));
        assertTrue(description().startsWith("Клиентка Наталья. "));
        // After Next, the look saved for recreation belongs to the second client's order.
        assertEquals(Order.forSeed(1).getSkinTone(), savedSkinTone());
    }

    @Test
    public void voiceSpeaksRoomsToolsResultLevelUpAndArrivalOnlyWhenOn() {
        start(100, 0, true);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine does not report init by itself, so the test fires a successful onInit
        // to let speech begin.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        tap(R.id.toolsContainer, 0);
        dress(Order.forSeed(0), true, true, true, true);
        press(done(), R.id.resultNext);
        String[] levels = app.getResources().getStringArray(R.array.levels);
        List<String> spoken = shadowOf(tts).getSpokenTextList();
        // Expected speech, in order: the arrival with the wish and room, the tool, each room
        // tapped by dress (even the room already open), the result, the level-up at 190 coins,
        // then the next arrival.
        assertEquals(Arrays.asList(
                "Клиентка номер 1, Анна. Хочу причёску «Локоны», светлые волосы, яркий макияж"
                        + " и бежевые ногти. Зал: Волосы",
                "Инструмент: Расчёска",
                "Зал: Волосы", "Зал: Ногти", "Зал: Макияж",
                "Звёзд: 5. Монет: 90.",
                app.getString(R.string.level_up_announce, levels[1]),
                "Клиентка номер 2, Наталья. " + text(R.id.txtWish)), spoken);

        // With voice off, the game must not make a new TextToSpeech, so the last instance stays
        // the one from the first game.
        start(100, 0, false);
        tap(R.id.toolsContainer, 0);
        tap(R.id.roomsContainer, 1);
        done();
        assertEquals(tts, ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void homeButtonShowsItsWordAndATapOnTheWordClosesTheGame() {
        start(0, 0, false);
        ViewGroup frame = (ViewGroup) game.findViewById(R.id.btnGameHome).getParent();
        // The home word is taken as the second child of the frame that holds the home button.
        TextView word = (TextView) frame.getChildAt(1);
        assertEquals("Домой", word.getText().toString());
        float x = word.getLeft() + word.getWidth() / 2F;
        float y = word.getTop() + word.getHeight() / 2F;
        long now = SystemClock.uptimeMillis();
        // Down and up events at the centre of the word are sent to the frame, so the tap has to
        // reach the home action through the frame's own touch handling.
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // The click is handled through the main looper, so it must run before the finish is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(game.isFinishing());
    }
}
