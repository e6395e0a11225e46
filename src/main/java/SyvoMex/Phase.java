package SyvoMex;

/** Whether a cell is free or holds something. */
public enum Phase {
   EMPTY,
   OCCUPIED
}
