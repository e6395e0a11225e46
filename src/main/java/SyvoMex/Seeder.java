package SyvoMex;

/** Holds the mode flag of the container search. */
final class Seeder {
   // 1 walks down and places; 0 only fills a container already at the spot.
   static int mode = 1;

   static strictfp int mode() {
      return mode;
   }
}
