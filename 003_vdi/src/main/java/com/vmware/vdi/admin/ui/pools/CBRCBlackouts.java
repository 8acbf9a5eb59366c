package com.vmware.vdi.admin.ui.pools;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One host-cache (CBRC) regeneration blackout as the pool wizard edits it: the days it covers and
 * one time range. The pool stores a blackout as one string per day, "DAY HH:MM-HH:MM" (for example
 * "MONDAY 08:00-17:00").
 */
public class CBRCBlackouts {
    private List<String> days = new ArrayList<String>();
    private String startTime;
    private String endTime;

    public CBRCBlackouts() {
    }

    public CBRCBlackouts(List<String> days, String startTime, String endTime) {
        // The list is kept as given, not copied.
        this.days = days;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * The stored strings of a pool as blackouts: days with the same time range form one blackout,
     * in the order the ranges first appear. A null list gives an empty one; a string not of the
     * stored form is skipped.
     */
    public static List<CBRCBlackouts> fromStringList(List<String> strings) {
        Map<String, CBRCBlackouts> byRange = new LinkedHashMap<String, CBRCBlackouts>();
        if (strings != null) {
            for (String s : strings) {
                // Example: "MONDAY 08:00-17:00" gives ["MONDAY", "08:00-17:00"]. A null string or
                // extra words fail the checks below and are skipped.
                String[] dayAndRange = s == null ? new String[0] : s.trim().split("\\s+");
                // "08:00-17:00" gives two parts. "08:00-" gives one, since split drops trailing
                // empties, so it is skipped.
                String[] range = dayAndRange.length == 2 ? dayAndRange[1].split("-") : new String[0];
                if (range.length != 2) {
                    continue;
                }
                // Strings are grouped by the exact range text, so "8:00-17:00" and "08:00-17:00"
                // make two blackouts.
                CBRCBlackouts blackout = byRange.get(dayAndRange[1]);
                if (blackout == null) {
                    blackout = new CBRCBlackouts(new ArrayList<String>(), range[0], range[1]);
                    byRange.put(dayAndRange[1], blackout);
                }
                // The same day repeated is kept twice.
                blackout.days.add(dayAndRange[0]);
            }
        }
        return new ArrayList<CBRCBlackouts>(byRange.values());
    }

    /** This blackout as stored strings, one per day. */
    public List<String> toStringList() {
        List<String> result = new ArrayList<String>();
        if (days != null) {
            for (String day : days) {
                // A null time is written as the text "null".
                result.add(day + " " + startTime + "-" + endTime);
            }
        }
        return result;
    }

    public List<String> getDays() {
        return days;
    }

    public void setDays(List<String> days) {
        this.days = days;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
