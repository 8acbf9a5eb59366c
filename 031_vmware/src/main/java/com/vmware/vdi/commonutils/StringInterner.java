package com.vmware.vdi.commonutils;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * This class provides a Java String interner implementation.  This interner
 * uses weak references to allow the system g/c to remove strings.
 */
public class StringInterner {
	/**
	 * The key is weak, and the value only points weakly back at that same key, so an entry
	 * disappears once no caller holds the string. A strong value would keep the key alive forever.
	 */
	private WeakHashMap<String, WeakReference<String>> map;
	private ReadWriteLock lock; 
	
	/**
	 * Standard constructor.
	 */
	public StringInterner() {
		lock = new ReentrantReadWriteLock();
		map = new WeakHashMap<String, WeakReference<String>>();
	}
	
	/**
	 * Return the interned string equivalent to this string, making a new string if need be. 
	 * @param s String to see if it is already interned
	 * @return The reference to the interned string.
	 */
	public String get(String s) {
		if (s == null) {
			return null;
		}

		// Take the write lock, since a lookup purges stale entries, and see if the string is present
		String rc = null;
		lock.writeLock().lock();
		try {
			// The referent may already be cleared while the key is still present, so null here
			// means "store again", not "absent".
			rc = lookup(s);
		} finally {
			lock.writeLock().unlock();
		}

		// If we have not seen this yet, lock for write, try to get the value again, 
		// and if that fails store the value.
		if (null == rc) {
			lock.writeLock().lock();
			try {
				// A second check under the write lock stops two threads that both missed on the
				// read from each storing their own copy.
				rc = lookup(s);
				if (null == rc) {
					store(s);
				}
			} finally {
				lock.writeLock().unlock();
			}
		}

		// When s was just stored, s itself becomes the canonical instance.
		return (null == rc) ? s : rc;
	}

	/**
	 * @return The number of interned strings.
	 */
	public int size() {
		lock.writeLock().lock();
		try {
			// The count can include entries whose strings the collector has not yet purged.
			return map.size();
		} finally {
			lock.writeLock().unlock();
		}
	}

	/*
	 * Do the actual lookup
	 */
	private String lookup(String s) {
		if (s == null) {
			return null;
		}

		WeakReference<String> ref = map.get(s);
		String rc = null;
		if (null != ref) {
			rc = ref.get();
		}
		
		return rc;
	}

	/*
	 * Store the string
	 */
	private void store(String s) {
		map.put(s, new WeakReference<String>(s));
	}
}
