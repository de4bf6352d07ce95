// Stand-in for FTB Quests' TeamData: which quests a team has completed.
package dev.ftb.mods.ftbquests.quest;

import java.util.HashSet;
import java.util.Set;

public class TeamData {

    private final Set<Quest> completed = new HashSet<>();

    public boolean isCompleted(Quest quest) {
        return completed.contains(quest);
    }

    public void setCompleted(Quest quest) {
        completed.add(quest);
    }
}
