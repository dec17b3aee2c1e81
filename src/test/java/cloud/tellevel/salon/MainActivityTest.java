/*
 * Robolectric tests for free play, where the doll's look is changed through section tabs, option
 * rows and colour swatches. One activity is built per test, and all taps go to the children of its
 * LinearLayout containers by index. Every change is expected to redraw the doll, whose content
 * description spells out the look. The change is also expected to be stored right away as the
 * current look in LookStore. Saved looks form a capped, newest-first list that is shown in a
 * dialog, where a look can be applied or the list cleared.
 */
package cloud.tellevel.salon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cloud.tellevel.salon.model.Look;
import cloud.tellevel.salon.model.LookStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Free play (F1–F5), driven through MainActivity's own buttons. */
@RunWith(RobolectricTestRunner.class)
public final class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance of the class for each test, so every test starts from its own
     * freshly set up activity.
     */
    private final ActivityController<MainActivity> controller =
            Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    private LinearLayout container(int id) {
        return activity.findViewById(id);
    }

    private void tapTab(int index) {
        // Each tab is a direct child of the tabs container, in the same order as the tabs string
        // array.
        container(R.id.tabsContainer).getChildAt(index).performClick();
    }

    private void tap(int containerId, int index) {
        container(containerId).getChildAt(index).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String description() {
        return activity.findViewById(R.id.dollView).getContentDescription().toString();
    }

    @Test
    public void tabsFollowTabOrderAndSwitchSectionOptionsAndPalette() {
        String[] labels = app.getResources().getStringArray(R.array.tabs);
        LinearLayout tabs = container(R.id.tabsContainer);
        // Six tabs are expected, and each label must equal the entry at the same index in the
        // resources.
        assertEquals(6, tabs.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertTrue(tabs.getChildAt(0).isSelected());
        assertEquals(app.getString(R.string.section_hair), text(R.id.sectionTitle));
        // The first tab is hair, with five style options and five swatches, and the first option
        // starts out selected.
        assertEquals(5, container(R.id.optionsContainer).getChildCount());
        assertTrue(container(R.id.optionsContainer).getChildAt(0).isSelected());
        assertEquals(5, container(R.id.paletteContainer).getChildCount());

        tapTab(5);
        assertTrue(tabs.getChildAt(5).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        // A selected tab states its selection through a suffix on its content description, not
        // only through the selected state.
        assertTrue(tabs.getChildAt(5).getContentDescription().toString()
                .endsWith(app.getString(R.string.selected_suffix)));
        assertEquals(app.getString(R.string.section_nails), text(R.id.sectionTitle));
        // The nails section has no shape options, so only its palette is shown.
        assertEquals(View.GONE, container(R.id.optionsContainer).getVisibility());
        assertEquals(app.getString(R.string.palette_nails), text(R.id.paletteLabel));
        assertEquals(5, container(R.id.paletteContainer).getChildCount());

        tapTab(3);
        assertEquals(app.getString(R.string.section_details), text(R.id.sectionTitle));
        assertEquals(View.VISIBLE, container(R.id.optionsContainer).getVisibility());
        // The details section lists one option per Accessory constant and hides both the palette
        // and its label.
        assertEquals(Look.Accessory.values().length,
                container(R.id.optionsContainer).getChildCount());
        assertEquals(View.GONE, container(R.id.paletteContainer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.paletteLabel).getVisibility());
    }

    @Test
    public void optionAndSwatchRedrawTheDollAndTheLookComesBack() {
        // Option 1 in the hair section is the bob style.
        tap(R.id.optionsContainer, 1);
        assertTrue(container(R.id.optionsContainer).getChildAt(1).isSelected());
        assertTrue(description().contains(app.getString(R.string.hair_bob)));
        tapTab(2);
        // Swatch 4 on tab 2 is the fifth outfit colour, Look.OUTFIT_COLORS[4], and its description
        // must name it as the selected colour.
        tap(R.id.paletteContainer, 4);
        assertTrue(description().contains(app.getString(R.string.outfit_color_blue)));
        assertTrue(container(R.id.paletteContainer).getChildAt(4).getContentDescription()
                .toString().contains(app.getString(R.string.palette_selected,
                        app.getString(R.string.outfit_color_blue))));

        // Reading LookStore here shows that each tap is stored at once, before the activity goes
        // away.
        Look stored = new LookStore(app).loadCurrent();
        assertEquals(Look.HairStyle.BOB, stored.getHairStyle());
        assertEquals(Look.OUTFIT_COLORS[4], stored.getOutfitColor());
        String before = description();
        // The activity is destroyed and a new one built, so the equal description can only come
        // from the stored look.
        controller.pause().stop().destroy();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(before,
                again.findViewById(R.id.dollView).getContentDescription().toString());
    }

    @Test
    public void hairDetailsAreDrawnInTheirOwnFlatColours() {
        View doll = activity.findViewById(R.id.dollView);
        // The canvas is sized to the doll's measured size so that its draw calls are recorded by
        // ShadowCanvas.
        Canvas canvas = new Canvas(Bitmap.createBitmap(
                doll.getWidth(), doll.getHeight(), Bitmap.Config.ARGB_8888));
        doll.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        int hairPaths = 0;
        for (int i = 0; i < drawn.getPathPaintHistoryCount(); i++) {
            Paint paint = drawn.getDrawnPathPaint(i);
            // Every stroke paint, and every paint in the first hair colour, must be flat with no
            // shader set.
            if (paint.getStyle() == Paint.Style.STROKE
                    || paint.getColor() == Look.HAIR_COLORS[0]) {
                assertNull(paint.getShader());
                hairPaths += paint.getColor() == Look.HAIR_COLORS[0] ? 1 : 0;
            }
        }
        // Three recorded paths are expected to use the first hair colour, in either stroke or fill
        // style.
        assertEquals(3, hairPaths);
    }

    @Test
    public void randomAndResetChangeTheLookWithTheirToasts() {
        activity.findViewById(R.id.btnRandom).performClick();
        assertEquals(app.getString(R.string.random_toast), ShadowToast.getTextOfLatestToast());
        // Setting hair option 4 makes the look differ from the default even if the random look
        // happened to match it.
        tap(R.id.optionsContainer, 4);
        assertNotEquals(new Look(), new LookStore(app).loadCurrent());
        activity.findViewById(R.id.btnReset).performClick();
        assertEquals(app.getString(R.string.reset_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(new Look(), new LookStore(app).loadCurrent());
        // After reset, the option row must show the default first option as selected again.
        assertTrue(container(R.id.optionsContainer).getChildAt(0).isSelected());
    }

    @Test
    public void savedLooksAreKeptNewestFirstAtMostSixAndCanBeAppliedOrDeleted() {
        activity.findViewById(R.id.btnSaved).performClick();
        // With no saved looks, the list button shows a toast instead of a dialog.
        assertEquals(app.getString(R.string.saved_empty), ShadowToast.getTextOfLatestToast());

        View save = activity.findViewById(R.id.btnSave);
        save.performClick();
        assertEquals(app.getString(R.string.saved_toast), ShadowToast.getTextOfLatestToast());
        save.performClick();
        // Saving the same look a second time is refused with its own toast.
        assertEquals(app.getString(R.string.already_saved), ShadowToast.getTextOfLatestToast());
        // The default look wears earrings; five more accessories make six, one more background
        // a seventh, which pushes out the oldest.
        tapTab(3);
        // Saves in order: default look, then accessories 0, 2, 3, 4 and 5, for six looks. The
        // GARDEN save below is a seventh, so the default drops out.
        for (int i : new int[] {0, 2, 3, 4, 5}) {
            tap(R.id.optionsContainer, i);
            save.performClick();
        }
        assertEquals(app.getString(R.string.my_looks_count, 6), text(R.id.btnSaved));
        tapTab(4);
        tap(R.id.optionsContainer, 1);
        save.performClick();
        // The button label still reports six looks, because the list is capped at six.
        assertEquals(app.getString(R.string.my_looks_count, 6), text(R.id.btnSaved));
        // The list is newest first, so entry 0 is the look just saved with GARDEN and the
        // necklace.
        Look newest = new LookStore(app).loadSaved().get(0);
        assertEquals(Look.Background.GARDEN, newest.getBackground());
        assertEquals(Look.Accessory.NECKLACE, newest.getAccessory());

        activity.findViewById(R.id.btnSaved).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        assertEquals(6, list.getAdapter().getCount());
        // Entry 5 is the oldest kept look, the one saved after choosing accessory 0, which is
        // expected to be NONE.
        list.performItemClick(null, 5, 5);
        assertEquals(app.getString(R.string.saved_applied), ShadowToast.getTextOfLatestToast());
        assertEquals(Look.Accessory.NONE, new LookStore(app).loadCurrent().getAccessory());
        assertTrue(description().contains(app.getString(R.string.accessory_none)));

        activity.findViewById(R.id.btnSaved).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The dialog's buttons hand their clicks to the main looper, so the looper must run before
        // the clear can take effect.
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.saved_cleared), ShadowToast.getTextOfLatestToast());
        // With an empty list, the button drops its count and shows the plain label.
        assertEquals(app.getString(R.string.my_looks), text(R.id.btnSaved));
        assertTrue(new LookStore(app).loadSaved().isEmpty());
    }

    @Test
    public void homeOpensTheHomeScreenAndClosesThisOne() {
        activity.findViewById(R.id.btnHome).performClick();
        // Going home must both start HomeActivity and finish this activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
