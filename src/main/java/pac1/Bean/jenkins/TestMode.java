/*
 * Names the two run kinds by one-letter code, each with a display label read through
 * getDescription.
 */
package pac1.Bean.jenkins;

public enum TestMode {
    T("Test Suite"),
    N("Load Test");

    private final String description;

    TestMode(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The match is exact and case-sensitive: "N" gives N, while "n" or null throw
     * IllegalArgumentException.
     */
    public static TestMode fromString(String value) {
        if ("T".equals(value)) {
            return T;
        } else if ("N".equals(value)) {
            return N;
        } else {
            throw new IllegalArgumentException("Invalid test mode: " + value);
        }
    }
}
