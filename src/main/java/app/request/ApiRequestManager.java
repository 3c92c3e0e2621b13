/*
 * Keeps a process-wide singleton that owns one Volley RequestQueue, created on the first
 * addToQueue, plus two request sets that are filled and cleared on demand. Every method that
 * touches this state locks on the class object. release() stops the queue and drops the singleton,
 * so the next getInstance() starts fresh. Requests are tagged when queued, and their tags are
 * recorded in the caller's RequestTagList so they can later be cancelled by tag or all at once.
 */
package app.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.Volley;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.TrustStrategy;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.Set;

import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;

import api3.ApiRequest;
import api3.OkHttpStack;

import vn.com.mimenix.projectbase.ApplicationBase;

public class ApiRequestManager {
    /**
     * Set by getInstance and cleared by release; shared by all callers.
     */
    private static ApiRequestManager instance;

    private RequestQueue requestQueue;
    private Set<Request<?>> trackedRequests;
    private Set<Request<?>> pendingRequests;

    private ApiRequestManager() {
    }

    public static void release() {
        synchronized (ApiRequestManager.class) {

            // Calling release with no instance does nothing; otherwise the sets are emptied, the
            // queue is stopped, and the field is nulled.
            if (instance != null) {
                instance.clearTracked();
                instance.clearPending();

                if (instance.requestQueue != null) {
                    instance.requestQueue.stop();
                    instance.requestQueue = null;
                }

                instance = null;
            }
        }
    }

    public static ApiRequestManager getInstance() {
        // The second null check under the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (ApiRequestManager.class) {
                if (instance == null) {
                    instance = new ApiRequestManager();
                }
            }
        }

        return instance;
    }

    /**
     * Picks the HTTP stack by whether ApplicationBase.appLabel (or the manwa.backend setting)
     * starts with "https". If any of the caught setup exceptions occurs, the stack trace is
     * printed and null is returned.
     */
    private RequestQueue createRequestQueue(Context context) {
        RequestQueue queue = null;

        // A manwa.backend system property, when set, overrides appLabel; only its "https" prefix
        // decides which branch builds the queue.
        if (System.getProperty("manwa.backend", ApplicationBase.appLabel).startsWith("https")) {
            TrustStrategy trustStrategy = new TrustStrategy() {
                @Override
                public boolean isTrusted(final X509Certificate[] chain,
                                         String authType) {
                    // Leave the chain to the default trust managers
                    return false;
                }
            };

            try {
                SSLSocketFactory sslSocketFactory = new SSLSocketFactory(trustStrategy, SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

                SchemeRegistry schemeRegistry = new SchemeRegistry();
                // The custom socket factory is registered only for the https scheme on port 443.
                schemeRegistry.register(new Scheme("https", 443, sslSocketFactory));

                // A thread-safe connection manager is required because Volley runs several network
                // dispatcher threads that share this client.
                ClientConnectionManager connectionManager = new ThreadSafeClientConnManager(schemeRegistry);
                HttpClient client = new DefaultHttpClient(connectionManager);

                // The application context is used so the queue never holds on to an Activity.
                queue = Volley.newRequestQueue(context.getApplicationContext(),
                        new HttpClientStack(client));
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (UnrecoverableKeyException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }
        } else {
            queue = Volley.newRequestQueue(context.getApplicationContext(), new OkHttpStack());
        }

        return queue;
    }

    public void addToTracked(Request<?> request) {
        synchronized (ApiRequestManager.class) {
            // Created on first use; as a HashSet it ignores a request that is added twice.
            if (trackedRequests == null) {
                trackedRequests = new HashSet<Request<?>>();
            }

            trackedRequests.add(request);
        }
    }

    public void addToPending(Request<?> request) {
        synchronized (ApiRequestManager.class) {
            // Same lazy creation and duplicate handling as the tracked set.
            if (pendingRequests == null) {
                pendingRequests = new HashSet<Request<?>>();
            }

            pendingRequests.add(request);
        }
    }

    public void addToQueue(Request<?> request,
                           Context context,
                           String tag,
                           TaggedRequestHolder tagHolder) {
        synchronized (ApiRequestManager.class) {
            // The queue is built lazily using the first caller's context.
            if (requestQueue == null) {
                requestQueue = createRequestQueue(context);
            }

            request.setTag(tag);

            // The tag holder becomes the loading callback of ApiRequest instances; other request
            // types only receive the tag.
            if (request instanceof ApiRequest) {
                ((ApiRequest) request).setLoadingCallback(tagHolder);
            }

            // Recording the tag is skipped when there is no holder or it has no list.
            if (tagHolder != null && tagHolder.getTagList() != null) {
                tagHolder.getTagList().addTag(tag);
            }

            requestQueue.add(request);
        }
    }

    /**
     * Returns the set of cancelled requests, or null if no queue has been created yet.
     */
    public Set<Request<?>> cancelAllRequests() {
        synchronized (ApiRequestManager.class) {
            if (requestQueue != null) {
                final Set<Request<?>> cancelled = new HashSet<Request<?>>();
                RequestQueue.RequestFilter filter = new RequestQueue.RequestFilter() {
                    @Override
                    public boolean apply(Request<?> request) {
                        // Accepting every request cancels the whole queue while collecting what
                        // was cancelled.
                        cancelled.add(request);
                        return true;
                    }
                };

                requestQueue.cancelAll(filter);
                return cancelled;
            }
        }

        return null;
    }

    /**
     * Cancels the queued requests carrying the given tag.
     */
    public Set<Request<?>> cancelRequestsByTag(String requestTag) {
        synchronized (ApiRequestManager.class) {
            // Returns null when there is no queue or the tag is null or empty.
            if (requestQueue != null && !TextUtils.isEmpty(requestTag)) {
                final Set<Request<?>> cancelled = new HashSet<Request<?>>();
                requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                    @Override
                    public boolean apply(Request<?> request) {
                        // Volley's own cancelAll(tag) matches by reference too.
                        boolean match = request.getTag() == requestTag;
                        if (match) {
                            cancelled.add(request);
                        }
                        return match;
                    }
                });
                return cancelled;
            }
        }

        return null;
    }

    public void clearTracked() {
        synchronized (ApiRequestManager.class) {
            if (trackedRequests != null) {
                trackedRequests.clear();
                // Nulling rather than only clearing means the next add allocates a new set.
                trackedRequests = null;
            }
        }
    }

    public void clearPending() {
        synchronized (ApiRequestManager.class) {
            if (pendingRequests != null) {
                pendingRequests.clear();
                pendingRequests = null;
            }
        }
    }
}
