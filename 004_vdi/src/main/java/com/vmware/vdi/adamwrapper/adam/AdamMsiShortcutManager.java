/*
 * Converts MsiShortcut objects to and from directory entries of object class
 * pae-MsiPackageShortcut kept under the package base DN. It is a single shared subclass of
 * AdamEntityManager whose overrides supply the object class, the attribute list, the root DN, the
 * entity id and the conversion in both directions.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.MsiShortcut;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.List;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

/**
 * Manager class for MsiShortcut object. This class holds methods used for manipulating MsiShortcut in ADAM.
 * 
 * @see com.vmware.vdi.adamwrapper.adam.AdamEntityManager
 * @see com.vmware.vdi.adamwrapper.objects.MsiShortcut
 */
public class AdamMsiShortcutManager extends AdamEntityManager<MsiShortcut> {
	/**
	 * Created eagerly when the class loads; with the private constructor this is the only
	 * instance, handed out by getInstance.
	 */
	private static AdamMsiShortcutManager instance = new AdamMsiShortcutManager();

	@Override
	protected List<String> getObjectClass() {
		return Utility.makeStringList("pae-MsiPackageShortcut");
	}

	private AdamMsiShortcutManager() {
	}

	public static AdamMsiShortcutManager getInstance() {
		return instance;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected MsiShortcut deserialize(Attributes attrs)
			throws ADAMServerException {

		String id = getAttribute(attrs, "CN");
		String name = getAttribute(attrs, "pae-DisplayName");
		String path = getAttribute(attrs, "pae-UNCPath");
		byte[] icon = getByteArrayAttr(attrs, "pae-DisplayIcon");
		// The constructor takes the icon before the path, which is not the order the attributes
		// are read in.
		return new MsiShortcut(id, name, icon, path);

	}

	@Override
	protected String[] getEntityAttributes() {
		// The attributes asked for when entries are read; it holds each name that deserialize
		// reads, including CN for the id.
		String[] attributes = { "CN", "pae-DisplayName", "pae-UNCPath", "pae-DisplayIcon" };
		return attributes;
	}

	@Override
	protected String getEntityId(MsiShortcut obj) {
		return obj.getId();
	}

	@Override
	protected String getRootDir(VDIContext ctx) {
		return ctx.getPackageBaseDN();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Attributes serialize(MsiShortcut obj) {
		// Passing true makes attribute IDs case-insensitive. CN is not added here, since the id is
		// exposed separately through getEntityId.
		Attributes attrs = new BasicAttributes(true);

		addAttribute(attrs, "pae-DisplayName", obj.getName());
		byte[] icon = obj.getIcon();
		// A null icon leaves pae-DisplayIcon out of the set entirely rather than storing an empty
		// value.
		if (icon != null) {
			addAttribute(attrs, "pae-DisplayIcon", icon);
		}
		addAttribute(attrs, "pae-UNCPath", obj.getPath());

		return attrs;
	}


}
