/*
 * Wraps one origin and returns it unchanged as both base URL and key, so tills with equal origins
 * share a key.
 */
package unnamed;

/** A till as saved by the address entry: its https origin, which is also its key. */
public final class TillConfig implements CaisseConfig {
    public final String origin;

    public TillConfig(String origin) {
        this.origin = origin;
    }

    @Override
    public String baseUrl() {
        return origin;
    }

    @Override
    public String key() {
        return origin;
    }
}
