package androidx.fragment.app;

/**
 * Stand-in for the fragment library's runtime exception.
 */
public class a0_2 extends RuntimeException {
  public a0_2(String message) {
    super(message);
  }
}
