package com.vmware.vdi.admin.be.events;

import java.util.Comparator;

/**
 * TimeStamp comparator for sorting AdminEvents. Most recent event is placed first.
 *
 */
final class AdminEventTimeComparator implements Comparator
{

	@Override
	public final int compare(Object arg0, Object arg1)
	{
		AdminEvent e1 = (AdminEvent) arg0;
		AdminEvent e2 = (AdminEvent) arg1;
		
		// A null event or a missing time compares as equal to anything. This can break
		// transitivity, so events without a time can end up in no reliable position.
		if (e1 == null || e2 == null || e1.getTime() == null || e2.getTime() == null)
			return 0;
		
		// sort most recent event first
		long diff = e2.getTime().getTime() - e1.getTime().getTime();
		if (diff < 0)
			return -1;
		else if (diff > 0)
			return 1;
		else
			return 0;
	}

}
