/*
 * Node of an outline tree whose children are added, looked up and removed by id, or added without
 * one.
 */
package com.vmware.vdi.admin.ui.common;

import java.util.List;

public interface IOutlineItem {
	public void add(IOutlineItem item);
	public void add(String id, IOutlineItem item);
	public IOutlineItem remove(String id)throws IllegalArgumentException;
	public void removeAll();
	public boolean hasChildren();
	public IOutlineItem get(String id);
	public List getChildren();
	public String getId();
}
