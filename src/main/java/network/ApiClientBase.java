package network;

/**
 * Base of api2.ApiClient: holds the host that the api2 paths are resolved against.
 */
public abstract class ApiClientBase {

    protected ApiClientBase() {
        initialize();
    }

    /**
     * Runs once, when the client is created.
     */
    public abstract void initialize();

    /**
     * The system property manwa.backend, when set, replaces the host named here.
     */
    public String getBaseUrl() {
        return System.getProperty("manwa.backend", "https://api.service.example/");
    }
}
