/*
 * Model-level tests for how LookStore and Look.fromJson handle unreadable stored data, and for the
 * level-up result of GameState.addResult. Bad data is written straight into the "salon" shared
 * preferences, and the loaded values are compared with the defaults.
 */
package cloud.tellevel.salon.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules under the jobs: what unreadable stored data turns into, and when a level rises. */
@RunWith(RobolectricTestRunner.class)
public final class StoredRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void unreadableStoredLooksFallBackToDefaults() throws Exception {
        app.getSharedPreferences("salon", Context.MODE_PRIVATE).edit()
                .putString("current", "{not json").putString("saved", "oops").commit();
        LookStore store = new LookStore(app);
        assertEquals(new Look(), store.loadCurrent());
        assertTrue(store.loadSaved().isEmpty());

        Look damaged = Look.fromJson(new JSONObject(
                "{\"hair\":\"MOHAWK\",\"makeup\":\"GLAM\",\"nail\":\"red\"}"));
        // An unknown hair name falls back to LONG, while a valid makeup name in the same object is
        // still read.
        assertEquals(Look.HairStyle.LONG, damaged.getHairStyle());
        assertEquals(Look.Makeup.GLAM, damaged.getMakeup());
        assertEquals(Look.NAIL_COLORS[3], damaged.getNailColor());
    }

    @Test
    public void addResultReportsALevelUpOnlyWhenAThresholdIsCrossed() {
        Order order = Order.forSeed(0);
        Look wished = new Look();
        wished.setHairStyle(order.getHairStyle());
        wished.setHairColor(order.getHairColor());
        wished.setMakeup(order.getMakeup());
        wished.setNailColor(order.getNailColor());
        GameState state = new GameState();
        // A full match gives 90 coins, below the 150 that starts the next level, so there is no
        // level-up. A second match reaches 180, which crosses it.
        assertFalse(state.addResult(order, wished));
        assertEquals(90, state.getCoins());
        assertTrue(state.addResult(order, wished));
        assertEquals(180, state.getCoins());
        assertEquals(2, state.getServed());
        // A null order counts nothing: there is no level-up and the served count stays at 2.
        assertFalse(state.addResult(null, wished));
        assertEquals(2, state.getServed());
    }
}
