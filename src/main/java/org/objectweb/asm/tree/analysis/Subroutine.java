/*
 * Records which local variable slots a subroutine starting at a label accesses and which jump
 * instructions call it, so that analysis can merge this data where paths meet.
 */
package org.objectweb.asm.tree.analysis;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;

public final class Subroutine
{
    public final LabelNode start;
    /**
     * Holds one flag per local slot, sized to maxLocals; true marks a slot the subroutine is known
     * to access.
     */
    public final boolean[] access;
    public final List<JumpInsnNode> callers;

    public Subroutine(LabelNode start, int maxLocals, JumpInsnNode caller)
    {
        this.start = start;
        this.access = new boolean[maxLocals];
        this.callers = new ArrayList<JumpInsnNode>();
        callers.add(caller);
    }

    /**
     * Copies the flags into a new array and the callers into a new list, so merges on the copy
     * leave the source unchanged; the caller nodes themselves are shared.
     */
    public Subroutine(Subroutine subroutine)
    {
        this.start = subroutine.start;
        this.access = new boolean[subroutine.access.length];
        this.callers = new ArrayList<JumpInsnNode>(subroutine.callers);
        System.arraycopy(subroutine.access, 0, this.access, 0, subroutine.access.length);
    }

    /**
     * ORs the other flags into this one and, when both have the same start, adds any callers not
     * yet listed. For example, merging {false,true} into {true,false} gives {true,true} and
     * returns true. The other array must be at least as long as this one.
     */
    public boolean merge(Subroutine subroutine)
    {
        boolean changed = false;
        for (int i = 0; i < access.length; ++i)
        {
            if (subroutine.access[i] && !access[i])
            {
                access[i] = true;
                changed = true;
            }
        }

        // Start labels are compared by identity, so callers from a different subroutine are never
        // added.
        if (subroutine.start == start)
        {
            for (int i = 0; i < subroutine.callers.size(); ++i)
            {
                JumpInsnNode caller = subroutine.callers.get(i);

                if (!callers.contains(caller))
                {
                    callers.add(caller);
                    changed = true;
                }
            }
        }

        return changed;
    }
}
