package SyvoMex;

/** A cell place under the walker's names: its length is y, and a step goes one down. */
public final class Position extends GridPos {
   public Position(int x, int y, int z) {
      super(x, y, z);
   }

   public strictfp int length() {
      return this.getY();
   }

   public strictfp Position step() {
      return this.skip(1);
   }

   public strictfp Position skip(int n) {
      return this.shift(0, -n, 0);
   }

   public strictfp Position offset(int n) {
      return this.shift(0, n, 0);
   }

   public strictfp Position shift(int dx, int dy, int dz) {
      return new Position(this.getX() + dx, this.getY() + dy, this.getZ() + dz);
   }
}
