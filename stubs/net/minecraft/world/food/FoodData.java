// Stand-in for Minecraft's FoodData: a player's food level and saturation.
package net.minecraft.world.food;

import net.minecraft.server.level.ServerPlayer;

public class FoodData {
    private int foodLevel = 20;
    private float saturation = 5;

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float getSaturationLevel() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    // Natural regeneration: a hurt player with 18 food or more heals a point.
    public void tick(ServerPlayer player) {
        // Heals on every call; Minecraft waits 80 ticks.
        if (foodLevel >= 18 && player.getHealth() < player.getMaxHealth()) player.heal(1);
    }
}
