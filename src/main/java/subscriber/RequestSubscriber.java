package subscriber;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs one request Observable off the main thread and reports to its listener on the main thread.
 */
public class RequestSubscriber {

    public interface Listener<T> {
        void onSuccess(T response);

        void onError(Throwable e);

        void onStart();
    }

    public static class Builder<T> {
        private Observable<T> observable;
        private Listener<T> listener;
        private Object container;
        private String url;

        public Builder<T> observable(Observable<T> observable) {
            this.observable = observable;
            return this;
        }

        public Builder<T> listener(Listener<T> listener) {
            this.listener = listener;
            return this;
        }

        public Builder<T> container(Object container) {
            this.container = container;
            return this;
        }

        public Builder<T> url(String url) {
            this.url = url;
            return this;
        }

        /**
         * onStart runs at once on the calling thread; onSuccess or onError follow on the main
         * thread.
         */
        public void start() {
            listener.onStart();
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> listener.onSuccess(response), e -> {
                        Log.w("RequestSubscriber", "request " + (url == null ? "" : url) + " in " + container + " failed", e);
                        listener.onError(e);
                    });
        }
    }
}
