package SyvoMex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/** One kind of piece that a container can get. */
public final class ContentEntry {
   private final transient String name;

   public ContentEntry(String name) {
      this.name = name;
   }

   /** Puts level pieces, each drawn at random from pieces, into random free slots. */
   public static strictfp void fill(Random random, List<ContentEntry> pieces, ContainerEntity container, int level) {
      List<Integer> free = new ArrayList<Integer>();
      for (int slot = 0; slot < container.size(); slot++) {
         if (container.getItem(slot) == null) {
            free.add(slot);
         }
      }

      // Free slots only, so that no piece takes the place of another.
      Collections.shuffle(free, random);
      for (int i = 0; i < level && i < free.size(); i++) {
         container.setItem(free.get(i), pieces.get(random.nextInt(pieces.size())));
      }
   }

   @Override
   public strictfp String toString() {
      return this.name;
   }
}
