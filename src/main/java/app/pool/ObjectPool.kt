package app.pool

/**
 * LIFO stack: slots 0 until size hold pooled objects and every slot from size on is null.
 */
open class ObjectPool<T : Any> {

    val pool: Array<Any?>
    var size = 0

    /**
     * Creates new ObjectPool with the provided maximum capacity.
     *
     * @param maxSize The maximum amount of objects this pool can hold. Must be > 0.
     */
    constructor(maxSize: Int) {
        require(maxSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxSize)
    }

    /**
     * Creates a new ObjectPool with a max capacity of 256 objects.
     */
    constructor() {
        pool = arrayOfNulls(256)
    }

    /**
     * Returns an instance from this pool.
     *
     * @return An instance from this pool or null if this pool is empty.
     */
    fun acquire(): T? {
        if (size > 0) {
            val index = size - 1
            @Suppress("UNCHECKED_CAST")
            val result = pool[index] as T
            // Clearing the slot drops the pool's reference, so a handed-out object is not kept
            // reachable by the pool.
            pool[index] = null
            size--
            return result
        }
        return null
    }

    /**
     * Puts the specified object in the pool, making it eligible to be returned by acquire().
     * Make sure the specified object is a previously obtained object from the pool, otherwise
     * it might lead to unexpected results.
     *
     * If an object is put twice into the pool, or, put into multiple pools, it will allow for the same
     * object to be used on multiple independent places. Avoid at all costs!
     */
    fun release(instance: T?) {
        // When the pool is full the instance is not stored, and nothing signals it.
        if (size < pool.size) {
            pool[size++] = instance
        }
        // if the pool is full, we allow the GC to take it over.
    }

    /**
     * An alternative to release, which will check if the given object is already present in the pool.
     * Only use this method if you want to see an exception being thrown if the given object is already
     * in the pool. It will cost an expensive lookup as well.
     */
    fun releaseChecked(instance: T): Boolean {
        // items are only stored between 0 and size.
        for (i in 0 until size) {
            // Identity comparison, so an equal but distinct object is not treated as already
            // pooled.
            if (pool[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (size < pool.size) {
            pool[size++] = instance
            return true;
        }
        // false means the pool was full and the instance was not stored.
        return false;
    }
}
