package app.ads.sdk;

/**
 * Immutable value that pairs a session token with an app id. Equality, hashing and the text form
 * all use both fields, and either field may be null.
 */
public final class OverlayDisplayUpdateRequest {
    public final String sessionToken;
    public final String appId;

    public OverlayDisplayUpdateRequest(String sessionToken, String appId) {
        this.sessionToken = sessionToken;
        this.appId = appId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof OverlayDisplayUpdateRequest) {
            OverlayDisplayUpdateRequest other = (OverlayDisplayUpdateRequest) obj;
            String token = this.sessionToken;
            String otherToken = other.sessionToken;
            // Two null tokens count as equal, but a null token never equals a non-null one; the
            // app id below follows the same rule.
            if (token == null) {
                if (otherToken != null) {
                    return false;
                }
            } else {
                if (!token.equals(otherToken)) {
                    return false;
                }
            }
            String appId = this.appId;
            String otherAppId = other.appId;
            if (appId == null) {
                if (otherAppId != null) {
                    return false;
                }
            } else {
                if (!appId.equals(otherAppId)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the two field hashes using the multiplier 1000003, counting a null field as 0.
        // For example, with both fields null the result is 1000003 * 1000003 wrapped to int, which
        // is -721379959.
        int hash = 1000003;
        int tokenHash;
        String token = this.sessionToken;
        if (token == null) {
            tokenHash = 0;
        } else {
            tokenHash = token.hashCode();
        }
        hash ^= tokenHash;
        // Multiplying between the two XOR steps makes field order matter, so swapping the token
        // and app id values usually gives a different hash.
        hash *= 1000003;
        String appId = this.appId;
        int appIdHash;
        if (appId == null) {
            appIdHash = 0;
        } else {
            appIdHash = appId.hashCode();
        }
        return appIdHash ^ hash;
    }

    @Override
    public final String toString() {
        // A null field is printed as the text null.
        return new StringBuilder("OverlayDisplayUpdateRequest{sessionToken=").append(this.sessionToken).append(", appId=").append(this.appId).append("}").toString();
    }
}
