/*
 * Runs both grid searches on small grids and checks where they put blocks. groundAt60 gives a
 * solid floor, find and pieces read the outcome, and each test starts from its own grid and seed
 * 1. The spike tests expect a column of fill from the floor down to y 51; the container tests
 * expect a chest on the floor with three pieces and torches on its four sides, and expect failure
 * when no floor exists. The last test switches the static Seeder.mode and restores it afterwards.
 */
package SyvoMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import org.junit.Test;

public class GridSearchTest {
   private static final List<ContentEntry> PIECES = Arrays.asList(new ContentEntry("bread"), new ContentEntry("rope"));

   /**
    * A 17 by 17 slab of GROUND at y 60, wider than the -4 to 4 area that find scans.
    */
   private static SwatchFilter groundAt60() {
      SwatchFilter grid = new SwatchFilter();
      for (int x = -8; x <= 8; x++) {
         for (int z = -8; z <= 8; z++) {
            grid.setState(new GridPos(x, 60, z), Tiles.GROUND.defaultState(), 2);
         }
      }
      return grid;
   }

   /**
    * Returns the first cell at height y within x and z from -4 to 4 holding block, or null when
    * none does.
    */
   private static GridPos find(SwatchFilter grid, BlockType block, int y) {
      for (int x = -4; x <= 4; x++) {
         for (int z = -4; z <= 4; z++) {
            if (grid.getState(new GridPos(x, y, z)).getBlock() == block) {
               return new GridPos(x, y, z);
            }
         }
      }
      return null;
   }

   private static int pieces(ContainerEntity container) {
      int count = 0;
      for (int slot = 0; slot < container.size(); slot++) {
         if (container.getItem(slot) != null) {
            // ContentEntry has no equals of its own, so this checks that each piece is one of the
            // exact PIECES objects.
            assertTrue(PIECES.contains(container.getItem(slot)));
            count++;
         }
      }
      return count;
   }

   @Test
   public void spikeFillsFromTheGroundDownToY51() {
      SwatchFilter grid = groundAt60();
      assertTrue(new RandomWalker().randomWalk(grid, new Random(1), new Position(0, 70, 0)));
      // A Position equals a GridPos at the same place, so the cell stored under a GridPos is found
      // through a Position.
      assertSame(Tiles.FILL, grid.cell(new Position(0, 60, 0)).tile());
      assertSame(Tiles.FILL, grid.cell(new Position(0, 51, 0)).tile());
      // Fill spans y 60 down to 51, ten cells, and stops above 50.
      assertTrue(grid.isEmpty(new Position(0, 50, 0)));
   }

   @Test
   public void spikeNeedsGround() {
      // An empty grid has no solid cell anywhere, so the walk must report failure.
      assertFalse(new RandomWalker().randomWalk(new SwatchFilter(), new Random(1), new Position(0, 70, 0)));
   }

   @Test
   public void containerIsFilledAndLitOnTheGround() {
      SwatchFilter grid = groundAt60();
      assertTrue(new ReachableSearch(PIECES, 3).findReachableSpot(grid, new Random(1), new GridPos(0, 70, 0)));
      // The chest is expected at y 61, directly on the floor, within the -4 to 4 area that find
      // scans.
      GridPos chest = find(grid, BlockTypes.CHEST, 61);
      assertNotNull(chest);
      // Three pieces because the search was built with level 3 and a new container has 27 free
      // slots.
      assertEquals(3, pieces((ContainerEntity) grid.getBlockEntity(chest)));
      for (GridPos side : Arrays.asList(chest.east(), chest.west(), chest.north(), chest.south())) {
         assertSame(BlockTypes.TORCH, grid.getState(side).getBlock());
      }
   }

   @Test
   public void containerSearchDropsThroughLeaves() {
      SwatchFilter grid = groundAt60();
      for (int y = 61; y <= 65; y++) {
         // Leaves are not SOLID, so the column from 61 to 65 bears nothing and the search must
         // pass through it to the floor.
         grid.setState(new GridPos(0, y, 0), BlockTypes.LEAVES.defaultState(), 2);
      }
      assertTrue(new ReachableSearch(PIECES, 3).findReachableSpot(grid, new Random(1), new GridPos(0, 70, 0)));
      assertNotNull(find(grid, BlockTypes.CHEST, 61));
   }

   @Test
   public void containerSearchFailsWithoutGround() {
      assertFalse(new ReachableSearch(PIECES, 3).findReachableSpot(new SwatchFilter(), new Random(1), new GridPos(0, 70, 0)));
   }

   @Test
   public void modeZeroOnlyFillsTheContainerAtTheSpot() {
      SwatchFilter grid = new SwatchFilter();
      for (int x = -3; x <= 3; x++) {
         for (int y = 68; y <= 72; y++) {
            for (int z = -3; z <= 3; z++) {
               // Every cell in the cube is a chest, so each gets a container and none is left as
               // air for a walk to pass through.
               grid.setState(new GridPos(x, y, z), BlockTypes.CHEST.defaultState(), 2);
            }
         }
      }
      // mode is a static field, so the finally block puts it back to 1 before any other test runs.
      Seeder.mode = 0;
      try {
         new ReachableSearch(PIECES, 3).findReachableSpot(grid, new Random(1), new GridPos(0, 70, 0));
      } finally {
         Seeder.mode = 1;
      }
      int filled = 0;
      for (int x = -3; x <= 3; x++) {
         for (int y = 68; y <= 72; y++) {
            for (int z = -3; z <= 3; z++) {
               filled += pieces((ContainerEntity) grid.getBlockEntity(new GridPos(x, y, z)));
            }
         }
      }
      // Summing over all containers shows that three pieces went into the containers already there
      // and nothing else was filled.
      assertEquals(3, filled);
   }
}
