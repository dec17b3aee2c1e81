/*
 * Keeps the look being edited and an album of at most MAX_SAVED finished looks as JSON strings in
 * a private SharedPreferences file separate from GameStore's. Reads fall back instead of failing:
 * a missing or corrupt value becomes a default look or an empty list.
 */
package cloud.tellevel.salon.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Локальное хранилище текущего образа и сохранённых работ.
 */
public final class LookStore {
    public static final int MAX_SAVED = 6;

    private static final String PREFS = "salon";
    private static final String KEY_CURRENT = "current";
    private static final String KEY_SAVED = "saved";
    private final SharedPreferences preferences;

    public LookStore(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public Look loadCurrent() {
        return readLook(preferences.getString(KEY_CURRENT, null));
    }

    public void saveCurrent(Look look) {
        // apply writes in the background, so this returns before the value reaches disk.
        preferences.edit().putString(KEY_CURRENT, look.toJson().toString()).apply();
    }

    public List<Look> loadSaved() {
        List<Look> looks = new ArrayList<>();
        String value = preferences.getString(KEY_SAVED, "[]");
        try {
            JSONArray array = new JSONArray(value);
            // Entries past MAX_SAVED and entries that are not JSON objects are skipped.
            for (int i = 0; i < array.length() && looks.size() < MAX_SAVED; i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    looks.add(Look.fromJson(object));
                }
            }
        } catch (JSONException ignored) {
            // Повреждённый сохранённый список безопасно превращается в пустой шкаф.
        }
        return looks;
    }

    /**
     * Добавляет новую работу в начало альбома. Совпадающие результаты не копятся, а старые
     * работы сверх лимита отбрасываются.
     */
    public boolean saveLook(Look look) {
        List<Look> looks = loadSaved();
        // The duplicate check uses Look.equals on all nine fields; a repeat writes nothing and
        // returns false.
        if (looks.contains(look)) {
            return false;
        }
        // The newest look goes to index 0; with six saved, the list grows to seven and the loop
        // drops the last, oldest entry.
        looks.add(0, look.copy());
        while (looks.size() > MAX_SAVED) {
            looks.remove(looks.size() - 1);
        }
        // The whole list is rewritten as one JSON array string.
        writeSaved(looks);
        return true;
    }

    public void clearSaved() {
        preferences.edit().remove(KEY_SAVED).apply();
    }

    private void writeSaved(List<Look> looks) {
        JSONArray array = new JSONArray();
        for (Look look : looks) {
            array.put(look.toJson());
        }
        preferences.edit().putString(KEY_SAVED, array.toString()).apply();
    }

    private static Look readLook(String value) {
        // A missing stored look or unparseable JSON gives the default look.
        if (value == null || value.isEmpty()) {
            return new Look();
        }
        try {
            return Look.fromJson(new JSONObject(value));
        } catch (JSONException ignored) {
            return new Look();
        }
    }
}
