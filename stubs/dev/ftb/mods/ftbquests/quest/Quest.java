// Stand-in for FTB Quests' Quest: one quest of the quest file.
package dev.ftb.mods.ftbquests.quest;

public class Quest {
}
