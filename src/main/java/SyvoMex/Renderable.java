package SyvoMex;

/** Something that can stand in a cell and be drawn. */
public interface Renderable {
   Phase category();

   /** The state that places it in a cell. */
   BlockState marker();
}
