package pools;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import pools.c_2;
import w.e_2;
import w.g_2;

/**
 * Suppliers for common types of {@link w.e_2}s.
 */
public final class FactoryPools {
    /**
     * Capacity used by createListPool when the caller gives no size.
     */
    private static final int DEFAULT_POOL_SIZE = 20;
    private static final String TAG = "FactoryPools";
    /**
     * One shared instance serves every pool that needs no cleanup; since it keeps no state, it can
     * be cast to any element type.
     */
    private static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        @SuppressWarnings("MethodOnlyUsedFromInnerClass")
        public void reset(Object object) {
            // Do nothing.
        }
    };


    /**
     * Wraps another pool so that acquire never hands out null: when the wrapped pool yields null,
     * the factory builds a new instance. On release, the resetter runs before the object goes
     * back.
     */
    private static final class CreatingPool<T> implements e_2<T> {
        private final Factory<T> factory;
        private final Resetter<T> resetter;
        private final e_2<T> pool;

        CreatingPool(e_2<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            // Poolable objects get their pool state updated on every hand-out, whether the
            // instance was reused or newly created.
            if (result instanceof Poolable) {
                ((Poolable) result).getPoolState().b(false);
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolState().b(true);
            }
            // The reset comes before the hand-back, so a later acquire sees cleared state. The
            // wrapped pool's answer is returned unchanged.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }


    /**
     * Allows implementing logic to clear state and clean up child objects.
     *
     * @param <T> The type of object to be cleaned up.
     */
    public interface Resetter<T> {
        /**
         * Reset the state of the given object instance.
         *
         * @param object The object instance to reset.
         */
        void reset(T object);
    }

    /**
     * An interface for objects that want to know when they are being pooled and when they have
     * been retrieved from the pool.
     */
    public interface Poolable {
        /**
         * Returns the cleanup state for the object instance.
         */
        c_2 getPoolState();
    }

    /**
     * Allows implementing logic to instantiate new instances of objects.
     *
     * @param <T> The type of object to be created.
     */
    public interface Factory<T> {
        /**
         * Return a new instance of the object.
         */
        T create();
    }

    private static <T extends Poolable> e_2<T> createPool(e_2<T> pool, Factory<T> factory) {
        return createPoolWith(pool, factory, FactoryPools.<T>noOpResetter());
    }

    private static <T> e_2<T> createPoolWith(e_2<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new CreatingPool<T>(pool, factory, resetter);
    }

    /**
     * The cast is unchecked; it holds because reset never touches its argument.
     */
    @SuppressWarnings("unchecked")
    private static <T> Resetter<T> noOpResetter() {
        return (Resetter<T>) NO_OP_RESETTER;
    }

    /**
     * Returns a pool for {@link Poolable} objects.
     */
    public static <T extends Poolable> e_2<T> createPoolOfSize(int size, Factory<T> factory) {
        return createPool(new g_2<T>(size), factory);
    }

    /**
     * Returns a new list pool that stores up to {@code DEFAULT_POOL_SIZE} instances.
     */
    public static <T> e_2<List<T>> createListPool() {
        return createListPoolOfSize(DEFAULT_POOL_SIZE);
    }

    /**
     * Returns a new list pool.
     *
     * @param <T> The type of object to put into the list.
     */
    public static <T> e_2<List<T>> createListPoolOfSize(int size) {
        return createPoolWith(
                new g_2<List<T>>(size),
                new Factory<List<T>>() {
                    @Override
                    public List<T> create() {
                        return new ArrayList<T>();
                    }
                },
                new Resetter<List<T>>() {
                    @Override
                    public void reset(List<T> object) {
                        // Lists are cleared on release so that a reused list starts empty; the
                        // ArrayList keeps its grown capacity.
                        object.clear();
                    }
                });
    }
}
