package androidx.lifecycle;

/**
 * Stand-in for the lifecycle library's view model factory: makes a model by its no-argument
 * constructor.
 */
public class t0_2 {
  public r0_2 create(Class modelClass) {
    try {
      return (r0_2)modelClass.getDeclaredConstructor().newInstance();
    }
    catch(ReflectiveOperationException e) {
      throw new RuntimeException("Cannot create an instance of " + modelClass, e);
    }
  }
}
