package SyvoMex;

/** What a block is made of; only SOLID bears another block on its top. */
public enum MaterialKind {
   AIR,
   LEAVES,
   DECORATION,
   SOLID
}
