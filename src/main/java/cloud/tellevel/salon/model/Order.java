/*
 * Describes a client's request and scores a finished Look against it. Orders come from a Random,
 * or from a seed so that the same seed rebuilds the same order. matches counts hair style, hair
 * color, makeup and nail color, and stars and coins are derived from that count.
 */
package cloud.tellevel.salon.model;

import java.util.Random;

/**
 * Заказ клиента: желаемые причёска, цвет волос, макияж и цвет ногтей.
 */
public final class Order {
    private static final String[] CLIENT_NAMES = {
            "Анна", "Мария", "Елена", "Ольга", "Ирина",
            "Наталья", "Светлана", "Екатерина", "Дарья", "Алиса"};

    private final String clientName;
    private final int nameIndex;
    private final int skinTone;
    private final Look.HairStyle hairStyle;
    private final int hairColor;
    private final Look.Makeup makeup;
    private final int nailColor;

    private Order(String clientName, int nameIndex, int skinTone,
                  Look.HairStyle hairStyle, int hairColor, Look.Makeup makeup, int nailColor) {
        this.clientName = clientName;
        this.nameIndex = nameIndex;
        this.skinTone = skinTone;
        this.hairStyle = hairStyle;
        this.hairColor = hairColor;
        this.makeup = makeup;
        this.nailColor = nailColor;
    }

    /** Создаёт одинаковый заказ для одного и того же зерна. */
    public static Order forSeed(long seed) {
        // java.util.Random gives the same sequence for the same seed, so the draws below repeat
        // exactly.
        return random(new Random(seed));
    }

    public static Order random(Random random) {
        // Six draws in a fixed order; changing their order or count changes which order a given
        // seed produces.
        int nameIndex = random.nextInt(CLIENT_NAMES.length);
        int skinTone = Look.SKIN_TONES[random.nextInt(Look.SKIN_TONES.length)];
        Look.HairStyle hairStyle = Look.HairStyle.values()[
                random.nextInt(Look.HairStyle.values().length)];
        int hairColor = Look.HAIR_COLORS[random.nextInt(Look.HAIR_COLORS.length)];
        Look.Makeup makeup = Look.Makeup.values()[random.nextInt(Look.Makeup.values().length)];
        int nailColor = Look.NAIL_COLORS[random.nextInt(Look.NAIL_COLORS.length)];
        // Both the name and its index into CLIENT_NAMES are stored.
        return new Order(CLIENT_NAMES[nameIndex], nameIndex, skinTone,
                hairStyle, hairColor, makeup, nailColor);
    }

    public String getClientName() { return clientName; }

    public int getNameIndex() { return nameIndex; }

    public int getSkinTone() { return skinTone; }

    public Look.HairStyle getHairStyle() { return hairStyle; }

    public int getHairColor() { return hairColor; }

    public Look.Makeup getMakeup() { return makeup; }

    public int getNailColor() { return nailColor; }

    /**
     * Skin tone is stored but not compared; a null look counts as zero matches.
     */
    public int matches(Look look) {
        if (look == null) {
            return 0;
        }
        int result = 0;
        if (look.getHairStyle() == hairStyle) {
            result++;
        }
        if (look.getHairColor() == hairColor) {
            result++;
        }
        if (look.getMakeup() == makeup) {
            result++;
        }
        if (look.getNailColor() == nailColor) {
            result++;
        }
        return result;
    }

    public int stars(Look look) {
        // Ranges from 1 with no matches to 5 when all four match.
        return matches(look) + 1;
    }

    /** Монеты за совпадения с заказом, с бонусом за полное совпадение. */
    public int coins(Look look) {
        int matches = matches(look);
        // Each match pays 15 and a full match adds 30: three matches give 45, four give 60 + 30 =
        // 90, and none gives 0.
        return matches * 15 + (matches == 4 ? 30 : 0);
    }
}
