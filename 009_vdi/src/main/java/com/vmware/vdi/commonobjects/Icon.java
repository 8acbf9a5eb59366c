/*
 * Holds an application icon's raw image bytes and id, plus size, source and owning-application
 * metadata. It also defines the LDAP attribute names under which icons are stored. Width and
 * height come from the setters when set. Otherwise they are read from the image, which getImage
 * decodes lazily through ImageIO and caches. getImage throws IllegalStateException when the bytes
 * are missing or cannot be decoded, so getWidth and getHeight can throw for an icon with no stored
 * size.
 */
package com.vmware.vdi.commonobjects;

import com.vmware.vdi.logger.Logger;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Object class representing application icon image data.
 *
 */
public class Icon 
{
	private final static Logger log = Logger.getLogger(Icon.class);
	
	public static final String LDAP_ICON_DN_OF    = "pae-IconDNOf";
	public static final String LDAP_ICON_DATA     = "pae-IconData";
	public static final String LDAP_ICON_WIDTH    = "pae-IconWidth";
	public static final String LDAP_ICON_HEIGHT   = "pae-IconHeight";
	public static final String LDAP_ICON_ID       = "pae-IconHash";
	public static final String LDAP_ICON_SOURCE	  = "pae-IconSource";
	
	/**
	 * Differs from ICON_ATTRIBUTES only by leaving out LDAP_ICON_DATA, so a lookup with this list
	 * fetches the metadata without the image bytes.
	 */
	public static final String[] ICON_ATTRIBUTES_WITHOUT_IMAGE =
		{LDAP_ICON_DN_OF, LDAP_ICON_WIDTH, LDAP_ICON_HEIGHT, LDAP_ICON_ID, LDAP_ICON_SOURCE};
	
	public static final String[] ICON_ATTRIBUTES =
		{LDAP_ICON_DN_OF, LDAP_ICON_DATA, LDAP_ICON_WIDTH, LDAP_ICON_HEIGHT, LDAP_ICON_ID, LDAP_ICON_SOURCE};
	
	private final String id;
	private String iconDN = null;
	/**
	 * Stored as the given array reference, and getImageData returns that same array.
	 */
	private final byte[] imageData;
	private Integer width = null;
	private Integer height = null;
	private String iconSource = null;
	
	/**
	 * Stays null until the first successful decode. A failed decode leaves it null, so each later
	 * call tries decoding again.
	 */
	private BufferedImage image = null;
	
	private List<String> applicationDNs = null;

	/**
	 * Creates an <code>Icon</code> object for an application.
	 * @param id The Id of the icon stored in the directory service
	 * @param imageData the actual icon images as a byte array, or
	 * <code>null</code> if no image data is used.
	 */
	public Icon(String id, byte[] imageData) 
	{
		this.id = id;
		this.imageData = imageData;
	}

	public String getId() 
	{
		return id;
	}

	public String getIconDN() 
	{
		return iconDN;
	}

	public void setIconDN(String iconDN) 
	{
		this.iconDN = iconDN;
	}

	public List<String> getApplicationDNs() 
	{
		return applicationDNs;
	}

	public void setApplicationDNs(List<String> applicationDNs) 
	{
		this.applicationDNs = applicationDNs;
	}

	public byte[] getImageData()
	{
		return imageData;
	}
	
	/**
	 * A stored width takes priority. Only when none was set does this force a decode of the image
	 * data.
	 */
	public int getWidth()
	{
		if (null != width)
		{
			return width;
		} 
		else
		{
			return getImage().getWidth();
		}
	}
	
	public void setWidth(int width) 
	{
		this.width = new Integer(width);
	}

	public String getIconSource() 
	{
		return iconSource;
	}

	public void setIconSource(String source) 
	{
		this.iconSource = source;
	}

	public int getHeight()
	{
		if (null != height)
		{
			return height;
		} 
		else
		{
			return getImage().getHeight();
		}
	}
	
	public void setHeight(int height) 
	{
		this.height = new Integer(height);
	}
	
	public BufferedImage getImage()
	{
		if (null == image)
		{
			if (null != imageData)
			{
				try
				{
					// ImageIO.read returns null when no reader recognizes the format. In that case
					// image stays null and the check below throws. An IOException is only logged
					// and ends in the same exception.
					image = ImageIO.read(new ByteArrayInputStream(imageData));
				}
				catch (IOException e)
				{
					log.warn("Icon " + id + " contains unreadable image data");
				}
			}
		}
		
		if (null == image)
		{
			throw new IllegalStateException("Icon " + id + " does not have any image data");
		}
		else
		{
			return image;
		}

	}
	
	@Override
	public String toString()
	{
		return "Icon[" + getId() + "]";
	}
}
