package com.vmware.vdi.admin.ui.common;

import java.util.List;
import java.util.Locale;

/**
 * Ordered collection of outline items keyed by id.
 */
public interface IOutline {
	public void add(IOutlineItem item);
	public void add(String id, IOutlineItem item);
	/**
	 * Can throw IllegalArgumentException, for example for an id that cannot be removed.
	 */
	public IOutlineItem remove(String id)throws IllegalArgumentException;
	public void removeAll();
	public IOutlineItem get(String id);
	/**
	 * For the given {@link Locale} the method translate each
	 * {@link IOutlineItem} and return it.
	 * @param locale
	 * @return
	 */
	public List getAll(Locale locale);
}
