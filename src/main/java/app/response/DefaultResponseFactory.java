package app.response;

import java.util.Locale;

import http.ReasonPhraseCatalog;
import http.StatusLine;
import http.HttpResponse;
import http.HttpResponseFactory;

import message.BasicHttpResponse;

import protocol.HttpContext;

/**
 * Default implementation of a {@link HttpResponseFactory}.
 */
public class DefaultResponseFactory implements HttpResponseFactory {

    /**
     * Used with the locale from resolveLocale to supply reason phrases for every response this
     * factory builds.
     */
    protected final ReasonPhraseCatalog catalog;

    /**
     * Creates a new response factory with the given catalog.
     *
     * @param catalog   the reason phrase catalog
     */
    public DefaultResponseFactory(final ReasonPhraseCatalog catalog) {
        super();
        // A null catalog is rejected here, so every response created later is given a catalog.
        if (catalog == null) {
            throw new IllegalArgumentException("Reason phrase catalog must not be null.");
        }
        this.catalog = catalog;
    }

    /**
     * Creates a new response factory with the default catalog.
     */
    public DefaultResponseFactory() {
    	this(DefaultReasonPhraseCatalog.INSTANCE);
    }

    // non-javadoc, see interface HttpResponseFactory
    @Override
    public HttpResponse newResponse(final StatusLine statusline,
                                    final HttpContext context) {
        if (statusline == null) {
            throw new IllegalArgumentException("Status line may not be null");
        }

        // Resolved per response so a subclass overriding resolveLocale can choose the locale from
        // the context.
        final Locale loc = resolveLocale(context);

        return new BasicHttpResponse(statusline, catalog, loc);
    }

    /**
     * Determines the locale of the response.
     * The implementation in this class always returns the default locale.
     *
     * @param context   the context from which to determine the locale
     *
     * @return  the locale for looking up reason phrases
     */
    protected Locale resolveLocale(final HttpContext context) {
        // The context is ignored, so the result follows the JVM default locale at the time of each
        // call.
        return Locale.getDefault();
    }
}
