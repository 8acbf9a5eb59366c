/*
 * Holds an ordered list of named items, each one text, a nested bag or binary, used as request and
 * response payloads for MessageHandler sends. Names may repeat: single-value lookups and setters
 * go through find and see only the first item with a name, while getAll and getBags collect every
 * match. Numbers and booleans are stored as their text form and parsed back on read. Error state
 * lives in ErrorCode and ErrorText entries, written by setError and read by getError and
 * formatError.
 */
package com.vmware.vdi.mfwj;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PropertyBag {
	/**
	 * Insertion order is kept and matters to equals, toString and which duplicate find returns.
	 */
	private ArrayList<PropertyItem> items;

	public PropertyBag() {
		items = new ArrayList<PropertyItem>();
	}

	public PropertyBag(int capacity) {
		items = new ArrayList<PropertyItem>(capacity);
	}

	/**
	 * Creates a deep copy of the given propertyBag
	 * 
	 * @param fromBag
	 */
	public PropertyBag(PropertyBag fromBag) {
		// Each item is rebuilt through the PropertyItem copy constructor, so the new bag's list
		// and item objects are separate from the source's.
		items = new ArrayList<PropertyItem>(fromBag.size());
		for (PropertyItem propertyToBeCopied : fromBag.items)
			items.add(new PropertyItem(propertyToBeCopied));
	}

	/**
	 * Creates a propertybag from the given map
	 * 
	 * @param propertyMap
	 */
	public PropertyBag(Map<String, ?> propertyMap) {

		// A null map gives an empty bag instead of an exception.
		if (propertyMap != null) {
			items = new ArrayList<PropertyItem>(propertyMap.size());
			loadMap(propertyMap);

		} else {
			items = new ArrayList<PropertyItem>();
		}

	}

	public void add(String name, String text) {
		items.add(new PropertyItem(name, text));
	}

	public void addBag(String name, PropertyBag value) {
		items.add(new PropertyItem(name, value));
	}

	public void addBinary(String name, ByteBuffer value, boolean isBigEndian) {
		items.add(new PropertyItem(name, value, isBigEndian));
	}

	/**
	 * Binary added without an explicit flag is marked with isBigEndian false.
	 */
	public void addBinary(String name, ByteBuffer value) {
		addBinary(name, value, false);
	}

	public void addBinary(String name, byte[] value) {
		addBinary(name, ByteBuffer.wrap(value), false);
	}

	public void addBool(String name, boolean boolValue) {
		String boolAsString = Boolean.toString(boolValue);
		add(name, boolAsString);
	}

	public void addElement(PropertyItem value) {
		items.add(value);
	}

	public void addElements(List<PropertyItem> values) {
		items.addAll(values);

	}

	public void addInt(String name, int intValue) {
		String strInt = Integer.toString(intValue);
		add(name, strInt);
	}

	public void addLong(String name, long longValue) {
		String strLong = Long.toString(longValue);
		add(name, strLong);
	}

	public void clear() {
		items.clear();
	}

	public boolean contains(String name) {
		PropertyItem pi = find(name);
		if (null == pi)
			return false;

		return true;
	}

	/**
	 * A linear scan that returns the first item whose name matches; later duplicates are invisible
	 * to every single-value getter and setter.
	 */
	public PropertyItem find(String name) {
		for (PropertyItem pi : items)
			if (pi.isName(name))
				return pi;

		return null;
	}

	/**
	 * MsgOk and MsgError both build text from this bag's ErrorCode and ErrorText, and other codes
	 * map to their constant name. For example, MsgError with ErrorCode 5 and ErrorText "disk full"
	 * gives "disk full - ErrorCode = 5". ErrorCode -1 gives the text alone, or "Unspecified error"
	 * if there is none. MsgOk with neither entry gives an empty string.
	 */
	public String formatError(int msgResult) {
		String s;
		switch (msgResult) {
		case MessageHandler.MsgOk:
		case MessageHandler.MsgError:
			int errorCode = getInt("ErrorCode", 0);
			s = get("ErrorText", "");

			if (errorCode == -1) {
				if (s.length() == 0)
					s = "Unspecified error";
			} else if (errorCode != 0) {
				if (s.length() != 0)
					s += " - ";
				s += "ErrorCode = " + errorCode;
			} else if (s.length() == 0 && msgResult != MessageHandler.MsgOk) {
				s = "Unspecified error";
			}
			break;

		case MessageHandler.MsgRoutingFailed:
			s = "MsgRoutingFailed";
			break;
		case MessageHandler.MsgNoQueueHandler:
			s = "MsgNoQueueHandler";
			break;
		case MessageHandler.MsgNotAuthorized:
			s = "MsgNotAuthorized";
			break;
		case MessageHandler.MsgTimeout:
			s = "MsgTimeout";
			break;
		case MessageHandler.MsgCancelled:
			s = "MsgCancelled";
			break;
		case MessageHandler.MsgShuttingDown:
			s = "MsgShuttingDown";
			break;
		case MessageHandler.MsgQueuePaused:
			s = "MsgQueuePaused";
			break;
		case MessageHandler.MsgSizeTooBig:
			s = "MsgSizeTooBig";
			break;
		case MessageHandler.MsgSystemBusy:
			s = "MsgSystemBusy";
			break;

		default:
			s = "Unknown SendMsgResult = " + msgResult;
			break;
		}
		return s;
	}

	/**
	 * An item that exists under the name but holds a bag or binary counts as missing here and
	 * yields ifMissing.
	 */
	public String get(String name, String ifMissing) {
		PropertyItem pi = find(name);
		if ((null != pi) && pi.isText())
			return pi.getText();

		return ifMissing;
	}

	public List<String> getAll(String name) {
		List<String> all = new ArrayList<String>();
		for (PropertyItem pi : items)
			if (pi.isText() && pi.isName(name))
				all.add(pi.getText());

		return all;
	}

	public List<String> getAll() {
		List<String> all = new ArrayList<String>();
		for (PropertyItem pi : items)
			if (pi.isText())
				all.add(pi.getText());
		return all;
	}

	public PropertyBag getBag(String name) {
		PropertyItem pi = find(name);
		if ((null != pi) && pi.isBag())
			return pi.getBag();

		return null;
	}

	public ByteBuffer getBinary(String name) {
		byte[] byteArray = getBinaryByteArray(name);
		if (byteArray == null)
			return null;
		return ByteBuffer.wrap(byteArray);
	}

	public byte[] getBinaryByteArray(String name) {
		PropertyItem pi = find(name);
		if ((null != pi) && pi.isBinary())
			return pi.getBinaryByteArray();
		return null;
	}

	public List<PropertyBag> getBags(String name) {
		List<PropertyBag> all = new ArrayList<PropertyBag>();
		for (PropertyItem pi : items)
			if (pi.isBag() && pi.isName(name))
				all.add(pi.getBag());

		return all;
	}

	public List<PropertyBag> getBags() {
		List<PropertyBag> all = new ArrayList<PropertyBag>();
		for (PropertyItem pi : items)
			if (pi.isBag())
				all.add(pi.getBag());

		return all;
	}

	/**
	 * Boolean.parseBoolean is true only for "true" in any letter case, so text such as "1" or
	 * "yes" reads as false rather than as the default.
	 */
	public boolean getBool(String name, boolean ifMissing) {
		String res = get(name, null);
		if (null != res) {
			return Boolean.parseBoolean(res);
		} else {
			return ifMissing;
		}
	}

	public List<PropertyItem> getElements() {
		return Collections.unmodifiableList(items);
	}

	/**
	 * An ErrorText without a nonzero ErrorCode reports -1. For example, only ErrorText present
	 * gives -1, ErrorCode=7 gives 7, and neither entry gives 0.
	 */
	public int getError() {
		int errorCode = getInt("ErrorCode", 0);
		if ((errorCode == 0) && contains("ErrorText"))
			errorCode = -1;
		return errorCode;
	}

	public String getErrorText() {
		return get("ErrorText", null);
	}

	/**
	 * Text that is not a decimal int, such as "abc" or "3000000000", makes Integer.parseInt throw
	 * NumberFormatException instead of returning ifMissing.
	 */
	public int getInt(String name, int ifMissing) {
		String value = get(name, null);
		if (null != value) {
			return Integer.parseInt(value);
		} else {
			return ifMissing;
		}
	}

	public long getLong(String name, long ifMissing) {
		String value = get(name, null);
		if (null != value) {
			return Long.parseLong(value);
		} else {
			return ifMissing;
		}
	}

	/**
	 * Only the upper bound is checked: an index at or past size returns null, but a negative index
	 * still throws from ArrayList.get.
	 */
	public PropertyItem getPropertyItem(int index) {
		PropertyItem item = null;
		if (index < size())
			item = items.get(index);

		return item;
	}

	public boolean isBag(String name) {
		PropertyItem item = find(name);
		if ((null != item) && item.isBag())
			return true;

		return false;
	}

	public boolean isBinary(String name) {
		PropertyItem item = find(name);
		if ((null != item) && (item.isBinary()))
			return true;

		return false;
	}

	public boolean isText(String name) {
		PropertyItem item = find(name);
		if ((null != item) && (item.isText()))
			return true;

		return false;
	}

	/**
	 * The iterator's own remove keeps the scan valid while deleting. With removeAll false, only
	 * the first matching item is removed.
	 */
	public void remove(String name, boolean removeAll) {
		Iterator<PropertyItem> it = items.iterator();
		while (it.hasNext()) {
			PropertyItem item = it.next();
			if (item.isName(name)) {
				it.remove();
				if (!removeAll)
					break;
			}
		}
	}

	/**
	 * Only the first item with the name is updated, in place, so its position in the list is kept;
	 * any further duplicates stay as they were.
	 */
	public void set(String name, String text) {
		PropertyItem item = find(name);
		if (null == item) {
			add(name, text);
		} else {
			item.setText(text);
		}
	}

	public void setBag(String name, PropertyBag value) {
		PropertyItem item = find(name);
		if (null == item) {
			addBag(name, value);
		} else {
			item.setBag(value);
		}
	}

	public void setBinary(String name, ByteBuffer value, boolean isBigEndian) {
		PropertyItem item = find(name);
		if (null == item) {
			addBinary(name, value, isBigEndian);
		} else {
			item.setBinary(value, isBigEndian);
		}
	}

	public void setBinary(String name, ByteBuffer value) {
		setBinary(name, value, false);
	}

	public void setBinary(String name, byte[] value) {
		setBinary(name, ByteBuffer.wrap(value), false);
	}

	public void setBool(String name, boolean value) {
		String strBool = Boolean.toString(value);
		set(name, strBool);
	}

	/**
	 * Clearing first removes every existing entry, so afterwards the bag holds only the error.
	 */
	public void setError(String reason) {
		clear();
		set("ErrorText", reason);
	}

	/**
	 * For example, setError(5, "x") leaves exactly ErrorCode=5 followed by ErrorText=x.
	 */
	public void setError(int code, String reason) {
		clear();
		setInt("ErrorCode", code);
		set("ErrorText", reason);
	}

	public void addNTError(String text) {
		add("__NTError", text);
	}

	public void addWarning(String text) {
		add("__Warn", text);
	}

	public void setInt(String name, int value) {
		String strInt = Integer.toString(value);
		set(name, strInt);
	}

	public void setLong(String name, long value) {
		String strLong = Long.toString(value);
		set(name, strLong);
	}

	public int size() {
		return items.size();
	}

	/**
	 * The comparison is positional, so the same items in a different order are unequal, and
	 * duplicates count.
	 */
	@Override
	public boolean equals(Object obj) {

		if (!(obj instanceof PropertyBag))
			return false;

		PropertyBag target = (PropertyBag) obj;

		if (target.size() != this.size())
			return false;

		List<PropertyItem> items = target.getElements();

		for (int index = 0; index < this.size(); index++) {
			PropertyItem item = this.items.get(index);

			if (!item.equals(items.get(index)))
				return false;
		}

		return true;
	}

	/**
	 * Built from the items' hashes so that bags equal under the item-by-item equals also hash alike.
	 */
	@Override
	public int hashCode() {
		return items.hashCode();
	}

	/**
	 * Nested maps become nested bags through recursion. Values that are not a String, Map or
	 * ByteBuffer, such as an Integer, are skipped without notice. Entries are appended, never
	 * merged with existing items of the same name.
	 */
	@SuppressWarnings("unchecked")
	public void loadMap(Map<String, ?> propertyMap) {
		if (propertyMap == null)
			return;

		for (Map.Entry<String, ?> item : propertyMap.entrySet()) {
			String key = item.getKey();
			Object value = item.getValue();

			if (value instanceof String) {
				add(key, (String) value);
			} else if (value instanceof Map) {
				addBag(key, new PropertyBag((Map<String, ?>) value));
			} else if (value instanceof ByteBuffer) {
				addBinary(key, (ByteBuffer) value);
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		appendTo(sb);
		return sb.toString();
	}

	/**
	 * Nested bags are written inline as name={ ... } by recursion into their own appendTo; other
	 * items use PropertyItem.toString.
	 */
	private void appendTo(StringBuilder sb) {
		sb.append("{ ");
		boolean isFirst = true;

		for (PropertyItem item : items) {
			if (!isFirst)
				sb.append(", ");
			isFirst = false;

			if (item == null)
				sb.append("(null)");
			else if (item.isBag())
				item.getBag().appendTo(sb.append(item.getName()).append('='));
			else
				sb.append(item.toString());
		}

		sb.append(" }");
	}

	public Map<String, Object> toMap() {
		Map<String, Object> map = new HashMap<>();

		for (PropertyItem item : items) {
			// For duplicate names the first value wins, matching find, because later items are
			// skipped once the key is present.
			if (map.containsKey(item.getName()))
				continue;

			if (item.isText())
				map.put(item.getName(), item.getText());
			else if (item.isBag())
				map.put(item.getName(), item.getBag().toMap());
			else if (item.isBinary())
				map.put(item.getName(), item.getBinary());
		}

		return map;
	}

	/**
	 * Binary items are never included, and bags appear only as their toString text when
	 * includeBags is true.
	 */
	public Map<String, String> toStringMap(boolean includeBags) {
		Map<String, String> map = new HashMap<>();

		for (PropertyItem item : items) {
			if (map.containsKey(item.getName()))
				continue;

			if (item.isText())
				map.put(item.getName(), item.getText());
			else if (includeBags && item.isBag())
				map.put(item.getName(), item.getBag().toString());
		}

		return map;
	}
}
