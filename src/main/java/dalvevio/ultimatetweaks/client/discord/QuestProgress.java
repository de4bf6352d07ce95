package dalvevio.ultimatetweaks.client.discord;

/**
 * Completed and total quests of the player's team.
 */
public record QuestProgress(int completed, int total) {

    /** The {quests} value: "completed/total", empty when there are no quests. */
    String text() {
        return total == 0 ? "" : completed + "/" + total;
    }
}
