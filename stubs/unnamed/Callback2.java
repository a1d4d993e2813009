package unnamed;

/** Stand-in for the runtime's two-argument function type; restart blocks take (composer, changed). */
public interface Callback2 {
    Object invoke(Object first, Object second);
}
