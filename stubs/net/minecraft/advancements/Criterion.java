// Stand-in for Minecraft's Criterion: an advancement criterion and its trigger condition.
package net.minecraft.advancements;

public record Criterion<T>(T triggerInstance) {
}
