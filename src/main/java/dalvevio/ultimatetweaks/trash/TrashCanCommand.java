/*
 * Registers /ultimatetweaks trashcan and its clear subcommand when commands are registered. The
 * bare command opens the trash for the calling player, while clear acts only if that player's open
 * menu is a trash can.
 */
package dalvevio.ultimatetweaks.trash;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * {@code /ultimatetweaks trashcan} opens the GUI, {@code /ultimatetweaks trashcan clear}
 * empties an open one. Player-only.
 */
@EventBusSubscriber(modid = "ultimatetweaks")
public final class TrashCanCommand {
    public static final String ROOT = "ultimatetweaks";
    public static final String NAME = "trashcan";
    public static final String CLEAR = "clear";

    /** The full command lines, without the leading slash. */
    public static final String LINE = ROOT + ' ' + NAME;
    /**
     * Gives "ultimatetweaks trashcan clear", built from the same constants as the registered
     * literals, so the two stay in step.
     */
    public static final String CLEAR_LINE = LINE + ' ' + CLEAR;

    private TrashCanCommand() {}

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(
            Commands.literal(ROOT)
                .then(Commands.literal(NAME)
                    .executes(context -> {
                        // getPlayerOrException fails the command for sources that are not players.
                        // The command reports success with 1 even when open turns away a
                        // spectator.
                        TrashCan.open(context.getSource().getPlayerOrException());
                        return 1;
                    })
                    .then(Commands.literal(CLEAR).executes(context -> {
                        ServerPlayer player = context.getSource().getPlayerOrException();
                        if (player.containerMenu instanceof TrashCanMenu menu) {
                            menu.clearTrash();
                            return 1;
                        }
                        // Returns 0 with no message when no trash can is open.
                        return 0;
                    }))
                )
        );
    }
}
