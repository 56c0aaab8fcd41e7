package ads.core;

/** An unchecked function providing access to Dynamite loaded code. */
public interface DynamiteFunction {

  /** Invokes the function providing any necessary objects associated with the loaded module. */
  Object apply(Object arg);
}
