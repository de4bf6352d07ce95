// Stand-in for FTB Quests' ItemMatchingSystem: how an item task compares components.
package dev.ftb.mods.ftbquests.integration.item_filtering;

public final class ItemMatchingSystem {
    private ItemMatchingSystem() {}

    public enum ComponentMatchType {
        NONE, FUZZY, STRICT
    }
}
