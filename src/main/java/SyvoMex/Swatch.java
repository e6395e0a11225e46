package SyvoMex;

/** One queued draw: what to draw and the transform that was current when it was queued. */
public final class Swatch {
   private final transient Renderable renderable;
   private final transient float[] transform = MatrixStack.current();

   public Swatch(Renderable renderable) {
      this.renderable = renderable;
   }

   public strictfp Renderable getRenderable() {
      return this.renderable;
   }

   public strictfp float[] getTransform() {
      return this.transform;
   }
}
