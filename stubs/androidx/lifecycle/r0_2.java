package androidx.lifecycle;

/**
 * Stand-in for the lifecycle library's view model.
 */
public abstract class r0_2 {
}
