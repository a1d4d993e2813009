package unnamed;

/** Stand-in for the runtime's function type with no argument (Kotlin's () -> R). */
public interface NoArgFunction {
    Object invoke();
}
