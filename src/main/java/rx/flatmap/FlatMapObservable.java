/*
 * Turns one optional value into a stream. It subscribes to a MaybeSource, and on success maps the
 * value to an ObservableSource, then relays that source's items, completion or error downstream. A
 * single observer object plays both roles, first observing the Maybe and then the inner source,
 * and it holds whichever upstream disposable is current. If the Maybe completes empty or fails,
 * that signal goes straight downstream and the mapper is never called.
 */
package rx.flatmap;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

import io.reactivex.functions.Function;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;

public final class FlatMapObservable<T, R> extends Observable<R> {
    final MaybeSource<T> source;
    final Function<? super T, ? extends ObservableSource<? extends R>> mapper;

    public FlatMapObservable(MaybeSource<T> source, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Observer<? super R> observer) {
        FlatMapObserver<T, R> downstream = new FlatMapObserver<T, R>(observer, mapper);
        // Downstream gets the observer as its disposable before the source is subscribed. A
        // dispose call made during subscription therefore already reaches any upstream attached
        // later.
        observer.onSubscribe(downstream);
        source.subscribe(downstream);
    }

    static final class FlatMapObserver<T, R> extends AtomicReference<Disposable>
            implements Observer<R>, MaybeObserver<T>, Disposable {

        private static final long serialVersionUID = -8948264376121066672L;

        final Observer<? super R> downstream;

        final Function<? super T, ? extends ObservableSource<? extends R>> mapper;

        FlatMapObserver(Observer<? super R> downstream,
                        Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // replace puts in the new upstream without disposing the old one, which lets the inner
            // source take over from the finished Maybe. If this observer is already disposed, the
            // new disposable is disposed at once.
            DisposableHelper.replace(this, d);
        }

        @Override
        public void onNext(R value) {
            downstream.onNext(value);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable error) {
            downstream.onError(error);
        }

        @Override
        public void onSuccess(T value) {
            ObservableSource<? extends R>  obs;

            try {
                // If the mapper throws or returns null, the stream ends with that error. Fatal
                // errors such as VirtualMachineError are rethrown instead.
                obs = ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null Publisher");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }

            // Subscribing this same object sends the inner source's signals through the relay
            // methods above to the same downstream.
            obs.subscribe(this);
        }
    }
}
