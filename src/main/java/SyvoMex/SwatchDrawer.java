/*
 * Applies a uniform scale and then a rotation on MatrixStack, then queues a Swatch wrapping the
 * renderable.
 */
package SyvoMex;

public final class SwatchDrawer {

    public strictfp void drawScaledRotated(final Renderable r, final float scale) {
        MatrixStack.scale(scale, scale, scale, 1f);
        MatrixStack.rotate(90f, 0f, 1f, 0f);
        Renderer.queue.submit(new Swatch(r));
    }

}
