package SyvoMex;

/** The blocks that the container search meets and places. */
public final class BlockTypes {
   public static final BlockType AIR = new BlockType(MaterialKind.AIR);
   public static final BlockType LEAVES = new BlockType(MaterialKind.LEAVES);
   public static final BlockType CHEST = new BlockType(MaterialKind.SOLID);
   public static final BlockType TORCH = new BlockType(MaterialKind.DECORATION);
}
