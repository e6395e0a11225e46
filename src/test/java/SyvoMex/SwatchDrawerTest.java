/*
 * Checks that two draws queue their swatches in call order, each holding the transform current
 * when it was made. MatrixStack and Renderer.queue are static, so the second draw builds on the
 * transform the first left behind and both wait in the one shared queue.
 */
package SyvoMex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SwatchDrawerTest {
   @Test
   public void queuesSwatchesInOrderWithTheTransformOfTheirTime() {
      new SwatchDrawer().drawScaledRotated(Tiles.GROUND, 2f);
      new SwatchDrawer().drawScaledRotated(Tiles.FILL, 1f);
      Swatch first = Renderer.queue.poll();
      Swatch second = Renderer.queue.poll();
      // A third poll finding null shows that exactly two swatches were queued.
      assertNull(Renderer.queue.poll());
      assertSame(Tiles.GROUND, first.getRenderable());
      assertSame(Tiles.FILL, second.getRenderable());
      // scale 2, then a quarter turn about y; the second draw turns it a quarter more
      assertArrayEquals(new float[] {0, 0, 2, 0, 0, 2, 0, 0, -2, 0, 0, 0, 0, 0, 0, 1}, first.getTransform(), 1e-6f);
      // The second draw's scale of 1 leaves the size at 2, and its quarter turn takes the x and z
      // entries from 2 and -2 to -2 and -2.
      assertArrayEquals(new float[] {-2, 0, 0, 0, 0, 2, 0, 0, 0, 0, -2, 0, 0, 0, 0, 1}, second.getTransform(), 1e-6f);
   }
}
