package cloud.tellevel.salon.voice;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

/**
 * Simple TTS wrapper.
 */
public final class Voice {
    private static final String TAG = "SalonVoice";

    private final Context context;
    /**
     * Created lazily by ensureEngine and set back to null by shutdown, so the next speak builds a
     * fresh engine.
     */
    private TextToSpeech tts;
    /**
     * Set only by the engine's init callback; while setup is in progress tts is non-null but this
     * stays false, so speech goes to pending.
     */
    private boolean ready;
    private boolean enabled;
    private String pending;

    public Voice(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Disabling halts current speech but keeps the engine and any pending text.
        if (!enabled && tts != null) {
            try { tts.stop(); } catch (Throwable ignored) {}
        }
    }

    public boolean isEnabled() { return enabled; }

    public void speak(String text) {
        if (!enabled || text == null || text.trim().isEmpty()) return;
        try {
            ensureEngine();
            if (ready && tts != null) {
                // QUEUE_FLUSH cuts off whatever is playing, so only the newest text is heard.
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "salon");
            } else {
                // Texts said before the engine is ready are joined, so the arrival is not lost to
                // the room announced right after it. They are spoken once engine setup succeeds.
                pending = pending == null ? text : pending + " " + text;
            }
        } catch (Throwable t) {
            Log.w(TAG, "TTS speak failed", t);
        }
    }

    public void shutdown() {
        try {
            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }
        } catch (Throwable ignored) {}
        tts = null;
        ready = false;
        pending = null;
    }

    private void ensureEngine() {
        // Only one engine is built per lifetime; repeated calls during setup reuse it.
        if (tts != null) return;
        tts = new TextToSpeech(context, status -> {
            ready = status == TextToSpeech.SUCCESS;
            // The null check covers shutdown being called before the callback fires.
            if (ready && tts != null) {
                try {
                    // The language is set before pending text is spoken, so the first announcement
                    // uses Russian.
                    tts.setLanguage(new Locale("ru", "RU"));
                    if (pending != null) {
                        String p = pending;
                        pending = null;
                        tts.speak(p, TextToSpeech.QUEUE_FLUSH, null, "salon");
                    }
                } catch (Throwable t) {
                    Log.w(TAG, "TTS setup failed", t);
                }
            }
        });
    }
}
