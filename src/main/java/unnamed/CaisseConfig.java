/*
 * ControllerFactory passes baseUrl followed by a slash to the controller.
 */
package unnamed;

/** What the controller needs to know of a till: its origin and the key that tells tills apart. */
public interface CaisseConfig {
    String baseUrl();

    String key();
}
