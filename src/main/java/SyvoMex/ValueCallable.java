/*
 * Holds one ReportValue and, when called, returns its String.valueOf text, which is "null" if no
 * value was given.
 */
package SyvoMex;

import java.util.concurrent.Callable;

final class ValueCallable implements Callable {
   private transient ReportValue value;

   @Override
   public strictfp Object call() throws Exception {
      return this.valueString();
   }

   ValueCallable(ReportValue value) {
      this.value = value;
   }

   public strictfp String valueString() throws Exception {
      return String.valueOf(this.value);
   }
}
