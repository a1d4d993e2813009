package unnamed;

/** Stand-in for the runtime's function type with one argument (Kotlin's (T) -> R). */
public interface OneArgFunction {
    Object invoke(Object argument);
}
