/*
 * Checks Subroutine's copy constructor and merge. A copy gets its own locals array and caller
 * list, and merge returns true only when it adds something: locals from any subroutine, callers
 * only from one with the same start label.
 */
package org.objectweb.asm.tree.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;

public class SubroutineTest {
   private final LabelNode start = new LabelNode();

   @Test
   public void copyIsIndependentAndMergeAddsLocalsAndCallers() {
      Subroutine original = new Subroutine(start, 2, new JumpInsnNode(Opcodes.JSR, start));
      Subroutine copy = new Subroutine(original);
      // Changing the copy's locals and callers must leave the original's unchanged.
      copy.access[1] = true;
      copy.callers.add(new JumpInsnNode(Opcodes.JSR, start));
      assertFalse(original.access[1]);
      assertEquals(1, original.callers.size());

      assertTrue(original.merge(copy));
      assertTrue(original.access[1]);
      assertEquals(2, original.callers.size());
      // A second merge adds nothing new, so it reports false.
      assertFalse(original.merge(copy));
   }

   @Test
   public void mergeWithAnotherStartTakesOnlyLocals() {
      Subroutine merged = new Subroutine(start, 2, new JumpInsnNode(Opcodes.JSR, start));
      LabelNode other = new LabelNode();
      Subroutine elsewhere = new Subroutine(other, 2, new JumpInsnNode(Opcodes.JSR, other));
      // With no new locals marked, a merge from another start changes nothing.
      assertFalse(merged.merge(elsewhere));
      elsewhere.access[0] = true;
      assertTrue(merged.merge(elsewhere));
      // The other subroutine's caller is not taken, because its start label differs.
      assertEquals(1, merged.callers.size());
   }
}
