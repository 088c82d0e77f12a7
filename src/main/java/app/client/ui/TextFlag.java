package app.client.ui;

/** One label plus a flag. */
public final class TextFlag {
   public final boolean flag;
   public final String text;

   /**
    * Plain holder. Nothing checks text for null.
    */
   public TextFlag(String text, boolean flag) {
      this.text = text;
      this.flag = flag;
   }
}
