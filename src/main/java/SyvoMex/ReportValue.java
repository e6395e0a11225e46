package SyvoMex;

/** A value that a report shows as text. */
public final class ReportValue {
   private final transient String text;

   public ReportValue(String text) {
      this.text = text;
   }

   @Override
   public strictfp String toString() {
      return this.text;
   }
}
