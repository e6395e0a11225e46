package SyvoMex;

/** A container of a fixed number of slots, each empty (null) or holding one piece. */
public final class ContainerEntity extends BlockEntity {
   private final transient ContentEntry[] slots = new ContentEntry[27];

   public strictfp int size() {
      return this.slots.length;
   }

   public strictfp ContentEntry getItem(int slot) {
      return this.slots[slot];
   }

   public strictfp void setItem(int slot, ContentEntry entry) {
      this.slots[slot] = entry;
   }
}
