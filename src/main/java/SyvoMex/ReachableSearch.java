/*
 * Searches near a start position for a free cell on solid ground, sets a chest there, fills it
 * from the stored entries and level, and sets torches on its free sides. It first walks down
 * through air and leaves, then tries random nearby cells; the value from Seeder.mode() selects
 * which path runs.
 */
package SyvoMex;

import java.util.List;
import java.util.Random;

/** Places a filled container on the ground near a position and puts markers on its free sides. */
public final class ReachableSearch extends SearchBase {
   /**
    * Entries and level are passed unchanged to ContentEntry.fill for each container filled.
    */
   private transient List<ContentEntry> pieces;
   private transient int level;

   public ReachableSearch(List<ContentEntry> pieces, int level) {
      this.pieces = pieces;
      this.level = level;
   }

   @Override
   public strictfp boolean findReachableSpot(SwatchFilter swatchFilter, Random random, GridPos start) {
      // Nonzero enables the descent and the four-try placement; zero takes the single-cell path at
      // the end.
      int flag = Seeder.mode();

      // Drop through air and leaves down to the ground, then step back up onto it.
      GridPos current = start;
      BlockType block;
      // Stops on the first block that is neither air nor leaves, or at height 1; with flag zero it
      // never runs. Example: start at y 70 with ground at y 63 leaves current at 63.
      while (((block = swatchFilter.getState(current).getBlock()).getMaterial() == MaterialKind.AIR || block.getMaterial() == MaterialKind.LEAVES) && current.getY() > 1 && flag != 0) {
         current = current.below();
      }

      // Steps up onto the ground, so 63 becomes 64; a position still in air or leaves below height
      // 1 has no ground, so the search fails.
      if (flag != 0 || block.getMaterial() == MaterialKind.AIR || block.getMaterial() == MaterialKind.LEAVES) {
         if (current.getY() < 1) {
            return false;
         }

         current = current.above();
      }

      if (flag != 0) {
         for (int tries = 0; tries < 4; ++tries) {
            // The x and z offsets range from -3 to 3 and y from -2 to 2; draws of 3 and 0 move x
            // by +3.
            GridPos cur = current.offset(random.nextInt(4) - random.nextInt(4), random.nextInt(3) - random.nextInt(3), random.nextInt(4) - random.nextInt(4));
            if (!swatchFilter.isEmpty(cur) || !SwatchFilter.hasSolidTop(swatchFilter, cur.below())) {
               continue;
            }

            swatchFilter.setState(cur, BlockTypes.CHEST.defaultState(), 2);

            BlockEntity entity = swatchFilter.getBlockEntity(cur);
            if (entity instanceof ContainerEntity) {
               ContentEntry.fill(random, this.pieces, (ContainerEntity)entity, this.level);
            }

            GridPos east = cur.east();
            GridPos west = cur.west();
            GridPos north = cur.north();
            GridPos south = cur.south();
            if (swatchFilter.isEmpty(west) && SwatchFilter.hasSolidTop(swatchFilter, west.below())) {
               swatchFilter.setState(west, BlockTypes.TORCH.defaultState(), 2);
            }

            if (swatchFilter.isEmpty(east) && SwatchFilter.hasSolidTop(swatchFilter, east.below())) {
               swatchFilter.setState(east, BlockTypes.TORCH.defaultState(), 2);
            }

            if (swatchFilter.isEmpty(north) && SwatchFilter.hasSolidTop(swatchFilter, north.below())) {
               swatchFilter.setState(north, BlockTypes.TORCH.defaultState(), 2);
            }

            if (swatchFilter.isEmpty(south) && SwatchFilter.hasSolidTop(swatchFilter, south.below())) {
               swatchFilter.setState(south, BlockTypes.TORCH.defaultState(), 2);
            }

            // Only the first successful try places a chest; four failed candidates give false.
            return true;
         }

         return false;
      } else {
         // One cell is picked with the same ranges but no check and no block set; a container
         // already there is filled, and the result is whether its west side is empty.
         GridPos cur = current.offset(random.nextInt(4) - random.nextInt(4), random.nextInt(3) - random.nextInt(3), random.nextInt(4) - random.nextInt(4));
         swatchFilter.isEmpty(cur);

         BlockEntity entity = swatchFilter.getBlockEntity(cur);
         if (entity instanceof ContainerEntity) {
            ContentEntry.fill(random, this.pieces, (ContainerEntity)entity, this.level);
         }

         return swatchFilter.isEmpty(cur.west());
      }
   }
}
