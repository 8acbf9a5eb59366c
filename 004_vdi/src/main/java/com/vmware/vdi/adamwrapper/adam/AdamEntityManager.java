package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMConnectionFailedException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectAlreadyExistsException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.ldapcontextpool.Util;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.Control;
import javax.naming.ldap.LdapContext;
import javax.naming.ldap.PagedResultsControl;
import javax.naming.ldap.PagedResultsResponseControl;

import org.apache.log4j.Logger;

/**
 * Abstract base class for ADAM entity managers. When using ADAM as a database the entity manager is
 * to be used in place of a database DAO and handle serialization/deserialization of ADAM DirContext
 * attributes.
 */
public abstract class AdamEntityManager<T> {
    private static Logger logger = Logger.getLogger(AdamEntityManager.class);

    protected abstract String getRootDir(VDIContext ctx);
    /**
     * get ObjectClass of this entity
     * @return List<String> of object class.
     */
    protected abstract List<String> getObjectClass();

    // Usual adam entity attribute names
    public static final String ATTR_CN = "CN";
    public static final String ATTR_DN = "DistinguishedName";
    public static final String ATTR_DISPLAY_NAME = "pae-DisplayName";
    public static final String ATTR_DESCRIPTION = "Description";
    public static final String ATTR_OBJECTCLASS = "objectclass";

    /**
     * Gets the unique identifier of the entity
     *
     * @param entity An object T
     * @return The identifier of the entity
     */
    protected abstract String getEntityId(T entity);

    protected static final int DEFAULT_SEARCH_PAGE_SIZE;

    static {
        Integer defaultPageSize = Integer.getInteger("adamwrapper.defaultsearchpagesize");
        if (defaultPageSize != null) {
            DEFAULT_SEARCH_PAGE_SIZE = defaultPageSize.intValue();
        } else {
            DEFAULT_SEARCH_PAGE_SIZE = 10000;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("adamwrapper default page size is set to " + DEFAULT_SEARCH_PAGE_SIZE);
        }
    }

    // Generalized time format pattern for ADAM. For example: '20081201060754.0Z'
    // HH = 24 hours clock
    // yyyy = year of era -- 1970 means 1970 AD
    private static String generalizedTimeFormat = "yyyyMMddHHmmss.S'Z'";

    /**
     * serialize the entity to Attributes
     *
     * @param entity
     * @return Attributes
     */
    protected abstract Attributes serialize(T entity);

    /**
     * deserialize the Attributes to an entity
     *
     * @param attributes
     * @return T
     * @throws ADAMServerException
     */
    protected abstract T deserialize(Attributes attributes) throws ADAMServerException;

    /**
     * Called after each serialization of an entity from ADAM attributes and prior to returning it to the
     * caller.
     * By default, does nothing.
     * @param ctx
     * @param entity The deserialized entity. May be replaced or discarded,
     *    tipically for entities that provide a cached value in one of their fields.
     * @param attributes The ADAM attributes from which the entity was deserialized.
     * @throws ADAMServerException
     */
    protected void postDeserialize(VDIContext ctx, T entity, Attributes attributes)
    throws ADAMServerException {
    }
    
    /**
     * Gets the default set of attributes to requests from ADAM when querying for entities.
     * May be overridden by subclasses to request a limited set of attributes to improve performance.
     * By default, returns null, requesting for all the attributes of the entity.
     *
     * @return An array of attribute names
     */
    protected String[] getEntityAttributes() {
        return null;
    }

    /**
     * Get the DN given the ID
     *
     * @param ctx
     * @param id The unique id of the object
     * @return The DN
     */
    public String getDN(VDIContext ctx, String id) {
        Utility.validateArgument( ctx != null, "ctx == null" );
        Utility.validateArgument( id != null, "id == null" );

        StringBuilder sb = new StringBuilder();

        sb.append(ATTR_CN);
        sb.append("=");
        sb.append(id);
        sb.append(",");
        sb.append(getRootDir(ctx));

        return sb.toString();
    }

    public String getDN(String baseDN, String id) {
        Utility.validateArgument( baseDN != null, "baseDn == null" );
        Utility.validateArgument( id != null, "id == null" );

        StringBuilder sb = new StringBuilder();

        sb.append(ATTR_CN);
        sb.append("=");
        sb.append(id);
        sb.append(",");
        sb.append(baseDN);

        return sb.toString();
    }

    public String getCN(VDIContext ctx, String dn) {
        Utility.validateNotNull( ctx, "ctx == null" );
        Utility.validateNotNull( dn, "dn == null" );

        String cn = dn;
        
        // Check if this is a DN
        int i = cn.indexOf("=");
        int j = cn.indexOf(",");
        
        if (i > 0 && j > i) {
            cn = cn.substring(i+1, j);
        }
    
        return cn;
    }
    
    /**
     * Gets all entities of type T from ADAM. Using shared ctx.
     *
     * @param ctx A VDIContext object holding the shared AdamDirContext
     * @return all the entities
     * @throws ADAMServerException
     */
    public List<T> getAll(VDIContext ctx) throws ADAMServerException {
        Utility.validateArgument( ctx != null, "ctx == null" );
        return search(ctx, new BasicAttributes(true), null);
    }

    /**
     * Gets all entities of type T from ADAM. Using shared ctx. Known issue: the Underlying Search implementation use paged
     * search and paged search does not support sorting, so the entities returned have random order. Therefore if order is needed
     * please manually sort it.
     *
     * @param ctx A VDIContext object holding the shared AdamDirContext
     * @param entityAttributes Set of attributes to request from ADAM for the search. May be null, in
     *  which case the full set of entity attributes will be requested.
     * @return all the entities
     * @throws ADAMServerException
     */
    public List<T> getAll(VDIContext ctx, String[] entityAttributes) throws ADAMServerException {
        Utility.validateArgument( ctx != null, "ctx == null" );
        return search(ctx, new BasicAttributes(true), entityAttributes);
    }

    /**
     * Retrieve an entity by its id. Using shared ctx.
     *
     * @param ctx An VDIContext object holding the shared AdamDirContext
     * @param id The unique id of the object
     * @return The entity object
     */
    public T getById(VDIContext ctx, String id) throws ADAMServerException {
        Utility.validateArgument( ctx != null, "ctx == null" );
        Utility.validateArgument( id != null, "id == null" );

        return getByDN(ctx, getDN(ctx, id));
    }

    /**
     * Retrieve an entity by its id.
     *
     * @param ctx An VDIContext object holding the AdamDirContext
     * @param id The unique id of the object
     * @param entityAttributes Set of attributes to request from ADAM for the search. May be null, in
     *   which case the full set of entity attributes will be requested.
     * @return The entity object
     */
    public T getById(VDIContext ctx, String id, String entityAttributes[])
            throws ADAMServerException {
        Utility.validateArgument( ctx != null, "ctx == null" );
        Utility.validateArgument( id != null, "id == null" );

        return getByDN(ctx, getDN(ctx, id), entityAttributes);
    }

    /**
     * Builds an LDAP filter that matches any entry whose CN is one of the specified ids.
     *
     * @param idList : list of ids to match against
     * @return the filter string
     */
    protected String composeListFilterString(final List<String> idList) {
        StringBuilder sb = new StringBuilder();
        sb.append("(|");

        for (String id : idList) {
            sb.append("(").append(ATTR_CN).append("=").append(escapeFilterValue(id)).append(")");
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Escapes the characters that have a special meaning in an LDAP filter value.
     */
    private static String escapeFilterValue(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : value.toCharArray()) {
            switch (c) {
                case '\\': sb.append("\\5c"); break;
                case '*': sb.append("\\2a"); break;
                case '(': sb.append("\\28"); break;
                case ')': sb.append("\\29"); break;
                case '\u0000': sb.append("\\00"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public List<T> getByIdList(VDIContext ctx, final List<String> idList)
    throws ADAMServerException {
        Utility.validateNotNull( ctx, "ctx == null" );
        Utility.validateNotNull( idList, "idList == null" );

        String filter = composeListFilterString(idList);
        return searchAdam(ctx, getRootDir(ctx), filter, null, null);
    }

    /**
     * Searches for entities where the ID matches one of the specified ids.
     *
     * @param idList : list of ids to match against
     * @return Map<String, T> of the matching entities
     * @throws ADAMServerException
     */
    public Map<String, T> getMapByIdList(VDIContext ctx, final List<String> idList)
            throws ADAMServerException {
        Utility.validateArgument( ctx != null, "ctx == null" );
        Utility.validateArgument( idList != null, "idList == null" );

        String filter = composeListFilterString(idList);
        return getIdMapFromAdam(ctx, getRootDir(ctx), filter, null, null);
    }

    /**
     * Retrieves a List of entities by a collection of DNs.
     *
     * @param dnList A Collection of the DNs
     */
    public List<T> getByDnList(VDIContext ctx, final List<String> dnList)
            throws ADAMServerException {
        Utility.validateNotNull( ctx, "ctx == null" );
        Utility.validateNotNull( dnList, "dnList == null" );

        List<T> retlist = new ArrayList<T>();
        for (String dn : dnList) {
            T t = getByDN(ctx, dn);
            if (t != null) {
                retlist.add(t);
            }
        }

        return retlist;
    }

    /**
     * Retrieve an entity by its DN.
     *
     * @param objectDn The DN of the entity.
     * @return The entity object
     */
    public T getByDN(VDIContext ctx, String objectDn)
            throws ADAMServerException {
        return getByDN(ctx, objectDn, null);
    }

    /**
     * Retrieve an entity by its DN.
     *
     * @param ctx An VDIContext object holding the AdamDirContext
     * @param objectDn The DN of the entity.
     * @param entityAttributes Set of attributes to request from ADAM for the search. May be null, in
     *   which case the full set of entity attributes will be requested.
     * @return The entity object
     */
    protected T getByDN(VDIContext ctx, String objectDn, String entityAttributes[])
            throws ADAMServerException {

        Utility.validateNotNull( ctx, "ctx == null" );
        Utility.validateNotNull( objectDn, "objectDn == null" );

        SearchControls setting = Utility.getObjectSearchContol();
        try {
            NamingEnumeration results = null;
            if (entityAttributes == null) {
                entityAttributes = getEntityAttributes();
            }
            // Add entity decoration logic
            prepare(ctx);
            if (entityAttributes == null) {
                results = ctx.getDirContext().search(objectDn, makeObjectClassFilter(), setting);
            } else {
                results = ctx.getDirContext().search(objectDn, makeObjectClassFilter(), entityAttributes, setting);
            }

            if (results.hasMore()) {
                SearchResult searchresult = (SearchResult)results.next();
                T t = deserialize(searchresult.getAttributes());
                postDeserialize(ctx, t, searchresult.getAttributes());
                return t;
            } else {
                return null;
            }
        } catch (NamingException exc) {
            if ((exc instanceof NameNotFoundException)) {
                if (logger.isDebugEnabled())
                    logger.debug("ADAM object with DN " + objectDn + " does not exist");
            } else {
                //catch exceptions here so we can add more information to aid in
                // diagnosing what happened and log it
                logger.error(
                        "Search for an ADAM object by DN for " +
                                objectDn + " failed: ", exc);
                throw new ADAMServerException(
                        2102,
                        exc.getMessage(), exc);
            }
        }

        return null;
    }

    /**
     * Retrieve the entities matching the specified attributes.
     *
     * @param ctx A VDIContext object holding the AdamDirContext
     * @param attrs specification of the attributes to match
     * @param entityAttributes Set of attributes to request from ADAM for the search. May be null.
     *
     * @return The entities matching the specified attributes
     */
    protected List<T> search(VDIContext ctx, Attributes attrs, String[] entityAttributes)
            throws ADAMServerException {
        return search(ctx, attrs, entityAttributes, DEFAULT_SEARCH_PAGE_SIZE);
    }

    protected List<T> search(VDIContext ctx, Attributes attrs, String[] entityAttributes, int pageSize)
    throws ADAMServerException {
        Utility.validateNotNull( ctx, "ctx == null" );

        long start = TimeUtil.getElapsedTimeMillis();

        // Pagination
        LdapContext ldapCtx = null;
        NamingEnumeration e;
        byte[] cookie = null;  // cookie for pagedresultscontrol.
        boolean hasControl = false;
        List<T> entities = new ArrayList<T>();

        ldapCtx = ctx.getLdapContext();
        Utility.validateNotNull( ldapCtx, "ldapContext == null" );
        T entity;

        // If no attributes requestd for this entity pull all of them
        if (entityAttributes == null) {
            entityAttributes = getEntityAttributes();
        }

        if (attrs == null) {
            attrs = new BasicAttributes(true);
        }
        addAttribute(attrs, ATTR_OBJECTCLASS, getObjectClass());

        try {
            do {
                if (pageSize <= 0) {
                    // paging disabled
                } else if (hasControl) {
                    if (cookie == null) {
                        logger.debug("Search ADAM object failed: Null cookie on paged ldap context");
                        throw new ADAMServerException(
                            2102,
                            "Null cookie on paged ldap context" );
                    }
                    Control[] requestControls = {
                            new PagedResultsControl(pageSize, cookie, Control.NONCRITICAL) };
                    ldapCtx.setRequestControls(requestControls);
                    logger.trace("AdamEntityManager::Search - next iteration.");
                } else {
                    if (cookie != null) {
                        logger.debug("Search ADAM object failed: Have page cookie on shared ldap context");
                        throw new ADAMServerException(
                            2102,
                            "Have page cookie on shared ldap context" );
                    }
                    // the first page is requested on a clone of the shared context
                    Control[] reqCtls = {new PagedResultsControl(pageSize, Control.NONCRITICAL)};
                    ldapCtx = ldapCtx.newInstance(reqCtls);
                    hasControl = true;
                }

                // Add entity decoration logic
                prepare(ctx);
                if (entityAttributes == null) {
                    e = ldapCtx.search(getRootDir(ctx), attrs);
                } else {
                    e = ldapCtx.search(getRootDir(ctx), attrs, entityAttributes);
                }

                while (e.hasMore()) {
                    SearchResult searchresult = (SearchResult)e.next();
                    entity = deserialize(searchresult.getAttributes());
                    postDeserialize(ctx, entity, searchresult.getAttributes());
                    entities.add(entity);
                }

                // Examine the paged results control response
                Control[] controls = ldapCtx.getResponseControls();
                if (controls != null) {
                    for (int i = 0; i < controls.length; i++) {
                        if (controls[i] instanceof PagedResultsResponseControl) {
                            PagedResultsResponseControl prrc =
                                    (PagedResultsResponseControl) controls[i];
                            cookie = prrc.getCookie();
                        }
                    }
                }
            }
            while (cookie != null);
        } catch (IOException ex) {
            logger.debug("Failed to activate request controls: ", ex);
            throw new ADAMServerException(2102, ex.getMessage(), ex);
        } catch(NamingException ex) {
            logger.debug("Search ADAM object failed: ", ex);
            throw new ADAMServerException(2102, ex.getMessage(), ex);
        } finally {
            // close the cloned context
            if (hasControl && ldapCtx != null) {
                try {
                    ldapCtx.close();
                } catch (NamingException ex) {
                    logger.error("Closing the cloned search context failed");
                    logger.debug("Closing the cloned search context failed: ", ex);
                }
            }
        }

        if (logger.isTraceEnabled()) {
            long duration = TimeUtil.getElapsedTimeMillis() - start;
            logger.trace(
                this.getClass().getName() + '.' + "Search" + ' ' +
                duration + " ms");
        }

        return entities;
    }

    protected String makeObjectClassFilter() {
        List<String> oclsList = getObjectClass();

        StringBuilder filtersb = new StringBuilder("(&(objectClass=");
        boolean first = true;
        for (String ocls : oclsList) {
            if (!first) {
                filtersb.append(")(objectClass=");
            }
            first = false;
            filtersb.append(ocls);
        }
        filtersb.append("))");
        return filtersb.toString();
    }

    /**
     * This method searches the specified rootDN as the base for the search.
     *
     * @param ctx - VDIContext object holding the AdamDirContext
     * @param rootDN - specified rootDN as the base for the search.
     * @param filter - the filter string for the search.
     * @param controls - the ADAM search controls
     * @param returningAttributes - just return the attributes identified in the list.
     *
     * @return The entities found using the specified filter
     */
    public List<T> searchAdam(VDIContext ctx, String rootDN, String filter, SearchControls controls,
            String[] returningAttributes)  throws ADAMServerException {
        Utility.validateNotNull( ctx, "ctx == null" );

        List<T> entities = new ArrayList<T>();
        T t;

        // Add entity decoration logic
        prepare(ctx);
        NamingEnumeration<SearchResult> results = searchWithControls(ctx, rootDN, filter, controls, returningAttributes);

        try {
            while (results.hasMore()) {
                SearchResult searchresult = results.next();
                t = deserialize(searchresult.getAttributes());
                if (t != null) {
                	postDeserialize(ctx, t, searchresult.getAttributes());
                    entities.add(t);
                }
            }
        } catch (NamingException exc) {
            logger.debug("Search ADAM object failed: ", exc);
            throw new ADAMServerException(2102, exc.getMessage(), exc);
        }
        return entities;
    }

    /**
     * This method searches the specified rootDN as the base for the search.
     *
     * @param ctx - A VDIContext object holding the AdamDirContext
     * @param rootDN - specified rootDN as the base for the search.
     * @param filter - the filter string for the search.
     * @param controls - the ADAM search controls
     * @param returningAttributes - just return the attributes identified in the list.
     *
     * @return A map of ID=>T model object
     */
    public Map<String,T> getIdMapFromAdam(VDIContext ctx, String rootDN, String filter, SearchControls controls,
            String[] returningAttributes)  throws ADAMServerException {
        Utility.validateArgument( ctx != null, "ctx == null" );

        Map<String,T> idMap = new HashMap<String,T>();
        T t;

        // Add entity decoration logic
        prepare(ctx);
        NamingEnumeration<SearchResult> e = searchWithControls(ctx, rootDN, filter, controls, returningAttributes);

        try {
            while (e.hasMore()) {
                SearchResult searchresult = e.next();
                t = deserialize(searchresult.getAttributes());
                if (t != null) {
                	postDeserialize(ctx, t, searchresult.getAttributes());
                    idMap.put(getAttribute(searchresult.getAttributes(), AdamEntityManager.ATTR_CN), t);
                }
            }
        } catch (NamingException exc) {
            logger.debug("Search ADAM object failed: ", exc);
            throw new ADAMServerException(2102, exc.getMessage(), exc);
        }
        return idMap;
    }

    /**
     * This method searches the specified rootDN as the base for the search.
     *
     * @param ctx - VDIContext object holding the AdamDirContext
     * @param rootDN - specified rootDN as the base for the search.
     * @param filter - the filter string for the search.
     * @param controls - the ADAM search controls
     * @param entityAttributes - the attributes to return
     *
     * @return The search results for the specified filter
     */
    private NamingEnumeration<SearchResult> searchWithControls(VDIContext ctx, String rootDN, String filter,
            SearchControls controls, String[] entityAttributes) throws ADAMServerException {
        Utility.validateNotNull( ctx, "ctx == null" );

        NamingEnumeration<SearchResult> e = null;
        try {
            if (rootDN == null) {
                rootDN = getRootDir(ctx);
            }
            if (controls == null) {
                controls = Utility.getOneLevelSearchContol();
            }

            if (entityAttributes == null) {
                entityAttributes = getEntityAttributes();
            }
            if (entityAttributes != null) {
                controls.setReturningAttributes(entityAttributes);
            }

            // 'and' objectclass search condition
            String objectClassFilter = null;
            objectClassFilter = makeObjectClassFilter();

            String myfilter = objectClassFilter;
            if (filter != null) {
                StringBuffer sb = new StringBuffer("(&");
                sb.append(filter);
                sb.append(objectClassFilter);
                sb.append(")");
                myfilter = sb.toString();
            }

            e = ctx.getDirContext().search(rootDN, myfilter, controls);
        } catch (NamingException exc) {

            logger.debug("Search ADAM object failed: ", exc);
            throw new ADAMServerException(2102, exc.getMessage(), exc);
        }

        return e;
    }

    /**
     * Search the entities with the attribute and its value
     *
     * @param attributeId: attribute id
     * @param value: value
     * @return
     * @throws ADAMServerException the attributeId and its value is case-sensitive
     */
    protected List<T> search(VDIContext ctx, String attributeId, String value)
            throws ADAMServerException {

        Attributes mattr = new BasicAttributes(true);
        addAttribute(mattr, attributeId, value);

        return search(ctx, mattr, null, DEFAULT_SEARCH_PAGE_SIZE);
    }

    /**
     * Search the first entity with the attribute and its value
     *
     * @param attributeId: attribute id
     * @param value: value
     * @return
     * @throws ADAMServerException
     */

    protected T findFirst(VDIContext ctx, String attributeId, String value)
            throws ADAMServerException {
        List<T> entities = search(ctx, attributeId, value);
        Utility.validateNotNull( entities, "entities == null" );

        if (entities.size() == 0) {
            return null;
        } else {
            return entities.get(0);
        }
    }

    /**
     * Creates the specified entity in adam.
     *
     * @param ctx A VDIContext object holding the AdamDirContext
     * @param entity The entity to serialize
     * @throws ADAMServerException
     */
    public void create(VDIContext ctx, T entity) throws ADAMServerException {

        Utility.validateNotNull( ctx, "ctx == null" );
        Utility.validateNotNull( entity, "entity == null" );

        String dn = null;
        try {
            Attributes attrs = serialize(entity);
            addAttribute(attrs, ATTR_OBJECTCLASS, getObjectClass());
            removeEmptyAttributes(attrs);
            dn = getDN(ctx, getEntityId(entity));
            ctx.getDirContext().bind(dn, null, attrs);
        } catch (NameAlreadyBoundException exc) {
            logger.debug(dn + " is already bound. the exception:", exc);
            throw new ADAMObjectAlreadyExistsException(entity.getClass(), dn, exc.getLocalizedMessage(), exc);
        } catch (NamingException exc) {
            logger.debug("Create ADAM object failed: ", exc);
            throw new ADAMServerException(2103, exc.getMessage(), exc);
        }
    }

    /**
     * Creates the specified collection entities in adam.
     *
     * @param ctx A VDIContext object holding the AdamDirContext
     * @param entities: the entities to create
     *
     * @throws ADAMServerException
     */
    public void create(VDIContext ctx, List<T> entities) throws ADAMServerException {

        Utility.validateNotNull( entities, "entities == null" );

        for (T entity : entities) {
            create(ctx, entity);
        }
    }

    /**
     * Updates the specified settingobject in adam.
     *
     * @param ctx VDIContext object holding the AdamDirContext
     * @param entity The entity to serialize
     * @throws ADAMServerException
     */
    public void update(VDIContext ctx, T entity) throws ADAMServerException {

        Utility.validateArgument( ctx != null, "ctx == null" );
        Utility.validateArgument( entity != null, "entity == null" );

        Attributes attrs = serialize(entity);

        replace(ctx, getEntityId(entity), attrs);
    }

    /**
     * Updates the specified entities in adam.
     *
     * @param ctx A VDIContext object holding the AdamDirContext
     * @param entities: the List<T>
     *
     * @throws ADAMServerException
     */
    public void update(VDIContext ctx, List<T> entities) throws ADAMServerException {

        Utility.validateNotNull( entities, "entities == null" );

        for (T entity : entities) {
            update(ctx, entity);
        }
    }

    /**
     * Append an attribute to an entity.
     *
     * @param ctx A VDIContext object holding the AdamDirContext
     * @param id Id of the ADAM object
     * @param attributes the updated attribute
     *
     * @throws ADAMServerException
     */
    protected void append(VDIContext ctx, String id, Attributes attributes) throws ADAMServerException {
        Utility.validateArgument( ctx != null, "ctx == null" );
        Utility.validateArgument( id != null, "id == null" );
        Utility.validateArgument( attributes != null, "attributes == null" );

        appendByDN(ctx, getDN(ctx, id), attributes);
    }

    public void appendByDN(VDIContext ctx, String dn, Attributes attributes)
            throws ADAMServerException {
        try {
            removeEmptyAttributes(attributes);
            ctx.getDirContext().modifyAttributes(dn, DirContext.ADD_ATTRIBUTE, attributes);
        } catch (NamingException exc) {
            logger.debug("Add ADAM object attribute failed: ", exc);
            throw new ADAMServerException(2106, exc.getMessage(), exc);
        }
    }

    /**
     * Replace an attribute of an entity.
     * @param ctx A VDIContext object holding the AdamDirContext
     * @param id Id of the ADAM object
     * @param attributeName Id of the attribute
     * @param attributeValue the new value of the attributes
     *
     * @throws ADAMServerException
     */
    protected void replace(
                           VDIContext ctx,
                           String id,
                           String attributeName,
                           String attributeValue
                           ) throws ADAMServerException {

        BasicAttributes attrs = new BasicAttributes(true);
        addAttribute(attrs, attributeName, attributeValue);

        replace(ctx, id, attrs);
    }

    /**
     * Replace an attribute of an entity.
     *
     * @param ctx A VDIContext object holding the AdamDirContext
     * @param id Id of the ADAM object
     * @param attributes the updated attribute
     *
     * @throws ADAMServerException
     */
    protected void replace(VDIContext ctx, String id, Attributes attributes)
            throws ADAMServerException {
        Utility.validateNotNull( ctx, "ctx == null" );
        Utility.validateNotNull( id, "id == null" );
        Utility.validateNotNull( attributes, "attributes == null" );

        try {
            // get DN
            String dn = getDN(ctx, id);
            // modify the entity with the passed-in modification
            ctx.getDirContext().modifyAttributes(dn, DirContext.REPLACE_ATTRIBUTE, attributes);
        } catch (NamingException exc) {
            logger.debug("Replace ADAM object attributes failed: ", exc);
            throw new ADAMServerException(2107, exc.getMessage(), exc);
        }
    }

    protected void replace(
                  VDIContext ctx,
                  String baseDN,
                  String id,
                  Attributes attributes
                  ) throws ADAMServerException {
      Utility.validateNotNull( ctx, "ctx == null" );
      Utility.validateNotNull( baseDN, "baseDn == null" );
      Utility.validateNotNull( id, "id == null" );
      Utility.validateNotNull( attributes, "attributes == null" );

      try {
          // get DN
          String dn = getDN(baseDN, id);
          // modify the entity with the passed-in modification
          ctx.getDirContext().modifyAttributes(dn, DirContext.REPLACE_ATTRIBUTE, attributes);
      } catch (NamingException exc) {
          logger.debug("Replace ADAM object attributes failed: ", exc);
          throw new ADAMServerException(2107, exc.getMessage(), exc);
      }
  }

    /**
     * Remove an attribute value pair from an entity.
     *
     * @param ctx A VDIContext object holding the AdamDirContext
     * @param id Id of the ADAM object
     * @param attributes the updated attribute
     *
     * @throws ADAMServerException
     */
    protected void remove(VDIContext ctx, String id, Attributes attributes)
            throws ADAMServerException {
        Utility.validateArgument( ctx != null, "ctx == null" );
        Utility.validateArgument( id != null, "id == null" );
        Utility.validateArgument( attributes != null, "attributes == null" );

        removeByDN(ctx, getDN(ctx, id), attributes);
    }

    protected void removeByDN(VDIContext ctx, String dn, Attributes attributes)
            throws ADAMServerException {
        try {
            removeEmptyAttributes(attributes);
            ctx.getDirContext().modifyAttributes(dn, DirContext.REMOVE_ATTRIBUTE, attributes);
        } catch (NamingException exc) {
            logger.debug("Remove ADAM object attributes failed: ", exc);
            throw new ADAMServerException(2108, exc.getMessage(), exc);
        }
    }

    /**
     * Delete an entity.
     *
     * @param ctx A VDIContext object holding the AdamDirContext
     * @param id id of the ADAM Object
     * @throws ADAMServerException
     */
    public void delete(VDIContext ctx, String id) throws ADAMServerException {

        Utility.validateArgument( ctx != null, "ctx == null" );
        Utility.validateArgument( id != null, "id == null" );

        deleteByDN(ctx, getDN(ctx, id));
    }

    /**
     * Delete an entity.
     *
     * @param ctx A VDIContext object holding the AdamDirContext
     * @param entity the ADAM object
     * @throws ADAMServerException
     */
    public void delete(VDIContext ctx, T entity) throws ADAMServerException {

        Utility.validateArgument( ctx != null, "ctx == null" );
        Utility.validateArgument( entity != null, "entity == null" );

        deleteByDN(ctx, getDN(ctx, getEntityId(entity)));
    }


    /**
     * Delete an entity with dn.
     *
     * @param ctx A VDIContext object holding the AdamDirContext
     * @param dn dn of the ADAM Object
     * @throws ADAMServerException
     */
    public void deleteByDN(VDIContext ctx, String dn) throws ADAMServerException {

        Utility.validateNotNull( ctx, "ctx == null" );
        Utility.validateNotNull( dn, "dn == null" );

        try {
            ctx.getDirContext().unbind(dn);
        } catch (NamingException exc) {
            logger.debug("Delete ADAM object failed: ", exc);
            throw new ADAMServerException(2104, exc.getMessage(), exc);
        }
    }

    /**
     * Delete multiple entities

     * @param ctx A VDIContext object holding the AdamDirContext
     * @param idList A list of Ids of the ADAM object to delete
     * @throws ADAMServerException
     */
    public void delete(VDIContext ctx, List<String> idList) throws ADAMServerException {
        Utility.validateNotNull( ctx, "ctx == null" );
        Utility.validateNotNull( idList, "ids == null" );

        for (String id : idList) {
            delete(ctx, id);
        }
    }

    /**
     * Renames an entity.
     *
     * @param ctx A VDIContext object holding the AdamDirContext
     * @param oldId  old id of the ADAM Object
     * @param newId  new id of the ADAM Object
     * @throws ADAMServerException
     */
    public void rename(VDIContext ctx, String oldId, String newId)
            throws ADAMServerException {
        Utility.validateNotNull( ctx, "ctx == null" );
        Utility.validateNotNull( oldId, "oldId == null" );
        Utility.validateNotNull( newId, "newId == null" );

        try {
            try {
                // get both old and new ids
                String oldDN = getDN(ctx, oldId);
                String newDN = getDN(ctx, newId);

                // renames the entity
                ctx.getDirContext().rename(oldDN, newDN);
            }
            catch (NameAlreadyBoundException exc) {
                throw new ADAMObjectAlreadyExistsException(null, newId);
            }
        }
        catch (NamingException exc) {
            logger.debug("Rename ADAM object failed: ", exc);
            throw new ADAMServerException(2116, exc.getMessage(), exc);
        }
    }

    /**
     * Prepare the ADAM entity manager to serialize, deserialize or do other
     * entity (specific) things.
     *
     * @throws ADAMServerException
     */
    protected void prepare(VDIContext ctx) throws ADAMServerException {
        // Does nothing
    }

    /**
     * Gets an attribute from a set of attributes.
     *
     * @param attributes A set of attributes
     * @param key The key to search in the set
     * @param defValue A default value return if the attribute is not found
     * @return Value of the attribute or the default if the attribute is not found
     */
    protected String getAttribute(Attributes attributes, String key, String defValue)
            throws ADAMServerException {
        try {
            String value = null;
            Attribute attribute = attributes.get(key);
            if (attribute != null) {
                Object tempvalue = attribute.get();
                if (tempvalue != null) {
                    value = tempvalue.toString();
                }
            }

            return value == null ? defValue : value;
        } catch (NamingException exc) {
            logger.debug("Retrieve ADAM object attribute failed: ", exc);
            throw new ADAMServerException(2105, exc.getMessage(), exc);
        }
    }

    /**
     * Gets an attribute from a set of attributes.
     *
     * @param attributes A set of attributes
     * @param key The key to search in the set
     * @return Value of the attribute or null if the attribute is not found
     */
    protected String getAttribute(Attributes attributes, String key)
            throws ADAMServerException {
        return getAttribute(attributes, key, null);
    }

    /**
     * Gets a byte[] type attribute from a set of attributes.
     *
     * @param attributes A set of attributes
     * @param key The key to search in the set
     * @return Value of the attribute or null if the attribute is not found or not the byte[] type
     */
    protected byte[] getByteArrayAttr(Attributes attributes, String key)
    throws ADAMServerException {
        try {
            byte[] returnBytes = null;

            Attribute attribute = attributes.get(key);
            if (attribute != null) {
                Object tempvalue = attribute.get();
                if (tempvalue != null && tempvalue instanceof byte[]) {
                    returnBytes = (byte[])tempvalue;
                }
            }

            return returnBytes;

        } catch (NamingException exc) {
            logger.debug("Retrieve ADAM object attribute failed: ", exc);
            throw new ADAMServerException(2105, exc.getMessage(), exc);
        }
    }

    /**
     * Gets a bool attribute from a set of attributes with default value of false.
     *
     * @param attributes    A set of attributes
     * @param key           The key to search in the set
     * @return value of the attribute or false if not found.
     */
    protected boolean getBoolAttr(Attributes attributes, String key) throws ADAMServerException {
        return getBoolAttr(attributes, key, false);
    }

    /**
     * Gets a bool attribute from a set of attributes.
     *
     * @param attributes    A set of attributes
     * @param key           The key to search in the set
     * @param defValue      A default value return if the attribute is not found
     * @return value of the attribute or defValue if not found.
     */
    protected boolean getBoolAttr(Attributes attributes, String key, boolean defValue) throws ADAMServerException {
        String value = getAttribute(attributes, key);

        return (value == null) ? defValue : value.equals("1") ? true : false;
    }

    /**
     * Gets an int attribute from a set of attributes. Default value: 0
     *
     * @param attributes    A set of attributes
     * @param key           The key to search in the set
     * @return value of the attribute or 0 if not found.
     */
    protected int getIntAttr(Attributes attributes, String key) throws ADAMServerException {
        String value = getAttribute(attributes, key);

        return (value == null) ? 0 : Integer.parseInt(value);
    }

    /**
     * Gets an int attribute from a set of attributes.
     *
     * @param attributes    A set of attributes
     * @param key           The key to search in the set
     * @param defValue      A default value return if the attribute is not found
     * @return value of the attribute or defaultValue if not found.
     */
    protected int getIntAttr(Attributes attributes, String key, int defValue) throws ADAMServerException {
        String value = getAttribute(attributes, key);

        return (value == null) ? defValue : Integer.parseInt(value);
    }

    /**
     * Retrieve a long attribute from a set of attributes.
     *
     * @param attributes    A set of attributes.
     * @param key           The key to search in the set.
     * @return value of attribute, Long.MIN_VALUE if attribute not found.
     */
    protected long getLongAttr(Attributes attributes, String key) throws ADAMServerException {
        String value = getAttribute(attributes, key);

        return (value == null) ? Long.MIN_VALUE : Long.parseLong(value);
    }

    /**
     * Retrieve a long attribute from a set of attributes.
     *
     * @param attributes    A set of attributes.
     * @param key           the key to search in the set.
     * @param defValue      A default long value return if the attribute is not found.
     * @return value of attribute, defaultValue if attribute not found.
     */
    protected long getLongAttr(Attributes attributes, String key, long defValue) throws ADAMServerException {
        String value = getAttribute(attributes, key);

        return (value == null) ? defValue : Long.parseLong(value);
    }

    /**
     * Retrieve a Date attribute from a set of attributes using DateFormat.
     *
     * @param attributes    A set of attributes.
     * @param key           The key to search in the set
     * @return Date interpretation of the value.
     */
    protected Date getDateAttr(Attributes attributes, String key) throws ADAMServerException {
        String value = getAttribute(attributes, key);
        Date date = null;
        if (value != null) {
            // Generalized time format pattern, example 20081201060754.0Z
            SimpleDateFormat dateFormat = new SimpleDateFormat(generalizedTimeFormat);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            date = Utility.getDateFromGeneralizedTime(value, dateFormat);
        }
        return date;
    }

    /**
     * Retrieve a Date attribute from a set of attributes using DateFormat.
     * Same as getDateAttr: a given value (i.e. a date is in UTC format)
     * will return a date in UTC.
     *
     * @param attributes    A set of attributes.
     * @param key           The key to search in the set
     * @return Date interpretation of the value.
     */
    protected Date getDateAttrInUTC(Attributes attributes, String key) throws ADAMServerException {
        String value = getAttribute(attributes, key);
        Date date = null;
        if (value != null) {
            // Generalized time format pattern, example 20081201060754.0Z
            SimpleDateFormat dateFormat = new SimpleDateFormat(generalizedTimeFormat);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            date = Utility.getDateFromGeneralizedTime(value, dateFormat);
        }
        return date;
    }


    private static void collectAttributeValues(
            Attributes attrs,
            String key,
            Collection<String> values) throws ADAMServerException {

        Attribute attr = attrs.get(key);
        try {
            if (attr != null) {
                for (int i = 0; i < attr.size(); i++) {
                    Object tempvalue = attr.get(i);
                    if (tempvalue != null) {
                        String value = tempvalue.toString();
                        if (value.contains("OU=Data Disks") && key.equalsIgnoreCase("pae-AdminFolderDNOf")) {
                            continue;
                        }

                        values.add(value);
                    }
                }
            }
        } catch (NamingException exc) {
            logger.debug("Retrieve ADAM object attribute failed: ", exc);
            throw new ADAMServerException(2105, exc.getMessage(), exc);
        }
    }

    /**
     * Retrieves an attribute of type java.util.List<String> from a set of attributes.
     *
     * @param attributes A set of attributes
     * @param key The key to search in the set
     * @return List<String> of the attribute or an empty List if the attribute is not found or is not of type List<String>
     */
    protected List<String> getListAttr(Attributes attributes, String key)
                  throws ADAMServerException  {

        List<String> lst = new ArrayList<String>();

        String ctxDN = getAttribute(attributes, AdamEntityManager.ATTR_DN);
        if(ctxDN == null){
            String oName = getAttribute(attributes, AdamEntityManager.ATTR_CN);
            VDIContext ctx = VDIContext.getDefaultContext();
            try{
                ctxDN = getDN(ctx, oName);
            }finally{
                VDIContext.release(ctx);
            }
        }

        collectRangedValues(attributes, ctxDN, makeObjectClassFilter(), key, lst);
        return lst;
    }
    
    /**
     * Retrieves an attribute of type java.util.List<String> from a set of attributes- special case for ADAM Transfer.
     * @param attributes A set of attributes
     * @param ctxDN the DN of the object the attributes belong to
     * @param objFilter the filter used when further value ranges have to be fetched
     * @param attrID The key to search in the set
     * @return List<String> of the attribute or an empty List if the attribute is not found or is not of type List<String>
     */
    public static List<String> getListAttr(Attributes attributes, String ctxDN,
            String objFilter, String attrID) throws ADAMServerException {
        List<String> lst = new ArrayList<String>();
        collectRangedValues(attributes, ctxDN, objFilter, attrID, lst);
        return lst;
    }

    
    /**
     * Retrieves an attribute of type java.util.Set<String> from a set of attributes.
     *
     * @param attributes A set of attributes
     * @param key The key to search in the set
     * @return Set<String> of the attribute or an empty Set if the attribute is not found
     */

    protected Set<String> getSetAttr(Attributes attributes, String key)
        throws ADAMServerException {

        Set<String> set = new HashSet<String>();

        String ctxDN = getAttribute(attributes, AdamEntityManager.ATTR_DN);
        if(ctxDN == null){
            String oName = getAttribute(attributes, AdamEntityManager.ATTR_CN);
            VDIContext ctx = VDIContext.getDefaultContext();
            try {
                ctxDN = getDN(ctx, oName);
            } finally {
                VDIContext.release(ctx);
            }
        }

        collectRangedValues(attributes, ctxDN, makeObjectClassFilter(), key, set);
        return set;
    }

    /**
     * Retrieve all values of an attribute, also when the directory returns a multivalued attribute
     * in windows. In that case the attribute's name carries a range specifier such as
     * "member;range=0-1499", and the following ranges are fetched one after the other until a range
     * ending in "-*" is returned. Any error will result in an exception immediately.
     *
     * @param attrs the ADAM attributes that have been read
     * @param dn the distinguished name of the target object
     * @param filter the filter used to search ADAM
     * @param attr the actual name of the attribute to retrieve
     * @param coll the collection the values are added to
     * @throws ADAMServerException
     */
    private static void collectRangedValues(
            Attributes attrs,
            String      dn,
            String      filter,
            String      attr,
            Collection<String> coll) throws ADAMServerException {
        VDIContext ctx = null;
        try {
            String ranged = findRangeAttributeId(attrs, attr);
            // no range specifier, all values are present
            if (ranged == null) {
                collectAttributeValues(attrs, attr, coll);
                return;
            }
            ctx = VDIContext.getDefaultContext();
            for (;;) {
                collectAttributeValues(attrs, ranged, coll);
                //full range, never need to search further
                if (ranged.endsWith("-*")) {
                    return;
                }
                attrs = fetchNextRange(ctx, dn, filter, attr, coll);
                if (attrs == null) {
                    return;
                }
                ranged = findRangeAttributeId(attrs, attr);
                //no further ranges, leave
                if (ranged == null) {
                    return;
                }
            }
        } catch (NamingException exc) {
            logger.debug("Retrieve ADAM object attribute failed: ", exc);
            throw new ADAMServerException(2105, exc.getMessage(), exc);
        } finally {
            VDIContext.release(ctx);
        }
    }
    
    /**
     * Returns the id of any attribute that contains a range directive
     * @param attrs the ADAM Attributes associated with an object
     * @param attr the unmodified name of the desired attribute
     * @return the name of the ranged attribute or null
     * @throws NamingException 
     */
    private static String findRangeAttributeId(Attributes attrs, String attr) throws NamingException {
      String check = attr + ";range=";
      NamingEnumeration e = attrs.getIDs();
      while (e.hasMore()) {
        String id = (String)e.next();
        if (id.startsWith(check)) {
          return id;
        }
      }
      return null;
    }

    /**
     * Retrieve the attributes for a target object for the next range of value(s) for the specified
     * attribute
     * @param ctx the directory context to use
     * @param dn the distinguished name of the object to query
     * @param filter the LDAP filter to use
     * @param attr the actual name of the desired attribute
     * @param coll the collection to which values have been added, used here to count values
     * @return the LDAP attributes of the target object or null if the object is not found
     * @throws NamingException 
     */
    private static Attributes fetchNextRange(
            VDIContext          ctx,
            String              dn,
            String              filter,
            String              attr,
            Collection<String>  coll) throws NamingException, ADAMConnectionFailedException {
      String rangedAttr = attr + ";range=" + coll.size() + "-*";
      String[] returningAttrs = new String[] {rangedAttr};
      SearchControls setting = Utility.getObjectSearchContol();
      setting.setReturningAttributes(returningAttrs);
      DirContext cntx = ctx.getDirContext();
      NamingEnumeration results = cntx.search(dn, filter, setting);
      if (results.hasMore()) {
        SearchResult result = (SearchResult)results.next();
        return result.getAttributes();
      }
      else {
        return null;
      }
    }

    @Deprecated
    protected Map<String,String> getNamePairAttr(Attributes attributes,
                                             String key)
    throws ADAMServerException {

        List<String> lst = getListAttr(attributes, key);
        Map<String,String> retList = new HashMap<String, String>();


        for (String aLst : lst) {
            int iDx = aLst.indexOf("=");
            if (iDx > 0) {
                String strName = aLst.substring(0, iDx);
                String strValue = aLst.substring(iDx + 1);
                retList.put(strName == null ? null : strName.trim(),
                            strValue == null ? null : strValue.trim());
            }
        }

        return retList;
    }

    protected Map<String,String> getNvpAttr(Attributes attributes, String key)
    throws ADAMServerException {
    	
    	List<String> lst = getListAttr(attributes, key);
    	
    	return Util.nameValuePairAttrFromStringList(lst, false, false);
    }
    
    /**
     * add an attribute value pair to attributes.( Use this function for single value case )
     *
     * @param attributes
     * @param attributeId
     * @param value
     */
    protected void addAttribute(Attributes attributes,
            String attributeId, String value) {

        if (value != null && value.length() > 0) {
            attributes.put(new BasicAttribute(attributeId, value));
        } else { // if attribute value is null or "", we use a null attribute
            attributes.put(new BasicAttribute(attributeId));
        }
    }

    /**
     * add an attribute value pair to attributes.( Use this function for single value case )
     *
     * @param attributes
     * @param attributeId
     * @param value
     */
    protected void addAttribute(Attributes attributes, String attributeId, Date value) {

        String strTime = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat(generalizedTimeFormat);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        if (null != value) {
            // format the input date as generalized time input
            strTime = dateFormat.format(value);
        }

        if (strTime != null && strTime.length() > 0) {
            attributes.put(new BasicAttribute(attributeId, strTime));
        } else { // if attribute value is null or "", we use a null attribute
            attributes.put(new BasicAttribute(attributeId));
        }
    }

    protected void addAttribute(Attributes attributes, String attributeId, boolean value) {
        addAttribute(attributes, attributeId, value ? "1" : "0");
    }

    protected void addAttribute(Attributes attributes, String attributeId, int value) {
        addAttribute(attributes, attributeId, String.valueOf(value));
    }

    protected void addAttribute(Attributes attributes, String attributeId, long value) {
        addAttribute(attributes, attributeId, String.valueOf(value));
    }

    /**
     * Add an attribute List<String> to the attributes. A null attribute with key attributeId
     * will be added if the list is null or empty.
     * Use this for multivalue case
     *
     * @param attributes
     * @param attributeId
     * @param values
     */
    protected void addAttribute(Attributes attributes, String attributeId, List<String> values) {
        // for case where value list is null or an empty list we add a null attribute
        if (values == null || values.size() <= 0) {
            addAttribute(attributes, attributeId, (String) null);
        } else {
            Attribute attr = new BasicAttribute(attributeId);
            for (String value : values) {
                attr.add(value);
            }
            attributes.put(attr);
        }
    }

    /**
     * Add an attribute Set<String> to the attributes. A null attribute with key attributeId
     * will be added if the set is null or empty.
     * Use this for multivalue case
     *
     * @param attributes
     * @param attributeId
     * @param values
     */
    protected void addAttribute(Attributes attributes, String attributeId, Set<String> values) {
        // for case where value set is null or an empty set we add a null attribute
        if (values == null || values.size() <= 0) {
            addAttribute(attributes, attributeId, (String) null);
        } else {
            Attribute attr = new BasicAttribute(attributeId);
            for (String value : values) {
                attr.add(value);
            }
            attributes.put(attr);
        }
    }

    protected void addAttribute(Attributes attributes, String attributeId, byte[] value) {
        if (value != null) {
            attributes.put(attributeId, value);
        } else { // if attribute value is null, we use a null attribute
            attributes.put(attributeId, (byte[])null);
        }
    }

    protected void addAttribute(Attributes attributes, String attributeId, Map<String,String> values) {
    	List<String> lst = new ArrayList<String>();
    	if (values != null) {
	    	for (String key : values.keySet()) {
	            String value = values.get(key);
	            if (value == null) {
		    		value = "";
		    	}
	    		lst.add(key + "=" + value);
	    	}
    	}

    	addAttribute(attributes, attributeId, lst);
    }

    /**
     * Remove empty attributes from an attributes sub-map
     *
     * @param attributes
     * @throws NamingException
     */
    private void removeEmptyAttributes(Attributes attributes)
    throws NamingException
    {
        Utility.validateNotNull( attributes, "attributes == null" );

         for (NamingEnumeration n = attributes.getIDs();
              n.hasMore(); ) {
             String id = (String)n.next();
             Attribute attr = attributes.get(id);
             if (attr.size() == 0) {
                attributes.remove(id);
             }
         }
    }


    /**
     * Internal class for enumerated attributes. Automatically does conversion between the enumerated
     * type and the related string.
     *
     * @param <STATE> The enumeration that will be used to extract the actual state.
     */
    protected static class StateConverter<STATE> {

        // map for converting state enum values to strings
        private final Map<STATE, String> stringsByState = new HashMap<STATE, String>();

        // map for converting string values to states
        private final Map<String, STATE> statesByString = new HashMap<String, STATE>();

        private STATE defaultState = null;

        private String defaultString = null;

        /**
         * Construct a state converter using the names in the enum.
         *
         * @param states the enum values, which will use their toString() string representations as
         * their values in ADAM
         */
        public StateConverter(STATE[] states) {
            for (STATE state : states) {
                stringsByState.put(state, state.toString());
                statesByString.put(state.toString().toLowerCase(), state);
            }
        }

        /**
         * Construct a state converter using the names in the enum with a distinct default so that I do
         * not have to remember in the model class what to use if an unknown value is seen, e.g. when
         * the ADAM schema changes. If someone looks up a value for which there is no entry, the default
         * is returned.
         *
         * @param states the enum values, which will use their toString() string representations as
         * their values in ADAM
         * @param defaultState the default state to be used when the value seen in ADAM is not recognized
         */
        public StateConverter(STATE[] states, STATE defaultState) {
            for (STATE state : states) {
                putEntry(state, state.toString());
            }

            this.defaultState = defaultState;
            this.defaultString = stringsByState.get(this.defaultState);
        }

        /**
         * Construct a state converter using the names in the enum along with a distinct set of strings
         * to use when communicating the state to and from ADAM. MUST be the same number of each and in
         * the same order. Also has a distinct default so that I do not have to remember in the model
         * class what to use if an unknown value is seen, e.g. when the ADAM schema changes. If someone
         * looks up a value for which there is no entry, the default is returned.
         *
         * @param states the enum values, which will be matched to the correct string
         * @param strings the strings to be used as their values in ADAM
         * @param defaultState the default state to be used when the value seen in ADAM is not recognized
         */
        public StateConverter(STATE[] states, String[] strings, STATE defaultState) {
        	Utility.validateArgument( states.length == strings.length, "Sizes don't match" );

            for( int i = 0; i < states.length; ++i ) {
                putEntry(states[i], strings[i]);
            }

            this.defaultState = defaultState;
            this.defaultString = stringsByState.get(this.defaultState);
        }

        /**
         * Look up the state based on its stirng form.
         *
         * @param string the string representation of a state
         * @return the state or the default state if none is registered for that state.
         */
        public STATE getState(String string) {
            STATE returnState = defaultState;

            string = (string == null) ? null : string.trim().toLowerCase();
            if (statesByString.containsKey(string)) {
                returnState = statesByString.get(string);
            }

            return returnState;
        }

        /**
         * Get the string representation of the state for ADAM be the most efficient during calls.
         *
         * @param state the state for which the string value is needed
         * @return the related string or the default if none exists
         */
        public String getString(STATE state) {
            String returnString = defaultString;

            if (stringsByState.containsKey(state)) {
                returnString = stringsByState.get(state);
            }

            return returnString;
        }

        /**
         * Convert a list of strings to a list of states.
         *
         * @param strings the String objects to convert
         * @return the equivalent states
         */
        public List<STATE> getStates(List<String> strings) {
            List<STATE> states = new ArrayList<STATE>();

            for (String string : strings) {
                states.add(getState(string));
            }

            return states;
        }

        /**
         * Convert a list of states to a list of strings.
         *
         * @param states the states to convert
         * @return the equivalent string values
         */
        public List<String> getStrings(List<STATE> states) {
            List<String> strings = new ArrayList<String>();

            for (STATE state : states) {
                strings.add(getString(state));
            }

            return strings;
        }

        private void putEntry(STATE key, String value) {
            stringsByState.put(key, value);

            value = (value == null) ? null : value.trim().toLowerCase();
            statesByString.put(value, key);
        }
    }

    /**
     * Gets a state enum type attribute from a set of attributes.
     *
     * @param attributes A set of attributes
     * @param attributeId The key to search in the set
     * @return Value of the attribute or the converter's default state if the value is not recognized
     * @throws ADAMServerException
     */
    protected <STATE> STATE getStateAttr(Attributes attributes, StateConverter<STATE> converter, String attributeId)
            throws ADAMServerException {
        String value = getAttribute(attributes, attributeId);
        return converter.getState(value);
    }

    /**
     * Adds an enum type attribute to a set of attributes.
     *
     * @param attributes A set of attributes
     * @param attributeId The key to search in the set
     * @param value The new value for the attribute
     */
    protected <STATE> void addAttribute(Attributes attributes, StateConverter<STATE> converter, String attributeId, STATE value) {
        String strValue = converter.getString(value);
        addAttribute(attributes, attributeId, strValue);
    }

    /**
     * Gets the value of an element in the set by its name. If the key is not found, returns the default
     * value.
     *
     * @param data
     * @param key
     * @param defaultValue
     * @return
     */
    protected String getNameValue(Map<String, String> data, String key, String defaultValue) {
        for (Map.Entry<String, String> pair : data.entrySet()) {
            if (key.equalsIgnoreCase(pair.getKey())) {
                return pair.getValue();
            }
        }

        return defaultValue;
    }

    /**
     * Sets the value of an element in the set by its name case insensitively. If an element with the
     * key is not found, a new element is created. The key take the case of the first occurrence in the
     * map.
     *
     * @param data
     * @param key
     * @param value
     */
    protected void setNameValue(Map<String, String> data, String key, String value) {
        for (Map.Entry<String, String> pair : data.entrySet()) {
            String currKey = pair.getKey();
            if (key.equalsIgnoreCase(currKey)) {
                data.put(currKey, value);
                return;
            }
        }

        data.put(key, value);
    }
}
