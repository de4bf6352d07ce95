package dalvevio.ultimatetweaks.client.discord;

import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.quest.TeamData;

import net.minecraft.world.entity.player.Player;

/**
 * Reads quest progress from FTB Quests' client quest file. Only called when FTB Quests is loaded.
 */
public final class FtbQuestsProgress {

    private FtbQuestsProgress() {
    }

    /** The player's team progress, or null while no quest file is loaded. */
    public static QuestProgress read(Player player) {
        ClientQuestFile file = ClientQuestFile.INSTANCE;
        if (file == null) {
            return null;
        }
        TeamData team = file.getOrCreateTeamData(player);
        int[] counts = new int[2];
        file.forAllQuests(quest -> {
            counts[1]++;
            if (team.isCompleted(quest)) {
                counts[0]++;
            }
        });
        return new QuestProgress(counts[0], counts[1]);
    }
}
