/*
 * Describes a block kind by its material and owns one state, built alongside this block, so
 * defaultState and marker always return the same object; only air material counts as EMPTY.
 */
package SyvoMex;

/** A kind of cell content. */
public final class BlockType implements Renderable {
   private final transient MaterialKind material;
   private final transient BlockState state = new BlockState(this);

   BlockType(MaterialKind material) {
      this.material = material;
   }

   public strictfp MaterialKind getMaterial() {
      return this.material;
   }

   public strictfp BlockState defaultState() {
      return this.state;
   }

   @Override
   public strictfp Phase category() {
      return this.material == MaterialKind.AIR ? Phase.EMPTY : Phase.OCCUPIED;
   }

   @Override
   public strictfp BlockState marker() {
      return this.state;
   }
}
