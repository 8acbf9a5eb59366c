/*
 * Wraps a SecurityPrincipal as a page-bindable user row. Most getters pass straight through to the
 * principal, while session count, desktop count and active-session state are queried from
 * SessionManager and DesktopManager on every read. The VDIContext is taken once when the object is
 * created and is reused by those queries. Setters accept values from the page and discard them, so
 * bound properties always reflect the principal. The desktopId given to the two-argument
 * constructor is needed for getHaveActiveSession to return anything other than false.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.SessionManager;
import com.vmware.vdi.admin.ui.common.Util;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.List;

import org.apache.log4j.Logger;

public class VCUser
{
    private static final Logger logger = Logger.getLogger(VCUser.class);
    private SecurityPrincipal user;
    /**
     * Obtained at construction without a request and shared by every query this instance makes.
     */
    private VDIContext context = Util.getVDIContext();
    /**
     * Null when the object is built with the one-argument constructor.
     */
    private String desktopId;

    public VCUser(SecurityPrincipal newUser)
    {
        this.user = newUser;
    }

    public VCUser(SecurityPrincipal newUser, String desktopId)
    {
        this.user = newUser;
        this.desktopId = desktopId;
    }

    public String getId()
    {
        return user.getId();
    }

    /**
     * Setters in this class are no-ops, so page binding cannot change the wrapped principal.
     */
    public void setId(String id)
    {
        // Do nothing
    }

    /**
     * Get Domain
     * 
     * @return String
     */
    public String getDomain()
    {
        return user.getDomain();
    }

    public void setDomain(String domain)
    {
        // Do nothing
    }

    public String getObjectSid()
    {
        return user.getObjectSid();
    }

    public void setObjectSid(String objectSid)
    {
        // Do nothing
    }

    /**
     * Get Email address
     * 
     * @return String
     */
    public String getEmail()
    {
        return user.getEmail();
    }

    public void setEmail(String email)
    {
        // Do nothing
    }

    public String getDisplayName()
    {
        // Uses the long display name, while getEscapedName works on the plain display name.
        return user.getLongDisplayName();
    }

    public void setDisplayName(String displayName)
    {
        // Do nothing
    }

    public String getDescription()
    {
        return user.getDescription();
    }

    public String getCn()
    {
        return user.getCn();
    }

    public void setCn(String cn)
    {
        // Do nothing
    }

    public String getInFolder()
    {
        return user.getInFolder();
    }

    public String getLoginName()
    {
        return user.getLoginName();
    }

    /**
     * Returns the display name with every backslash escaped as a double backslash.
     */
    public String getEscapedName()
    {
        StringBuffer out = new StringBuffer();
        StringCharacterIterator iterator = new StringCharacterIterator(user.getDisplayName());
        char character = iterator.current();
        while (true)
        {
            if (character == CharacterIterator.DONE)
            {
                break;
            }

            if (character == '\\')
            {
                out.append("\\\\");
            }
            else
            {
                out.append(character);
            }
            character = iterator.next();
        }
        return out.toString();
    }

    /**
     * Get session count
     * 
     * @return int count
     */
    public int getSessionCount()
    {
        SessionManager sm = SessionManager.getInstance();

        // A null id skips the query and yields 0; a failed query also yields 0 after it is logged.
        String sid = user.getId();
        int count = 0;

        try
        {
            if (sid != null)
            {
                count = sm.getActiveSessionsCountForSID(sid, context);
            }
        } catch (Exception e)
        {
            logger.error(Util.getNonLocalizedString("ErrorGettingInfoForUser", user.getId()), e);
        }
        return count;

    }

    public void setSessionCount(int sessionCount)
    {
        // Do nothing
    }

    public int getDesktops()
    {
        DesktopManager dm = DesktopManager.getInstance();
        int count = 0;

        String sid = user.getId();

        try
        {
            // Counts the desktops assigned to the principal; a null list or an exception leaves
            // the count at 0.
            List desktops = dm.getDesktopsByPrincipal(context, sid);
            if (desktops != null)
            {
                count = desktops.size();
            }
        } catch (Exception e)
        {
            logger.error(Util.getNonLocalizedString("ErrorGettingDesktopInfoForUser", user.getId(), e));
        }
        return count;
    }

    public void setDesktops(int desktops)
    {
        // Do nothing
    }

    /**
     * @return whether this principal is a group
     */
    public boolean isGroup()
    {
        boolean isGrp = false;
        // A null principal is reported as not a group.
        if (user != null)
        {
            isGrp = user.isGroup();
        }
        return isGrp;
    }

    public void setGroup(boolean isGroup)
    {
        // Do nothing
    }

    public boolean isClientAuthUser()
    {
        return user.isClientAuthUser();
    }

    public void setClientAuthUser(boolean isClientAuthUser)
    {
        // Do nothing
    }

    public SecurityPrincipal getUser()
    {
        return user;
    }

    public void setHaveActiveSession(boolean haveActiveSession)
    {

    }

    public boolean getHaveActiveSession()
    {

        String sid = user.getId();
        // Without a desktop id or a principal id there is nothing to query, so the answer is
        // false.
        if ((desktopId == null) || (sid == null))
        {
            return false;
        }
        else
        {
            SessionManager sm = SessionManager.getInstance();

            try
            {

                List activeSessions = sm.getActiveSessionsForSIDinDesktop(sid, desktopId, context);
                if (activeSessions == null)
                {
                    return false;
                }
                else
                {
                    // True only when at least one session of this principal exists on the desktop;
                    // a null result and an exception both give false.
                    if (activeSessions.size() > 0)
                    {
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }

            } catch (Exception e)
            {
                logger.error(Util.getNonLocalizedString("ErrorGettingInfoForUser", user.getId()), e);
                return false;
            }
        }
    }

    public String getFirstName()
    {

        // Groups always show a dash; users show a dash when the given name is null or the literal
        // text "null".
        if (isGroup())
        {
            return "-";
        }
        String str = user.getGivenName();
        if (str != null && !str.equals("null"))
        {
            return str;
        }
        else
        {
            return "-";
        }
    }

    public void setFirstName(String firstName)
    {
        // Do nothing
    }

    public String getLastName()
    {

        // Same rules as getFirstName, applied to the surname.
        if (isGroup())
        {
            return "-";
        }

        String str = user.getSn();
        if (str != null && !str.equals("null"))
        {
            return str;
        }
        else
        {
            return "-";
        }
    }

    public void setLastName(String lastName)
    {
        // Do nothing
    }
}
