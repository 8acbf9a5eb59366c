package com.vmware.vdi.admin.be.events;

/**
 * What the administrator asked to see in the event list: how many days back, and a text
 * matched against the message, the time and/or the severity of each event (LogParser), or
 * the events of one source or one user or group.
 */
public class AdminEventFilter {

   /**
    * Zero or less means no day limit: the database provider then reads from the epoch.
    */
   private int filterDays;
   private String filterText;
   private boolean filterMessages;
   private boolean filterTime;
   private boolean filterType;
   /**
    * Null means no source filter; when set, only events that name this source are listed.
    */
   private AdminEventSource source;
   /**
    * Null means no user filter; when set, only events that carry this SID are listed.
    */
   private String sid;

   public int getFilterDays() {
      return filterDays;
   }

   public void setFilterDays(int filterDays) {
      this.filterDays = filterDays;
   }

   public String getFilterText() {
      return filterText;
   }

   public void setFilterText(String filterText) {
      this.filterText = filterText;
   }

   /**
    * @return true when there is a text to match and at least one field to match it against
    */
   public boolean hasFilterConditions() {
      // Text without any field ticked, or fields ticked with empty text, is no condition.
      return filterText != null && filterText.length() > 0
            && (filterMessages || filterTime || filterType);
   }

   public boolean isFilterMessages() {
      return filterMessages;
   }

   public void setFilterMessages(boolean filterMessages) {
      this.filterMessages = filterMessages;
   }

   public boolean isFilterTime() {
      return filterTime;
   }

   public void setFilterTime(boolean filterTime) {
      this.filterTime = filterTime;
   }

   public boolean isFilterType() {
      return filterType;
   }

   public void setFilterType(boolean filterType) {
      this.filterType = filterType;
   }

   public AdminEventSource getSource() {
      return source;
   }

   public void setSource(AdminEventSource source) {
      this.source = source;
   }

   public String getSid() {
      return sid;
   }

   public void setSid(String sid) {
      this.sid = sid;
   }
}
