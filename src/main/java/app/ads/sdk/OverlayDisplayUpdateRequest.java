package app.ads.sdk;

/**
 * Value type: two requests are equal when both fields are equal, and null equals only null.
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
            String firstToken = this.sessionToken;
            String otherFirstToken = other.sessionToken;
            if (firstToken == null) {
                if (otherFirstToken != null) {
                    return false;
                }
            } else {
                if (!firstToken.equals(otherFirstToken)) {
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
        // Start at 1000003, xor in the token hash, multiply by 1000003, then xor in the appId
        // hash. A null field contributes 0, and the multiply wraps on overflow. With both fields
        // null, the result is 1000003 * 1000003 wrapped to int, which is -721379959.
        int hash = 1000003;
        int result;
        String str = this.sessionToken;
        if (str == null) {
            result = 0;
        } else {
            result = str.hashCode();
        }
        hash ^= result;
        hash *= 1000003;
        String str2 = this.appId;
        int result2;
        if (str2 == null) {
            result2 = 0;
        } else {
            result2 = str2.hashCode();
        }
        // Both equals and hashCode use the same two fields, so equal requests always hash alike.
        return result2 ^ hash;
    }

    @Override
    public final String toString() {
        return new StringBuilder("OverlayDisplayUpdateRequest{sessionToken=").append(this.sessionToken).append(", appId=").append(this.appId).append("}").toString();
    }
}
