package net.calvero.workspace.windowsagent.orchestrator;

/**
 * One named item of the old framework API's {@link PropertyBag}: a text value or a sub-bag, in
 * public fields.
 */
public class PropertyItem {
	public String name;
	public String value;
	public PropertyBag subbag;

	/**
	 * A text item; subbag stays null.
	 */
	public PropertyItem(String name, String value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * A sub-bag item; value stays null, which get treats as missing.
	 */
	public PropertyItem(String name, PropertyBag subbag) {
		this.name = name;
		this.subbag = subbag;
	}
}
