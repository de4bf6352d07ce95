// Stand-in for FTB Quests' ClientQuestFile: the quests and the team progress the client has loaded.
package dev.ftb.mods.ftbquests.client;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.TeamData;

import net.minecraft.world.entity.player.Player;

public class ClientQuestFile {

    public static ClientQuestFile INSTANCE;

    public final TeamData selfTeamData = new TeamData();
    private final List<Quest> quests = new ArrayList<>();

    /**
     * The player is ignored: the client's own team data is always returned.
     */
    public TeamData getOrCreateTeamData(Player player) {
        return selfTeamData;
    }

    public void forAllQuests(Consumer<Quest> action) {
        quests.forEach(action);
    }

    public Quest addQuest() {
        Quest quest = new Quest();
        quests.add(quest);
        return quest;
    }
}
