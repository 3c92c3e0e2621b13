package app.network;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer for the single-response Observables of the Retrofit services: each emitted item goes
 * to onSuccess, failures to onError. Being a Disposable, it can be kept in a CompositeDisposable.
 */
public abstract class ResponseSubscriber<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onComplete() {
    }
}
