package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HttpsOriginsTest {
    private static Object parse(String text) {
        HttpsOriginResult result = HttpsOrigins.parseHttpsOrigin(text);
        return result instanceof HttpsOriginAccepted ? ((HttpsOriginAccepted) result).origin : ((HttpsOriginRejected) result).error;
    }

    private static void check(Object expected, String... inputs) {
        for (String input : inputs) {
            assertEquals(input, expected, parse(input));
        }
    }

    @Test
    public void parsesTheIssueExamples() {
        check("https://example.com", " Example.COM. ");
        check("https://example.com:8443", "example.com:8443");
        check("https://xn--bcher-kva.example", "bücher.example");
        check(HttpsOriginError.EMPTY, "", " \t");
        check(HttpsOriginError.NOT_HTTPS, "http://x.com", "mailto:a@b.com");
        check(HttpsOriginError.INVALID, "user@host.com", "localhost", "1.2.3.999", "example.com:0");
    }

    @Test
    public void schemeAndAuthority() {
        check("https://example.com", "HTTPS://example.com/path?q#f", "//example.com/", "example.com?q", "example.com#f", "example.com\\x");
        check(HttpsOriginError.NOT_HTTPS, "ftp://example.com", "http:example.com");
        check(HttpsOriginError.INVALID, "https://", "https:///x", "exa mple.com", "example.com\u0000", "[::1]");
    }

    @Test
    public void ports() {
        check("https://example.com", "example.com:443", "example.com:");
        check("https://example.com:65535", "example.com:65535/x");
        check(HttpsOriginError.INVALID, "example.com:65536", "example.com:123456", "https://example.com:+80", "https://example.com:8a", "https://example.com:1:2");
    }

    @Test
    public void hosts() {
        check("https://10.0.0.255", "10.0.0.255");
        check("https://a-b.xn--p1ai", "a-b.xn--p1ai");
        check(HttpsOriginError.INVALID, "256.1.1.1", "01.2.3.4", "-a.com", "a-.com", "a..com", "example.c0m", "example.c", "exa_mple.com", ".", "a." + "b".repeat(64) + ".com");
    }
}
