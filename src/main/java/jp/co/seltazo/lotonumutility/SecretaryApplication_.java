package jp.co.seltazo.lotonumutility;

/**
 * Subclass named in the manifest; it keeps the running application so that components can reach
 * it through getInstance.
 */
public final class SecretaryApplication_ extends SecretaryApplication {

    private static SecretaryApplication INSTANCE_;

    public static SecretaryApplication getInstance() {
        return INSTANCE_;
    }

    @Override
    public void onCreate() {
        // The instance is set before super.onCreate, so code run from there already sees it.
        // getInstance returns null before onCreate.
        INSTANCE_ = this;
        super.onCreate();
    }
}
