/*
 * Runs directory searches for principals. The setters record the search criteria, and find() turns
 * them into DirectoryQueryParams and fills userList through DirectoryQueryManager. findUsers takes
 * its criteria as arguments instead, always uses an AtStart name match with no description, and
 * also returns the hits wrapped in UserWrapper. Both searches replace userList and set notFound
 * and partialResult, so the getters report whichever search ran last. On DirectoryQueryException
 * the error is only logged, and partialResult and notFound keep their earlier values.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.ad.DirectoryQueryManager;
import com.vmware.vdi.adamwrapper.exceptions.DirectoryQueryException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DirectoryQueryParams;
import com.vmware.vdi.adamwrapper.objects.DirectoryQueryParams.MatchType;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.admin.ui.common.UserWrapper;
import com.vmware.vdi.admin.ui.common.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class AddEntitlementBean implements IAddEntitlementBean
{
    /**
     * These two flags are passed as the first two DirectoryQueryParams arguments by find(), with
     * defaults of true and false until a setter changes them.
     */
    private boolean findUser = true;
    private boolean findGroup = false;
    private String domain = null;

    /**
     * These fields hold the filter codes that find() maps to a MatchType; a null value or an
     * unrecognised code leaves the MatchType null.
     */
    private String nameFilter = null;
    private String descFilter = null;

    /**
     * find() trims this search text in place, so the getters return the trimmed value after a
     * search.
     */
    private String nameSearch = null;
    private String descSearch = null;

    /**
     * This field stays false until a query completes. After a query it is true only when that
     * query added nothing to userList.
     */
    private boolean notFound = false;
    private boolean partialResult = false; // Determine if a partial result is returned by QueryDirectory
    
    /**
     * This list holds the raw SecurityPrincipal objects from QueryDirectory. Each search swaps in
     * a new list, so a list obtained earlier from getUserList is not updated.
     */
    private List userList = new ArrayList();
    
    /**
     * The context is fetched once when the bean is built and reused by every query this bean
     * makes.
     */
    private VDIContext vdiContext = Util.getVDIContext();
    
    private static final Logger logger = Logger.getLogger(AddEntitlementBean.class);

    public AddEntitlementBean()
    {
    }
    
    @Override
    public String getDescFilter()
    {
        return descFilter;
    }

    @Override
    public void setDescFilter(String descFilter)
    {
        this.descFilter = descFilter;
    }

    @Override
    public String getDescSearch()
    {
        return descSearch;
    }

    @Override
    public void setDescSearch(String descSearch)
    {
        this.descSearch = descSearch;
    }

    @Override
    public String getDomain()
    {
        return domain;
    }

    @Override
    public void setDomain(String domain)
    {
        this.domain = domain;
    }

    @Override
    public String getNameFilter()
    {
        return nameFilter;
    }

    @Override
    public void setNameFilter(String nameFilter)
    {
        this.nameFilter = nameFilter;
    }

    @Override
    public String getNameSearch()
    {
        return nameSearch;
    }

    @Override
    public void setNameSearch(String nameSearch)
    {
        this.nameSearch = nameSearch;
    }

    @Override
    public boolean isFindGroup()
    {
        return findGroup;
    }

    @Override
    public void setFindGroup(boolean findGroup)
    {
        this.findGroup = findGroup;
    }

    @Override
    public boolean isFindUser()
    {
        return findUser;
    }

    @Override
    public void setFindUser(boolean findUser)
    {
        this.findUser = findUser;
    }

    @Override
    public List getUserList()
    {
        return userList;
    }

    /* (non-Javadoc)
     * @see com.vmware.vdi.admin.ui.IAddEntitlementBean#isNotFound()
     */
    @Override
    public boolean isNotFound()
    {
        return notFound;
    }
    
    /* (non-Javadoc)
     * @see com.vmware.vdi.admin.ui.IAddEntitlementBean#isPartialResult()
     */
    @Override
    public boolean isPartialResult()
    {
        return partialResult;
    }

    /* (non-Javadoc)
     * @see com.vmware.vdi.admin.ui.IAddEntitlementBean#findUsers(boolean, boolean, java.lang.String, java.lang.String)
     */
    @Override
    public List findUsers(boolean findUser, boolean findGroup, String name,
                          String domain)
    {
        // This list is kept separate so that callers get UserWrapper objects while userList keeps
        // the raw principals.
        List result = new ArrayList();
        try
        {
            // The name is trimmed only when it is non-null, so a null name reaches the params
            // unchanged.
            if (name != null)
                name = name.trim();
            DirectoryQueryParams params = new DirectoryQueryParams(findUser, findGroup,
                                                           name, MatchType.AtStart,
                                                           null, MatchType.Exact,
                                                           domain);

            userList = new ArrayList();
            // QueryDirectory adds its hits to the list passed in and returns whether the result
            // was cut short at params.getMaxPrincipalsToReturn(), which is the number logged
            // below.
            partialResult = DirectoryQueryManager.Factory.getInstance().QueryDirectory(params, userList, vdiContext);

            // Reads userList, which was made fresh above, so only principals from this query
            // are wrapped.
            for (Iterator i = userList.iterator(); i.hasNext();)
            {
                SecurityPrincipal u = (SecurityPrincipal)i.next();
                result.add(new UserWrapper(u));
            }

            // notFound is judged on the userList filled by this query.
            if (userList.size() > 0)
                notFound = false;
            else
                notFound = true;
            
            if (partialResult)
                logger.info(Util.getNonLocalizedString("TooManyResultsFromActiveDirectory",
                                                       params.getMaxPrincipalsToReturn()));
        }
        catch (DirectoryQueryException e)
        {
            // The exception is logged and not rethrown. The result returns empty, because wrapping
            // runs only after QueryDirectory returns.
            logger.error(Util.getNonLocalizedString("ErrorQueryingActiveDirectory"), e);
        }
            
        return result;
    }

    /* (non-Javadoc)
     * @see com.vmware.vdi.admin.ui.IAddEntitlementBean#find()
     */
    @Override
    public void find()
    {
        // userList is reset before the try, so a failed query leaves an empty list rather than the
        // previous results.
        userList = new ArrayList();
        try
        {
            if (nameSearch != null)
                nameSearch = nameSearch.trim();
            if (descSearch != null)
                descSearch = descSearch.trim();
            
            // get seleced filter type for the name filter:
            MatchType matchType = null;
            // For example, nameFilter "NAME_CONTAINS" gives MatchType.Contains, and a null
            // nameFilter gives null. The description codes use the same pattern with a DESC_
            // prefix.
            if ("NAME_START".equals(nameFilter))
                matchType = MatchType.AtStart;
            else if ("NAME_EXACT".equals(nameFilter))
                matchType = MatchType.Exact;
            else if ("NAME_CONTAINS".equals(nameFilter))
                matchType = MatchType.Contains;
            
            // get selected filter type for the description filter:
            MatchType descMatchType = null;
            if ("DESC_START".equals(descFilter))
                descMatchType = MatchType.AtStart;
            else if ("DESC_EXACT".equals(descFilter))
                descMatchType = MatchType.Exact;
            else if ("DESC_CONTAINS".equals(descFilter))
                descMatchType = MatchType.Contains;
            
            DirectoryQueryParams params = new DirectoryQueryParams(findUser, findGroup,
                                                           nameSearch, matchType,
                                                           descSearch, descMatchType,
                                                           domain);
            
            // Unlike findUsers, this path leaves the results as raw principals in userList and
            // returns nothing.
            partialResult = DirectoryQueryManager.Factory.getInstance().QueryDirectory(params, userList, vdiContext);
            
            if (userList.size() > 0)
                notFound = false;
            else            
                notFound = true;
            
            if (partialResult)
                logger.info(Util.getNonLocalizedString("TooManyResultsFromActiveDirectory",
                                                       params.getMaxPrincipalsToReturn()));
        }
        catch (DirectoryQueryException e)
        {
            // The failure is logged and not rethrown, so the caller sees only the empty userList.
            Util.logError(logger, Util.getNonLocalizedString("ErrorQueryingActiveDirectory"), e);
        }
    }
}
