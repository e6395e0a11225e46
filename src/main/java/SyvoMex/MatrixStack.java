package SyvoMex;

/** The current 4x4 transform, row by row; each call multiplies it on the right. */
public final class MatrixStack {
   private static float[] matrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

   public static strictfp void scale(float x, float y, float z, float w) {
      multiply(new float[] {x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, w});
   }

   /** Turns by degrees about the axis (x, y, z), by the right-hand rule. */
   public static strictfp void rotate(float degrees, float x, float y, float z) {
      float length = (float) Math.sqrt(x * x + y * y + z * z);
      x /= length;
      y /= length;
      z /= length;
      float c = (float) Math.cos(Math.toRadians(degrees));
      float s = (float) Math.sin(Math.toRadians(degrees));
      float t = 1 - c;
      multiply(new float[] {
         t * x * x + c, t * x * y - s * z, t * x * z + s * y, 0,
         t * x * y + s * z, t * y * y + c, t * y * z - s * x, 0,
         t * x * z - s * y, t * y * z + s * x, t * z * z + c, 0,
         0, 0, 0, 1});
   }

   /** A copy, so that later calls leave a queued swatch as it was. */
   static strictfp float[] current() {
      return matrix.clone();
   }

   private static strictfp void multiply(float[] other) {
      float[] product = new float[16];
      for (int row = 0; row < 4; row++) {
         for (int column = 0; column < 4; column++) {
            for (int k = 0; k < 4; k++) {
               product[row * 4 + column] += matrix[row * 4 + k] * other[k * 4 + column];
            }
         }
      }

      matrix = product;
   }
}
