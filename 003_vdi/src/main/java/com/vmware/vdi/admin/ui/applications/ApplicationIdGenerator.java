package com.vmware.vdi.admin.ui.applications;

import com.vmware.vdi.admin.ui.common.Util;

import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/*
 * Generates a case insensitive, unique application id out of an application path.
 * For example, a path c:\Windows\notepad.exe will generate an id "notepad",
 * or "notepad-1" if "notepad" is already in the application id set parameter.
 *
 * Due to the case insensitive comparision, c:\acrord32.exe is same as c:\ACROrd32.exe
 */

public class ApplicationIdGenerator {
    private static final Logger logger =
        Logger.getLogger(ApplicationIdGenerator.class);

    /**
     * Lookups in this set ignore case, so "Notepad" counts as a clash with "notepad".
     */
    private Set usedIds = new TreeSet(new CaseInsensitiveStringComparator(this));

    /*
     * Usage:  <application path> ::= <drive>:\.....\.....\<application>.exe
     * This function generates a unique id from <application>
     */
    public String getUniqueId(Set theApplicationIds, String thePath) {
        // The set is refilled from the argument on every call, so no ids carry over between calls;
        // sharing one generator across threads would mix their sets.
        if (! usedIds.isEmpty()) {
            usedIds.clear();
        }
        usedIds.addAll(theApplicationIds);

        // look for alphabets between last '\' or '/' and the following '.' in
        // <application path>

        if (StringUtils.isEmpty(thePath)) {
            throw new IllegalArgumentException("Path cannot be null or empty");
        }

        String path = thePath;

        // handle the path separator of both windows and unix
        int from = Math.max(path.lastIndexOf('\\'), path.lastIndexOf('/'));
        // Searching from the last separator keeps dots in folder names out of the id;
        // "c:\my.dir\app.exe" gives "app". Only the first dot after it counts, so "a.b.exe" gives
        // "a".
        int to = path.indexOf('.', from);
        // When no dot follows, the rest of the path is taken; a path ending in a separator yields
        // an empty id.
        String id =
            (from < to) ? path.substring(from + 1, to) : path.substring(from + 1);

        // filter out white spaces
        id = id.replaceAll("\\s+", "_");
        // filter out non word characters
        id = id.replaceAll("[^\\w\\-]", "");

        if (! usedIds.contains(id)) {
            return id;
        }

        // generate a unique id
        int sequence = 1;
        // Suffixes start at 1 and take the lowest free number: with "notepad" and "notepad-1"
        // used, the result is "notepad-2".
        while (sequence < Integer.MAX_VALUE) {
            if (! usedIds.contains(
                    id + "-" + sequence)) {
                return id + "-" + sequence;
            }
            ++sequence;
        }

        logger.warn(Util.getNonLocalizedString("appIdGenWarning",
                                               id, Integer.valueOf(Integer.MAX_VALUE)));
        // An empty string is returned when every suffix is taken, so callers must handle it.
        return "";
    }
}
