/*
 * Saves a GameState's coins, served count and voice flag under fixed keys in a private
 * SharedPreferences file and rebuilds a fresh GameState from them on load; reset wipes the file.
 */
package cloud.tellevel.salon.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Хранилище прогресса: монеты, готовые клиенты и выбор звука.
 */
public final class GameStore {
    private static final String PREFS = "salon_game";
    private static final String KEY_COINS = "coins";
    private static final String KEY_SERVED = "served";
    private static final String KEY_VOICE = "voice_on";
    private final SharedPreferences preferences;

    public GameStore(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public GameState load() {
        GameState state = new GameState();
        // Missing keys give zero progress with voice on, and the setters raise any negative stored
        // number to zero.
        state.setCoins(preferences.getInt(KEY_COINS, 0));
        state.setServed(preferences.getInt(KEY_SERVED, 0));
        state.setVoiceOn(preferences.getBoolean(KEY_VOICE, true));
        return state;
    }

    public void save(GameState state) {
        // commit writes synchronously, so all three values are stored together before save
        // returns.
        preferences.edit()
                .putInt(KEY_COINS, state.getCoins())
                .putInt(KEY_SERVED, state.getServed())
                .putBoolean(KEY_VOICE, state.isVoiceOn())
                .commit();
    }

    public void reset() {
        preferences.edit().clear().commit();
    }
}
