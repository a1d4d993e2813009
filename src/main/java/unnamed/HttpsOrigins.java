/*
 * Checks a user-entered site address and turns it into an https origin or a typed rejection. The
 * input is trimmed and checked for stray characters, and the scheme is checked. Then the authority
 * is cut out and split into host and port. The host is converted to ASCII and validated as either
 * a dotted IPv4 address or a multi-label domain name with a valid top-level label. The regex
 * constants are compiled once and shared by every call.
 */
package unnamed;

import java.net.IDN;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class HttpsOrigins {
    /**
     * Captures a leading scheme in group 1 when it is followed by "://".
     */
    public static final RegexPattern SCHEME_PATTERN = new RegexPattern("^([a-zA-Z][a-zA-Z0-9+.-]*)://");
    /**
     * Consulted only when no "://" scheme was found; any match rejects the input as NOT_HTTPS.
     */
    public static final RegexPattern SCHEME_COLON_PATTERN = new RegexPattern((byte) 1);
    /**
     * One DNS label of 1 to 63 lowercase letters, digits or hyphens, which may not start or end
     * with a hyphen.
     */
    public static final RegexPattern HOST_LABEL_PATTERN = new RegexPattern("^[a-z0-9](?:[a-z0-9-]{0,61}[a-z0-9])?$");
    /**
     * The last label must be 2 to 63 letters or a punycode label starting with "xn--".
     */
    public static final RegexPattern TLD_PATTERN = new RegexPattern("^(?:[a-z]{2,63}|xn--[a-z0-9-]{1,59})$");
    /**
     * Four dot-separated numbers of one to three digits with no leading zeros; the 0–255 range is
     * checked later.
     */
    public static final RegexPattern IPV4_PATTERN = new RegexPattern("^(0|[1-9]\\d{0,2})\\.(0|[1-9]\\d{0,2})\\.(0|[1-9]\\d{0,2})\\.(0|[1-9]\\d{0,2})$");

    // Normalizes the input to "https://host[:port]" or reports why it was rejected.
    public static HttpsOriginResult parseHttpsOrigin(String rawOrigin) {
        // After trimming, any inner whitespace or control character rejects the input, so "a
        // b.com" is INVALID.
        String trimmed = StringHelpers.trim(rawOrigin).toString();
        if(trimmed.length() == 0) {
            return new HttpsOriginRejected(HttpsOriginError.EMPTY);
        }

        for(int i = 0; i < trimmed.length(); ++i) {
            char ch = trimmed.charAt(i);
            if(CoreUtils.isWhitespace(ch) || Character.isISOControl(ch)) {
                return new HttpsOriginRejected(HttpsOriginError.INVALID);
            }
        }

        Matcher matcher = ((Pattern) SCHEME_PATTERN.pattern).matcher(trimmed);
        RegexMatch schemeMatch = MatchHelpers.findFrom(matcher, 0, trimmed);
        String afterScheme;
        if(schemeMatch != null) {
            String scheme = (String) ((GroupValueList) schemeMatch.groupValues()).get(1);
            if(scheme == null || !scheme.equalsIgnoreCase("https")) {
                return new HttpsOriginRejected(HttpsOriginError.NOT_HTTPS);
            }
            afterScheme = trimmed.substring(schemeMatch.range().last + 1);
        }
        else {
            if(((Pattern) SCHEME_COLON_PATTERN.pattern).matcher(trimmed).find()) {
                return new HttpsOriginRejected(HttpsOriginError.NOT_HTTPS);
            }
            // Without a scheme, leading slashes are dropped, so "//example.com" is read as a bare
            // host.
            afterScheme = StringHelpers.trimStartChar(trimmed, '/');
        }

        // Keeps only the text before the first '/', then '?', '#' and '\';
        // "example.com:8443/a?q#f" gives "example.com:8443".
        String authority = StringHelpers.substringBeforeChar(StringHelpers.substringBeforeChar(StringHelpers.substringBeforeChar(StringHelpers.substringBeforeChar(afterScheme, '/'), '?'), '#'), '\\');
        // Userinfo ('@') and bracketed IPv6 hosts are both rejected.
        if(authority.length() == 0 || StringHelpers.containsChar(authority, '@') || StringPrefixes.startsWith(authority, "[", false)) {
            return new HttpsOriginRejected(HttpsOriginError.INVALID);
        }

        // The authority is split at its first colon; "host:" leaves an empty port, which becomes
        // null.
        int colonIndex = StringHelpers.indexOfChar(authority, ':');
        String host;
        Integer port;
        if(colonIndex >= 0) {
            String hostPart = authority.substring(0, colonIndex);
            String portPart = authority.substring(colonIndex + 1);
            if(portPart.length() > 0) {
                // At most five digits, and only '0' to '9' (':' comes right after '9'), so
                // parseInt cannot overflow or throw; 1 to 65535 is then enforced.
                if(portPart.length() > 5) {
                    return new HttpsOriginRejected(HttpsOriginError.INVALID);
                }
                for(int i = 0; i < portPart.length(); ++i) {
                    char ch = portPart.charAt(i);
                    if('0' > ch || ch >= ':') {
                        return new HttpsOriginRejected(HttpsOriginError.INVALID);
                    }
                }
                int portNumber = Integer.parseInt(portPart);
                if(portNumber < 1 || portNumber >= 65536) {
                    return new HttpsOriginRejected(HttpsOriginError.INVALID);
                }
                port = portNumber;
            }
            else {
                port = null;
            }
            host = hostPart;
        }
        else {
            host = authority;
            port = null;
        }

        // Trailing dots are dropped, so "example.com." is treated as "example.com"; a host of only
        // dots becomes empty and fails.
        String withoutTrailingDot = StringHelpers.trimEndChar(host, '.');
        String hostname = null;
        validation: {
            // A second colon left in the host, as in "a:b:443", stops validation and rejects the
            // input.
            if(withoutTrailingDot.length() != 0 && !StringHelpers.containsChar(withoutTrailingDot, ':')) {
                String hostAscii;
                try {
                    // IDN with STD3 rules turns Unicode hosts into punycode and throws on
                    // characters outside letters, digits and hyphens; the result is lowercased
                    // with a fixed locale.
                    hostAscii = IDN.toASCII(withoutTrailingDot, IDN.USE_STD3_ASCII_RULES).toLowerCase(Locale.ROOT);
                }
                catch(IllegalArgumentException ex) {
                    break validation;
                }

                if(hostAscii.length() <= 253) {
                    Matcher ipv4Matcher = ((Pattern) IPV4_PATTERN.pattern).matcher(hostAscii);
                    RegexMatch ipv4MatchResult;
                    if(!ipv4Matcher.matches()) {
                        ipv4MatchResult = null;
                    } else {
                        ipv4MatchResult = new RegexMatch(ipv4Matcher, hostAscii);
                    }

                    if(ipv4MatchResult != null) {
                        List ipv4Parts = ListHelpers.tail(ipv4MatchResult.groupValues());
                        Iterator partIterator = ipv4Parts.iterator();
                        while(partIterator.hasNext()) {
                            int octet = Integer.parseInt((String) partIterator.next());
                            if(octet < 0 || octet >= 256) {
                                break validation;
                            }
                        }
                        hostname = hostAscii;
                    }
                    else {
                        List labels = StringHelpers.splitOnChars(hostAscii, new char[]{'.'});
                        // At least two labels are required, so "localhost" is rejected, and
                        // "example.123" fails the TLD check.
                        if(labels.size() >= 2) {
                            Iterator labelIterator = labels.iterator();
                            while(labelIterator.hasNext()) {
                                String label = (String) labelIterator.next();
                                if(!((Pattern) HOST_LABEL_PATTERN.pattern).matcher(label).matches()) {
                                    break validation;
                                }
                            }

                            CharSequence tld = (CharSequence) ListHelpers.last(labels);
                            if(((Pattern) TLD_PATTERN.pattern).matcher(tld).matches()) {
                                hostname = hostAscii;
                            }
                        }
                    }
                }
            }
        }

        if(hostname == null) {
            return new HttpsOriginRejected(HttpsOriginError.INVALID);
        }

        String origin = port != null && port.intValue() != 443 ? "https://" + hostname + ":" + port
                : "https://".concat(hostname);
        return new HttpsOriginAccepted(origin);
    }
}
