/*
 * Builds nested group IDs: each holds a random UUID plus its parent's full dotted string, and
 * toString joins them so the string constructor can split off the last part again.
 */
package com.vmware.vdi.events.grouping;

import java.util.UUID;

public class GroupId {
   private UUID   gid;
   private String parents;

   public GroupId() {
      parents = null;
      gid     = UUID.randomUUID();
   }

   public GroupId(GroupId parent) {
      gid     = UUID.randomUUID();
      parents = parent.toString();
   }

   public GroupId(String stringRepresentation) {
      // Only the last dot splits: "p.q.u" gives gid "u" and parents "p.q".
      int dotPos = stringRepresentation.lastIndexOf('.');
      if (-1 == dotPos) {
         gid     = UUID.fromString(stringRepresentation);
         parents = null;
      } else {
         gid     = UUID.fromString(stringRepresentation.substring(dotPos + 1));
         parents = stringRepresentation.substring(0, dotPos);
      }
   }

   @Override
   public String toString() {
      if (gid == null) {
         return null;
      }

      return (parents != null) ? parents + "." + gid.toString() : gid.toString();
   }
}
