/*
 * Wraps one block type as what a grid cell stores; getBlock and tile both return that block.
 */
package SyvoMex;

/** What a cell holds. */
public final class BlockState {
   private final transient BlockType block;

   BlockState(BlockType block) {
      this.block = block;
   }

   public strictfp BlockType getBlock() {
      return this.block;
   }

   public strictfp Renderable tile() {
      return this.block;
   }
}
