package d.c;

public final class f_2 {
  /**
   * Returns the argument unchanged so a check can be used inline in an expression.
   */
  public static <T> T a(T reference) { if (reference == null) { throw new NullPointerException(); } return reference; }
  public static <T> T a(T reference, String errorMessage) { if (reference == null) { throw new NullPointerException(errorMessage); } return reference; }
  /**
   * Reports a missing value as an unset setting rather than a null argument.
   */
  public static <T> void a(T reference, Class<T> className) {
    if (reference == null) {
      throw new IllegalStateException(className.getCanonicalName() + " must be set");
    }
  }
}
