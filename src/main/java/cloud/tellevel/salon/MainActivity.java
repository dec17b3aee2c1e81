/*
 * Free-play dress-up screen that edits one Look across six tabs and shows it on a DollView. Each
 * tab supplies a row of option buttons and, for some tabs, a row of colour swatches. A tap changes
 * a field of the Look, then applyLook redraws the doll, saves the look as current, refreshes the
 * spoken description and rebuilds the affected rows. Random, reset and applying a saved look
 * replace the whole Look and go through the same path. Looks can also be added to or cleared from
 * a saved list kept by LookStore.
 */
package cloud.tellevel.salon;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cloud.tellevel.salon.model.Look;
import cloud.tellevel.salon.model.LookStore;
import cloud.tellevel.salon.ui.DollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class MainActivity extends AppCompatActivity {
    /**
     * Tab ordinals index the tabs string array, so the array must list labels in this declaration
     * order.
     */
    private enum Tab { HAIR, MAKEUP, OUTFIT, DETAILS, BACKGROUND, NAILS }

    private LookStore store;
    private Look look;
    private DollView dollView;
    private LinearLayout tabsContainer;
    private LinearLayout optionsContainer;
    private LinearLayout paletteContainer;
    private TextView sectionTitle;
    private TextView paletteLabel;
    private MaterialButton btnSaved;
    /**
     * EnumMap iterates in tab order and lets selectTab restyle every tab button without searching
     * the layout.
     */
    private final Map<Tab, MaterialButton> tabButtons = new EnumMap<>(Tab.class);
    private final Random random = new Random();
    private Tab currentTab = Tab.HAIR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        store = new LookStore(this);
        look = store.loadCurrent();

        dollView = findViewById(R.id.dollView);
        tabsContainer = findViewById(R.id.tabsContainer);
        optionsContainer = findViewById(R.id.optionsContainer);
        paletteContainer = findViewById(R.id.paletteContainer);
        sectionTitle = findViewById(R.id.sectionTitle);
        paletteLabel = findViewById(R.id.paletteLabel);
        btnSaved = findViewById(R.id.btnSaved);
        MaterialButton reset = findViewById(R.id.btnReset);
        MaterialButton random = findViewById(R.id.btnRandom);
        MaterialButton save = findViewById(R.id.btnSave);
        findViewById(R.id.btnHome).setOnClickListener(view -> goHome());
        btnSaved.setOnClickListener(view -> showSavedLooks());
        reset.setOnClickListener(view -> resetLook());
        random.setOnClickListener(view -> randomLook());
        save.setOnClickListener(view -> saveLook());

        dollView.setLook(look);
        buildTabs();
        selectTab(Tab.HAIR);
        updateSavedButton();
        updateDollDescription();
    }

    private void buildTabs() {
        LayoutInflater inflater = LayoutInflater.from(this);
        String[] labels = getResources().getStringArray(R.array.tabs);
        // Every tab gets an inflated button, and its click listener captures the final tab value
        // so selectTab knows which one was tapped.
        for (final Tab tab : Tab.values()) {
            MaterialButton button = (MaterialButton) inflater.inflate(
                    R.layout.view_tab,
                    tabsContainer,
                    false
            );
            button.setText(labels[tab.ordinal()]);
            button.setContentDescription(getString(
                    R.string.tab_description,
                    labels[tab.ordinal()]
            ));
            button.setOnClickListener(view -> selectTab(tab));
            tabsContainer.addView(button);
            tabButtons.put(tab, button);
        }
    }

    private void selectTab(Tab tab) {
        // currentTab must be set first, because buildOptions and updatePalette both read it.
        currentTab = tab;
        String[] labels = getResources().getStringArray(R.array.tabs);
        for (Map.Entry<Tab, MaterialButton> entry : tabButtons.entrySet()) {
            boolean selected = entry.getKey() == tab;
            entry.getValue().setSelected(selected);
            // Every tab's description is rebuilt so only the chosen tab carries the selected
            // suffix for screen readers.
            entry.getValue().setContentDescription(getString(
                    R.string.tab_description,
                    labels[entry.getKey().ordinal()]
            ) + (selected ? getString(R.string.selected_suffix) : ""));
        }
        sectionTitle.setText(sectionTitleFor(tab));
        // NAILS has no option row, only colour swatches, so the options strip is hidden for it.
        optionsContainer.setVisibility(tab == Tab.NAILS ? View.GONE : View.VISIBLE);
        buildOptions();
        updatePalette();
    }

    private void buildOptions() {
        optionsContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        String[] options = optionLabelsFor(currentTab);
        // selectedIndex comes from the matching Look enum ordinal; for NAILS the label array is
        // empty, so no button is marked and nothing scrolls.
        int selectedIndex = selectedOptionIndex();
        View selectedView = null;
        for (int i = 0; i < options.length; i++) {
            MaterialButton button = (MaterialButton) inflater.inflate(
                    R.layout.view_option,
                    optionsContainer,
                    false
            );
            boolean selected = i == selectedIndex;
            button.setText(options[i]);
            button.setSelected(selected);
            button.setContentDescription(selected
                    ? getString(R.string.palette_selected, options[i])
                    : getString(R.string.palette_option, options[i]));
            final int index = i;
            // The button position is passed on as the enum ordinal, so each label array must keep
            // the same order as its Look enum.
            button.setOnClickListener(view -> selectOption(index));
            optionsContainer.addView(button);
            if (selected) {
                selectedView = button;
            }
        }
        if (selectedView != null) {
            final View target = selectedView;
            // Scroll the selected option into view once it has been laid out
            optionsContainer.post(() -> {
                if (optionsContainer.getParent() instanceof HorizontalScrollView) {
                    ((HorizontalScrollView) optionsContainer.getParent()).scrollTo(
                            Math.max(0, target.getLeft() - dp(6)),
                            0
                    );
                }
            });
        }
    }

    private void selectOption(int index) {
        switch (currentTab) {
            case HAIR:
                look.setHairStyle(Look.HairStyle.values()[index]);
                break;
            case MAKEUP:
                look.setMakeup(Look.Makeup.values()[index]);
                break;
            case OUTFIT:
                look.setOutfit(Look.Outfit.values()[index]);
                break;
            case DETAILS:
                look.setAccessory(Look.Accessory.values()[index]);
                break;
            case BACKGROUND:
                look.setBackground(Look.Background.values()[index]);
                break;
            case NAILS:
                break;
        }
        // Picking an option changes which button is selected, so the options row is rebuilt as
        // well as the palette.
        applyLook(true);
    }

    private int selectedOptionIndex() {
        switch (currentTab) {
            case HAIR:
                return look.getHairStyle().ordinal();
            case MAKEUP:
                return look.getMakeup().ordinal();
            case OUTFIT:
                return look.getOutfit().ordinal();
            case DETAILS:
                return look.getAccessory().ordinal();
            case BACKGROUND:
                return look.getBackground().ordinal();
            case NAILS:
            default:
                return 0;
        }
    }

    private void updatePalette() {
        paletteContainer.removeAllViews();
        int[] colors;
        String[] names;
        final int selected;
        int labelRes;
        // Each tab picks a colour table, its names array and the look's current colour; the names
        // array must line up with the table entry by entry.
        switch (currentTab) {
            case HAIR:
                labelRes = R.string.palette_hair;
                colors = Look.HAIR_COLORS;
                names = getResources().getStringArray(R.array.hair_colors);
                selected = look.getHairColor();
                break;
            case MAKEUP:
                labelRes = R.string.palette_skin;
                colors = Look.SKIN_TONES;
                names = getResources().getStringArray(R.array.skin_tones);
                selected = look.getSkinTone();
                break;
            case OUTFIT:
                labelRes = R.string.palette_outfit;
                colors = Look.OUTFIT_COLORS;
                names = getResources().getStringArray(R.array.outfit_colors);
                selected = look.getOutfitColor();
                break;
            case DETAILS:
            case BACKGROUND:
                // Detail and background tabs have no colour choice, so both the label and swatch
                // row are hidden and the method stops here.
                paletteLabel.setVisibility(View.GONE);
                paletteContainer.setVisibility(View.GONE);
                return;
            case NAILS:
            default:
                labelRes = R.string.palette_nails;
                colors = Look.NAIL_COLORS;
                names = getResources().getStringArray(R.array.nail_colors);
                selected = look.getNailColor();
                break;
        }
        // Visibility is restored here because an earlier detail or background tab may have hidden
        // these views.
        paletteLabel.setVisibility(View.VISIBLE);
        paletteContainer.setVisibility(View.VISIBLE);
        paletteLabel.setText(labelRes);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < colors.length; i++) {
            ImageButton swatch = (ImageButton) inflater.inflate(
                    R.layout.view_swatch,
                    paletteContainer,
                    false
            );
            // The selected swatch is found by comparing colour values, not positions, so if the
            // stored colour is not in the table no swatch is marked.
            boolean isSelected = colors[i] == selected;
            swatch.setBackground(swatchDrawable(colors[i], isSelected));
            swatch.setContentDescription(getString(labelRes) + ": "
                    + getString(isSelected
                    ? R.string.palette_selected
                    : R.string.palette_option, names[i]));
            final int color = colors[i];
            swatch.setOnClickListener(view -> selectColor(color));
            paletteContainer.addView(swatch);
        }
    }

    private void selectColor(int color) {
        // Swatches are built only on the hair, makeup, outfit and nails tabs; the makeup tab's
        // palette sets skin tone.
        switch (currentTab) {
            case MAKEUP:
                look.setSkinTone(color);
                break;
            case OUTFIT:
                look.setOutfitColor(color);
                break;
            case NAILS:
                look.setNailColor(color);
                break;
            case HAIR:
            case DETAILS:
            case BACKGROUND:
            default:
                look.setHairColor(color);
                break;
        }
        // A colour change leaves the options row as it is, so only the palette is rebuilt to move
        // the selection ring.
        applyLook(false);
    }

    private void applyLook(boolean rebuildOptions) {
        dollView.setLook(look);
        // The current look is saved on every change, not only on pause, so the latest edit
        // persists even if the screen is left abruptly.
        store.saveCurrent(look);
        updateDollDescription();
        if (rebuildOptions) {
            buildOptions();
        }
        updatePalette();
    }

    private void updateDollDescription() {
        String[] hairStyles = getResources().getStringArray(R.array.hair_styles);
        String[] hairColors = getResources().getStringArray(R.array.hair_colors);
        String[] makeup = getResources().getStringArray(R.array.makeup_looks);
        String[] outfits = getResources().getStringArray(R.array.outfits);
        String[] outfitColors = getResources().getStringArray(R.array.outfit_colors);
        String[] accessories = getResources().getStringArray(R.array.accessories);
        String[] backgrounds = getResources().getStringArray(R.array.backgrounds);
        String[] nailColors = getResources().getStringArray(R.array.nail_colors);
        // The spoken description combines enum-indexed labels with colour names looked up from the
        // stored colour values.
        String hair = hairStyles[look.getHairStyle().ordinal()] + ", "
                + colorName(Look.HAIR_COLORS, hairColors, look.getHairColor());
        String outfit = outfits[look.getOutfit().ordinal()] + ", "
                + colorName(Look.OUTFIT_COLORS, outfitColors, look.getOutfitColor());
        dollView.setContentDescription(getString(
                R.string.look_description,
                hair,
                makeup[look.getMakeup().ordinal()],
                outfit,
                accessories[look.getAccessory().ordinal()],
                backgrounds[look.getBackground().ordinal()],
                colorName(Look.NAIL_COLORS, nailColors, look.getNailColor())
        ));
    }

    private void randomLook() {
        // The shared Random instance is reused, and applyLook rebuilds both rows so the new
        // selections show.
        look = Look.random(random);
        applyLook(true);
        Toast.makeText(this, R.string.random_toast, Toast.LENGTH_SHORT).show();
    }

    private void resetLook() {
        // A freshly constructed Look is used as the reset state.
        look = new Look();
        applyLook(true);
        Toast.makeText(this, R.string.reset_toast, Toast.LENGTH_SHORT).show();
    }

    private void saveLook() {
        // saveLook reports false when the look is not added, which shows the already-saved message
        // instead; the button count is refreshed either way.
        boolean saved = store.saveLook(look);
        updateSavedButton();
        Toast.makeText(
                this,
                saved ? R.string.saved_toast : R.string.already_saved,
                Toast.LENGTH_SHORT
        ).show();
    }

    private void showSavedLooks() {
        List<Look> looks = store.loadSaved();
        // With nothing saved, a toast is shown instead of an empty dialog.
        if (looks.isEmpty()) {
            Toast.makeText(this, R.string.saved_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        String[] outfits = getResources().getStringArray(R.array.outfits);
        String[] makeup = getResources().getStringArray(R.array.makeup_looks);
        String[] labels = new String[looks.size()];
        for (int i = 0; i < looks.size(); i++) {
            Look saved = looks.get(i);
            // Each item is numbered from 1 and summarised by outfit and makeup labels, so two
            // looks that differ only in hair or colours read alike.
            labels[i] = getString(R.string.saved_item, i + 1)
                    + " · " + outfits[saved.getOutfit().ordinal()]
                    + ", " + makeup[saved.getMakeup().ordinal()];
        }
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.saved_title)
                .setItems(labels, (dialog, which) -> {
                    // The chosen entry's copy() becomes the current look and is applied through
                    // the normal save and redraw path.
                    look = looks.get(which).copy();
                    applyLook(true);
                    Toast.makeText(this, R.string.saved_applied, Toast.LENGTH_SHORT).show();
                })
                .setNegativeButton(R.string.close, null)
                .setNeutralButton(R.string.delete_all, (dialog, which) -> {
                    // Deleting all clears the stored list and refreshes the button count, which
                    // then drops back to the plain label.
                    store.clearSaved();
                    updateSavedButton();
                    Toast.makeText(this, R.string.saved_cleared, Toast.LENGTH_SHORT).show();
                })
                .show();
    }

    private void updateSavedButton() {
        // The count is taken by loading the saved list each time, so it follows whatever the store
        // currently holds.
        int count = store.loadSaved().size();
        btnSaved.setText(count == 0
                ? getString(R.string.my_looks)
                : getString(R.string.my_looks_count, count));
        btnSaved.setContentDescription(getString(R.string.saved_title) + ", " + count);
    }

    private int sectionTitleFor(Tab tab) {
        switch (tab) {
            case HAIR:
                return R.string.section_hair;
            case MAKEUP:
                return R.string.section_makeup;
            case OUTFIT:
                return R.string.section_outfit;
            case DETAILS:
                return R.string.section_details;
            case BACKGROUND:
                return R.string.section_background;
            case NAILS:
            default:
                return R.string.section_nails;
        }
    }

    private String[] optionLabelsFor(Tab tab) {
        switch (tab) {
            case MAKEUP:
                return getResources().getStringArray(R.array.makeup_looks);
            case OUTFIT:
                return getResources().getStringArray(R.array.outfits);
            case DETAILS:
                return getResources().getStringArray(R.array.accessories);
            case BACKGROUND:
                return getResources().getStringArray(R.array.backgrounds);
            case NAILS:
                return new String[0];
            case HAIR:
            default:
                return getResources().getStringArray(R.array.hair_styles);
        }
    }

    private GradientDrawable swatchDrawable(int color, boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        // The selected swatch gets a 3dp white ring, the others a 1dp translucent white ring; at
        // density 2.0 that is 6px versus 2px.
        drawable.setStroke(dp(selected ? 3 : 1), selected ? Color.WHITE : 0x66FFFFFF);
        return drawable;
    }

    /**
     * Looks up a colour's name by its position in the matching table; a colour missing from the
     * table falls back to the first name.
     */
    private static String colorName(int[] colors, String[] names, int color) {
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                return names[i];
            }
        }
        return names[0];
    }

    private void goHome() {
        startActivity(new Intent(this, HomeActivity.class));
        // finish() drops this screen so going back from home does not return to it.
        finish();
    }

    private int dp(int value) {
        // Converts dp to pixels with the display density, rounding to the nearest pixel; 6dp at
        // density 1.5 gives 9px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onPause() {
        // The look is saved before super.onPause so edits persist when the screen goes to the
        // background.
        store.saveCurrent(look);
        super.onPause();
    }
}
