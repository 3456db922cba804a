/*
 * Abstract base for UnityAdsError values. The constructor stores a category enum, a description
 * and the varargs arguments, and the getters return them as stored. Subclasses supply only
 * getDomain.
 */
package app.ads;

public abstract class AdErrorBase implements UnityAdsError {
    protected String _description;
    protected Object[] _errorArguments;
    private Enum _errorCategory;

    public AdErrorBase(Enum errorCategory, String description, Object... errorArguments) {
        _errorCategory = errorCategory;
        _description = description;
        _errorArguments = errorArguments;
    }

    public abstract String getDomain();

    public int getCode() {
        // Subclasses that do not override this report -1 as the code.
        return -1;
    }

    /**
     * @return detailed error message
     */
    public String getDescription() {
        return _description;
    }

    /**
     * @return additional error arguments
     */
    public Object[] getErrorArguments() {
        return _errorArguments;
    }

    /**
     * @return Error category
     */
    public Enum<?> getErrorCategory() {
        return _errorCategory;
    }
}
