package SyvoMex;

/** The float helpers that shape the spike. */
public final class Mth {
   public static strictfp int round(float value) {
      return Math.round(value);
   }

   // The distance from the centre line, so that the body's rings come out round.
   public static strictfp float wave(int x) {
      return Math.abs((float) x);
   }
}
