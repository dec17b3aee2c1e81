package cloud.tellevel.salon.model;

/**
 * Игровое состояние, которое сохраняется между запусками: монеты, число обслуженных клиентов и выбор звука.
 */
public final class GameState {
    /** Пороги уровней салона по накопленным монетам. */
    private static final int[] LEVEL_COINS = {0, 150, 400, 800, 1500};

    /**
     * Never negative: the constructor and setters clamp to 0, so level() always matches the first
     * threshold of 0.
     */
    private int coins;
    private int served;
    private boolean voiceOn = true;

    public GameState() {
    }

    public GameState(int coins, int served, boolean voiceOn) {
        this.coins = Math.max(0, coins);
        this.served = Math.max(0, served);
        this.voiceOn = voiceOn;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = Math.max(0, coins);
    }

    public int getServed() {
        return served;
    }

    public void setServed(int served) {
        this.served = Math.max(0, served);
    }

    public boolean isVoiceOn() {
        return voiceOn;
    }

    public void setVoiceOn(boolean voiceOn) {
        this.voiceOn = voiceOn;
    }

    /** Номер уровня салона от 0 и выше по текущим монетам. */
    public int level() {
        int level = 0;
        // Keeps the last threshold reached, which relies on LEVEL_COINS rising. For example, 400
        // coins gives level 2 and 1499 coins gives level 3.
        for (int i = 0; i < LEVEL_COINS.length; i++) {
            if (coins >= LEVEL_COINS[i]) {
                level = i;
            }
        }
        return level;
    }

    /** Количество монет для следующего уровня или {@code -1}, если уровень максимальный. */
    public int nextLevelCoins() {
        int level = level();
        // At the top level (index 4, from 1500 coins) there is no next threshold.
        if (level >= LEVEL_COINS.length - 1) {
            return -1;
        }
        return LEVEL_COINS[level + 1];
    }

    /** Монеты на старте текущего уровня. */
    public int levelStartCoins() {
        return LEVEL_COINS[level()];
    }

    /**
     * Начисляет монеты за готовую работу и возвращает, повысился ли уровень.
     */
    public boolean addResult(Order order, Look result) {
        if (order == null || result == null) {
            return false;
        }
        // Read before coins change, so a crossed threshold shows up as a level rise.
        int before = level();
        coins += order.coins(result);
        served += 1;
        return level() > before;
    }
}
