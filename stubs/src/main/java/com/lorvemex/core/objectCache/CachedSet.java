// Stand-in for the absent framework: a set whose members drop out once their time-out passes.
package com.lorvemex.core.objectCache;

import com.lorvemex.objectCache.CacheMode;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Each member expires timeoutMillis after it was added; in UNSAFE mode the set is not synchronised. */
public class CachedSet<T> extends AbstractSet<T> {
    private final long timeoutMillis;
    private final boolean resetOnAdd;
    private final boolean resetOnRead;
    private final Map<T, Long> expiries = new LinkedHashMap<>();

    /**
     * @param resetOnAdd adding a member again restarts its time-out
     * @param resetOnRead finding a member with contains restarts its time-out
     */
    public CachedSet(long timeoutMillis, CacheMode mode, boolean resetOnAdd, boolean resetOnRead) {
        this.timeoutMillis = timeoutMillis;
        this.resetOnAdd = resetOnAdd;
        this.resetOnRead = resetOnRead;
    }

    private void purge() {
        long now = System.currentTimeMillis();
        expiries.values().removeIf(expiry -> expiry < now);
    }

    @Override
    public boolean add(T member) {
        purge();
        if (expiries.containsKey(member)) {
            if (resetOnAdd) {
                expiries.put(member, System.currentTimeMillis() + timeoutMillis);
            }
            return false;
        }
        expiries.put(member, System.currentTimeMillis() + timeoutMillis);
        return true;
    }

    @Override
    public boolean contains(Object member) {
        purge();
        boolean found = expiries.containsKey(member);
        if (found && resetOnRead) {
            expiries.put((T) member, System.currentTimeMillis() + timeoutMillis);
        }
        return found;
    }

    @Override
    public boolean remove(Object member) { return expiries.remove(member) != null; }

    public Iterator<T> iterator() {
        purge();
        return expiries.keySet().iterator();
    }

    public int size() {
        purge();
        return expiries.size();
    }
}
