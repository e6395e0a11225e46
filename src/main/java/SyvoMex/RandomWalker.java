/*
 * Walks a position down while the filter accepts it and its length exceeds 2, and returns false
 * unless the cell reached is GROUND. From there it jitters the position, places FILL markers in a
 * tapering body mirrored above and below the start level, then extends columns downward beneath
 * the body. All placement goes through the inherited place call with the same filter.
 */
package SyvoMex;

import java.util.Random;

public final class RandomWalker extends SearchBase {
   @Override
   public strictfp boolean randomWalk(SwatchFilter filter, Random random, Position start) {
      Position pos = start;

      // walk down until a non-accepted cell or the lower bound is reached
      while (filter.accepts(pos) && pos.length() > 2) {
         pos = pos.step();
      }

      if (filter.cell(pos).tile() != Tiles.GROUND) {
         return false;
      }

      pos = pos.offset(random.nextInt(4));
      // Height is 7 to 10 and radius is height / 4 plus 0 or 1, so 1 to 3; for example, a height
      // of 9 gives a radius of 2 or 3.
      int height = random.nextInt(4) + 7;
      int radius = height / 4 + random.nextInt(2);
      // The rare extra shift of 10 to 39 applies only when the radius is above 1.
      if (radius > 1 && random.nextInt(60) == 0) {
         pos = pos.offset(10 + random.nextInt(30));
      }

      // tapering body, mirrored above and below the start level
      for (int y = 0; y < height; y++) {
         // Size shrinks linearly with y; for example, height 8, radius 2 and y 4 give (1 - 0.5) *
         // 2 = 1.0.
         float size = (1.0F - (float) y / height) * radius;
         int extent = Mth.round(size);
         for (int x = -extent; x <= extent; x++) {
            float dx = Mth.wave(x) - 0.25F;
            for (int z = -extent; z <= extent; z++) {
               float dz = Mth.wave(z) - 0.25F;
               // The centre column passes even when the distance test fails.
               if ((x == 0 && z == 0) || dx * dx + dz * dz <= size * size) {
                  // cells on the outer ring are left out at random
                  if ((x == -extent || x == extent || z == -extent || z == extent) && random.nextFloat() > 0.75F) {
                     continue;
                  }

                  Renderable upper = filter.cell(pos.shift(x, y, z)).tile();
                  if (upper.category() == Phase.EMPTY || upper == Tiles.SOIL || upper == Tiles.GROUND || upper == Tiles.COVER) {
                     place(filter, pos.shift(x, y, z), Tiles.FILL.marker());
                  }

                  // Skipping y 0 keeps the start layer from being mirrored onto itself.
                  if (y != 0 && extent > 1) {
                     Renderable lower = filter.cell(pos.shift(x, -y, z)).tile();
                     if (lower.category() == Phase.EMPTY || lower == Tiles.SOIL || lower == Tiles.GROUND || lower == Tiles.COVER) {
                        place(filter, pos.shift(x, -y, z), Tiles.FILL.marker());
                     }
                  }
               }
            }
         }
      }

      // Width is clamped to 0 or 1, so columns cover a 1x1 or a 3x3 footprint.
      int width = radius - 1;
      if (width < 0) {
         width = 0;
      } else if (width > 1) {
         width = 1;
      }

      // downward columns below the body
      for (int x = -width; x <= width; x++) {
         for (int z = -width; z <= width; z++) {
            Position column = pos.shift(x, -1, z);
            int count = 50;
            // Corner columns start with a count of 0 to 4 instead of 50, so they reach a gap much
            // sooner.
            if (Math.abs(x) == 1 && Math.abs(z) == 1) {
               count = random.nextInt(5);
            }

            // Each column stops once its length drops to 50 or it meets a tile outside the
            // replaceable set, which here also admits FILL.
            while (column.length() > 50) {
               Renderable tile = filter.cell(column).tile();
               if (tile.category() != Phase.EMPTY && tile != Tiles.SOIL && tile != Tiles.GROUND && tile != Tiles.COVER && tile != Tiles.FILL) {
                  break;
               }

               place(filter, column, Tiles.FILL.marker());
               column = column.step();
               count--;
               if (count <= 0) {
                  column = column.skip(random.nextInt(5) + 1);
                  count = random.nextInt(5);
               }
            }
         }
      }

      return true;
   }
}
