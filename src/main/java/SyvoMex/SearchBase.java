package SyvoMex;

import java.util.Random;

/** Base of the grid searches; a search that a subclass does not do finds nothing. */
public abstract class SearchBase {
   public strictfp boolean randomWalk(SwatchFilter filter, Random random, Position start) {
      return false;
   }

   public strictfp boolean findReachableSpot(SwatchFilter filter, Random random, GridPos start) {
      return false;
   }

   protected strictfp void place(SwatchFilter filter, GridPos pos, BlockState state) {
      filter.setState(pos, state, 2);
   }
}
