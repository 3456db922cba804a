/*
 * Abstract screen that passes 0 to its parent; subclasses must supply a ScreenState.
 */
package app.ads.sdk;

public abstract class BaseScreen extends screens.ScreenBase {
    public BaseScreen() {
        super(0);
    }

    public abstract ScreenState createState();
}
