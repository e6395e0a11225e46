package SyvoMex;

/** The solid blocks that the spike is raised on and made of. */
public final class Tiles {
   public static final BlockType GROUND = new BlockType(MaterialKind.SOLID);
   public static final BlockType SOIL = new BlockType(MaterialKind.SOLID);
   public static final BlockType COVER = new BlockType(MaterialKind.SOLID);
   public static final BlockType FILL = new BlockType(MaterialKind.SOLID);
}
