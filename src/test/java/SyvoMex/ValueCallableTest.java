/*
 * Checks that both value callables return the value's text, and the string "null" when given null.
 */
package SyvoMex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ValueCallableTest {
   @Test
   public void givesTheValueTextOrNull() throws Exception {
      assertEquals("42 ms", new ValueCallable(new ReportValue("42 ms")).call());
      assertEquals("null", new ValueCallable(null).call());
      assertEquals("42 ms", new ValueCallable2(new ReportValue("42 ms")).call());
      assertEquals("null", new ValueCallable2(null).call());
   }
}
