// In-memory stand-in for Realm's API (io.realm), used because the served realm-android-library
// carries only native libraries and cannot load on the JVM. Only the members the app calls are here.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Cancellable;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The objects a query found (the stored, managed objects themselves), in query order. A read-only
 * list taken when the query ran; asFlowable re-runs the query after every commit that changes its
 * class (or a class it links to).
 */
public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    private final List<E> items;

    RealmResults(Realm realm, RealmQuery<E> query, List<E> items) {
        this.realm = realm;
        this.query = query;
        // A fixed copy, unlike Realm, whose results on a Looper thread update themselves after
        // each commit; these change only through deleteAllFromRealm.
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Results from this store are complete as soon as they exist. */
    public boolean isLoaded() {
        return true;
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public E first() {
        if (items.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return items.get(0);
    }

    public E last() {
        if (items.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return items.get(items.size() - 1);
    }

    /** A query over just these objects. */
    @SuppressWarnings("unchecked")
    public RealmQuery<E> where() {
        realm.checkOpen();
        return new RealmQuery<>(realm, query.type(), new ArrayList<Object>((List<Object>) items));
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        realm.checkOpen();
        // The query runs again, so the sorted results can hold changes committed since these were
        // taken.
        return query.sorted(fieldName, sortOrder).results();
    }

    /** Deletes these objects from the store (needs a write transaction); the results become empty. */
    public boolean deleteAllFromRealm() {
        realm.checkWrite();
        int deleted = realm.store.removeAll(items);
        items.clear();
        return deleted > 0;
    }

    /**
     * Emits the current results on subscription, then fresh results after each commit that changes
     * the query's class or a class it links to. Those later emissions are posted to the Looper of the
     * thread that called asFlowable (as Realm delivers them), or, on a thread without one, made on the
     * committing thread. It never completes; disposing it removes the listener.
     */
    public Flowable<RealmResults<E>> asFlowable() {
        realm.checkOpen();
        final Handler handler = currentHandler();
        final RealmStore store = realm.store;
        final Class<E> type = query.type();
        return Flowable.create(new FlowableOnSubscribe<RealmResults<E>>() {
            @Override
            public void subscribe(final FlowableEmitter<RealmResults<E>> emitter) {
                final Runnable emit = new Runnable() {
                    @Override
                    public void run() {
                        if (!emitter.isCancelled()) emitter.onNext(query.results());
                    }
                };
                final Object listener = store.addListener(type, handler == null ? emit : new Runnable() {
                    @Override
                    public void run() {
                        handler.post(emit);
                    }
                });
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        store.removeListener(listener);
                    }
                });
                emit.run();
            }
        }, BackpressureStrategy.LATEST);
    }

    private static Handler currentHandler() {
        try {
            Looper looper = Looper.myLooper();
            return looper == null ? null : new Handler(looper);
        } catch (RuntimeException | LinkageError e) {
            return null;
        }
    }
}
