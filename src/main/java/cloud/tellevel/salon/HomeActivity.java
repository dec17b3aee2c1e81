/*
 * Shows the player's saved coin, served and level figures on the home screen and launches the two
 * play modes or a how-to-play dialog. The state is loaded from GameStore in onCreate and loaded
 * again in onResume, so results earned in another screen appear on return. refresh() renders the
 * loaded state, and the voice switch writes its change straight back through the same store, then
 * updates its own spoken description.
 */
package cloud.tellevel.salon;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cloud.tellevel.salon.model.GameState;
import cloud.tellevel.salon.model.GameStore;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class HomeActivity extends AppCompatActivity {
    private GameStore store;
    private GameState state;
    private TextView coinsView;
    private TextView servedView;
    private TextView levelView;
    private TextView progressView;
    private ProgressBar progressBar;
    private MaterialSwitch voiceSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        store = new GameStore(this);
        state = store.load();
        coinsView = findViewById(R.id.txtCoins);
        servedView = findViewById(R.id.txtServed);
        levelView = findViewById(R.id.txtLevel);
        progressView = findViewById(R.id.txtProgress);
        progressBar = findViewById(R.id.levelProgress);
        voiceSwitch = findViewById(R.id.switchVoice);
        MaterialButton shift = findViewById(R.id.btnShift);
        MaterialButton free = findViewById(R.id.btnFree);
        MaterialButton help = findViewById(R.id.btnHow);
        shift.setOnClickListener(v ->
                startActivity(new Intent(this, SalonGameActivity.class)));
        free.setOnClickListener(v ->
                startActivity(new Intent(this, MainActivity.class)));
        help.setOnClickListener(v -> showHowToPlay());
        voiceSwitch.setOnCheckedChangeListener((button, checked) -> {
            // refresh() calls setChecked with the stored value, which can fire this listener; the
            // guard returns early when nothing changed, so redrawing never triggers a save.
            if (state.isVoiceOn() == checked) {
                return;
            }
            state.setVoiceOn(checked);
            store.save(state);
            updateVoiceDescription();
        });
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        state = store.load();
        refresh();
    }

    private void refresh() {
        coinsView.setText(String.valueOf(state.getCoins()));
        servedView.setText(String.valueOf(state.getServed()));
        String[] levels = getResources().getStringArray(R.array.levels);
        // state.level() is used directly as an index, so the levels string array needs an entry
        // for every level it can return.
        levelView.setText(levels[state.level()]);
        int nextCoins = state.nextLevelCoins();
        // A negative next-level threshold is treated as the top level: the bar is filled and the
        // max-level text is shown.
        if (nextCoins < 0) {
            progressBar.setProgress(progressBar.getMax());
            progressView.setText(R.string.home_max_level);
        } else {
            int levelStart = state.levelStartCoins();
            // span is at least 1 to avoid dividing by zero, and earned is clamped to 0..span; for
            // example start 100, next 300 and 150 coins give span 200, earned 50 and progress 250.
            int span = Math.max(1, nextCoins - levelStart);
            int earned = Math.max(0, Math.min(span, state.getCoins() - levelStart));
            // Progress is expressed in thousandths of the current level span
            progressBar.setProgress(Math.round(earned * 1000.0F / span));
            progressView.setText(getString(R.string.home_progress,
                    Math.max(0, nextCoins - state.getCoins())));
        }
        // The bar reuses the progress text as its spoken description, so screen readers hear the
        // same coins-to-go message.
        progressBar.setContentDescription(progressView.getText());
        voiceSwitch.setChecked(state.isVoiceOn());
        updateVoiceDescription();
    }

    private void updateVoiceDescription() {
        String voice = getString(state.isVoiceOn() ? R.string.voice_on : R.string.voice_off);
        voiceSwitch.setContentDescription(getString(R.string.home_voice_description, voice));
    }

    private void showHowToPlay() {
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.how_to_play_title)
                .setMessage(R.string.how_to_play_text)
                .setPositiveButton(R.string.close, null)
                .show();
    }
}
