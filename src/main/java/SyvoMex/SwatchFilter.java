package SyvoMex;

import java.util.HashMap;
import java.util.Map;

/** The grid of cells that both searches work on; a cell never set holds air. */
public final class SwatchFilter {
   private final transient Map<GridPos, BlockState> states = new HashMap<GridPos, BlockState>();
   private final transient Map<GridPos, BlockEntity> entities = new HashMap<GridPos, BlockEntity>();

   public strictfp BlockState getState(GridPos pos) {
      BlockState state = this.states.get(pos);
      return state == null ? BlockTypes.AIR.defaultState() : state;
   }

   public strictfp BlockState cell(GridPos pos) {
      return this.getState(pos);
   }

   public strictfp boolean isEmpty(GridPos pos) {
      return this.getState(pos).getBlock().getMaterial() == MaterialKind.AIR;
   }

   public strictfp boolean accepts(GridPos pos) {
      return this.isEmpty(pos);
   }

   /** Stores the state; a chest gets a new container, any other block loses what its cell carried. */
   public strictfp void setState(GridPos pos, BlockState state, int flags) {
      this.states.put(pos, state);
      if (state.getBlock() == BlockTypes.CHEST) {
         this.entities.put(pos, new ContainerEntity());
      } else {
         this.entities.remove(pos);
      }
   }

   public strictfp BlockEntity getBlockEntity(GridPos pos) {
      return this.entities.get(pos);
   }

   /** Whether the block at pos bears another; air, leaves and torches do not. */
   public static strictfp boolean hasSolidTop(SwatchFilter filter, GridPos pos) {
      return filter.getState(pos).getBlock().getMaterial() == MaterialKind.SOLID;
   }
}
