/*
 * Mutable bean of six independent string fields with paired getters and setters. It has no logic,
 * validation or conversion, so each getter returns exactly what its setter last stored, or null
 * before any set.
 */
package com.vmware.vdi.admin.ui.common;

public class ProblemDesktopWrapper {

   private String desktop;

   private String user;

   private String pool;

   private String description;

   private String desktopId;

   private String userId;

   public String getDesktop() {
      return desktop;
   }

   public void setDesktop(String desktop) {
      this.desktop = desktop;
   }

   public String getUser() {
      return user;
   }

   public void setUser(String user) {
      this.user = user;
   }

   public String getPool() {
      return pool;
   }

   public void setPool(String pool) {
      this.pool = pool;
   }

   public String getDescription() {
      return description;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public String getDesktopId() {
      return desktopId;
   }

   public void setDesktopId(String desktopId) {
      this.desktopId = desktopId;
   }

   public String getUserId() {
      return userId;
   }

   public void setUserId(String userId) {
      this.userId = userId;
   }

}
