/*
 * Demo entry point that lays a 17 by 17 ground floor at y 60, runs the spike walk and the
 * container search on it with one seeded Random, then scans the grid to count fill cells and print
 * torches and container contents. It then queues a scaled, rotated swatch and polls it back, calls
 * both value callables, runs the scanner on two class files and a text, and merges two subroutines
 * that share a start label.
 */
package SyvoMex;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Random;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Scanner;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.analysis.Subroutine;

/** Runs each job once, the searches on one grid with a ground floor, and prints what came back. */
public final class Example {
   public static strictfp void main(String[] args) throws Exception {
      SwatchFilter grid = new SwatchFilter();
      for (int x = -8; x <= 8; x++) {
         for (int z = -8; z <= 8; z++) {
            // Flag 2 is passed on but never read by setState; only the chest check there matters.
            grid.setState(new GridPos(x, 60, z), Tiles.GROUND.defaultState(), 2);
         }
      }
      // A fixed seed makes both searches place the same cells on every run.
      Random random = new Random(7);

      // Both searches start at y 70, ten cells above the floor, so they must work down to it.
      boolean raised = new RandomWalker().randomWalk(grid, random, new Position(-4, 70, -4));
      boolean placed = new ReachableSearch(Arrays.asList(new ContentEntry("bread"), new ContentEntry("rope")), 3)
            .findReachableSpot(grid, random, new GridPos(4, 70, 4));
      int filled = 0;
      for (int x = -8; x <= 8; x++) {
         // y from 0 to 120 covers the floor at 60 and everything the searches could add above or
         // below it.
         for (int y = 0; y <= 120; y++) {
            for (int z = -8; z <= 8; z++) {
               GridPos pos = new GridPos(x, y, z);
               BlockType block = grid.getState(pos).getBlock();
               if (block == Tiles.FILL) {
                  filled++;
               } else if (block == BlockTypes.TORCH) {
                  System.out.println("torch at " + pos);
               } else if (block == BlockTypes.CHEST) {
                  // The cast holds because setState gives every chest cell a fresh
                  // ContainerEntity.
                  ContainerEntity container = (ContainerEntity) grid.getBlockEntity(pos);
                  StringBuilder held = new StringBuilder();
                  for (int slot = 0; slot < container.size(); slot++) {
                     if (container.getItem(slot) != null) {
                        held.append(' ').append(container.getItem(slot));
                     }
                  }
                  System.out.println("container at " + pos + " holds" + held);
               }
            }
         }
      }
      System.out.println("spike raised: " + raised + ", cells filled: " + filled + "; container placed: " + placed);

      new SwatchDrawer().drawScaledRotated(Tiles.GROUND, 2f);
      // The queue is static, so poll returns the oldest waiting swatch; here that is the one just
      // queued if nothing waited before.
      Swatch swatch = Renderer.queue.poll();
      System.out.println("queued swatch is of GROUND: " + (swatch.getRenderable() == Tiles.GROUND)
            + ", transform " + Arrays.toString(swatch.getTransform()));

      System.out.println("report value: " + new ValueCallable(new ReportValue("42 ms")).call()
            + ", a null one: " + new ValueCallable2(null).call());

      Scanner scanner = new Scanner();
      // Paths.get on the resource URI needs the classes to sit on a file system rather than inside
      // a jar.
      byte[] plain = Files.readAllBytes(Paths.get(Example.class.getResource("Mth.class").toURI()));
      byte[] own = Files.readAllBytes(Paths.get(Example.class.getResource("Example.class").toURI()));
      // An empty result means refused; a passed input comes back as its bytes, so length above
      // zero means it passed.
      System.out.println("scanner passes Mth: " + (scanner.safe(plain).length > 0)
            + ", passes Example: " + (scanner.safe(own).length > 0)
            + ", passes a text: " + (scanner.safe("no class file".getBytes()).length > 0));

      LabelNode start = new LabelNode();
      Subroutine first = new Subroutine(start, 3, new JumpInsnNode(Opcodes.JSR, start));
      Subroutine second = new Subroutine(start, 3, new JumpInsnNode(Opcodes.JSR, start));
      // Only the second subroutine marks local 2, so merging it into the copy adds that local.
      second.access[2] = true;
      // The copy starts with first's locals and callers but changes to it leave first as it was,
      // as the last print shows.
      Subroutine merged = new Subroutine(first);
      System.out.println("merge changed: " + merged.merge(second) + ", locals used: " + Arrays.toString(merged.access)
            + ", callers: " + merged.callers.size() + " (the copied one still has " + first.callers.size() + ")");
   }
}
