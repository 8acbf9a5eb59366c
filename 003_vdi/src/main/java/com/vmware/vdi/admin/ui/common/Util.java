/*
 * Static helpers for the admin UI layer: message lookup from a resource bundle in the caller's
 * thread locale, access to the Flex or servlet session and to the request and response held per
 * thread, conversion of back-end exceptions and faults into localized FlexRemoteException
 * messages, and mapping of status enums and strings to display text. Most display and error
 * helpers go through getString, which resolves keys via getMessageBundle and returns the key
 * itself when a message is missing. A static initializer reads the root folder id once at class
 * load, and folderToDisplayName and hasAdministratorViewPrivilege depend on it. Session beans are
 * created lazily under one shared lock so each Flex session holds one instance per class.
 */
package com.vmware.vdi.admin.ui.common;

import javax.naming.NamingException;
import com.vmware.SviService.AdHostUnavailableFault;
import com.vmware.SviService.DbConnectionLostFault;
import com.vmware.SviService.DbOperationFailedFault;
import com.vmware.SviService.DcUnreachableFault;
import com.vmware.SviService.DiskCustomFault;
import com.vmware.SviService.InvalidOperationFault;
import com.vmware.SviService.InvalidParameterFault;
import com.vmware.SviService.InvalidParentVmFault;
import com.vmware.SviService.InvalidVcStateDetected;
import com.vmware.SviService.MethodNotImplementedFault;
import com.vmware.SviService.SviClonesInUseFault;
import com.vmware.SviService.SviFault;
import com.vmware.SviService.UfaUnavailableFault;
import com.vmware.SviService.UnknownInternalErrorFault;
import com.vmware.SviService.VcAuthenticationFault;
import com.vmware.SviService.VcDatastoreFullFault;
import com.vmware.SviService.VcDatastoreInaccessibleFault;
import com.vmware.SviService.VcInUseFault;
import com.vmware.SviService.VcIncompatibleVersionFault;
import com.vmware.SviService.VcInvalidPowerStateFault;
import com.vmware.SviService.VcObjectNotFoundFault;
import com.vmware.SviService.VcOperationCanceledFault;
import com.vmware.SviService.VcUnavailableFault;
import com.vmware.SviService.VcUnexpectedErrorFault;
import com.vmware.vdi.adamwrapper.ad.DirectoryQueryManager;
import com.vmware.vdi.adamwrapper.adam.AdamUserManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.AdminValidationException;
import com.vmware.vdi.adamwrapper.exceptions.DirectoryQueryException;
import com.vmware.vdi.adamwrapper.exceptions.VCConnectionFailedException;
import com.vmware.vdi.adamwrapper.exceptions.VCObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.ConnectionBroker;
import com.vmware.vdi.adamwrapper.objects.DataDisk.DataDiskType;
import com.vmware.vdi.adamwrapper.objects.Desktop.FlashQuality;
import com.vmware.vdi.adamwrapper.objects.Desktop.FlashThrottling;
import com.vmware.vdi.adamwrapper.objects.Desktop.Protocols;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.DeliveryModel;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.DesktopSource;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.Persistence;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.PowerPolicy;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.adamwrapper.objects.PM.OSVersion;
import com.vmware.vdi.adamwrapper.objects.SVIConstants;
import com.vmware.vdi.adamwrapper.objects.SVIRefreshPolicy;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.objects.Session;
import com.vmware.vdi.adamwrapper.objects.Session.CONNECTION_STATE;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.MultiMonSetting;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.be.common.CertValidationInfo;
import com.vmware.vdi.admin.be.events.AdminEvent;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager;
import com.vmware.vdi.admin.be.monitor.AdminMonitorStatus;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.admin.be.vccache.VcCachingManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryClusterNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryDatacenterNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryDatastoreNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryFolderNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryHostNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryResourcePoolNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode;
import com.vmware.vdi.admin.be.vcwrapper.ViewAgentPairingInfo;
import com.vmware.vdi.admin.be.vcwrapper.ViewAgentPairingInfo.PairingState;
import com.vmware.vdi.admin.ui.roles.InventoryType;
import com.vmware.vdi.admin.ui.roles.PrivilegeExpression;
import com.vmware.vdi.common.winauth.UserContext;
import com.vmware.vdi.commonutils.Base64URL;
import com.vmware.vdi.commonutils.NetworkAddressUtil;
import com.vmware.vdi.commonutils.StringUtil;
import com.vmware.vdi.commonutils.StringUtil.StorageUnit;
import com.vmware.vdi.commonutils.StringUtil.StorageUnitType;
import com.vmware.vdi.coreadmin.vccache.CachedVirtualMachine;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.desktoptracker.MachineInformation;
import com.vmware.vdi.desktoptracker.PoolInformation;
import com.vmware.vdi.desktoptracker.UnManagedMachineInformation;
import com.vmware.vdi.desktoptracker.VmInformation;
import com.vmware.vdi.sessionclientapi.AgentResponseCodes;
import com.vmware.vdi.svisupport.SVIException;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.impl.vdi.entity.UserOrGroupIdImpl;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.fault.UnexpectedFault;
import com.vmware.vdi.vlsi.binding.vdi.health.FarmHealth.MissingApplicationInfo;
import com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup;
import com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupBase;
import com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupInfo;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.client.Query;
import com.vmware.vdi.vlsi.error.ErrorAttribute;
import com.vmware.vdi.vlsi.error.ErrorCode;
import com.vmware.vdi.commonutils.vmnameparser.VmNameTemplateException;
import com.vmware.vim.binding.impl.vmodl.BinaryImpl;

import flex.messaging.FlexContext;
import flex.messaging.FlexSession;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;

import javax.naming.InvalidNameException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.net.ssl.SSLHandshakeException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Element;

public class Util {

	private static Logger logger = Logger.getLogger(Util.class);

	/**
	 * Base name passed to ResourceBundle.getBundle; locale-specific variants of it are found by
	 * the usual bundle fallback chain.
	 */
	public static final String MESSAGE_BUNDLE = "com.vmware.vdi.admin.ui.messages.MessageBundle";
	/**
	 * Used by toSecureString(String) to turn text into bytes before wrapping.
	 */
	static private final Charset utf8Charset = Charset.forName("UTF-8");
	/**
	 * Length bounds for computer names; validateComputername enforces the upper one and rejects
	 * blank names, which covers the lower one.
	 */
	public static final int MAX_LEN_COMPUTERNAME = 15;
	public static final int MIN_LEN_COMPUTERNAME = 1;
	/**
	 * Set by the static initializer below; both root fields stay null if that lookup throws,
	 * because the initializer only logs the failure.
	 */
	public static String ROOT_FOLDER_ID = null;
	public static String ROOT_FOLDER_DISP = null;
	/**
	 * Raw ThreadLocal holders, so values are cast on read; a request or response set on a thread
	 * stays visible to later code on that same thread until it is replaced.
	 */
	private static ThreadLocal currentRequestHolder = new ThreadLocal();
	private static ThreadLocal currentResponseHolder = new ThreadLocal();
	
	// File size constants.
	public static final long KB = 1024L;
	/**
	 * Binary multiples, so MB is 1048576 bytes and GB is 1073741824 bytes.
	 */
	public static final long MB = (1024L * 1024L);
	public static final long GB = (1024L * 1024L * 1024L);
	public static final long TB = (1024L * 1024L * 1024L * 1024L);

	/**
	 * 60*60*24*7*1000 = 604800000, which fits in an int, so the int arithmetic does not overflow
	 * before being widened to long.
	 */
	public static final long WEEK_AGO_MS = 60 * 60 * 24 * 7 * 1000;

	static {
		// Runs once when the class loads. The context is released in finally so it is freed even
		// if getRootFolderId throws; any exception is logged and swallowed, so class loading still
		// succeeds with null root fields.
		try {
			VDIContext ctx = VDIContext.getDefaultContext();
			AdminInventoryManager invMgr = AdminInventoryManager.getInstance();
			try {
				ROOT_FOLDER_ID = invMgr.getRootFolderId(ctx);
			} finally {
				VDIContext.release(ctx);
			}
			// For example a root id of abc is displayed as Root(abc).
			ROOT_FOLDER_DISP = "Root(" + ROOT_FOLDER_ID + ")";
		} catch (Exception e) {
			logger.error("Util init failed", e);
			e.printStackTrace();
		}
	}

	// Guards creation of session beans
	private static Object sessionLock = new Object();
	
	public Util() {
	}
	
	/**
	 * Null safe comparison of Strings.
	 * 
	 * @param s1
	 * @param s2
	 * @return true if s1 and s2 are equals, otherwise false
	 */
	public static boolean isSame(String s1, String s2) {
		// Two nulls count as equal, one null and one non-null as unequal; otherwise String.equals
		// decides, so the comparison is case-sensitive.
		if ((null == s1) && (null == s2))
			return true;
		if ((null != s1) && (null != s2))
			if (s1.equals(s2))
				return true;

		return false;
	}
	
	/**
	 * Delegates to the back-end Util's per-thread locale; every localized lookup in this class
	 * starts from this value.
	 */
	public static Locale getThreadLocalLocale() {
		return com.vmware.vdi.admin.be.common.Util.getThreadLocalLocale();
	}

	/**
	 * @param locale Locale
	 * @return ResourceBundle
	 */
	private static ResourceBundle getMessageBundle(Locale locale) {
		// If getContextClassLoader() returned null, try to load using the
		// current class.
		ClassLoader current = null;
		// The thread's context class loader is preferred; when a thread has none, Util's own
		// loader is used, since getBundle needs a non-null loader.
		if ((current = Thread.currentThread().getContextClassLoader()) == null) {
			current = Util.class.getClassLoader();
		}
		// getBundle throws MissingResourceException when no bundle can be found at all; getMessage
		// catches it, but getFormattedMessage calls this outside its try, so there it reaches the
		// caller.
		ResourceBundle messageBundle = ResourceBundle.getBundle(MESSAGE_BUNDLE,
				locale, current);
		return messageBundle;
	}

	/**
	 * @param key
	 *            String
	 * @return String
	 */
	private static String getMessage(String key, Locale locale) {
		// A null or empty key is returned as is, and a lookup failure also returns the key, so the
		// UI shows the raw key instead of failing. NullPointerException is caught too, which
		// covers a null locale reaching getBundle.
		try {
			if (StringUtils.isEmpty(key)) {
				return key;
			}

			ResourceBundle messageBundle = getMessageBundle(locale);
			return messageBundle.getString(key);
		} catch (MissingResourceException e) {
			logger.error("Missing message in MessageBundle for key: " + key);
			return key;
		} catch (NullPointerException e) {
			logger.error("Could not obtain message for key: " + key);
			return key;
		}
	}

	public static String getString(String key) {
		Locale locale = getThreadLocalLocale();
		return getMessage(key, locale);
	}

	/**
	 * Always English; used where text goes to the log so log lines stay in one language whatever
	 * the user's locale.
	 */
	public static String getNonLocalizedString(String key) {
		return getMessage(key, Locale.ENGLISH);
	}

	/**
	 * @param key
	 *            String
	 * @param args
	 *            Object... The arguments for the message.
	 * @return String The localized message.
	 */
	private static String getFormattedMessage(String key, Locale locale,
			Object... args) {

		// Unlike getMessage, NullPointerException is not caught here.
		if (StringUtils.isEmpty(key)) {
			return key;
		}

		ResourceBundle messageBundle = getMessageBundle(locale);
		String messageToFormat = "";
		String message = "";
		try {
			// Retrieve the message to be formatted
			messageToFormat = messageBundle.getString(key);
			// MessageFormat fills {0}, {1}, ... from args in order, e.g. a pattern "After {0}
			// minutes" with args [30] gives "After 30 minutes". The locale controls number
			// formatting inside placeholders, so 1234 can appear as 1,234, and single quotes in a
			// pattern act as escape characters.
			MessageFormat formatter = new MessageFormat(messageToFormat,
					locale);
			message = formatter.format(args);
		} catch (MissingResourceException mre) {
			// On a missing key the raw key is returned unformatted and the arguments are dropped.
			message = key;
			logger.error("Missing message in MessageBundle for key: " + key);
		}
		return message;
	}

	/**
	 * @param key
	 *            String
	 * @return String
	 */
	public static String getString(String key, Object... args) {
		// A single Object[] or String[] argument is passed as the varargs array itself rather than
		// wrapped, so its elements fill {0}, {1}, ... one by one.
		Locale locale = getThreadLocalLocale();
		return getFormattedMessage(key, locale, args);
	}

	public static String getNonLocalizedString(String key, Object... args) {
		return getFormattedMessage(key, Locale.ENGLISH, args);
	}

	/**
	 * Uses the grouping separators of the thread's locale, e.g. 1234567 becomes 1,234,567 in
	 * English.
	 */
	public static String getLocalizedNumber(long num) {
		return NumberFormat.getInstance(getThreadLocalLocale()).format(num);
	}

	/**
	 * The first entry is always the localized whole-directory label, followed by the domain names
	 * in the order the directory query manager returns them. A query failure is logged and leaves
	 * only that first entry, so the collection is never empty.
	 */
	public static Collection getDomains(VDIContext context) {
		Collection nodes = new ArrayList();

		nodes.add(getString("EntireDirectory"));

		try {
			List domainNames = DirectoryQueryManager.Factory.getInstance().getLocationList(context);
			for (Iterator iter = domainNames.iterator(); iter.hasNext();) {
				String domain = (String) iter.next();
				nodes.add(domain);
			}
		} catch (DirectoryQueryException e) {
			logError(logger,getNonLocalizedString("ErrorGettingDomain", e), e);
		}

		return nodes;
	}

	/**
	 * @param key
	 *            String
	 * @return Object
	 */
	public static Object getSessionAttribute(String key) {
		Object value = null;

		// Reads from the Flex session of the current message. Outside a Flex request there is
		// none, so null is returned after a debug log whose attached exception records the
		// caller's stack.
		FlexSession session = FlexContext.getFlexSession();
		if (session != null) {
			value = session.getAttribute(key);
		} else {
			String msg = "getSessionAttribute: no FlexSession instance found";
			logger.debug(msg, new RuntimeException(msg));
		}

		return value;
	}

	/**
	 * 
	 * @param request
	 * @param key
	 * @return
	 */
	public static Object getSessionAttribute(HttpServletRequest request,
			String key) {
		// getSession(true) creates an HTTP session when the request has none, so a null result can
		// only mean the attribute is absent.
		HttpSession session = request.getSession(true);

		return session.getAttribute(key);
	}

	/**
	 * @param key
	 *            String
	 * @param value
	 *            Object
	 */
	public static void setSessionAttribute(String key, Object value) {
		// With no Flex session the call does nothing; unlike removeSessionAttribute there is no
		// HTTP session fallback.
		FlexSession session = FlexContext.getFlexSession();
		if (session != null) {
			session.setAttribute(key, value);
		}
	}

	/**
	 * 
	 * @param key
	 *            String
	 */
	public static void removeSessionAttribute(String key) {
		// Without a Flex session it falls back to the HTTP session of the request bound to this
		// thread, so setCurrentRequest must have run on this thread first, since the stored value
		// is cast and dereferenced.
		FlexSession session = FlexContext.getFlexSession();
		if (session != null) {
			session.removeAttribute(key);
		} else {
			HttpSession localSession;
			if (currentRequestHolder != null) {
				localSession = ((HttpServletRequest) currentRequestHolder
						.get()).getSession(true);
				localSession.removeAttribute(key);
			}
		}
	}

	/**
	 * 
	 * @return HttpSession
	 */
	public static HttpSession getSession() {
		// Same precondition as removeSessionAttribute: setCurrentRequest must have bound a request
		// on this thread, and its session is created if needed.
		HttpSession localSession = null;
		if (currentRequestHolder != null) {
			localSession = ((HttpServletRequest) currentRequestHolder.get())
					.getSession(true);
		}
		return localSession;
	}

	/**
	 * The value stays bound to the calling thread until the next call replaces it; passing null
	 * clears it for later getCurrentRequest calls.
	 */
	public static void setCurrentRequest(HttpServletRequest aRequest) {
		currentRequestHolder.set(aRequest);
	}

	public static HttpServletRequest getCurrentRequest() {
		return (HttpServletRequest) currentRequestHolder.get();
	}

	public static void setCurrentResponse(HttpServletResponse aResponse) {
		currentResponseHolder.set(aResponse);
	}

	public static HttpServletResponse getCurrentResponse() {
		return (HttpServletResponse) currentResponseHolder.get();
	}

	/**
	 * 
	 * @return
	 */
	public static int getScreenHeight() {
		// Falls back to 1600 when SCREEN_HEIGHT has not been stored or there is no Flex session.
		Integer screenHeight = (Integer) getSessionAttribute("SCREEN_HEIGHT");
		if (screenHeight != null) {
			return (int) screenHeight;
		}
		return 1600;
	}

	/**
	 * 
	 * @return
	 */
	public static VDIContext getVDIContext() {
		// Returns null, after a debug log with a stack trace, when there is no Flex session or no
		// VDI_CONTEXT in it.
		VDIContext context = (VDIContext) getSessionAttribute("VDI_CONTEXT");
		if(context == null) {
			String msg = "getVDIContext: no context found in session";
			logger.debug(msg, new RuntimeException(msg));	
		}
		return context;
	}

	/**
	 * 
	 * @return
	 */
	public static VDIContext getVDIContext(HttpServletRequest request) {
		// A null request routes to the Flex session; otherwise the servlet session is used and
		// created if absent.
		VDIContext context;
		if (request == null) {
			context = (VDIContext) getSessionAttribute("VDI_CONTEXT");
		} else {
			context = (VDIContext) getSessionAttribute(request, "VDI_CONTEXT");
		}
		return context;
	}

	/**
	 * 
	 * @param idString
	 *            String
	 * @return ArrayList
	 */
	public static ArrayList parseIds(String idString) {
		// Splits on commas only; StringTokenizer skips empty tokens and keeps spaces, so "a,,b "
		// yields two entries, "a" and "b ". Null or blank input gives an empty list.
		if (idString == null || "".equals(idString.trim())) {
			return new ArrayList();
		}

		ArrayList list = new ArrayList();
		StringTokenizer st = new StringTokenizer(idString, ",");
		while (st.hasMoreTokens()) {
			list.add(st.nextToken());
		}

		return list;
	}

	/**
	 * 
	 * @param rootNode
	 *            InventoryNode
	 * @param templateClasses
	 *            List
	 * @return List
	 */
	public static List buildTemplateListFromTree(InventoryNode rootNode,
			List templateClasses) {
		// A null root gives an empty list; otherwise addTemplateNodes walks the tree depth-first,
		// parent before children.
		ArrayList list = new ArrayList();
		if (rootNode != null) {
			addTemplateNodes(list, rootNode, templateClasses);
		}
		return list;
	}

	private static void addTemplateNodes(List listOfNodes, InventoryNode node,
			List templateClasses) {
		// A node is kept if it is an instance of any class in templateClasses; a null list keeps
		// every node while an empty list keeps none. Children are still visited when their parent
		// is not kept, so deeper matches appear, each wrapped in a VMWrapper.
		boolean addThisNode = false;
		if (templateClasses != null) {
			for (int i = 0; i < templateClasses.size(); i++) {
				if (((Class) templateClasses.get(i)).isInstance(node)) {
					addThisNode = true;
					break;
				}
			}
		} else {
			addThisNode = true;
		}

		if (addThisNode) {
			listOfNodes.add(new VMWrapper(node));
		}

		// getChildNodes must return an array, possibly empty, because its length is read without a
		// null check.
		InventoryNode[] children = node.getChildNodes();
		if (children.length > 0) {
			for (int i = 0; i < children.length; i++) {
				addTemplateNodes(listOfNodes, children[i], templateClasses);
			}
		}
	}

	// Turns an object tree into a flex tree, using the helper for node data and children
	public static List buildFlexTree(Object rootNode, IFlexTreeHelper helper) {
		// The root becomes the single top-level entry; its descendants are nested through
		// setChildren rather than flattened into this list.
		ArrayList list = new ArrayList();
		if (rootNode != null) {
			addFlexTreeNodes(list, rootNode, helper);
		}
		return list;
	}

	private static void addFlexTreeNodes(List treeList, Object parent, IFlexTreeHelper helper) {
		TreeNode curNode = null;
		
		// With a null helper nothing is added and the result is empty. A child list is attached
		// only when getChildren returns at least one element, so leaves get no setChildren call.
		if (helper != null) {
			curNode = helper.buildTreeNodeData(parent);

			treeList.add(curNode);
			
			Object [] children = helper.getChildren(parent);
			
			if (children != null && children.length > 0) {
				ArrayList list = new ArrayList();
				// The list is attached before the recursion fills it, so the node ends up holding
				// every child added below.
				curNode.setChildren(list);

				for (int i = 0; i < children.length; i++) {
					
					addFlexTreeNodes(list, children[i], helper);
				}
			}
		}
	}

	/**
	 * @param routNode
	 * @param templateClasses
	 * @return
	 */
	public static List buildVmListFromTree(InventoryNode routNode,
			List templateClasses) {
		// Same pre-order filter as buildTemplateListFromTree, but the root must be non-null here
		// because addNodeToList calls getChildNodes on it directly.
		ArrayList list = new ArrayList();
		addNodeToList(list, routNode, templateClasses);
		return list;
	}

	public static void addNodeToList(List listOfNodes, InventoryNode node,
			List filterClasses) {
		// Public so callers can append matches to a list they already hold; the keep rule is the
		// same as in addTemplateNodes, including that a null filter keeps every node.
		boolean addThisNode = false;
		if (filterClasses != null) {
			for (int i = 0; i < filterClasses.size(); i++) {
				if (((Class) filterClasses.get(i)).isInstance(node)) {
					addThisNode = true;
					break;
				}
			}
		} else {
			addThisNode = true;
		}

		if (addThisNode) {
			listOfNodes.add(new VMWrapper(node));
		}

		InventoryNode[] children = node.getChildNodes();
		for (int i = 0; i < children.length; i++) {
			addNodeToList(listOfNodes, children[i], filterClasses);
		}
	}

	/**
	 * Whitespace-only strings count as empty, e.g. "  " returns true; trim only strips characters
	 * up to U+0020, so other Unicode spaces are not treated as blank.
	 */
	public static boolean isEmpty(String value) {
		if ((value != null) && (value.trim().length() > 0)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * The key is chosen by how many values there are, and the array is passed as the format
	 * arguments, so two values [name, id] fill FilterTwoFields with {0}=name and {1}=id. Six
	 * values use FilterFields, seven or more throw RuntimeException, and values must be non-null.
	 */
	public static String getFilterString(String[] values) {
		switch (values.length) {
		case 0:
			return "";
		case 1:
			return getString("FilterOneField", values);
		case 2:
			return getString("FilterTwoFields", values);
		case 3:
			return getString("FilterThreeFields", values);
		case 4:
			return getString("FilterFourFields", values);
		case 5:
			return getString("FilterFiveFields", values);
		case 6:
			return getString("FilterFields", values);

		default:
			throw new RuntimeException("Max of five filter fields allowed");
		}
	}

	/**
	 * Never returns normally: the stack trace is logged only at debug level, the localized message
	 * at error level, and that message is thrown as a FlexRemoteException.
	 */
	public static void handleVCException(VCServerException e, Object[] params) {
		if (logger.isDebugEnabled()) {
			logger.debug("handleVCException - VC Error code:"
					+ e.getErrorCode(), e);
		}

		String errorMessage = getVCExceptionMessage(e, params);
		logger.error(errorMessage);

		throw new FlexRemoteException(errorMessage);
	}

	/**
	 * Picks a message key from the numeric error code and formats it with params. Whether params
	 * is empty selects between key variants with and without a name in {0}.
	 */
	public static String getVCExceptionMessage(VCServerException e,
			Object[] params) {
		String keyString = "VCOperationError";
		switch (e.getErrorCode()) {
		case 1001:
			// For code 1001, a certificate problem is told apart from other connection failures by
			// an SSLHandshakeException wrapped directly inside an AxisFault cause.
			if ((params == null) || (params.length == 0)) {
				if (e.getCause() instanceof AxisFault
						&& e.getCause().getCause() instanceof SSLHandshakeException) {
					keyString = "InvalidCertificateExceptionNoVcName";
				} else {
					keyString = "VCAuthNetworkConnection2";
				}
			} else {
				if (e.getCause() instanceof AxisFault
						&& e.getCause().getCause() instanceof SSLHandshakeException) {
					keyString = "InvalidCertificateException";
				} else {
					keyString = "VCAuthNetworkConnection";
				}
			}
			break;
		case 1000:
			keyString = "VCAuthBadUserPasswordError";
			break;

		case 1104:
			keyString = "VCDuplicateUniqueID";
			break;

		case 1114:
			keyString = "VCFolderNameConflict";
			break;

		case 1103:
			keyString = "VCInsufficientPrivilege";
			break;

		case 1003:
			keyString = "VCWrongProductType";
			break;

		case 1113:
			keyString = "VCObjectNotFound";
			// For 1113 with a path, the path is put first: params ["pool1"] and path "/dc/x" give
			// VCObjectNotFound2 with args ["/dc/x", "pool1"], keeping only params[0]; with no
			// params the args become just [path] and the key stays VCObjectNotFound. A null path
			// is treated as empty.
			if (e instanceof VCObjectNotFoundException) {
				VCObjectNotFoundException vcne = (VCObjectNotFoundException) e;
				String path = vcne.getPath();
				if (path == null) {
					path = "";
				}

				if (path.length() > 0 && (params != null && params.length > 0)) {
					Object param = params[0];
					params = new Object[2];
					params[0] = path;
					params[1] = param;
					keyString = "VCObjectNotFound2";
				} else if (path.length() > 0
						&& (params == null || params.length == 0)) {
					params = new Object[1];
					params[0] = path;
				}
			}
			break;

		// Other codes keep VCOperationError unless the exception is a VCConnectionFailedException,
		// which gets the connection message in its with-name or without-name form.
		default:
			if (e instanceof VCConnectionFailedException) {
				if (params != null && params.length > 0) {
					keyString = "UnableToConnectToVCError";
				} else {
					keyString = "UnableToConnectToVCError2";
				}
				break;
			}
		}

		return getString(keyString, params);
	}

	/**
	 * Codes 3005 to 3009 each have their own message; any other code yields OperationFail
	 * formatted with an empty string argument.
	 */
	public static String getAdminValidationExceptionMessage(
			AdminValidationException e) {
		String retString = "";
		switch (e.getErrorCode()) {
		case 3005:
			retString = getString("CBRCVCDisabledError");
			break;
		case 3006:
			retString = getString("CBRCHostVerError");
			break;
		case 3007:
			retString = getString("CBRCClusterVerError");
			break;
		case 3008:
			retString = getString("CBRCEmptyClusterError");
			break;
		case 3009:
			retString = getString("SpaceReclamationUnsupportedVC");
			break;
		default:
			retString = getString("OperationFail", "");
		}
		return retString;
	}

	/**
	 * All hosts capable passes with no text, some hosts passes with a warning text, and any other
	 * status fails with no text. cbrcStatus must be non-null since equals is called on it.
	 */
	public static ValidationResult getManualPoolCBRCValidationResult(
			VCManager.VMHostsCBRCStatus cbrcStatus) {
		ValidationResult retCBRCResult = null;
		if (cbrcStatus.equals(VCManager.VMHostsCBRCStatus.VM_HOSTS_CBRC_CAPABLE_CBRC_ALL)) {
			retCBRCResult = new ValidationResult(true, "");
		} else if (cbrcStatus
				.equals(VCManager.VMHostsCBRCStatus.VM_HOSTS_CBRC_CAPABLE_CBRC_SOME)) {
			retCBRCResult = new ValidationResult(true,
					getString("VMsOnMixedVersionResourcePool"));
		} else {
			retCBRCResult = new ValidationResult(false, "");
		}
		return retCBRCResult;
	}

	/**
	 * A true result lets the setting proceed, with warning text for reclamation disabled, tools
	 * upgrade needed, IDE disks and the WIN8 guest case; the unsupported platform, hardware
	 * version, feature-disabled and two disk-format cases fail. An unlisted status is logged and
	 * rejected with IllegalArgumentException, and a null status throws NullPointerException at the
	 * switch.
	 */
	public static ValidationResult getSeSparseValidationResult(
			VCManager.SeSparseValidationStatus seSparseStatus) {
		ValidationResult retSeSparseResult = null;
		switch (seSparseStatus) {
		case SE_SPARSE_VALIDATION_OK:
			retSeSparseResult = new ValidationResult(true, "");
			break;
		case SE_SPARSE_UNSUPPORTED_VC:
			retSeSparseResult = new ValidationResult(false,
					getString("SpaceReclamationUnsupportedVC"));
			break;
		case SE_SPARSE_UNSUPPORTED_HOST_OR_CLUSTER:
			retSeSparseResult = new ValidationResult(false,
					getString("SpaceReclamationUnsupportedHostCluster"));
			break;
		case SE_SPARSE_VM_VERSION:
			retSeSparseResult = new ValidationResult(false,
					getString("SpaceReclamationUnsupportedVMHardwareVersion"));
			break;
		case SE_SPARSE_RECLAMATION_DISABLED:
			retSeSparseResult = new ValidationResult(true,
					getString("SpaceReclamationNotEnabledForVC"));
			break;
		case SE_SPARSE_TOOLS_UPGRADE_NEEDED:
			retSeSparseResult = new ValidationResult(true,
					getString("SpaceReclamationToolsNotCurrent"));
			break;
		case SE_SPARSE_IDE_DISKS:
			retSeSparseResult = new ValidationResult(true,
					getString("SpaceReclamationIDEDisks"));
			break;
		case SE_SPARSE_GUEST_OS_WIN8:
			retSeSparseResult = new ValidationResult(true,
					getString("SpaceReclamationGuestOSWindows8"));
			break;
		case SE_SPARSE_FEATURE_DISABLED:
			retSeSparseResult = new ValidationResult(false,
					getString("SeSparseFeatureDisabled"));
			break;
		case SE_SPARSE_UNSUPPORTED_VSAN:
			retSeSparseResult = new ValidationResult(false,
					getString("SeSparseDiskFormatUnsupportedVSAN"));
			break;
		case SE_SPARSE_UNSUPPORTED_VVOL:
			retSeSparseResult = new ValidationResult(false,
					getString("SeSparseDiskFormatUnsupportedVVOL"));
			break;
		default:
			logger.error("Unknown SE sparse validation result: "
					+ seSparseStatus.toString());
			throw new IllegalArgumentException("Invalid status");
		}
		return retSeSparseResult;
	}
	
	/**
	 * Same messages as getSeSparseValidationResult but stricter: reclamation disabled, IDE disks
	 * and the WIN8 guest fail here, so only the OK status and a needed tools upgrade pass.
	 */
	public static ValidationResult getSeSparseReclamationResult(
			VCManager.SeSparseValidationStatus seSparseStatus) {
		ValidationResult retSeSparseResult = null;
		switch (seSparseStatus) {
		case SE_SPARSE_VALIDATION_OK:
			retSeSparseResult = new ValidationResult(true, "");
			break;
		case SE_SPARSE_UNSUPPORTED_VC:
			retSeSparseResult = new ValidationResult(false,
					getString("SpaceReclamationUnsupportedVC"));
			break;
		case SE_SPARSE_UNSUPPORTED_HOST_OR_CLUSTER:
			retSeSparseResult = new ValidationResult(false,
					getString("SpaceReclamationUnsupportedHostCluster"));
			break;
		case SE_SPARSE_VM_VERSION:
			retSeSparseResult = new ValidationResult(false,
					getString("SpaceReclamationUnsupportedVMHardwareVersion"));
			break;
		case SE_SPARSE_RECLAMATION_DISABLED:
			retSeSparseResult = new ValidationResult(false,
					getString("SpaceReclamationNotEnabledForVC"));
			break;
		case SE_SPARSE_TOOLS_UPGRADE_NEEDED:
			retSeSparseResult = new ValidationResult(true,
					getString("SpaceReclamationToolsNotCurrent"));
			break;
		case SE_SPARSE_IDE_DISKS:
			retSeSparseResult = new ValidationResult(false,
					getString("SpaceReclamationIDEDisks"));
			break;
		case SE_SPARSE_GUEST_OS_WIN8:
			retSeSparseResult = new ValidationResult(false,
					getString("SpaceReclamationGuestOSWindows8"));
			break;
		case SE_SPARSE_FEATURE_DISABLED:
			retSeSparseResult = new ValidationResult(false,
					getString("SeSparseFeatureDisabled"));
			break;
		case SE_SPARSE_UNSUPPORTED_VSAN:
			retSeSparseResult = new ValidationResult(false,
					getString("SeSparseDiskFormatUnsupportedVSAN"));
			break;
		case SE_SPARSE_UNSUPPORTED_VVOL:
			retSeSparseResult = new ValidationResult(false,
					getString("SeSparseDiskFormatUnsupportedVVOL"));
			break;
		default:
			logger.error("Unknown SE sparse validation result: "
					+ seSparseStatus.toString());
			throw new IllegalArgumentException("Invalid status");
		}
		return retSeSparseResult;
	}

	/**
	 * Only the OK status passes; each listed failure returns false with its own message, and an
	 * unlisted status is logged and throws IllegalArgumentException.
	 */
	public static ValidationResult getVSANValidationResult(
			VCManager.VsanValidationStatus vsanStatus) {
		ValidationResult retVsanResult = null;
		switch (vsanStatus) {
		case VSAN_VALIDATION_OK:
			retVsanResult = new ValidationResult(true, "");
			break;
		case VSAN_UNSUPPORTED_VC:
			retVsanResult = new ValidationResult(false,
					getString("VSANUnsupportedVC"));
			break;
		case VSAN_UNSUPPORTED_HOST_OR_CLUSTER:
			retVsanResult = new ValidationResult(false,
					getString("VSANUnsupportedHostCluster"));
			break;
		case VSAN_NOT_CONFIGURED:
			retVsanResult = new ValidationResult(false,
					getString("VSANNotConfigured"));
			break;
		case VSAN_NOT_CONFIGURED_HOST_OR_CLUSTER:
			retVsanResult = new ValidationResult(false,
					getString("VSANNotconfiguredHostCluster"));
			break;
		default:
			logger.error("Unknown VSAN validation status: "
					+ vsanStatus.toString());
			throw new IllegalArgumentException("Invalid VSAN status");
		}
		return retVsanResult;
	}

	/**
	 * Passes no logger, so the message is thrown without being logged.
	 */
	public static void handleADAMServerException(ADAMServerException e) {
		handleADAMServerException(e, null);
	}

	/**
	 * The logger parameter hides the class logger; when it is null nothing is logged. Always ends
	 * by throwing FlexRemoteException.
	 */
	public static void handleADAMServerException(ADAMServerException e,
			Logger logger) {
		String errorMessage = getADAMServerExceptionMessage(e);
		if (logger != null) {
			logger.error(errorMessage);
		}

		throw new FlexRemoteException(errorMessage);
	}

	/**
	 * Codes 2100 to 2109 except 2106 give the data error and 2000 to 2013 the authentication
	 * error, both with an empty argument; 2111 and 2113 have their own messages, and every other
	 * code, 2106 included, gives OperationFail.
	 */
	public static String getADAMServerExceptionMessage(ADAMServerException e) {
		String retString = "";
		switch (e.getErrorCode()) {
		case 2100:
		case 2101:
		case 2102:
		case 2103:
		case 2104:
		case 2105:
		case 2107:
		case 2108:
		case 2109:
			retString = getString("AdamDataError", "");
			break;
		case 2000:
		case 2001:
		case 2002:
		case 2003:
		case 2004:
		case 2005:
		case 2006:
		case 2007:
		case 2008:
		case 2009:
		case 2010:
		case 2011:
		case 2012:
		case 2013:
			retString = getString("AdamAuthError", "");
			break;
		case 2111:
			retString = getString("VMPrefixInUse");
			break;
		case 2113:
			retString = getString("InsufficientPrivilege");
			break;
		default:
			retString = getString("OperationFail", "");
			break;
		}
		return retString;
	}

	public static FlexRemoteException handleUnexpectedFault(
			UnexpectedFault error, Logger logger) {
		// Returns the exception for the caller to throw instead of throwing it. The logger is used
		// without a null check, so it must be non-null.
		logger.error(error.getErrorMessage());
		logger.debug(error);

		String message;
		String type = "user";

		String errorCode = error.getErrorCode();

		// A missing code and an unrecognised code both end in the same generic system-type server
		// error.
		if (errorCode == null) {
			return createServerErrorException();
		}

		ErrorCode errCode = null;
		try {
			// valueOf needs the exact enum constant name, so a code differing only in case is
			// treated as unknown and only logged as a warning.
			errCode = ErrorCode.valueOf(errorCode);
		} catch (IllegalArgumentException iae) {
			// Only log a warning for an unknown error code
			logger.warn(String.format(
					"The error code %s is not defined in %s.", errorCode,
					ErrorCode.class.getName()));
		}

		if (errCode != null) {
			switch (errCode) {
			case LDAP_ERROR:
				Object extra = null;
				MapEntry[] attribs = error.getErrorAttributes();
				ErrorAttribute errAttr = ErrorAttribute.LDAP_EXCEPTION;

				// Takes the value of the first entry whose key equals the LDAP_EXCEPTION name; if
				// none matches or its value is null, extra stays null and the message is formatted
				// with a null argument. LDAP errors are the only user-type result.
				if (attribs != null) {
					for (MapEntry e : attribs) {
						if (!errAttr.name().equals(e.key)) {
							continue;
						}
						extra = (e.value != null) ? e.value.toString() : null;
						break;
					}
				}
				message = getString("API_ERROR_LDAP_ERROR", extra);
				break;
			default:
				// Any other error has no special handling, it is an
				// unrecoverable server error
				message = getString("ServerError");
                type = "system";
                break;
			}
		} else {
			return createServerErrorException();
		}

		return new FlexRemoteException(message, type);
	}

	/**
	 * Codes 7000 to 7008 each map to their own message and anything else to ERROR_UNKNOWN; the
	 * text is logged when a logger is given and always thrown as FlexRemoteException.
	 */
	public static void handleVmNameTemplateException(VmNameTemplateException e,
			Logger logger) {
		String errorString = "";
		switch (e.getErrorCode()) {
		case 7000:
			errorString = getString("ERROR_VMNAME_NULL");
			break;
		case 7001:
			errorString = getString("ERROR_VMNAME_INVALID_CHAR_PRESENT");
			break;
		case 7002:
			errorString = getString("ERROR_VMNAME_INVALID_SYNTAX");
			break;
		case 7003:
			errorString = getString("ERROR_VMNAME_INVALID_ARGUMENT");
			break;
		case 7004:
			errorString = getString("ERROR_VMNAME_UNKNOWN_TYPE");
			break;
		case 7005:
			errorString = getString("ERROR_VMNAME_NUMBER_FORMAT");
			break;
		case 7006:
			errorString = getString("ERROR_VMNAME_EXCEEDED_MAX_LENGTH");
			break;
		case 7007:
			errorString = getString("ERROR_VMNAME_INVALID_LENGTH");
			break;
		case 7008:
			errorString = getString("ERROR_VMNAME_DIGITS_ONLY");
			break;

		default:
			errorString = getString("ERROR_UNKNOWN");
			break;
		}

		if (logger != null) {
			logger.error(errorString);
		}
		throw new FlexRemoteException(errorString);
	}

	/**
	 * Reports any AxisFault with one fixed message and always throws.
	 */
	public static void handleAxisFault(AxisFault e, Logger logger) {
		String errorString = getString("SviInternalError");
		throw new FlexRemoteException(errorString);
	}

	public static void handleSVIRemoteException(RemoteException e, Logger logger) {
		String errorString = getSVIRemoteExceptionMessage(e);
		throw new FlexRemoteException(errorString);
	}

	/**
	 * The message depends only on the direct cause: an SSL handshake failure means a certificate
	 * problem, a refused connection or unknown host means the service could not be reached, and
	 * anything else gets the generic remote error.
	 */
	public static String getSVIRemoteExceptionMessage(RemoteException e) {
		Throwable cause = e.getCause();

		String errorString = getString("SviRemoteError");

		if (cause instanceof SSLHandshakeException) {
			errorString = getString("InvalidViewCompCertificateException");
		} else if (cause instanceof ConnectException
				|| cause instanceof UnknownHostException) {
			errorString = getString("SviUnableToConnect");
		}

		return errorString;
	}

	/**
	 * Always throws with the fixed URL error text.
	 */
	public static void handleSVIBadURLException(MalformedURLException e,
			Logger logger) {
		String errorString = getString("SviUrlError");
		throw new FlexRemoteException(errorString);
	}

	/**
	 * Always throws with the fixed service error text.
	 */
	public static void handleSVIServiceException(ServiceException e,
			Logger logger) {
		String errorString = getString("SviServiceError");
		throw new FlexRemoteException(errorString);
	}

	/**
	 * 
	 * @param idString
	 *            String
	 * @return ArrayList
	 */
	public static ArrayList parseDecodeIds(String idString) {
		// Unlike parseIds, each comma-separated token is Base64-decoded; a token whose decoding
		// throws UnsupportedEncodingException is skipped with a debug log, so the list can be
		// shorter than the token count.
		ArrayList list = new ArrayList();
		if (idString == null) {
			return list;
		}
		StringTokenizer st = new StringTokenizer(idString, ",");
		while (st.hasMoreTokens()) {
			try {
				list.add(Utility.getBase64DecodedString(st.nextToken()));
			} catch (UnsupportedEncodingException e) {
				logger.debug("can't decode id", e);
			}
		}

		return list;
	}

	/**
	 * Every element must be an InventoryDatastoreNode. Capacities are summed in bytes as a long,
	 * converted by getGB and formatted with the GB message; e.g. 1073741824 and 536870912 bytes
	 * sum to 1.5.
	 */
	public static String calculateTotalCapacity(List childNodes) {
		long r = 0;
		for (int i = 0; i < childNodes.size(); i++) {
			InventoryDatastoreNode ds = (InventoryDatastoreNode) childNodes
					.get(i);
			r += ds.getCapacity();
		}
		return getString("GB", new Double(getGB(r)));
	}

	/**
	 * Same as calculateTotalCapacity but sums free space.
	 */
	public static String calculateFreeSpace(List childNodes) {
		long r = 0;
		for (int i = 0; i < childNodes.size(); i++) {
			InventoryDatastoreNode ds = (InventoryDatastoreNode) childNodes
					.get(i);
			r += ds.getFreeSpace();
		}
		return getString("GB", new Double(getGB(r)));
	}

	/**
	 * Returns the rounded gigabyte figure as a number instead of formatted text.
	 */
	public static double getFreeSpace(List childNodes) {
		long r = 0;
		for (int i = 0; i < childNodes.size(); i++) {
			InventoryDatastoreNode ds = (InventoryDatastoreNode) childNodes
					.get(i);
			r += ds.getFreeSpace();
		}
		return getGB(r);
	}

	/**
	 * True when either stored dimension is at or below its limit, height 768 or width 1024; a
	 * missing dimension never counts as small, so with neither stored the result is false.
	 */
	public static boolean isSmallScreen() {
		Integer screenHeight = (Integer) getSessionAttribute("SCREEN_HEIGHT");
		Integer screenWidth = (Integer) getSessionAttribute("SCREEN_WIDTH");
		if ((screenHeight != null && screenHeight <= 768 || screenWidth != null
				&& screenWidth <= 1024)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Divides by 1024^3 in double arithmetic and rounds half-up to two places, e.g. 1610612736
	 * bytes gives 1.5 and 1000000000 gives 0.93.
	 */
	public static double getGB(long amount) {
		double bytesPerGB = (double) 1024 * 1024 * 1024;
		double bytes = (double) amount;
		return roundDouble(bytes / bytesPerGB);
	}

	/**
	 * Rounding the double to 2 decimal places
	 * 
	 * @param gb
	 *            double
	 * @return double
	 */
	public static double roundDouble(double gb) {
		// new BigDecimal(double) keeps the exact binary value, so 2.675, stored slightly below its
		// decimal form, rounds to 2.67 rather than 2.68.
		BigDecimal bd = new BigDecimal(gb);
		bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
		return bd.doubleValue();
	}

	/**
	 * 
	 * @param timeout
	 *            int
	 * @param max
	 *            int
	 * @return String
	 */
	public static String getAutoLogoffDisplay(int timeout, int max) {
		// A timeout of -1 shows the immediate text and 0 the never text; any other timeout shows
		// the minutes message filled with max.
		if (-1 == timeout) {
			return getString("Immediately");
		} else if (timeout == 0) {
			return getString("Never");
		} else {
			return getString("AfterMinutes", new Integer(max));
		}
	}

	public static String localizeBoolean(boolean aBool) {
		if (aBool)
			return getString("True");
		else
			return getString("False");
	}

	/**
	 * null gives an empty string, so the UI shows a blank instead of a yes or no.
	 */
	public static String getLocalizedYesOrNo(Boolean aBool) {
		if (aBool == null)
			return "";
		if (aBool)
			return getString("Yes");
		else
			return getString("No");
	}

	/**
	 * null means the policy is not set at this level and is shown with PolicyUnsetValue.
	 */
	public static String getYesNoOrInherit(Boolean aBool) {
		if (aBool == null)
			return getString("PolicyUnsetValue");
		else if (aBool)
			return getString("Yes");
		else
			return getString("No");
	}
	
	public static String getEnabledDisabledOrInherit(Boolean aBool) {
		if (aBool == null)
			return getString("PolicyUnsetValue");
		else if (aBool)
			return getString("Enabled");
		else
			return getString("Disabled");
	}

	/**
	 * Shows counts, e.g. 3 specified and 1 excluded fill {0}=3 and {1}=1; either list being null
	 * shows the unset value.
	 */
	public static String getSpecifiedExcludedFileDisplay(List specifyList,
			List excludeList) {
		if ((specifyList == null) || (excludeList == null)) {
			return getString("PolicyUnsetValue");
		}
		return getString("SpecifiedExcludedDisplay", specifyList.size(),
				excludeList.size());
	}

	public static String getSpecifiedFileDisplay(List specifyList) {
		if (specifyList == null)
			return getString("PolicyUnsetValue");
		return getString("SpecifiedDisplay", specifyList.size());
	}

	/**
	 * Reports whichever list is non-empty; both empty shows zero excluded, and both non-empty
	 * returns an empty string.
	 */
	public static String getSpecifiedExcludedExtensionDisplay(
			List specifyExtensionList, List excludeExtensionList) {
		if ((specifyExtensionList == null) || (excludeExtensionList == null)) {
			return getString("PolicyUnsetValue");
		}

		if (specifyExtensionList.size() == 0 && excludeExtensionList.size() != 0) {
			return getString("ExcludedDisplay", excludeExtensionList.size());
		} else if (specifyExtensionList.size() != 0 && excludeExtensionList.size() == 0) {
			return getString("SpecifiedDisplay", specifyExtensionList.size());
		} else if (specifyExtensionList.size() == 0 && excludeExtensionList.size() == 0) {
			return getString("ExcludedDisplay", 0);
		}
		return "";
	}

	public static String getLocalizedEnabledOrDisabled(Boolean aBool) {
		if (aBool == null) {
			return "";
		} else if (aBool) {
			return getString("Enabled");
		} else {
			return getString("Disabled");
		}
	}

	public static String getLocalizedSessionConnectionState(
			CONNECTION_STATE connectionState) {
		// Any other state, including null, shows "--"; the same fallback applies to the delivery
		// model, persistence and source helpers below.
		if (CONNECTION_STATE.CONNECTED.equals(connectionState)) {
			return getString("Connected");
		} else if (CONNECTION_STATE.DISCONNECTED.equals(connectionState)) {
			return getString("Disconnected");
		} else {
			return "--";
		}
	}

	public static String getLocalizedDeliveryModel(DeliveryModel deliveryModel) {
		if (DeliveryModel.Individual.equals(deliveryModel)) {
			return getString("IndividualModel");
		} else if (DeliveryModel.Provisioned.equals(deliveryModel)) {
			return getString("ProvisionedModel");
		} else if (DeliveryModel.Manual.equals(deliveryModel)) {
			return getString("ManualModel");
		} else if (DeliveryModel.TerminalService.equals(deliveryModel)) {
			return getString("TerminalServiceModel");
		} else if (DeliveryModel.OnRequest.equals(deliveryModel)) {
			return getString("OnRequestModel");
		} else {
			return "--";
		}
	}

	public static String getLocalizedPersistence(Persistence persistence) {
		if (Persistence.Persistent.equals(persistence)) {
			return getString("PersistentPool");
		} else if (Persistence.NonPersistent.equals(persistence)) {
			return getString("NonPersistentPool");
		} else {
			return "--";
		}
	}

	public static String getLocalizedDesktopSource(DesktopSource desktopSource) {
		if (DesktopSource.VC.equals(desktopSource)) {
			return getString("VCSource");
		} else if (DesktopSource.SVI.equals(desktopSource)) {
			return getString("SVISource");
		} else if (DesktopSource.Unmanaged.equals(desktopSource)) {
			return getString("UnmanagedSource");
		} else if (DesktopSource.TerminalService.equals(desktopSource)) {
			return getString("TerminalServiceSource");
		} else {
			return "--";
		}
	}

	/**
	 * For power-off and suspend the text depends on pool type: manual pools use the NotInUse keys
	 * and other types the NotRequired keys. RemainOn maps to UndefinedInShort and anything else,
	 * including null, to an empty string.
	 */
	public static String getLocalizedPowerPolicy(PowerPolicy powerPolicy,
			DesktopPool.Type type) {
		if (PowerPolicy.PowerOff.equals(powerPolicy)) {
			if (DesktopPool.Type.Manual.equals(type)) {
				return getString("PowerOffWhenNotInUseInShort");
			} else {
				return getString("PowerOffWhenNotRequiredInShort");
			}
		} else if (PowerPolicy.Suspend.equals(powerPolicy)) {
			if (DesktopPool.Type.Manual.equals(type)) {
				return getString("SuspendWhenNotInUseInShort");
			} else {
				return getString("SuspendWhenNotRequiredInShort");
			}
		} else if (PowerPolicy.AlwaysOn.equals(powerPolicy)) {
			return getString("AlwaysPoweredOnInShort");
		} else if (PowerPolicy.RemainOn.equals(powerPolicy)) {
			return getString("UndefinedInShort");
		} else {
			return "";
		}
	}

	/**
	 * Conditional policies prefer the day count over the usage percentage when both are set: days
	 * 3 gives EveryDays with 3, days 1 or less gives EveryDay, and with no days a usage of 50
	 * gives AtPercent with 50. A null policy or unknown type gives an empty string.
	 */
	public static String getLocalizedSviRefreshPolicy(
			SVIRefreshPolicy sviRefreshPolicy) {
		String strPolicy = "";

		if (sviRefreshPolicy != null) {
			String type = sviRefreshPolicy.getType();
			Integer day = sviRefreshPolicy.getDays();
			Integer usage = sviRefreshPolicy.getUsage();

			if ("Always".equals(type)) {
				strPolicy = getString("Always");
			} else if ("Never".equals(type)) {
				strPolicy = getString("Never");
			} else if ("Conditional".equals(type) && day != null) {
				if (day > 1) {
					strPolicy = getString("EveryDays", day);
				} else {
					strPolicy = getString("EveryDay", day);
				}
			} else if ("Conditional".equals(type) && usage != null) {
				strPolicy = getString("AtPercent", usage);
			} else {
				strPolicy = "";
			}
		}

		return strPolicy;
	}

	/**
	 * Enum values without a case fall through to the literal, unlocalized Unknown; a null event
	 * gives an empty string.
	 */
	public static String getLocalizedEventModule(AdminEvent event) {
		if (null == event) {
			return "";
		}
		switch (event.getModule()) {
		case Admin:
			return getString("AdminUiEventModule");
		case Broker:
			return getString("BrokerEventModule");
		case Endpoint:
			return getString("EndpointEventModule");
		case Tunnel:
			return getString("TunnelEventModule");
		case Framework:
			return getString("FrameworkEventModule");
		case Client:
			return getString("ClientEventModule");
		case Agent:
			return getString("AgentEventModule");
		case Vlsi:
			return getString("ViewApiModule");
		}
		return "Unknown";

	}

	/**
	 * Same pattern as getLocalizedEventModule: unlisted severities give the literal Unknown.
	 */
	public static String getLocalizedEventSeverity(AdminEvent event) {
		if (null == event) {
			return "";
		}
		switch (event.getSeverity()) {
		case ERROR:
			return getString("ErrorEventSeverity");
		case WARNING:
			return getString("WarnEventSeverity");
		case INFO:
			return getString("InfoEventSeverity");
		case AUDIT_SUCCESS:
			return getString("AuditSuccessEventSeverity");
		case AUDIT_FAIL:
			return getString("AuditFailEventSeverity");
		}
		return "Unknown";

	}

	// Localized connection state of a session, distinguishing sessions of
	// users other than the owner of a persistent pool's machine.
	private static String getSessionStateString(MachineInformation mi,
			Session session) {
		// Only persistent pools can have unassigned sessions. The session's user is the
		// broker-assigned SID, or the session's own SID when that is empty, compared with the
		// machine owner ignoring case; a missing owner makes the session unassigned.
		boolean unassignedUserSession = false;
		String retVal = null;
		// if the pool is persistent and the session's user is not the machine's
		// assigned user (owner of the machine), then it is an unassigned user
		// session.
		PoolInformation poolInfo = mi.getPoolInformation();
		if (poolInfo != null) {
			boolean persistent = poolInfo.getPoolType().isPersistent();
			if (persistent) {
				String poolOwner = mi.getOwnerSid();
				String brokerAssignedUserId = session.getBrokerUserSid();
				String userId = brokerAssignedUserId;
				// if brokerUserSid is empty, use the session's userSid.
				if (brokerAssignedUserId == null
						|| brokerAssignedUserId.length() <= 0) {
					userId = session.getUserSid();
				}
				if (poolOwner == null || !poolOwner.equalsIgnoreCase(userId)) {
					unassignedUserSession = true;
				}
			}
		}
		// Any state other than CONNECTED is reported as one of the disconnected texts.
		CONNECTION_STATE state =  session.getConnectionState();
		if (state == Session.CONNECTION_STATE.CONNECTED) {
			if (unassignedUserSession) {
				// Unassigned user connected
				retVal = getString("UnassignedUserConnected");
			} else {
				// Connected
				retVal = getString("Connected");
			}
		} else {
			// it could be disconnected
			if (unassignedUserSession) {
				// Unassigned user disconnected
				retVal = getString("UnassignedUserDisconnected");
			} else {
				// Disconnected
				retVal = getString("Disconnected");
			}
		}
		return retVal;
	}

	/**
	 * The early returns give the literal Unknown, not a localized one, and only
	 * UnManagedMachineInformation entries are interpreted. Checks run in priority order:
	 * admin-disabled (in progress while brokered sessions remain), validating, unreachable agent,
	 * an existing session, agent refusing connections, a TS host without TS enabled, then
	 * available; e.g. a disabled machine with 2 sessions shows DisableInProgress even if its agent
	 * is down.
	 */
	public static String getLocalizedPmState(PM pm, Session session) {
		String state = "Unknown";
		if (pm == null) {
			return state;
		}

		DesktopTracker tracker = DesktopTracker.getInstance();
		MachineInformation mi = tracker.getMachineInfoByCn(pm.getId());
		if (mi == null) {
			return state;
		}

		if (!(mi instanceof UnManagedMachineInformation)) {
			return state;
		}

		UnManagedMachineInformation vmi = (UnManagedMachineInformation) mi;
		if (vmi.isDisabledByAdmin()) {
			int noOfSessions = vmi.getBrokeredSessions(); 
			if (noOfSessions > 0) {
				state = getString("DisableInProgress");     
			}
			else {
				state = getString("Disabled");
			}
		} else if (vmi.isValidating()) {
			state = getString("Validating");
		} else if (!vmi.isAlive()) {
			state = getString("AgentUnreachable");
		} else if (session != null) {
			state = getSessionStateString(mi, session);
		} else if (!vmi.isAcceptingConnections()) {
			state = getAgentErrorString(vmi);
		} else if (pm.isTSPm() && !vmi.isTsEnabled()) { // TS server ...
			state = getString("ConfigurationError");
		} else if (vmi.isAlive()) {
			state = getString("Available");
		} else {
			logger.debug("Failed to determine state for PM/TS: " + pm.getId());
		}
		return state;
	}

	/**
	 * A String switch matches with equals, so it is case-sensitive and a null status throws
	 * NullPointerException. Unknown values are logged and return an empty string.
	 */
	public static String getLocalizedRdsHostStatus(String rdsHostStatus){
		switch (rdsHostStatus) {
		case "DISABLE_IN_PROGRESS":
			return getString("RDS_HOST_STATUS_DISABLE_IN_PROGRESS");
		case "AVAILABLE":
			return getString("RDS_HOST_STATUS_AVAILABLE");
		case "AGENT_CONFIG_ERROR":
			return getString("ConfigurationError");
		case "AGENT_ERR_PROTOCOL_FAILURE":
			return getString("ProtocolFailure");
		case "AGENT_ERR_STARTUP_IN_PROGRESS":
			return getString("Startup");
		case "AGENT_ERR_DOMAIN_FAILURE":
			return getString("DomainFailure");
		case "AGENT_UNREACHABLE":
			return getString("RDS_HOST_STATUS_AGENT_UNREACHABLE");
		case "AGENT_ERR_NEED_REBOOT":
			return getString("AgentNeedsReboot");
		case "AGENT_ERR_INVALID_IP":
			return getString("InvalidIP");
		case "VALIDATING":
			return getString("Validating");	
		case "UNKNOWN":
			return getString("RDS_HOST_STATUS_UNKNOWN");
		case "DISABLED":
			return getString("RDS_HOST_STATUS_DISABLED");	
		case "AGENT_ERR_DISABLED":
			return getString("AgentDisabled");
		default:
			// This should not happen.
			logger.error("Unknown RDS host status " + "\"" + rdsHostStatus + "\"");
		}
		return "";
		
	}
	
	/**
	 * A null health is mapped to an empty string before the switch, so it reaches default instead
	 * of throwing.
	 */
	public static String getLocalizedFarmHealth(String farmHealth) {
		switch (farmHealth == null ? "" : farmHealth) {
		case "OK":
			return getString("NoProblemDetected");
		case "ERROR":
			return getString("FarmHealthError");
		case "WARNING":
			return getString("FarmHealthWarning");
		case "DISABLED":
			return getString("FarmDisabled");
		default:
			return "";
		}

	}

	/**
	 * ERROR means all applications are missing when the missing list is non-empty, otherwise the
	 * host is unreachable. Unlike getLocalizedFarmHealth, a null health throws
	 * NullPointerException.
	 */
	public static String getLocalizedRDSHostHealth(String rdsHostHealth, MissingApplicationInfo[] missingApplications) {
		switch (rdsHostHealth) {
		case "OK":
			return getString("NoProblemDetected");
		case "ERROR":
			if (missingApplications != null && missingApplications.length != 0) 
				return getString("AllApplicationsMissing");
			else
				return getString("RDSHostUnreachable");
		case "WARNING":
			return getString("ApplicationsMissing");
		case "DISABLED":
			return getString("HostDisabled");
		default:
			return "";
		}
	}

	public static String getLocalizedVmState(VM vm, DesktopPool pool, Session session, boolean checkPendingOps) {
		return getVMStateString(vm, pool, session);
	}
	/**
	 * Any other value, including null, gives an empty string.
	 */
	public static String getLocalizedDataDiskType(DataDiskType dataDiskType) {
		if (DataDiskType.DELETING.equals(dataDiskType)) {
			return getString("DataDiskTypeDeleting");
		} else if (DataDiskType.PRIMARY.equals(dataDiskType)) {
			return getString("DataDiskTypePrimary");
		} else if (DataDiskType.SECONDARY.equals(dataDiskType)) {
			return getString("DataDiskTypeSecondary");
		} else if (DataDiskType.UNATTACHED.equals(dataDiskType)) {
			return getString("DataDiskTypeUnattached");
		} else {
			return "";
		}
	}

	/**
	 * True only for a powered-on machine whose agent is not alive and which is in none of the
	 * states getVMStateString checks before the AgentUnreachable branch, so both agree.
	 */
	public static boolean isAgentUnreachable(VmInformation vmInfo) {
		return (!vmInfo.isBeingCloned()) && (!vmInfo.isCloningError())
				&& (!vmInfo.isCustomizing()) && (!vmInfo.isDeleting())
				&& (!vmInfo.isBeingMaintained()) && (!vmInfo.isInError())
				&& vmInfo.isPoweredOn() && !vmInfo.isAlive();
	}

	/**
	 * Matches the Error branch of getVMStateString: in error and not in any of the cloning,
	 * customizing, deleting or maintenance states checked before it.
	 */
	public static boolean isAgentInError(VmInformation vmInfo) {
		return (!vmInfo.isBeingCloned()) && (!vmInfo.isCloningError())
				&& (!vmInfo.isCustomizing()) && (!vmInfo.isDeleting())
				&& (!vmInfo.isBeingMaintained()) && vmInfo.isInError();
	}

	/**
	 * Resolves the machine through the desktop tracker by the VM's id; a missing or
	 * non-VmInformation entry gives the localized Unknown. The base state comes from the first
	 * matching check below, then flags are appended in parentheses.
	 */
	public static String getVMStateString(VM vm, DesktopPool pool, Session s) {
		String state = getString("Unknown");
		boolean flagAdded = false; // is a closing ')' needed?
		if (vm == null) {
			return state;
		}

		DesktopTracker tracker = DesktopTracker.getInstance();
		MachineInformation mi = tracker.getMachineInfoByCn(vm.getId());
		if (mi == null) {
			return state;
		}

		if (!(mi instanceof VmInformation)) {
			return state;
		}

		VmInformation vmi = (VmInformation) mi;
		// Order matters: provisioning and error states outrank power and agent checks, and an
		// existing session outranks agent errors and availability, so a machine with a session
		// shows its session state even if it refuses new connections.
		if (vmi.isBeingCloned()) {
			state = getString("Provisioning");	
		} else if (vmi.isCloningError()) {
			state = getString("ProvisionErr");
		} else if (vmi.isCustomizing()) {
			if (pool != null && pool.isIndividaulOrManualVcPool())
				state = getString("WaitingForAgent");
			else
				state = getString("Customizing");
		} else if (vmi.isDeleting()) {
			state = getString("Deleting");
		} else if (vmi.isBeingMaintained()) {
			state = getString("Maintenance");
		} else if (vmi.isInError()) {
			state = getString("Error");
		} else if (!vmi.isPoweredOn()) {
			state = getString("VmStateProvisioned");
		} else if (!vmi.isAlive()) {
			state = getString("AgentUnreachable");
		} else if (s != null) {
			state = getSessionStateString(mi, s);
		} else if (!vmi.isAcceptingConnections()) {
			state = getAgentErrorString(vmi);
		} else if (vmi.isDirtyForNewSessions()) {
			state = getString("AlreadyUsed");
		} else if (vmi.isAvailable() || vmi.isAssigned()) {
			state = getString("Available");
		} else if (vmi.isInTransition()) {
			state = getString("InProgress");
		} else {
			logger.debug("Failed to determine state for VM: " + vm.getId());
		}
		
		// Flags share one pair of parentheses, joined with commas, and flagAdded records whether
		// the bracket is open; e.g. a missing machine customizing on hold gives the base text
		// followed by " (Missing, Holding)" in the localized words.
		if (vmi.isMissing()) {
			state += " (" + getString("Missing");
			flagAdded = true;
		}
		
		if (vmi.isCustomizing() && vmi.isHoldCustomization()) {
			if(flagAdded)
				state += ", " + getString("Holding");
			else
				state += " (" + getString("Holding");
			flagAdded = true;
		}
		
		// Uses the VM object's own operation status, not the tracker; equals on the constant is
		// false for a null status.
		if (SVIConstants.SviOperationStatus.holding.equals(vm.getSviOperationStatus())) {
			if(flagAdded)
				state += ", " + getString("TaskHalted");
			else
				state += " (" + getString("TaskHalted");
			flagAdded = true;
		}

		if(flagAdded)
			state += ")";
		
		return state;
	}

	/**
	 * Turns the machine's numeric error code into an agent error enum; every code without a listed
	 * case shows ConfigurationError.
	 */
	private static String getAgentErrorString(MachineInformation mi) {
		String retVal;
		AgentResponseCodes.AgentErrorCode ec = AgentResponseCodes.getAgentErrorCode(mi.getErrorCode());
		switch (ec) {
		 case AGENT_ERR_STARTUP_IN_PROGRESS:
			 retVal = getString("Startup");
			 break;
		 case AGENT_ERR_DISABLED:
			 retVal = getString("AgentDisabled");
			 break;
		 case AGENT_ERR_INVALID_IP:
			 retVal = getString("InvalidIP");
			 break;
		 case AGENT_ERR_NEED_REBOOT:
			 retVal = getString("AgentNeedsReboot");
			 break;
		 case AGENT_ERR_PROTOCOL_FAILURE:
			 retVal = getString("ProtocolFailure");
			 break;
		 case AGENT_ERR_DOMAIN_FAILURE:
			 retVal = getString("DomainFailure");
			 break;
		 default:
			 retVal = getString("ConfigurationError");
			 break;
		}
		return retVal;
	  
	}

	/**
	 * Builds the user text in the thread's locale and the log text in English from the same key,
	 * logs the latter when a logger is given, and always throws the former.
	 */
	public static void handleSVIException(SVIException se, Logger logger) {
		String errorString;
		String logString;

		if (SVIException.ErrorCode.AddDeploymentGroupADError.equals(se
				.getErrorCode())) {
			errorString = getString("AddDeploymentGroupADError");
			logString = getNonLocalizedString("AddDeploymentGroupADError");
		} else if (SVIException.ErrorCode.AddDeploymentGroupADAuthError
				.equals(se.getErrorCode())) {
			errorString = getString("AddDeploymentGroupADAuthError");
			logString = getNonLocalizedString("AddDeploymentGroupADAuthError");
		} else {
			errorString = getString("SviErrorUnknown");
			logString = getNonLocalizedString("SviErrorUnknown");
		}

		if (logger != null) {
			logger.error(logString);
		}
		throw new FlexRemoteException(errorString);
	}

	/**
	 * The instanceof checks run in order, so a fault matching several listed types gets the first
	 * one. Unlisted faults give SviErrorUnknown.
	 */
	public static String getSVIFaultMessage(SviFault fault) {
		String errorString;

		if (fault instanceof AdHostUnavailableFault) {
			errorString = getString("SviErrorAdHostUnavailableFault");
		} else if (fault instanceof DbConnectionLostFault) {
			errorString = getString("SviErrorDbConnectionLostFault");
		} else if (fault instanceof DbOperationFailedFault) {
			errorString = getString("SviErrorDbOperationFailedFault");
		} else if (fault instanceof DcUnreachableFault) {
			errorString = getString("SviErrorDcUnreachableFault");
		} else if (fault instanceof DiskCustomFault) {
			errorString = getString("SviErrorDiskCustomFault");
		} else if (fault instanceof InvalidOperationFault) {
			errorString = getString("SviErrorInvalidOperationFault");
		} else if (fault instanceof InvalidParentVmFault) {
			errorString = getString("SviErrorInvalidParentVmFault");
		} else if (fault instanceof InvalidVcStateDetected) {
			errorString = getString("SviErrorInvalidVcStateDetected");
		} else if (fault instanceof MethodNotImplementedFault) {
			errorString = getString("SviErrorMethodNotImplementedFault");
		} else if (fault instanceof SviClonesInUseFault) {
			errorString = getString("SviErrorSviClonesInUseFault");
		} else if (fault instanceof UfaUnavailableFault) {
			errorString = getString("SviErrorUfaUnavailableFault");
		} else if (fault instanceof UnknownInternalErrorFault) {
			errorString = getString("SviErrorUnknownInternalErrorFault");
		} else if (fault instanceof VcAuthenticationFault) {
			errorString = getString("SviErrorVcAuthenticationFault");
		} else if (fault instanceof VcDatastoreFullFault) {
			errorString = getString("SviErrorVcDatastoreFullFault");
		} else if (fault instanceof VcDatastoreInaccessibleFault) {
			errorString = getString("SviErrorVcDatastoreInaccessibleFault");
		} else if (fault instanceof VcIncompatibleVersionFault) {
			errorString = getString("SviErrorVcIncompatibleVersionFault");
		} else if (fault instanceof VcInUseFault) {
			errorString = getString("SviErrorVcInUseFault");
		} else if (fault instanceof VcInvalidPowerStateFault) {
			errorString = getString("SviErrorVcInvalidPowerStateFault");
		} else if (fault instanceof VcObjectNotFoundFault) {
			errorString = getString("SviErrorVcObjectNotFoundFault");
		} else if (fault instanceof VcOperationCanceledFault) {
			errorString = getString("SviErrorVcOperationCanceledFault");
		} else if (fault instanceof VcUnavailableFault) {
			errorString = getString("SviErrorVcUnavailableFault");
		} else if (fault instanceof VcUnexpectedErrorFault) {
			errorString = getString("SviErrorVcUnexpectedErrorFault");
		} else if (fault instanceof InvalidParameterFault) {
			// The parameter name goes into {0}; vcConfigId gets the MissingVCEntry text instead of
			// the generic invalid-parameter one.
			String param = ((InvalidParameterFault) fault).getParamName();
			if ("vcConfigId".equals(param)) {
				errorString = getString("MissingVCEntry", param);
			} else {
				errorString = getString("SviErrorInvalidParameterFault",
						param);
			}
		} else {
			errorString = getString("SviErrorUnknown");
		}

		return errorString;
	}

	/**
	 * Builds one English log line with the error text, the fault's class name and its details;
	 * nothing is logged when the logger is null.
	 */
	public static void logSVIFault(SviFault fault, String errorString,
			Logger logger) {
		StringBuffer sb = new StringBuffer();
		sb.append(getNonLocalizedString("SviError"));
		sb.append(": ");
		sb.append(errorString);
		sb.append(", ");
		sb.append(getNonLocalizedString("SviErrorType"));
		sb.append(": ");
		sb.append(fault.getClass().getName());
		sb.append(", ");
		sb.append(getNonLocalizedString("SviErrorDetails"));
		sb.append(": ");

		// Node values of the detail elements are appended one after another with no separator.
		Element[] details = fault.getFaultDetails();
		if (details != null) {
			for (Element d : details) {
				sb.append(d.getNodeValue());
			}
		}

		if (logger != null) {
			logger.error(sb);
		}
	}

	/**
	 * The same localized text is logged and then thrown to the client.
	 */
	public static void handleSVIFault(SviFault fault, Logger logger) {
		String errorString = getSVIFaultMessage(fault);
		logSVIFault(fault, errorString, logger);
		throw new FlexRemoteException(errorString);
	}

	/**
	 * Any unlisted version, including null, shows UnknownOS.
	 */
	public static String getOSDisplayName(OSVersion osVersion) {
		if (osVersion == OSVersion.WINSER2008) {
			return getString("WinServer2008");
		} else if (osVersion == OSVersion.WINSER2008R2) {
			return getString("WinServer2008R2");
		} else if (osVersion == OSVersion.XP) {
			return getString("XP");
		} else if (osVersion == OSVersion.VISTA) {
			return getString("Vista");
		} else if (osVersion == OSVersion.WINSER2003) {
			return getString("WinServer2003");
		} else if (osVersion == OSVersion.WIN7) {
			return getString("Win7");
		} else if (osVersion == OSVersion.WIN8) {
			return getString("Win8");
		} else if (osVersion == OSVersion.WINSER2012) {
			return getString("WinServer2012");
		} else if (osVersion == OSVersion.WINSER2012R2) {
			return getString("WinServer2012R2");
		} else if (osVersion == OSVersion.LINUX_GENERIC) {
			return getString("LinuxGeneric");
		} else {
			return getString("UnknownOS");
		}
	}

	/**
	 * The checks are separate ifs, but the states are distinct so at most one matches; null or an
	 * unlisted state gives an empty string.
	 */
	public static String getAgentPairingState(PairingState pairState) {
		String toRet = "";

		if (pairState == PairingState.InPairing) {
			toRet = getString("InPairingDot");
		}
		if (pairState == PairingState.Legacy) {
			toRet = getString("Legacy");
		}
		if (pairState == PairingState.PairedAndSecured) {
			toRet = getString("PairedAndSecured");
		}
		if (pairState == PairingState.NotAvailable) {
			toRet = getString("NotAvailable");
		}

		return toRet;
	}

	/**
	 * The configuration id is the CN of the pool's VcDN, used to build a cache from which the
	 * machine is read by its moid before the pairing info is requested. The result is three lines
	 * each ending in a newline, with null broker lists shown empty; with no pairing info it is an
	 * empty string.
	 */
	public static String getAgentPairingDetailsForVM(VDIContext ctx,
			DesktopPool dp, VM vm) {
		String toRet = "";

		String dn = dp.getVcDN();
		String configurationId = Utility.getCnFromDn(dn);
		VcCachingManager vcCachingManager = new VcCachingManager( configurationId);
		CachedVirtualMachine virtualMachine = vcCachingManager
				.getVirtualMachine(vm.getMoid());
		ViewAgentPairingInfo viewAgentPairingInfo = VCManager.getInstance()
				.getViewAgentPairingInfo(virtualMachine);
		if (viewAgentPairingInfo != null) {
			toRet += getString("PairingStateColon")
					+ getAgentPairingState(viewAgentPairingInfo
							.getPairingState()) + "\n";
			toRet += getString("ConfiguredByColon")
					+ ((viewAgentPairingInfo.getConfiguredByBrokers() == null) ? ""
							: viewAgentPairingInfo.getConfiguredByBrokers())
					+ "\n";
			toRet += getString("AttemptedTheftByColon")
					+ ((viewAgentPairingInfo.getAttemptedTheftByBrokers() == null) ? ""
							: viewAgentPairingInfo.getAttemptedTheftByBrokers())
					+ "\n";
		}

		return toRet;
	}

	/**
	 * Expects number and unit pairs such as "2 days 3 hours 5 min", giving the day, hour and
	 * minute messages in input order; units match by substring and only exactly "1" picks the
	 * singular key. Hour and day parts get a trailing space and minutes do not. Any text
	 * containing Clock gives the clock-skew message.
	 */
	public static String getLocalizedDuration(String durationStr) {
		if (isEmpty(durationStr))
			return "";

		if (durationStr.contains("Clock")) {
			return getString("ClockSkewed");
		}

		// Splitting on a single space means two spaces in a row produce an empty token, which
		// shifts the number and unit pairing.
		String[] timeStrings = durationStr.trim().split(" ");
		if (timeStrings == null) {
			return "";
		}

		int strLength = timeStrings.length;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < strLength; i = i+2) {
			String str;
			String s = "";
			str = timeStrings[i];
			// A trailing number without a unit gets an empty unit and adds nothing.
			if ((i +1 ) < strLength)
				s = timeStrings[i + 1];
			if (s.contains("min")) {
				if (str.compareTo("1") == 0)
					sb.append(getString("LocalizedDuration_minute", str));
				else
					sb.append(getString("LocalizedDuration_minutes", str));
			} else if (s.contains("hour")) {
				if (str.compareTo("1") == 0)
					sb.append(getString("LocalizedDuration_hour", str)).append(
							" ");
				else
					sb.append(getString("LocalizedDuration_hours", str))
							.append(" ");
			} else if (s.contains("day")) {
				if (str.compareTo("1") == 0) {
					sb.append(getString("LocalizedDuration_day", str)).append(
							" ");
				} else {
					sb.append(getString("LocalizedDuration_days", str)).append(
							" ");
				}
			}
		}

		return sb.toString();
	}

	/**
	 * A null date gives an empty string and a null thread locale falls back to US. A style not
	 * among FULL, LONG, MEDIUM and SHORT is replaced, MEDIUM for the date and LONG for the time.
	 */
	public static String getLocalizedDateString(Date date, int dateStyle,
			int timeStyle) {
		if (date == null) {
			return "";
		}

		Locale locale = getThreadLocalLocale();
		if (locale == null) {
			locale = Locale.US;
		}

		if (!isValidDateStyle(dateStyle)) {
			dateStyle = DateFormat.MEDIUM;
		}

		if (!isValidDateStyle(timeStyle)) {
			timeStyle = DateFormat.LONG;
		}

		DateFormat df = DateFormat.getDateTimeInstance(dateStyle, timeStyle,
				locale);
		return df.format(date).toString();
	}

	private static boolean isValidDateStyle(int style) {
		if (style != DateFormat.FULL && style != DateFormat.LONG
				&& style != DateFormat.SHORT && style != DateFormat.MEDIUM) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Returns scheme, host and port in slots 0, 1 and 2; the scheme is null when the text has no
	 * "://" and the port is null when the URI has none. Any parse failure is logged at trace level
	 * and returns null instead of throwing.
	 */
	public static String[] parseURL(String url) {
		String[] parsedUrl = new String[3];

		try {
			URI uri;

			if (StringUtils.contains(url, "://")) {
				uri = NetworkAddressUtil.getURIWithScheme(url);
				parsedUrl[0] = uri.getScheme();
			} else {
				uri = NetworkAddressUtil.getURIWithOptionalScheme(url, "dummy");
				parsedUrl[0] = null;
			}

			parsedUrl[1] = NetworkAddressUtil.getHostStringFromURI(uri);

			if (uri.getPort() == -1) {
				parsedUrl[2] = null;
			} else {
				parsedUrl[2] = Integer.toString(uri.getPort());
			}

			return parsedUrl;
		} catch (Exception e) {
			logger.trace("Failed to parse URL: " + url, e);
			return null;
		}
	}

	/**
	 * Throws FlexRemoteException when no desktop manager is available, and any exception from
	 * testVcConnection propagates. The returned boolean reflects only testSVI for SVI pools and is
	 * true for other pools.
	 */
	public static boolean testDeleteRequirements(VDIContext ctx,
			DesktopPool pool) throws RemoteException, MalformedURLException, ServiceException {
		boolean success = true;

		VCManager vcMgr = VCManager.getInstance();
		DesktopManager dtMgr = DesktopManager.getInstance();
		if (dtMgr == null) {
			throw new FlexRemoteException(getString("OperationFail"));
		}

		VC vc = dtMgr.getVCByPool(ctx, pool.getId());
		vcMgr.testVcConnection(ctx, vc.getId());
		if (pool.isSviPool()) {
			success &= vcMgr.testSVI(vc.getSviURL(), vc.getSviUsername(),
					vc.getSviPassword());
		}
		return success;
	}

	/**
	 * A backup frequency above zero counts as enabled; zero or negative means off.
	 */
	public static boolean isBrokerLdapBackupEnabled(ConnectionBroker broker) {
		int brokerBackupFrequency = broker.getLdapBackupFrequency();
		if (brokerBackupFrequency > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Unlisted or null protocols show "--", as do the flash quality and throttling helpers below.
	 */
	public static String getLocalizedDesktopProtocol(Protocols protocol) {
		if (Protocols.RDP.equals(protocol)) {
			return getString("MicrosoftRDP");
		} else if (Protocols.RGS.equals(protocol)) {
			return getString("HpRGS");
		} else if (Protocols.PCOIP.equals(protocol)) {
			return getString("TeradiciPcIp");
		} else if (Protocols.ICA.equals(protocol)) {
			return getString("CitrixICA");
		}
		else if (Protocols.CONSOLE.equals(protocol)) {
			return getString("VMwareConsole");
		}
		else if (Protocols.LOCALVM.equals(protocol)) {
			return getString("VMwareLocalVM");
		}
		 else {
			return "--";
		}
	}
	public static String getLocalizedDesktopFlashQuality(
			FlashQuality flashQualityLevel) {
		if (FlashQuality.HIGH.equals(flashQualityLevel)) {
			return getString("High");
		} else if (FlashQuality.LOW.equals(flashQualityLevel)) {
			return getString("Low");
		} else if (FlashQuality.MEDIUM.equals(flashQualityLevel)) {
			return getString("Medium");
		} else if (FlashQuality.NO_CONTROL.equals(flashQualityLevel)) {
			return getString("DoNotControl");
		} else {
			return "--";
		}

	}
	
	public static String getLocalizedDesktopFlashThrottling(
			FlashThrottling flashThrotlingValue) {
		if (FlashThrottling.AGGRESSIVE.equals(flashThrotlingValue)) {
			return getString("Aggressive");
		} else if (FlashThrottling.MODERATE.equals(flashThrotlingValue)) {
			return getString("Moderate");
		} else if (FlashThrottling.CONSERVATIVE.equals(flashThrotlingValue)) {
			return getString("Conservative");
		} else if (FlashThrottling.DISABLED.equals(flashThrotlingValue)) {
			return getString("Disabled");
		} else {
			return "--";
		}

	}
	/**
	 * 
	 * Validates the computername used on UI.
	 * 
	 * @param newComputername
	 * @return
	 */
	public static boolean validateComputername(String newComputername) {
		// Blank names fail and length is checked on the untrimmed string, so 16 characters
		// including a leading space fail; "desk-01" passes and "a:b" fails.
		boolean valid = true;
		if (Util.isEmpty(newComputername)) {
			valid = false;
		} else if (newComputername.length() > MAX_LEN_COMPUTERNAME) { // Max name length is 15 characters.
			valid = false;
		} else {
			// None of / \ : * ? " < > | may appear
			valid = newComputername.matches("^[^\\/\\\\:*?\"<>|]+$");
		}
		return valid;
	}
	/**
	 * Wraps each entry as a UIPair in the map's iteration order; a null map gives an empty list.
	 */
	public static List getPair(Map hashMap) {
		List aList = new ArrayList();
		if (null != hashMap) {
			for (Iterator iterator = hashMap.entrySet().iterator(); iterator
					.hasNext();) {
				Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) iterator
						.next();
				UIPair aPair = new UIPair(entry.getKey(), entry.getValue());
				aList.add(aPair);
			}
		}
		return aList;
	}
	
	/**
	 * ROOT_FOLDER_ID must have been set by the static initializer; the root shows as Root(id) and
	 * any other id as "/" plus the id, e.g. "sales" gives "/sales".
	 */
	public static String folderToDisplayName( String folderId) {
		if (ROOT_FOLDER_ID.equals(folderId)) {
			return ROOT_FOLDER_DISP;
		} else {
			return "/" + folderId;
		}
	}

	/**
	 * Case-insensitive membership test; a null str is never found, and null elements never match
	 * because equalsIgnoreCase returns false for them. Elements must be Strings or the cast
	 * throws.
	 */
	public static boolean isStringInList(List /*String*/ lst, String str) {
		if (str == null)
			return false;

		Iterator iter = lst.iterator();
		String iterStr;
		while (iter.hasNext()) {
			iterStr = (String) iter.next();
			if (str.equalsIgnoreCase(iterStr))
				return true;
		}
		return false;
	}

	/**
	 * Wrapper to {@link Utility#logError(Logger,Object,Throwable)}.
	 * @param logger
	 * @param message
	 * @param t
	 */
	@Deprecated
	public static void logError(Logger logger, Object message, Throwable t) {
		Utility.logError(logger, message, t);
	}
	
	/**
	 * Returns True if the effective privileges on the object contain any of the provided privileges <params>targetPrivileges</params>.
	 * <params>id</params> is the id of the object and <params>type</params> is the object's type
	 * 
	 * @param targetPrivileges
	 * @param id
	 * @param type
	 * @return
	 */
	public static Boolean privilegedForObject(Set targetPrivileges, String id, InventoryType type) {
		// Fetches effective privileges for the pool or VM id in the session's context and passes
		// if any target privilege is among them; an empty or null target set passes, as
		// testPrivileges decides. Other inventory types stay FALSE. Error 2113 means the caller
		// lacks privilege and gives FALSE; other ADAMServerExceptions are rethrown.
		VDIContext ctx = getVDIContext();
		Boolean rc = Boolean.FALSE;

		try {
			PermissionManager pMgr = PermissionManager.getInstance();
			Set<AdminPrivilege> actualPrivileges;

			switch (type) {
			case POOL:
				actualPrivileges = pMgr.getEffectivePrivilegesForPool(ctx, id);
				if (testPrivileges(actualPrivileges, targetPrivileges))
					rc = Boolean.TRUE;
				break;
			case VM:
				actualPrivileges = pMgr.getEffectivePrivilegesForVm(ctx, id);
				if (testPrivileges(actualPrivileges, targetPrivileges))
					rc = Boolean.TRUE;
				break;
			}

		} catch (ADAMServerException e) {
			// Insufficient privilege means not privileged
			if (2113 != e.getErrorCode())
				throw e;
		}

		return rc;
	}

	public static boolean checkOfflineLicenseEnabled(VDIContext ctx) {
		return false;
	}
	
	/**
	 * Util to check for privileges. Returns true if nothing is expected or
	 * if any of the expected privileges is among the actual privileges.
	 * @param actualPrivileges
	 * @param expectedPrivileges
	 */
public static boolean testPrivileges(Set actualPrivileges, Set expectedPrivileges) {
		
		// Elements of the expected set must be AdminPrivilege or the cast throws. Because the
		// expected set is checked first, expected {} and actual {} gives true.
		if (expectedPrivileges == null || expectedPrivileges.isEmpty()) {
			return true;
		}
		
		if (actualPrivileges == null || actualPrivileges.isEmpty()) {
			return false;
		}

		// Any one of the expected privileges is enough
		for (Object o : expectedPrivileges) {
			AdminPrivilege expectedPrivilege = (AdminPrivilege)o;
			if (actualPrivileges.contains(expectedPrivilege))
				return true;
			
		}
		return false;
	}

	/**
	 * Elements that are neither AdminPrivilege nor PrivilegeExpression are ignored. An empty
	 * expected set reaches the global check with an empty set, which testPrivileges treats as
	 * passing, so the result is true.
	 */
	public static boolean testPrivileges(VDIContext ctx, Set expectedPrivileges) {
		try {
			/*
			 * Separate AdminPrivilege and PrivilegeExpression
			 */
			Set<AdminPrivilege> requriedPrivileges = new HashSet<AdminPrivilege>();
			Set<PrivilegeExpression> expr = new HashSet<PrivilegeExpression>();
			for (Object anExpectedPrivilege : expectedPrivileges) {
				if (anExpectedPrivilege instanceof AdminPrivilege) {
					requriedPrivileges.add((AdminPrivilege) anExpectedPrivilege);
				} else if (anExpectedPrivilege instanceof PrivilegeExpression) {
					expr.add((PrivilegeExpression) anExpectedPrivilege);
				}
			}

			// Any expression that tests true passes at once; if only expressions were given and
			// none passed, the result is false without consulting stored privileges.
			if (!expr.isEmpty()) {
				for (PrivilegeExpression expression : expr) {
					if (expression.test(ctx))
						return true;
				}
				if (requriedPrivileges.isEmpty())
					return false;
			}

			// Plain privileges pass if any is held globally, or, for an inventory privilege, if it
			// is held on any folder. ADAMServerException is logged and wrapped in
			// IllegalStateException.
			PermissionManager pMgr = PermissionManager.getInstance();
			Set<AdminPrivilege> globalPrivileges = pMgr
					.getEffectivePrivilegesForGlobal(ctx);
			// Test the privileges at the global level first

			if (testPrivileges(globalPrivileges, requriedPrivileges))
				return true;

			// The user may still have an inventory privilege on some folder.
			for (AdminPrivilege privilege : requriedPrivileges) {
				if (privilege.isInventoryPrivilege()
						&& pMgr.hasPrivilegeOnAnyFolder(ctx, privilege)) {
					return true;
				}
			}

			return false;
		} catch (ADAMServerException e) {
			logger.error("testPrivileges(VDIContext ctx, Set expectedPrivileges) failed.", e);
			throw new IllegalStateException(e);
		}
	}

	/* Parses AdminPrivilege names and privilege expressions and returns the corresponding objects. */
	public static Set parsePrivilegeExperssion(String expression) {
		// A null expression gives an empty set; tokens that are neither a privilege name nor a
		// compilable expression are logged and dropped.
		Set privilegeExpressionSet = new HashSet();
		if (expression == null) {
			return privilegeExpressionSet;
		}
		// Splits on | or any whitespace and skips the empty tokens that repeats create, so "A | B"
		// yields A and B; a single expression token therefore cannot contain | or spaces.
		String[] tokens = expression.split("[\\|\\s]");
		for (int j = 0; j < tokens.length; j++) {
			String token = tokens[j];
			if (token == null || token.length() == 0) {
				continue;
			}
			PrivilegeExpression pe = null;
			try {
				AdminPrivilege ap = AdminPrivilege.valueOf(token);
				privilegeExpressionSet.add(ap);
			} catch (IllegalArgumentException iae) {
				try {
					pe = PrivilegeExpression.compile(token);
					if (pe != null) {
						privilegeExpressionSet.add(pe);
					}
				} catch (IllegalArgumentException ex) {
					logger.error("" + token + " is not a valid AdminPrivilege type. It is ignored.");
				}
			}
		}
		return privilegeExpressionSet;
	}


	/**
	 * Gets folder Id from DN name
	 * @param parentDN
	 * @return
	 * @throws InvalidNameException
	 */
	public static String getFolderIdFromDN(String parentDN) throws NamingException {
		// A null DN means the root and returns the root folder id looked up afresh in the
		// session's context.
		try {
			if (parentDN == null) {
				// at the root of hierarchy
				VDIContext ctx = Util.getVDIContext();
				AdminInventoryManager invMgr = AdminInventoryManager.getInstance();
				return invMgr.getRootFolderId(ctx);
			}
			String parentCN = null;
			LdapName ldapName;
			List rdns;
			Rdn rdn;
			Attributes attrs;
			Attribute attr;
			if (parentDN != null) {
				// getRdns lists components right to left, so the last one is the leftmost in the
				// DN; it must carry an OU attribute, whose value is returned, e.g.
				// "OU=Sales,OU=Groups,DC=example,DC=com" gives Sales. An empty DN has no
				// components and fails with IndexOutOfBoundsException.
				ldapName = new LdapName (parentDN);
				rdns = ldapName.getRdns();
				rdn = (Rdn)rdns.get(rdns.size() - 1);
				attrs = rdn.toAttributes();
				attr = attrs.get("OU");
				if (attr != null) {
					parentCN = attr.get().toString();
				}
			}
			if (parentCN == null) {
				throw new InvalidNameException(parentDN + " is not valid folder DN");
			}
			return parentCN;
		} catch (Throwable t) {
			// Every throwable, checked or not, is rethrown unchanged, so a malformed DN surfaces
			// as the InvalidNameException that the declared NamingException covers.
			throw sneakyThrow(t);
		}
	}


	/**
	 * Returns the instance of clazz stored in the Flex session under its class name, creating it
	 * on first use. The check and store run under one static lock, so two requests cannot both
	 * create a bean, though this serializes bean creation across all sessions. With no Flex
	 * session nothing is stored, so each call creates a new instance.
	 */
	public static Object getSessionBean(Class clazz) throws IllegalAccessException, InstantiationException {

		Object obj;

		String className = clazz.getName();

		// Check existence and create one if not found. Must be atomic, though.
		synchronized (sessionLock) {

			obj = Util.getSessionAttribute(className);
			if (obj == null) {
				// A constructor taking a FaultHandler is preferred and given the shared
				// FlexFaultHandler; if it is missing, or throws, the no-argument constructor is
				// used instead.
				try {
					// Prefer the constructor taking a FaultHandler argument
					Constructor constructor = clazz
							.getConstructor(new Class[] { FaultHandler.class });
					obj = constructor.newInstance(new Object[] { FlexFaultHandler
							.instance() });

				} catch (NoSuchMethodException nsme) {
					obj = clazz.newInstance();
				} catch (InvocationTargetException ite) {
					obj = clazz.newInstance();
				}

				Util.setSessionAttribute(className, obj);
			}

		}
		
		return obj;

	}

	/**
	 * Cluster nodes whose isClusterNode is false get the host icons. isAvailable must be non-null
	 * for the node types that test it, since it is unboxed; VM nodes get the same icon either way
	 * and unknown types an empty path.
	 */
	public static String getIconForInventoryNode(InventoryNode node, Boolean isAvailable){
		if(node instanceof InventoryDatacenterNode){
			if (isAvailable){
				return "/images/datacenter_16.png";
			} else {
				return "/images/datacenter_ds_16.png";				
			}
		} else if(node instanceof InventoryClusterNode){
			InventoryClusterNode cNode = (InventoryClusterNode) node;
			if (cNode.isClusterNode()){
				if (isAvailable){
					return "/images/cluster_16.png";
				} else {
					return "/images/cluster_ds_16.png";
				}
			} else {
				if (isAvailable){
					return "/images/host_16.png";
				} else {
					return "/images/host_ds_16.png";
				}
			}
		} else if(node instanceof InventoryHostNode){
			if (isAvailable){
				return "/images/host_16.png";
			} else {
				return "/images/host_ds_16.png";
			}
		} else if (node instanceof InventoryFolderNode){
			if (isAvailable){
				return "/images/vm-folder.png";
			} else {
				return "/images/vm-folder_ds.png";
			}
		} else if (node instanceof InventoryResourcePoolNode){
			if (isAvailable){
				return "/images/resourcePool.png";
			} else {
				return "/images/resourcePool_ds.png";
			}
		} else if(node instanceof InventoryVMNode){
			return "/images/virtualMachine_ds.png";
		} 
		return "";
	}

	/**
	 * StringUtil.byteToStorageUnit returns null for a negative size, which is logged and gives an
	 * empty string; the chosen unit picks the message key, with TB for any unit not listed.
	 */
	public static String byteToReadableString(long fileSizeInBytes) {
		StorageUnit storageUnit = StringUtil.byteToStorageUnit(fileSizeInBytes);
		if (storageUnit == null) {
			logger.error("Cannot convert a negative number: " + fileSizeInBytes);
			return "";
		}
		StorageUnitType unitType = storageUnit.getUnitType();
		Double fileSize = storageUnit.getSizeInUnit();
		String str = "";
		
		if (unitType == StorageUnitType.Bytes)
			str = getString("Bytes", fileSize);
		else if (unitType == StorageUnitType.KB)
			str = getString("KB", fileSize);
		else if (unitType == StorageUnitType.MB)
			str = getString("SizeInMB", fileSize);
		else if (unitType == StorageUnitType.GB)
			str = getString("GB", fileSize);
		else
			str = getString("TB", fileSize);
		return str;
	}

	/**
	 * Names are compared exactly and case-sensitively; any name not listed returns null.
	 */
	public static String getRoleDisplayNameMsgKey(String name) {
		if ("Directory Administrators".equals(name)) {
			return "Directory_Administrators_KEY";
		}
		else if ("Administrators (Read only)".equals(name)) {
			return "Administrators_Read_Only_KEY";
		}
		if ("Local Administrators".equals(name)) {
			return "Local_Administrators_KEY";
		}
		else if ("Local Administrators (Read only)".equals(name)) {
			return "Local_Administrators_Read_Only_KEY";
		}
		else if ("Global Configuration and Policy Administrators".equals(name)) {
			return "Connection_Server_Configuration_Administrators_KEY";
		}
		else if ("Global Configuration and Policy Administrators (Read Only)".equals(name)) {
			return "Connection_Server_Configuration_Administrators_Read_Only_KEY";
		}
		else if ("Inventory Administrators".equals(name)) {
			return "Inventory_Administrators_KEY";
		}
		else if ("Inventory Administrators (Read only)".equals(name)) {
			return "Inventory_Administrators_Read_Only_KEY";
		}
		else if ("Agent Registration Administrators".equals(name)) {
			return "Agent_Registration_Administrators_KEY";
		}
		return null;
	}
	
	/**
	 * A missing context, user context or display name, or any exception, gives "--".
	 */
	public static final String getLoggedInUserName(){
		String retName = null;
		try{
			VDIContext ctx = getVDIContext();
			if (ctx == null) {
				return "--";
			}
			UserContext userContext = ctx.getUserContext();
			if (userContext == null) {
				return "--";
			}
			retName = userContext.getUserDisplayName();
			if(retName!=null){
				return retName;
			}else {
				return "--";
			}
		}catch(Exception e){
			return "--";
		}
	}
	
	/**
	 * Resolves the SID through the user manager in the session's context; a missing principal or
	 * display name, or any exception, gives "--".
	 */
	public static final String getUserNameBySid(String sid){
		String retName = null;
		try{
			VDIContext ctx = getVDIContext();
			AdamUserManager userMgr = AdamUserManager.getInstance();
			SecurityPrincipal securityPrincipal = userMgr.getUpdatedSecurityPrincipal(sid, ctx);
			if(securityPrincipal==null || securityPrincipal.getDisplayName() ==null){
				return "--";
			}else {
				retName = securityPrincipal.getDisplayName();
			}
		}catch(Exception e){
			return "--";
		}
		return retName;
	}
	
	/**
	 * A pairing mechanism of 2 or higher counts as support.
	 */
	public static final boolean getServerHasPCoIPGatewaySupport(ConnectionBroker aServer) {
		int maj = aServer.getPairingMechanism();
		if (maj >= 2)
			return true;
		else
			return false;
	}
	/**
	 * Falls back to "2" unless all three display settings are present and non-blank, in which case
	 * the stored count is returned unchanged.
	 */
	public static final String getMaxMonitorNum(DesktopPool pool) {
		Map m = pool.getMultiMonSetting();
		String numDisplays = (String) m.get("svga.numDisplays");
		String maxWidth = (String) m.get("svga.maxWidth");
		String maxHeight = (String) m.get("svga.maxHeight");
		if (Util.isEmpty(numDisplays) || Util.isEmpty(maxWidth) || Util.isEmpty(maxHeight))
			return "2";
		else
			return numDisplays;
	}
	/**
	 * Per-monitor resolution comes from the stored totals: width divided by the display count and
	 * height by 2, e.g. numDisplays 2, maxWidth 3840 and maxHeight 2400 give 1920x1200. Missing
	 * settings give the 1920x1200 default; non-numeric values throw NumberFormatException and a
	 * count of 0 throws ArithmeticException.
	 */
	public static final String getMaxResolution(DesktopPool pool) {
		Map m = pool.getMultiMonSetting();
		int hres = 1920;
		int vres = 1200;
		String numDisplaysStr = (String) m.get("svga.numDisplays");
		String maxWidthStr = (String) m.get("svga.maxWidth");
		String maxHeightStr = (String) m.get("svga.maxHeight");
		if(Util.isEmpty(numDisplaysStr) || Util.isEmpty(maxWidthStr)|| Util.isEmpty(maxHeightStr)){
			return hres+"x"+vres;
		}else{
			int numDisplays = Integer.parseInt(numDisplaysStr);
			int maxWidth = Integer.parseInt(maxWidthStr);
			int maxHeight = Integer.parseInt(maxHeightStr);
			hres = maxWidth/numDisplays;
			vres = maxHeight/2;
			return String.valueOf(hres)+"x"+String.valueOf(vres);
		}
	}
	 
	/**
	 * threeDRenderer must be non-null since equals is called on it; unlisted types give an empty
	 * string.
	 */
	public static final String getThreeDRendererDisplayVal(
			MultiMonSetting.Renderer3dType threeDRenderer) {
		if (threeDRenderer
				.equals(MultiMonSetting.Renderer3dType.automatic))
			return getString("AutomaticRendering");
		else if (threeDRenderer
				.equals(MultiMonSetting.Renderer3dType.hardware))
			return getString("HardwareRendering");
		else if (threeDRenderer
				.equals(MultiMonSetting.Renderer3dType.software))
			return getString("SoftwareRendering");
		else
			return "";
	}
	/**
	 * Returns the server status name. The status is red if the monitor is
	 * down and neither degraded nor stale, or if the status is already red;
	 * otherwise it is yellow if vcsWarningAsRed is set, else the status itself.
	 * 
	 * @param status
	 * @param down
	 * @param degraded
	 * @param vcsWarningAsRed
	 * @param vcsStaleServerStatus
	 * @return String
	 */
	public static final String getServerStatus(AdminMonitorStatus status,
			Boolean down, Boolean degraded, Boolean vcsWarningAsRed,
			Boolean vcsStaleServerStatus) {
		// Returns the enum constant name, not localized text. For example down=true,
		// degraded=false, stale=false gives RED whatever the status; down=true with degraded=true,
		// a non-RED status and vcsWarningAsRed=true gives YELLOW. The Boolean arguments are
		// unboxed when reached, so a null one that is evaluated throws NullPointerException.
		String localizedServerStatus = "";

		if ((down && !degraded && !vcsStaleServerStatus)
				|| status.equals(AdminMonitorStatus.RED)) {
			localizedServerStatus = AdminMonitorStatus.RED.name();
		} else if (vcsWarningAsRed) {
			localizedServerStatus = AdminMonitorStatus.YELLOW.name();
		} else {
			localizedServerStatus = status.name();
		}

		return localizedServerStatus;
	}

	/**
	 * Produces message key names, not localized text, keeping order and duplicates; unlisted
	 * reasons are skipped and a null array gives an empty list.
	 */
	public static ArrayList getCertValidationFailureReason(
			CertValidationInfo.InvalidReason[] failures) {
		ArrayList reasons = new ArrayList(0);
		if (failures != null) {
			for (CertValidationInfo.InvalidReason invalidReason : failures) {
				if (invalidReason
						.equals(CertValidationInfo.InvalidReason.cantCheckRevoked)) {
					reasons.add("cantCheckRevoked_KEY");
				} else if (invalidReason
						.equals(CertValidationInfo.InvalidReason.expired)) {
					reasons.add("expired_KEY");
				} else if (invalidReason
						.equals(CertValidationInfo.InvalidReason.invalidUsage)) {
					reasons.add("invalidUsage_KEY");
				} else if (invalidReason
						.equals(CertValidationInfo.InvalidReason.nameMismatch)) {
					reasons.add("nameMismatch_KEY");
				} else if (invalidReason
						.equals(CertValidationInfo.InvalidReason.notTrusted)) {
					reasons.add("notTrusted_KEY");
				} else if (invalidReason
						.equals(CertValidationInfo.InvalidReason.notYetValid)) {
					reasons.add("notYetValid_KEY");
				} else if (invalidReason
						.equals(CertValidationInfo.InvalidReason.revoked)) {
					reasons.add("revoked_KEY");
				} else if (invalidReason
						.equals(CertValidationInfo.InvalidReason.offloaded)) {
					reasons.add("offloaded_KEY");
				}
			}
		}
		return reasons;
	}
	/**
	 * 
	 * @param str1
	 * @return
	 */
	static public String getCnFromDn( String str1 ) {
		// Returns the value after the first comma-separated component that starts with "CN=" once
		// trimmed, or an empty string; e.g. "OU=x, CN=pool1,DC=y" gives pool1. Only uppercase CN=
		// matches, and commas inside values are still treated as separators.
		String retVal = "";
		if (str1 != null){
			StringTokenizer str = new StringTokenizer(str1,",");
			while (str.hasMoreTokens()) {
			String str11 = str.nextToken();
				if (str11.trim().startsWith("CN=")) {
					String[] strArr = str11.trim().split("CN=");
					retVal =  strArr[1];
					break;
				}
			}
		}
		return retVal;
	}

	/**
	 * Checked in priority order unknown, expired, not yet valid, about to expire, invalid; e.g.
	 * expired=true with valid=true still shows ExpiredCert. Each Boolean reached is unboxed, so it
	 * must be non-null.
	 */
	public static String getUiCertStatus(Boolean valid, Boolean expired,
			Boolean inFuture, Boolean aboutToExpire, Boolean unknown) {
		if (unknown) {
			return getString("Unknown");
		} else if (expired) {
			return getString("ExpiredCert");
		} else if (inFuture) {
			return getString("InFutureCert");
		} else if (aboutToExpire) {
			return getString("AboutToExpireCert");
		} else if (!valid) {
			return getString("InvalidCert");
		} else {
			return getString("ValidCert");
		}
	}
	/**
	 * 
	 * @param ba byte array
	 * @return two digit hexadecimal numbers display of the byte array
	 * example if ba = { 0x1, 0x2, 0x3}, return "01 02 03"
	 */
	public static String getTwoDigitHexNum(byte[] ba) {
		StringBuffer sb = new StringBuffer();
			for (int i = 0; i < ba.length; i++) {
				if (i != 0) {
					sb.append(" ");
				}
				// Masking with 0xff maps a negative byte into 0 to 255 before hex conversion, and
				// a single hex digit gets a leading 0; an empty array gives an empty string.
				int v = ((int) ba[i]) & 0xff;
				String hex = Integer.toHexString(v);
				if (hex.length() == 1) {
					sb.append("0");
				}
				sb.append(hex);
			}
		return sb.toString();
	}
	/**
	 * Returns id for UserOrGroup
	 * @param sid
	 * @return
	 */
	public static String userOrGroupSidToId(String sid) {
		// The SID is Base64URL-encoded and prefixed with UserOrGroup/; getUserOrGroupId wraps this
		// id in a new UserOrGroupId.
		return "UserOrGroup/" + Base64URL.encode(sid);
	}
	/**
	 * Returns UserOrGroupId which has id attribute be set
	 * @param sid
	 * @return
	 */
	public static UserOrGroupId getUserOrGroupId(String sid) {
		UserOrGroupId userOrGroupId = new UserOrGroupIdImpl();
		userOrGroupId.setId(Util.userOrGroupSidToId(sid));
		return userOrGroupId;
	}

	//
	// Private methods
	//
	
	private static FlexRemoteException createServerErrorException() {
		// Generic server error of type "system"
		return new FlexRemoteException(getString("ServerError"), "system");
	}
	
	/**
	 * Changes folder ids from new format to legacy format, i.e. the folder
	 * name, or the root folder id for the root folder.
	 */
	public static String foldIdToLegacyId(AccessGroupId folderId){
		// A null id returns null without a service call. The folder is fetched through the
		// AccessGroup service; one without a parent is the root and maps to the inventory
		// manager's root folder id, any other to its name.
		if (folderId == null){
			logger.debug("FolderId is null.");
			return null;
		}
		AccessGroup service = ConnectionUtil.getService(AccessGroup.class);
		AccessGroupInfo groupInfo = service.get(folderId);
		AccessGroupBase base = groupInfo.getBase();
		boolean isRootFolder = (base.getParent() == null);
		if (!isRootFolder){
			return base.getName();
		}else{
			VDIContext ctx = getVDIContext();
			AdminInventoryManager invMgr = AdminInventoryManager.getInstance();
			return invMgr.getRootFolderId(ctx);
		}
	}

	
	/**
	 * Blank or whitespace-only strings become null, e.g. "  " gives null; others are returned
	 * unchanged and untrimmed.
	 */
	public static String convertEmptyStringToNull( String string) {
		return isEmpty(string) ? null : string;
	}
	
			
	/**
	 * null passes through as null; otherwise the bytes are wrapped as a binary value inside a
	 * SecureString.
	 */
	public static SecureString toSecureString(byte[] value) {
		if (value == null) {
			return null;
		}

		BinaryImpl binaryValue = new BinaryImpl(value);
		return new SecureString(binaryValue);
	}
	
	public static SecureString toSecureString(String value) {
		if (value == null) {
			return null;
		}

		// Encodes as UTF-8 first, so non-ASCII characters become multi-byte sequences.
		return toSecureString(value.getBytes(utf8Charset));
	}
	

	/**
	 * Creates default set of query controls
	 * 
	 * @return
	 */
	public static Query.QueryControls getQueryControls() {
		// Starts at offset 0 with pages of at most 50 and an overall limit of 1000 results; each
		// call returns a new instance, so callers can change it without affecting others.
		Query.QueryControls qc = new Query.QueryControls();
		qc.setStartingOffset(0);
		qc.setMaxPageSize(50);
		qc.setLimit(1000);

		return qc;
	}
	/**
	 * Uses NetworkAddressUtil.getURIWithScheme(url) to validate
	 * Checks also that protocol is http or https and a port number is specified.
	 * @param url
	 * @return
	 */
	public static URI validateExternalSecureTunnelURL(String url) {
		URI uri;
		try {
			uri = NetworkAddressUtil.getURIWithScheme(url);
		} catch (URISyntaxException ex) {
			throw new FlexRemoteException(getString("InvalidExternalURL"),
					"user", null);
		}
		if (!StringUtils.equalsIgnoreCase(uri.getScheme(), "http")
				&& !StringUtils.equalsIgnoreCase(uri.getScheme(),
						"https")) {
			throw new FlexRemoteException(
					getString("ExternalURLInvalidProtocol"), "user", null);
		}
		if (uri.getPort() == -1) {
			throw new FlexRemoteException(getString("ExternalURLInvalidPort"),
					"user", null);	
		}
		return uri;
	}
	
	/**
	 * Only https passes here and, unlike the tunnel URL check, no port is required.
	 */
	public static URI validateAppBlastURL(String url) {
		URI uri;
		try {
			uri = NetworkAddressUtil.getURIWithScheme(url);
		} catch (URISyntaxException ex) {
			throw new FlexRemoteException(getString("InvalidAppblastURL"),
					"user", null);
		}
		if (!StringUtils.equalsIgnoreCase(uri.getScheme(), "https")) {
			throw new FlexRemoteException(
					getString("BlastURLInvalidProtocol"), "user", null);
		}
		return uri;
	}

	
	public static URI validatePCoIPURL(String aPcoipExternalUrl, String aPcoipAuxAddr, StringBuilder aBuilder) {
		URI retVal;
		String pcoiploc = aPcoipExternalUrl;
		String udpport = null;

		// Text after the last ? is a UDP port: "host:5000?5001" is range-checked on 5001, writes
		// it into aBuilder after clearing it, and continues with "host:5000". A non-numeric suffix
		// throws the invalid-UDP-port error; without a ?, aBuilder is left untouched.
		int i = pcoiploc.lastIndexOf("?");
		if (i != -1) {
			try {
				udpport = pcoiploc.substring(i + 1);
				int port = Integer.parseInt(udpport);
				if (!(NetworkAddressUtil.checkPortRange(port, true)))
					throw new FlexRemoteException(getString("PcoIPURLPortOutsideRange", 1, 65535), "user", null);
				aBuilder.setLength(0);
				aBuilder.append(port);
				pcoiploc = pcoiploc.substring(0, i);
			} catch (NumberFormatException e) {
				throw new FlexRemoteException(getString("PCoIPUdpPortInvalid"), "user", null);
			}
		}
		try {
			retVal = NetworkAddressUtil.getURIWithoutScheme(pcoiploc, "dummy");
		} catch (URISyntaxException ex) {
			throw new FlexRemoteException(getString("InvalidPCoIPURL"), "user", null);
		}
		// If we have a value, it needs to be IPv4 and the target must not be
		// an IPv4 address
		if (!isEmpty(aPcoipAuxAddr)) {
			if (!NetworkAddressUtil.isIPv4Address(aPcoipAuxAddr))
				throw new FlexRemoteException(getString("PCoIPAuxIPv4AddressInvalid"), "user", null);
			if (NetworkAddressUtil.isIPv4Address(retVal.getHost()))
				throw new FlexRemoteException(getString("CannotSetPCoIPAuxAddr"), "user", null);
		}

		return retVal;
	}

	/**
	 * Requires ADMINISTRATOR_VIEW on the root folder itself, using ROOT_FOLDER_ID from the static
	 * initializer. Error 2113 means no privilege and gives false; any other ADAMServerException is
	 * logged and wrapped in RuntimeException.
	 */
	public static boolean hasAdministratorViewPrivilege(VDIContext ctx ) {
		try {
			PermissionManager pm = PermissionManager.getInstance();

			Set<AdminPrivilege> privileges = pm.getEffectivePrivilegesForFolder(ctx, Util.ROOT_FOLDER_ID);
			if (!privileges.contains(AdminPrivilege.ADMINISTRATOR_VIEW))
				return false;
			return true;
		}
		catch (ADAMServerException e) {
			// Insufficient privilege means no view privilege
			if (2113 != e.getErrorCode()) {
				logger.error(e.getLocalizedMessage(), e);
				throw new RuntimeException(e);
			}
		}
		return false;
	}

	// Rethrows any throwable, including checked ones, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so a checked exception is thrown without any
		// throws clause at the call site; the RuntimeException return type only lets callers write
		// throw sneakyThrow(t), and the method never returns.
		throw (T) thrown;
	}
}
