package dalvevio.ultimatetweaks.client.discord;

/**
 * What the game is doing, shown through the matching status text of the settings.
 */
public enum PresenceStatus {
    STARTING,
    MENU,
    SINGLEPLAYER,
    MULTIPLAYER;

    /** This status's text, before its variables are filled. */
    String text(PresenceSettings settings) {
        return switch (this) {
            case STARTING -> settings.statusStarting();
            case MENU -> settings.statusMenu();
            case SINGLEPLAYER -> settings.statusSingleplayer();
            case MULTIPLAYER -> settings.statusMultiplayer();
        };
    }
}
