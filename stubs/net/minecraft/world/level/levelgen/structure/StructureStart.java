// Stand-in for Minecraft's StructureStart: a generated structure and the boxes of its pieces.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

public record StructureStart(Structure structure, List<BoundingBox> pieces) {
}
