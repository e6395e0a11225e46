package SyvoMex;

/** What a cell carries beside its block. */
public abstract class BlockEntity {
}
