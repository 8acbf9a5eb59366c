package com.vmware.vdi.admin.ui.common;

import java.util.LinkedHashMap;
import java.util.Map;

/*
    Access-ordered map that drops its eldest entry once it holds more than maxSize entries.
*/
final class LruMap extends LinkedHashMap {

	protected LruMap( NavTreeOutline navTreeOutline, int maxEntries ) {
		// The third argument true orders entries by access, so a get moves an entry to the newest
		// end and eviction removes the least recently used.
		super( 11, 1.0f, true );
	}

	@Override
	protected final boolean removeEldestEntry( Map.Entry eldest ) {
		// This is checked after each insert, so the map keeps at most 10 entries.
		if ( size() > maxSize )
			return true;
		else
			return false;
	}
	
	private int maxSize = 10;

}
