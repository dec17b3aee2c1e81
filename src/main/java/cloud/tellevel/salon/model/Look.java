/*
 * Holds one client's appearance as nine mutable fields and moves it between memory and JSON. A
 * look can be drawn at random from the enum constants and the fixed palettes, copied field by
 * field, written with toJson and read back with fromJson. fromJson keeps the default for any
 * missing or unreadable field. Equality and hashing cover all nine fields, so two looks match only
 * when every part is the same.
 */
package cloud.tellevel.salon.model;

import java.util.Objects;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Образ клиента: причёска, цвета, макияж, наряд, аксессуар, фон и ногти.
 */
public final class Look {
    /**
     * Palettes of fixed int values; random picks every color field from these, but the setters and
     * fromJson accept any int.
     */
    public static final int[] SKIN_TONES = {
            0xFFF6D7C3, 0xFFE8B894, 0xFFC98B62, 0xFF8D5A3B, 0xFF5C3A28};

    public static final int[] HAIR_COLORS = {
            0xFF3B2416, 0xFF17100D, 0xFFE8B45A, 0xFFC95C8E, 0xFF8E6BD9};

    public static final int[] OUTFIT_COLORS = {
            0xFFF06D9B, 0xFFB07BE8, 0xFF6BC7B7, 0xFFFFB45E, 0xFF6E8DE8};

    public static final int[] NAIL_COLORS = {
            0xFFD93A5C, 0xFFF3A7C0, 0xFF8E6BD9, 0xFFF0E3D0, 0xFF2E2A32};

    public enum HairStyle { LONG, BOB, BUN, PONYTAIL, CURLS }

    public enum Makeup { NUDE, ROSY, BOLD, GLAM }

    public enum Outfit { DRESS, SUNDRESS, SUIT, PRINCESS }

    public enum Accessory { NONE, EARRINGS, TIARA, GLASSES, BOW, NECKLACE }

    public enum Background { PINK, GARDEN, STAGE, SUNSET }

    /**
     * These defaults are used by new Look(), by fromJson for every absent or unparseable field,
     * and by the stores when nothing readable is saved.
     */
    private HairStyle hairStyle = HairStyle.LONG;
    private int hairColor = HAIR_COLORS[0];
    private int skinTone = SKIN_TONES[1];
    private Makeup makeup = Makeup.ROSY;
    private Outfit outfit = Outfit.DRESS;
    private int outfitColor = OUTFIT_COLORS[0];
    private Accessory accessory = Accessory.EARRINGS;
    private Background background = Background.PINK;
    private int nailColor = NAIL_COLORS[3];

    public static Look random(Random random) {
        Look look = new Look();
        // Each field takes one nextInt in this fixed order, so a Random with the same seed and
        // state yields the same look; reordering these lines changes that result.
        look.hairStyle = HairStyle.values()[random.nextInt(HairStyle.values().length)];
        look.hairColor = HAIR_COLORS[random.nextInt(HAIR_COLORS.length)];
        look.skinTone = SKIN_TONES[random.nextInt(SKIN_TONES.length)];
        look.makeup = Makeup.values()[random.nextInt(Makeup.values().length)];
        look.outfit = Outfit.values()[random.nextInt(Outfit.values().length)];
        look.outfitColor = OUTFIT_COLORS[random.nextInt(OUTFIT_COLORS.length)];
        look.accessory = Accessory.values()[random.nextInt(Accessory.values().length)];
        look.background = Background.values()[random.nextInt(Background.values().length)];
        look.nailColor = NAIL_COLORS[random.nextInt(NAIL_COLORS.length)];
        return look;
    }

    public Look copy() {
        // Every field is an int or an enum constant, so copying them gives a look whose later
        // setter calls do not affect this one.
        Look copy = new Look();
        copy.hairStyle = hairStyle;
        copy.hairColor = hairColor;
        copy.skinTone = skinTone;
        copy.makeup = makeup;
        copy.outfit = outfit;
        copy.outfitColor = outfitColor;
        copy.accessory = accessory;
        copy.background = background;
        copy.nailColor = nailColor;
        return copy;
    }

    public HairStyle getHairStyle() { return hairStyle; }

    public void setHairStyle(HairStyle value) { hairStyle = value; }

    public int getHairColor() { return hairColor; }

    public void setHairColor(int value) { hairColor = value; }

    public int getSkinTone() { return skinTone; }

    public void setSkinTone(int value) { skinTone = value; }

    public Makeup getMakeup() { return makeup; }

    public void setMakeup(Makeup value) { makeup = value; }

    public Outfit getOutfit() { return outfit; }

    public void setOutfit(Outfit value) { outfit = value; }

    public int getOutfitColor() { return outfitColor; }

    public void setOutfitColor(int value) { outfitColor = value; }

    public Accessory getAccessory() { return accessory; }

    public void setAccessory(Accessory value) { accessory = value; }

    public Background getBackground() { return background; }

    public void setBackground(Background value) { background = value; }

    public int getNailColor() { return nailColor; }

    public void setNailColor(int value) { nailColor = value; }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            // Enums are stored by name and colors as plain numbers; fromJson reads these same
            // keys, so a renamed constant or key is no longer read back.
            object.put("hair", hairStyle.name());
            object.put("hairColor", hairColor);
            object.put("skin", skinTone);
            object.put("makeup", makeup.name());
            object.put("outfit", outfit.name());
            object.put("outfitColor", outfitColor);
            object.put("accessory", accessory.name());
            object.put("background", background.name());
            object.put("nail", nailColor);
            return object;
        } catch (JSONException error) {
            // Turns the checked JSONException into an unchecked one so callers need no try block.
            throw new IllegalStateException("Cannot serialize look", error);
        }
    }

    public static Look fromJson(JSONObject object) {
        Look look = new Look();
        // A null object yields the all-default look rather than failing.
        if (object == null) {
            return look;
        }
        // For example, an object with "hair" set to "BUN" and "makeup" set to "SPARKLE" gives BUN
        // hair, keeps ROSY makeup because no constant has that name, and keeps the default for
        // every absent key.
        look.hairStyle = enumValue(HairStyle.class,
                object.optString("hair"), look.hairStyle);
        // optInt keeps the default when the key is missing or its value cannot be read as a
        // number.
        look.hairColor = object.optInt("hairColor", look.hairColor);
        look.skinTone = object.optInt("skin", look.skinTone);
        look.makeup = enumValue(Makeup.class,
                object.optString("makeup"), look.makeup);
        look.outfit = enumValue(Outfit.class,
                object.optString("outfit"), look.outfit);
        look.outfitColor = object.optInt("outfitColor", look.outfitColor);
        look.accessory = enumValue(Accessory.class,
                object.optString("accessory"), look.accessory);
        look.background = enumValue(Background.class,
                object.optString("background"), look.background);
        look.nailColor = object.optInt("nail", look.nailColor);
        return look;
    }

    private static <E extends Enum<E>> E enumValue(Class<E> type, String name, E fallback) {
        // Enum.valueOf throws on a null name, so null goes straight to the fallback.
        if (name == null) {
            return fallback;
        }
        try {
            // Matching is exact and case-sensitive, so "bun" does not find BUN and falls back.
            return Enum.valueOf(type, name);
        } catch (IllegalArgumentException error) {
            return fallback;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Look)) {
            return false;
        }
        Look look = (Look) other;
        // All nine fields are compared; LookStore.saveLook relies on this through List.contains to
        // skip duplicates.
        return hairColor == look.hairColor && skinTone == look.skinTone
                && outfitColor == look.outfitColor && hairStyle == look.hairStyle
                && makeup == look.makeup && outfit == look.outfit
                && accessory == look.accessory && background == look.background
                && nailColor == look.nailColor;
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal looks give equal hashes.
        return Objects.hash(hairStyle, hairColor, skinTone, makeup,
                outfit, outfitColor, accessory, background, nailColor);
    }
}
