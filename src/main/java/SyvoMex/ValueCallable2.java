/*
 * Holds one ReportValue and, when called, returns it converted with String.valueOf, so a null
 * value yields the text "null".
 */
package SyvoMex;

import java.util.concurrent.Callable;

final class ValueCallable2 implements Callable {
   private transient ReportValue value;

   ValueCallable2(ReportValue value) {
      this.value = value;
   }

   @Override
   public strictfp Object call() throws Exception {
      return this.valueString();
   }

   public strictfp String valueString() throws Exception {
      return String.valueOf(this.value);
   }
}
