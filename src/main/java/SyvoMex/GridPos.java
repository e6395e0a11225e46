package SyvoMex;

/** A cell place on the grid; it never changes, so it can key the grid's cells. */
public class GridPos {
   private final transient int x;
   private final transient int y;
   private final transient int z;

   public GridPos(int x, int y, int z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   public strictfp int getX() {
      return this.x;
   }

   public strictfp int getY() {
      return this.y;
   }

   public strictfp int getZ() {
      return this.z;
   }

   public strictfp GridPos below() {
      return this.offset(0, -1, 0);
   }

   public strictfp GridPos above() {
      return this.offset(0, 1, 0);
   }

   public strictfp GridPos east() {
      return this.offset(1, 0, 0);
   }

   public strictfp GridPos west() {
      return this.offset(-1, 0, 0);
   }

   public strictfp GridPos north() {
      return this.offset(0, 0, -1);
   }

   public strictfp GridPos south() {
      return this.offset(0, 0, 1);
   }

   public strictfp GridPos offset(int dx, int dy, int dz) {
      return new GridPos(this.x + dx, this.y + dy, this.z + dz);
   }

   // Any GridPos at the same place is equal, a Position too, so both find the same cell.
   @Override
   public strictfp boolean equals(Object other) {
      if (!(other instanceof GridPos)) {
         return false;
      }

      GridPos pos = (GridPos) other;
      return this.x == pos.x && this.y == pos.y && this.z == pos.z;
   }

   @Override
   public strictfp int hashCode() {
      return (this.x * 31 + this.y) * 31 + this.z;
   }

   @Override
   public strictfp String toString() {
      return "(" + this.x + ", " + this.y + ", " + this.z + ")";
   }
}
