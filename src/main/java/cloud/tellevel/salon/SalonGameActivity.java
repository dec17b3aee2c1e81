/*
 * Runs one salon round at a time: a client's wish, picked from the served count, is shown and
 * spoken; the player edits a Look across three rooms; pressing done scores the look, saves the
 * game state and opens a result dialog. Each room switch rebuilds the tool row, the option chips
 * and the colour palette from the current room and look. Every look change redraws the doll and
 * refreshes its spoken description. The fields order, look, currentRoom, selectedTools and
 * resultShowing are the shared state. They are saved on recreation and restored before any view is
 * built, so the rebuilt screen and any re-opened result match what was shown.
 */
package cloud.tellevel.salon;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cloud.tellevel.salon.model.GameState;
import cloud.tellevel.salon.model.GameStore;
import cloud.tellevel.salon.model.Look;
import cloud.tellevel.salon.model.LookStore;
import cloud.tellevel.salon.model.Order;
import cloud.tellevel.salon.ui.DollView;
import cloud.tellevel.salon.voice.Voice;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.json.JSONObject;

/**
 * Partie : le client souhaite un look. Il faut le réaliser dans trois salles, puis
 * le comparer au souhait pour gagner des étoiles et des pièces.
 */
public final class SalonGameActivity extends AppCompatActivity {

    /**
     * Room indices are also positions in the rooms string array, in roomButtons and in
     * selectedTools, so these must all keep this order.
     */
    private static final int ROOM_HAIR = 0;
    private static final int ROOM_NAILS = 1;
    private static final int ROOM_MAKEUP = 2;

    private MaterialButton doneButton;

    private GameStore gameStore;
    private LookStore lookStore;
    private GameState state;
    /**
     * Client wish for the current round. It is set in onCreate and replaced in nextClient, or in
     * restoreState while a result is shown.
     */
    private Order order;
    /**
     * Look being edited. onCreate replaces this instance, so each round starts from a fresh Look
     * carrying only the client's skin tone.
     */
    private Look look = new Look();
    private Voice voice;

    private DollView dollView;
    private TextView clientView;
    private TextView levelView;
    private TextView coinsView;
    private TextView wishView;
    private LinearLayout roomsContainer;
    /**
     * One tab per room, filled by buildRooms. selectRoom skips null slots, so it tolerates being
     * called before tabs exist.
     */
    private final MaterialButton[] roomButtons = new MaterialButton[3];
    private LinearLayout toolsContainer;
    private LinearLayout optionsContainer;
    private View optionsScroll;
    private TextView paletteLabel;
    private LinearLayout paletteContainer;

    /**
     * Highlighted tool per room, indexed by room. The value -1 means no tool is highlighted, which
     * is how every round starts.
     */
    private final int[] selectedTools = {-1, -1, -1};
    private int currentRoom = ROOM_HAIR;
    /** True from a client's result until the next client, so that recreation shows it again. */
    private boolean resultShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salon_game);

        gameStore = new GameStore(this);
        lookStore = new LookStore(this);
        state = gameStore.load();
        // The order is picked from the served count loaded just above.
        order = Order.forSeed(state.getServed());

        dollView = findViewById(R.id.gameDollView);
        clientView = findViewById(R.id.txtClient);
        levelView = findViewById(R.id.txtLevel);
        coinsView = findViewById(R.id.txtGameCoins);
        wishView = findViewById(R.id.txtWish);
        roomsContainer = findViewById(R.id.roomsContainer);
        toolsContainer = findViewById(R.id.toolsContainer);
        optionsContainer = findViewById(R.id.gameOptionsContainer);
        optionsScroll = findViewById(R.id.optionsScroll);
        paletteLabel = findViewById(R.id.gamePaletteLabel);
        paletteContainer = findViewById(R.id.gamePaletteContainer);
        doneButton = findViewById(R.id.btnDone);
        ImageButton homeButton = findViewById(R.id.btnGameHome);

        // Le doll part avec la teinte de peau du client.
        look = new Look();
        look.setSkinTone(order.getSkinTone());
        // Restoring runs after the fresh look is made, so a saved look replaces it whole. A look
        // that fails to parse is rebuilt the same way inside restoreState.
        if (savedInstanceState != null) restoreState(savedInstanceState);

        voice = new Voice(this);
        // Voice is created after restoreState, which never speaks, and follows the saved voice
        // setting.
        voice.setEnabled(state.isVoiceOn());

        homeButton.setOnClickListener(v -> finish());
        doneButton.setOnClickListener(v -> finishClient());

        wishView.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);

        // buildRooms must come first, because selectRoom reads roomButtons to mark the active tab.
        // selectRoom then builds the tools, options and palette for the restored room without
        // speaking.
        buildRooms();
        selectRoom(currentRoom, false);
        updateHeader();
        updateWish();
        applyLook();
        // announceArrival reads the wish back from wishView, so it must run after updateWish. It
        // speaks on every creation, including recreation, unless the finished client's result is
        // shown again.
        if (resultShowing) showResult(order.matches(look), order.stars(look), order.coins(look));
        else announceArrival();
        // The room is announced only on a fresh start. After recreation only the arrival, or the
        // result, comes back.
        if (savedInstanceState == null) {
            voice.speak(getString(R.string.room_announce,
                    getResources().getStringArray(R.array.rooms)[currentRoom]));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        // These four keys must match the ones read in restoreState.
        out.putString("look", look.toJson().toString());
        out.putBoolean("result", resultShowing);
        out.putInt("room", currentRoom);
        // The whole array is saved, so every room's highlighted tool survives recreation, not only
        // the current room's.
        out.putIntArray("tools", selectedTools);
    }

    @Override
    protected void onDestroy() {
        // The null check covers an onCreate that ended before voice was assigned.
        if (voice != null) voice.shutdown();
        super.onDestroy();
    }

    // =========================================================== State

    /** Restaure le look / la salle / les outils après recréation de l'activité. */
    private void restoreState(Bundle in) {
        // During the result, served already counts the finished client, whose order and look stay.
        resultShowing = in.getBoolean("result");
        // With served already advanced, subtracting one rebuilds the finished client's order, so
        // the re-shown result compares against the right wish.
        if (resultShowing) order = Order.forSeed(state.getServed() - 1);
        try {
            String json = in.getString("look");
            // A missing look key keeps the fresh look from onCreate. A malformed one lands in the
            // catch and is rebuilt the same way.
            if (json != null) look = Look.fromJson(new JSONObject(json));
        } catch (Exception ignored) {
            look = new Look();
            look.setSkinTone(order.getSkinTone());
        }
        // Clamped to 0..2: a stored 5 becomes 2, a negative value becomes 0, and a missing key
        // gives the hair room.
        currentRoom = Math.max(0, Math.min(2, in.getInt("room", ROOM_HAIR)));
        int[] tools = in.getIntArray("tools");
        if (tools != null) {
            // Copies only as many entries as both arrays hold. For example, a two-entry array sets
            // hair and nails and leaves makeup at -1.
            for (int i = 0; i < selectedTools.length && i < tools.length; i++) {
                selectedTools[i] = tools[i];
            }
        }
    }

    // =========================================================== Header / commande

    private void updateHeader() {
        // Clients are numbered from one: with 4 served, the header shows client 5.
        clientView.setText(getString(R.string.client_label, state.getServed() + 1));
        String[] levels = getResources().getStringArray(R.array.levels);
        levelView.setText(getString(R.string.game_level, levels[state.level()]));
        coinsView.setText(getString(R.string.game_coins, state.getCoins()));
    }

    private void updateWish() {
        String[] hairStyles = getResources().getStringArray(R.array.hair_styles);
        String[] hairColors = getResources().getStringArray(R.array.hair_colors_wish);
        String[] makeup = getResources().getStringArray(R.array.makeup_wish);
        String[] nailColors = getResources().getStringArray(R.array.nail_wish);
        // Wish names come from the wish arrays. Styles and makeup are looked up by enum ordinal,
        // and colours by their position in Look.HAIR_COLORS or Look.NAIL_COLORS, so each array
        // must list names in the order of its enum or colour table.
        String text = getString(R.string.order_wish,
                hairStyles[order.getHairStyle().ordinal()],
                hairColors[indexOf(Look.HAIR_COLORS, order.getHairColor())],
                makeup[order.getMakeup().ordinal()],
                nailColors[indexOf(Look.NAIL_COLORS, order.getNailColor())]);
        wishView.setText(text);
        // The same text becomes the content description. The polite live region set in onCreate
        // lets screen readers announce a new wish when it replaces the old one.
        wishView.setContentDescription(text);
    }

    // =========================================================== Salles

    private void buildRooms() {
        LayoutInflater inflater = LayoutInflater.from(this);
        String[] rooms = getResources().getStringArray(R.array.rooms);
        // Clearing first keeps a repeated call from stacking a second set of tabs.
        roomsContainer.removeAllViews();
        for (int i = 0; i < rooms.length; i++) {
            MaterialButton tab = (MaterialButton) inflater.inflate(
                    R.layout.view_tab, roomsContainer, false);
            tab.setText(rooms[i]);
            final int index = i;
            // Tapping a tab announces the room. onCreate and nextClient call selectRoom with
            // announcing off.
            tab.setOnClickListener(v -> selectRoom(index, true));
            roomsContainer.addView(tab);
            roomButtons[i] = tab;
        }
    }

    private void selectRoom(int room, boolean announce) {
        // currentRoom is set first because buildTools, buildOptions and updatePalette all read it.
        currentRoom = room;
        String[] names = getResources().getStringArray(R.array.rooms);
        for (int i = 0; i < roomButtons.length; i++) {
            MaterialButton tab = roomButtons[i];
            if (tab == null) continue;
            boolean selected = (i == room);
            tab.setSelected(selected);
            // Only the active tab gets the selected suffix, so a screen reader can tell which room
            // is open.
            tab.setContentDescription(getString(R.string.tab_description, names[i])
                    + (selected ? getString(R.string.selected_suffix) : ""));
        }
        buildTools();
        buildOptions();
        updatePalette();
        if (announce) {
            voice.speak(getString(R.string.room_announce, names[room]));
        }
    }

    /**
     * Any index other than nails or makeup falls back to the hair tools.
     */
    private int toolsArrayFor(int room) {
        switch (room) {
            case ROOM_NAILS:  return R.array.tools_nails;
            case ROOM_MAKEUP: return R.array.tools_makeup;
            case ROOM_HAIR:
            default:          return R.array.tools_hair;
        }
    }

    /** Construit la rangée d'outils dans son conteneur. */
    private void buildTools() {
        toolsContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        String[] tools = getResources().getStringArray(toolsArrayFor(currentRoom));
        // -1 matches no index, so no chip is highlighted until the player picks one.
        int selected = selectedTools[currentRoom];
        for (int i = 0; i < tools.length; i++) {
            MaterialButton chip = (MaterialButton) inflater.inflate(
                    R.layout.view_option, toolsContainer, false);
            boolean sel = (i == selected);
            chip.setText(tools[i]);
            chip.setSelected(sel);
            chip.setContentDescription(sel
                    ? getString(R.string.tool_selected, tools[i]) : tools[i]);
            final int index = i;
            final String name = tools[i];
            // A tap records the tool for the current room and rebuilds the row so only that chip
            // is highlighted. The tool choice does not change the look in this class.
            chip.setOnClickListener(v -> {
                selectedTools[currentRoom] = index;
                buildTools();
                voice.speak(getString(R.string.tool_announce, name));
            });
            toolsContainer.addView(chip);
        }
    }

    /** Construit les options. Masquées entièrement pour la salle des ongles. */
    private void buildOptions() {
        // The container is cleared before the nails check, so switching into the nails room leaves
        // no stale chips behind the hidden scroll.
        optionsContainer.removeAllViews();
        boolean nails = (currentRoom == ROOM_NAILS);
        optionsScroll.setVisibility(nails ? View.GONE : View.VISIBLE);
        if (nails) return; // pas d'options ; la teinte des ongles se choisit dans la palette

        LayoutInflater inflater = LayoutInflater.from(this);
        String[] items;
        int selected;
        if (currentRoom == ROOM_MAKEUP) {
            items = getResources().getStringArray(R.array.makeup_looks);
            // Chips are indexed by enum ordinal, and selectOption turns the index back through
            // values(), so makeup_looks and hair_styles must list entries in enum order.
            selected = look.getMakeup().ordinal();
        } else {
            items = getResources().getStringArray(R.array.hair_styles);
            selected = look.getHairStyle().ordinal();
        }
        for (int i = 0; i < items.length; i++) {
            MaterialButton chip = (MaterialButton) inflater.inflate(
                    R.layout.view_option, optionsContainer, false);
            boolean selectedItem = (i == selected);
            chip.setText(items[i]);
            chip.setSelected(selectedItem);
            chip.setContentDescription(selectedItem
                    ? getString(R.string.palette_selected, items[i]) : items[i]);
            final int index = i;
            chip.setOnClickListener(v -> selectOption(index));
            optionsContainer.addView(chip);
        }
    }

    private void selectOption(int index) {
        // Only the makeup and hair rooms reach here, since buildOptions adds no chips in the nails
        // room.
        if (currentRoom == ROOM_MAKEUP) {
            look.setMakeup(Look.Makeup.values()[index]);
        } else {
            look.setHairStyle(Look.HairStyle.values()[index]);
        }
        applyLook();
        // Rebuilding the chips moves the highlight to the new choice.
        buildOptions();
        updatePalette();
    }

    // =========================================================== Palette

    private void updatePalette() {
        paletteContainer.removeAllViews();
        int[] colors;
        String[] names;
        int selected;
        int labelRes;
        // Only hair and nails have palettes. In the makeup room, both the label and the swatch row
        // are hidden and nothing is added.
        if (currentRoom == ROOM_HAIR) {
            labelRes = R.string.palette_hair;
            colors = Look.HAIR_COLORS;
            names = getResources().getStringArray(R.array.hair_colors);
            selected = look.getHairColor();
        } else if (currentRoom == ROOM_NAILS) {
            labelRes = R.string.palette_nails;
            colors = Look.NAIL_COLORS;
            names = getResources().getStringArray(R.array.nail_colors);
            selected = look.getNailColor();
        } else {
            paletteLabel.setVisibility(View.GONE);
            paletteContainer.setVisibility(View.GONE);
            return;
        }
        paletteLabel.setVisibility(View.VISIBLE);
        paletteContainer.setVisibility(View.VISIBLE);
        paletteLabel.setText(labelRes);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < colors.length; i++) {
            ImageButton swatch = (ImageButton) inflater.inflate(
                    R.layout.view_swatch, paletteContainer, false);
            // Selection is found by colour value, not by index, so a colour listed twice in a
            // table would mark both swatches.
            boolean sel = (colors[i] == selected);
            swatch.setBackground(swatchDrawable(colors[i], sel));
            swatch.setContentDescription(getString(labelRes) + ": "
                    + getString(sel ? R.string.palette_selected : R.string.palette_option,
                    names[i]));
            final int colorIndex = i;
            // The swatch passes its colour value, which selectColor stores directly on the look.
            swatch.setOnClickListener(v -> selectColor(colors[colorIndex]));
            paletteContainer.addView(swatch);
        }
    }

    private void selectColor(int color) {
        // The makeup room has no swatches, so any call outside the nails room sets hair colour.
        if (currentRoom == ROOM_NAILS) {
            look.setNailColor(color);
        } else {
            look.setHairColor(color);
        }
        applyLook();
        updatePalette();
    }

    // =========================================================== Doll

    private void applyLook() {
        // Every look change goes through here, so the doll and its spoken description stay in
        // step.
        dollView.setLook(look);
        updateDollDescription();
    }

    private void updateDollDescription() {
        dollView.setContentDescription(buildLookDescription());
    }

    /** Description complète du look du client, pour l'accessibilité. */
    private String buildLookDescription() {
        String[] hairStyles = getResources().getStringArray(R.array.hair_styles);
        String[] hairColors = getResources().getStringArray(R.array.hair_colors);
        String[] makeup = getResources().getStringArray(R.array.makeup_looks);
        String[] outfits = getResources().getStringArray(R.array.outfits);
        String[] outfitColors = getResources().getStringArray(R.array.outfit_colors);
        String[] accessories = getResources().getStringArray(R.array.accessories);
        String[] backgrounds = getResources().getStringArray(R.array.backgrounds);
        String[] nailColors = getResources().getStringArray(R.array.nail_colors);

        // Style and colour are joined into one argument each for hair and outfit. Colour names are
        // looked up by position in the matching colour table and fall back to the first name when
        // a colour isn't listed.
        String lookDesc = getString(R.string.look_description,
                hairStyles[look.getHairStyle().ordinal()]
                        + ", " + colorName(Look.HAIR_COLORS, hairColors, look.getHairColor()),
                makeup[look.getMakeup().ordinal()],
                outfits[look.getOutfit().ordinal()]
                        + ", " + colorName(Look.OUTFIT_COLORS, outfitColors, look.getOutfitColor()),
                accessories[look.getAccessory().ordinal()],
                backgrounds[look.getBackground().ordinal()],
                colorName(Look.NAIL_COLORS, nailColors, look.getNailColor()));

        String[] clients = getResources().getStringArray(R.array.client_names);
        // The client's name comes from the current order, so the description follows the current
        // client, including on the result thumbnail.
        String name = clients[order.getNameIndex()];
        return getString(R.string.game_doll_description, name, lookDesc);
    }

    // =========================================================== Résultat / clôture

    private void finishClient() {
        // Critères réussis, étoiles, pièces gagnées sur la commande du client.
        int criteria = order.matches(look);
        int stars = order.stars(look);
        int coins = order.coins(look);
        boolean levelUp = state.addResult(order, look);
        gameStore.save(state);

        showResult(criteria, stars, coins);
        // The level-up line is spoken after the result line. Its level name is read after
        // addResult, so it names the new level.
        voice.speak(getString(R.string.result_announce, stars, coins));
        if (levelUp) {
            voice.speak(getString(R.string.level_up_announce,
                    getResources().getStringArray(R.array.levels)[state.level()]));
        }
    }

    /** Montre le bilan dans une boîte, avec mémoriser le look et le client suivant. */
    private void showResult(int criteria, int stars, int coins) {
        // Set before the dialog is built, so a recreation while it is open brings it back through
        // onCreate.
        resultShowing = true;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_result, null);
        DollView thumb = view.findViewById(R.id.resultPhotoDoll);
        TextView starsView = view.findViewById(R.id.resultStars);
        TextView matchView = view.findViewById(R.id.resultMatch);
        TextView coinsView = view.findViewById(R.id.resultCoins);
        LinearLayout criteriaList = view.findViewById(R.id.resultCriteria);

        thumb.setLook(look.copy());
        thumb.setContentDescription(buildLookDescription());
        starsView.setText(starString(stars));
        starsView.setContentDescription(getString(R.string.result_stars, stars));
        matchView.setText(getString(R.string.result_match, criteria));
        coinsView.setText(getString(R.string.result_coins, coins));

        // The four rows compare the same four fields that updateWish reads from the order: hair
        // style, hair colour, makeup and nail colour.
        addCriterion(criteriaList, R.string.criterion_hair,
                look.getHairStyle() == order.getHairStyle());
        addCriterion(criteriaList, R.string.criterion_hair_color,
                look.getHairColor() == order.getHairColor());
        addCriterion(criteriaList, R.string.criterion_makeup,
                look.getMakeup() == order.getMakeup());
        addCriterion(criteriaList, R.string.criterion_nails,
                look.getNailColor() == order.getNailColor());

        // setCancelable(false) keeps back presses and outside taps from closing the result, so
        // leaving it goes through next client or home. The neutral button gets a null listener
        // only so that it exists to be rewired below.
        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                        .setView(view)
                        .setCancelable(false)
                        .setPositiveButton(R.string.next_client,
                                (d, w) -> nextClient())
                        .setNeutralButton(R.string.save_look, null)
                        .setNegativeButton(R.string.to_home,
                                (d, w) -> finish())
                        .show();

        // Les boutons de la vue délèguent à ceux, masqués, du dialogue (enchaîner /
        // mémoriser / accueil). « Mémoriser » ne ferme pas la boîte.
        Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // getButton is called only after show(), since the dialog creates its buttons when it is
        // shown.
        Button neutral = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        Button negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        // Setting the listener directly on the button replaces the dialog's own handler, so saving
        // leaves the dialog open for next or home.
        neutral.setOnClickListener(v -> saveCurrentLook());
        // The dialog's own buttons are hidden, and the layout's buttons trigger them with
        // performClick. Positive and negative therefore still dismiss before running nextClient or
        // finish.
        positive.setVisibility(View.GONE);
        neutral.setVisibility(View.GONE);
        negative.setVisibility(View.GONE);

        view.findViewById(R.id.resultNext)
                .setOnClickListener(v -> positive.performClick());
        view.findViewById(R.id.resultSave)
                .setOnClickListener(v -> neutral.performClick());
        view.findViewById(R.id.resultHome)
                .setOnClickListener(v -> negative.performClick());
    }

    /** Mémorise le look courant ; confirme ou signale qu'il y est déjà. */
    private void saveCurrentLook() {
        // The boolean from saveLook chooses between the saved message and the already-saved
        // message.
        boolean added = lookStore.saveLook(look);
        Toast.makeText(this, added ? R.string.saved_toast : R.string.already_saved,
                Toast.LENGTH_SHORT).show();
    }

    private void addCriterion(LinearLayout container, int labelRes, boolean matched) {
        TextView row = new TextView(this);
        row.setText(getString(matched ? R.string.result_matched : R.string.result_missed,
                getString(labelRes)));
        row.setTextColor(ContextCompat.getColor(this,
                matched ? R.color.text_secondary : R.color.text_dim));
        // setTextSize with a float uses sp units. Padding is one dp at top and bottom, converted
        // by dp().
        row.setTextSize(13f);
        row.setPadding(0, dp(1), 0, dp(1));
        container.addView(row);
    }

    /** Chaîne de 5 étoiles, pleines ou vides, pour le bilan. */
    private String starString(int stars) {
        StringBuilder sb = new StringBuilder();
        // Always five symbols separated by single spaces. For 3 stars, three filled are followed
        // by two empty; values over 5 give all filled, and zero or less all empty.
        for (int i = 0; i < 5; i++) {
            if (i > 0) sb.append(' ');
            sb.append(getString(i < stars ? R.string.star_filled : R.string.star_empty));
        }
        return sb.toString();
    }

    private void nextClient() {
        // served already counts the finished client, so this picks the next client's order, the
        // same one onCreate would pick on a fresh start.
        order = Order.forSeed(state.getServed());
        resultShowing = false;
        // Le nouveau client arrive avec sa teinte de peau sur un look neuf.
        look = new Look();
        look.setSkinTone(order.getSkinTone());
        // All three rooms lose their tool highlight, and the round restarts in the hair room.
        selectedTools[ROOM_HAIR] = -1;
        selectedTools[ROOM_NAILS] = -1;
        selectedTools[ROOM_MAKEUP] = -1;
        currentRoom = ROOM_HAIR;
        updateHeader();
        updateWish();
        // The room switch is silent. announceArrival then speaks the new client after updateWish
        // has set the text it reads.
        selectRoom(currentRoom, false);
        applyLook();
        announceArrival();
    }

    private void announceArrival() {
        String name = getResources().getStringArray(R.array.client_names)[order.getNameIndex()];
        // The wish is read from wishView, so the spoken text is exactly what is on screen.
        String wish = wishView.getText().toString();
        // Numbering uses served + 1, matching the header.
        voice.speak(getString(R.string.arrival_announce, state.getServed() + 1, name, wish));
    }

    // =========================================================== Utilitaires

    private static int indexOf(int[] values, int value) {
        // Linear search. An absent value returns 0, so names fall back to the first entry.
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) return i;
        }
        return 0;
    }

    private static String colorName(int[] values, String[] names, int value) {
        return names[indexOf(values, value)];
    }

    private GradientDrawable swatchDrawable(int color, boolean selected) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        // Selected swatches get a 3dp white ring, and the others a 1dp semi-transparent white one.
        d.setStroke(dp(selected ? 3 : 1),
                selected ? Color.WHITE : 0x66FFFFFF);
        return d;
    }

    private int dp(int value) {
        // Converts dp to pixels with rounding: 3 at density 2.0 gives 6, and 1 at density 1.5
        // gives 2.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
