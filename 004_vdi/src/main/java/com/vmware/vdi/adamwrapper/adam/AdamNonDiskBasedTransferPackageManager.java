/*
 * Converts NonDiskBasedTransferPackage objects to and from directory entries of class
 * pae-NonDiskBasedTransferPackage under the package base DN, and finds packages by update version,
 * bundle id or image repository id. serialize writes each field as a named attribute, passing the
 * data key through EncryptionUtility.encryptIfProtectible and storing enum states as text.
 * deserialize reverses this: it decrypts the data key, turns state text back into enum constants,
 * and fills a new object through its setters. Both methods and getEntityAttributes share the same
 * attribute names, so renaming one means changing all three.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.NonDiskBasedTransferPackage;
import com.vmware.vdi.adamwrapper.objects.TransferPackage;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.Date;
import java.util.List;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

import net.calvero.pae.security.crypto.EncryptionUtility;

import org.apache.commons.lang.StringUtils;

/**
 * Adam Transfer package manager.
 * @see com.vmware.vdi.adamwrapper.adam.AdamEntityManager
 */
public class AdamNonDiskBasedTransferPackageManager extends AdamEntityManager<NonDiskBasedTransferPackage> {
	/**
	 * Created eagerly when the class loads; the private constructor keeps it the only instance.
	 */
	private static AdamNonDiskBasedTransferPackageManager instance = new AdamNonDiskBasedTransferPackageManager();

	public static AdamNonDiskBasedTransferPackageManager getInstance() {
		return instance;
	}

	private AdamNonDiskBasedTransferPackageManager() {
	}

	@Override
	protected String[] getEntityAttributes() {
		// The attributes requested on reads; every attribute that deserialize reads appears here,
		// so a new field needs adding to this list as well as to both conversion methods.
		String[] attributes = { "CN", "Description", "pae-DisplayName", "pae-BundleId", "pae-UpdateVersion",
				"pae-TransferPackageCreateTime", "pae-TransferPackageDataKey", "pae-TransferPackageDescriptorHash",
				"pae-TransferPackageDescriptorName", "pae-TransferPackageDescriptorSize",
				"pae-TransferPackagePublishingServerHostName", "pae-TransferPackagePublishState",
				"pae-TransferPackagePublishStatus", "pae-TransferPackagePublishTime", "pae-TransferPackageSize",
				"pae-TransferPackageState", "pae-TransferPackageUncompressedSize", "pae-TransferPackagePendingDelete",
				"pae-ImageRepositoryID" ,
				"pae-TransferPackagePendingPublish" ,
				"pae-TransferPackagePublishStatusCode", 
				"pae-ImageRepositoryStatus" }
				;

		return attributes;
	}

	@Override
	protected String getEntityId(NonDiskBasedTransferPackage obj) {
		return obj.getId();
	}

	@Override
	protected List<String> getObjectClass() {
		return Utility.makeStringList("pae-NonDiskBasedTransferPackage");
	}

	@Override
	protected String getRootDir(VDIContext ctx) {
		return ctx.getPackageBaseDN();
	}

	@Override
	protected Attributes serialize(NonDiskBasedTransferPackage obj) {
		// Passing true makes attribute IDs case-insensitive; CN is not written here because the id
		// comes from getEntityId.
		Attributes attrs = new BasicAttributes(true);
		addAttribute(attrs, "Description", obj.getDescription());
		addAttribute(attrs, "pae-DisplayName", obj.getDisplayName());
		addAttribute(attrs, "pae-BundleId", obj.getBundleId());
		addAttribute(attrs, "pae-UpdateVersion", obj.getVersion());
		addAttribute(attrs, "pae-TransferPackageCreateTime", obj.getCreateDate());
		// The data key is stored in the form returned by encryptIfProtectible, and deserialize
		// calls EncryptionUtility.decrypt on the value it reads back.
		addAttribute(attrs, "pae-TransferPackageDataKey", EncryptionUtility.encryptIfProtectible(obj.getDataKey()));
		addAttribute(attrs, "pae-TransferPackageDescriptorHash", obj.getDescriptorHash());
		addAttribute(attrs, "pae-TransferPackageDescriptorName", obj.getDescriptorName());
		addAttribute(attrs, "pae-TransferPackageDescriptorSize", obj.getDescriptorSize());
		addAttribute(attrs, "pae-TransferPackagePublishingServerHostName", obj.getPublishingNodeId());
		// A null publish state leaves the attribute out, and deserialize then sees null text and
		// leaves the state null.
		if (obj.getPublishState() != null) {
			addAttribute(attrs, "pae-TransferPackagePublishState", obj.getPublishState().toString());
		}
		addAttribute(attrs, "pae-TransferPackagePublishStatus", obj.getPublishStatus());
		addAttribute(attrs, "pae-TransferPackagePublishStatusCode", obj.getPublishStatusCode());
		addAttribute(attrs, "pae-TransferPackagePublishTime", obj.getPublishedDate());
		addAttribute(attrs, "pae-TransferPackageSize", obj.getPackageSize());
		// Same rule as the publish state: a null package state is omitted on write and read back
		// as null.
		if (obj.getState() != null) {
			addAttribute(attrs, "pae-TransferPackageState", obj.getState().toString());
		}
		addAttribute(attrs, "pae-TransferPackageUncompressedSize", obj.getUncompressedSize());
		addAttribute(attrs, "pae-TransferPackagePendingDelete", obj.getPendingDelete());
		addAttribute(attrs, "pae-ImageRepositoryID", obj.getImageRepositoryId());
		addAttribute(attrs, "pae-TransferPackagePendingPublish", obj.isPendingPublish());
		// The repository status is written in its toString form, which deserialize later parses
		// with valueOf.
		addAttribute(attrs, "pae-ImageRepositoryStatus", obj.getImageRepoStatus().toString());
		
		return attrs;

	}

	@SuppressWarnings("unchecked")
	@Override
	protected NonDiskBasedTransferPackage deserialize(Attributes attrs) throws ADAMServerException {
		String id = getAttribute(attrs, "CN");
		String description = getAttribute(attrs, "Description");
		String displayName = getAttribute(attrs, "pae-DisplayName");
		String bundleId = getAttribute(attrs, "pae-BundleId");
		String version = getAttribute(attrs, "pae-UpdateVersion");
		Date createTime = getDateAttr(attrs, "pae-TransferPackageCreateTime");
		// Reverses the encryptIfProtectible step in serialize, so the object gets the plain data
		// key.
		String dataKey = EncryptionUtility.decrypt(getAttribute(attrs, "pae-TransferPackageDataKey"));
		String descriptorHash = getAttribute(attrs, "pae-TransferPackageDescriptorHash");
		String descriptorName = getAttribute(attrs, "pae-TransferPackageDescriptorName");
		int descriptorSize = getIntAttr(attrs, "pae-TransferPackageDescriptorSize");
		String publishingNodeId = getAttribute(attrs, "pae-TransferPackagePublishingServerHostName");
		String publishingStateText= getAttribute(attrs, "pae-TransferPackagePublishState");
		TransferPackage.PublishingState publishingState = null; 
		if (publishingStateText != null){
			// Enum valueOf needs the exact constant name and throws IllegalArgumentException for
			// any other text, so the stored text must match a PublishingState name.
			publishingState = TransferPackage.PublishingState.valueOf(publishingStateText);
		}
		String publishStatus = getAttribute(attrs,"pae-TransferPackagePublishStatus");
		int publishStatusCode = getIntAttr(attrs, "pae-TransferPackagePublishStatusCode");
		Date publishTime = getDateAttr(attrs, "pae-TransferPackagePublishTime");
		long packageSize = getLongAttr(attrs, "pae-TransferPackageSize");
		String stateText = getAttribute(attrs, "pae-TransferPackageState");
		TransferPackage.PackageState state = null; 
		if (stateText != null){
			// Like the publish state, the text must exactly match a PackageState constant name or
			// valueOf throws.
			state = TransferPackage.PackageState.valueOf(stateText);
		}
		long uncompressedSize = getLongAttr(attrs, "pae-TransferPackageUncompressedSize");
		Boolean isPendingDelete = getBoolAttr(attrs, "pae-TransferPackagePendingDelete");		
		String imageRpoId = getAttribute(attrs, "pae-ImageRepositoryID");
		Boolean isPendingPublish = getBoolAttr(attrs, "pae-TransferPackagePendingPublish");
		String imageRepoStatusText = getAttribute(attrs,"pae-ImageRepositoryStatus") ;
		TransferPackage.ImageRepoStatus imageRepoStatus = null; 
		// StringUtils.isBlank treats null, empty and whitespace-only text alike, so an entry with
		// no pae-ImageRepositoryStatus value falls through to the else branch.
		if(!StringUtils.isBlank(imageRepoStatusText)){
			imageRepoStatus = TransferPackage.ImageRepoStatus.valueOf(imageRepoStatusText);
		}
		else{
			
			//if image repo status is blank, we set it to OK by default
			
			imageRepoStatus = TransferPackage.ImageRepoStatus.OK;
		}



		// Id, bundle id and version go through the constructor; every other field is set
		// afterwards from the values read above.
		NonDiskBasedTransferPackage obj = new NonDiskBasedTransferPackage(id, bundleId, version);
		obj.setDescription(description);
		obj.setDisplayName(displayName);
		obj.setCreateDate(createTime);
		obj.setDataKey(dataKey);
		obj.setDescriptorHash(descriptorHash);
		obj.setDescriptorName(descriptorName);
		obj.setDescriptorSize(descriptorSize);
		obj.setPublishingNodeId(publishingNodeId);
		obj.setPublishState(publishingState);		
		obj.setPublishStatus(publishStatus);
		obj.setPublishStatusCode(publishStatusCode);
		obj.setPublishedDate(publishTime);
		obj.setPackageSize(packageSize);
		obj.setState(state);
		obj.setUncompressedSize(uncompressedSize);
		// The pending flags are read as Boolean objects and passed on as they are.
		obj.setPendingDelete(isPendingDelete);
		obj.setImageRepositoryId(imageRpoId);
		obj.setPendingPublish(isPendingPublish);
		obj.setImageRepoStatus(imageRepoStatus);
		
		return obj;
	}

	/**
	 * Builds a single-attribute set with pae-UpdateVersion as the match value and hands it to the
	 * inherited search, with null as the third argument.
	 */
	public List<NonDiskBasedTransferPackage> getByUpdateVersion(VDIContext ctx, String updateVersion)
			throws ADAMServerException {
		Attributes attrs = new BasicAttributes(true);
		addAttribute(attrs, "pae-UpdateVersion", updateVersion);
		return search(ctx, attrs, null);

	}

	/**
	 * Same single-attribute search pattern as getByUpdateVersion, matching on pae-BundleId.
	 */
	public List<NonDiskBasedTransferPackage> getByBundleId(VDIContext ctx, String bundleId)
			throws ADAMServerException {
		Attributes attrs = new BasicAttributes(true);
		addAttribute(attrs, "pae-BundleId", bundleId);
		return search(ctx, attrs, null);

	}
	/**
	 * Same pattern again, matching packages on their pae-ImageRepositoryID.
	 */
	public List<NonDiskBasedTransferPackage> getByRepositoryId(VDIContext ctx, String repositoryId)
			throws ADAMServerException {
		Attributes attrs = new BasicAttributes(true);
		addAttribute(attrs, "pae-ImageRepositoryID", repositoryId);
		return search(ctx, attrs, null);

	}

	
}
