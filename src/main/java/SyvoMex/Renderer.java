package SyvoMex;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for a renderer: it only keeps the submitted swatches, oldest first, for a renderer to
 * take off with poll(). Drawing them is a renderer's work and is not rebuilt here.
 */
public final class Renderer {
   public static final Renderer queue = new Renderer();

   private final transient Deque<Swatch> swatches = new ArrayDeque<Swatch>();

   public strictfp void submit(Swatch swatch) {
      this.swatches.add(swatch);
   }

   /** The oldest swatch, taken off the queue, or null when none waits. */
   public strictfp Swatch poll() {
      return this.swatches.poll();
   }
}
