package com.vmware.vdi.adamwrapper.objects;

/**
 * What to look for in a directory (AD) search of users and groups: which kinds, a name and a
 * description with how each is matched, and the domain (location) to search.
 */
public class DirectoryQueryParams {

   /**
    * How a search text is matched: at the start of the value, the whole value, or anywhere in it.
    */
   public enum MatchType {
      /**
       * Exact is the only type that is not partial; isPartial and the Contains checks treat any
       * other value, null included, as not matching.
       */
      AtStart, Exact, Contains
   }

   private final boolean matchUsers;
   private final boolean matchGroups;
   private final String nameMatch;
   private final MatchType nameMatchType;
   private final String descriptionMatch;
   private final MatchType descriptionMatchType;
   private final String location;
   /** 0: no limit. */
   private int maxPrincipalsToReturn = 0;

   /**
    * Everything but the result limit is fixed here; the limit alone can change later through
    * setMaxPrincipalsToReturn.
    */
   public DirectoryQueryParams(boolean matchUsers, boolean matchGroups, String nameMatch,
         MatchType nameMatchType, String descriptionMatch, MatchType descriptionMatchType,
         String location) {
      this.matchUsers = matchUsers;
      this.matchGroups = matchGroups;
      this.nameMatch = nameMatch;
      this.nameMatchType = nameMatchType;
      this.descriptionMatch = descriptionMatch;
      this.descriptionMatchType = descriptionMatchType;
      this.location = location;
   }

   public boolean isMatchUsers() {
      return matchUsers;
   }

   public boolean isMatchGroups() {
      return matchGroups;
   }

   public String getNameMatch() {
      return nameMatch;
   }

   public String getDescriptionMatch() {
      return descriptionMatch;
   }

   public String getLocation() {
      return location;
   }

   /**
    * Partial: the text may be followed by more (AtStart and Contains).
    */
   public boolean isNameMatchPartial() {
      // With a null nameMatchType, this and isNameMatchContains both return false, the same as
      // Exact.
      return isPartial(nameMatchType);
   }

   /**
    * Contains: the text may also be preceded by more.
    */
   public boolean isNameMatchContains() {
      return nameMatchType == MatchType.Contains;
   }

   public boolean isDescriptionMatchPartial() {
      return isPartial(descriptionMatchType);
   }

   public boolean isDescriptionMatchContains() {
      return descriptionMatchType == MatchType.Contains;
   }

   public int getMaxPrincipalsToReturn() {
      return maxPrincipalsToReturn;
   }

   /**
    * The value is stored unchecked; a negative number is kept as given.
    */
   public void setMaxPrincipalsToReturn(int maxPrincipalsToReturn) {
      this.maxPrincipalsToReturn = maxPrincipalsToReturn;
   }

   /**
    * Exact and null both give false, so only AtStart and Contains allow more text after the search
    * text.
    */
   private static boolean isPartial(MatchType type) {
      return type == MatchType.AtStart || type == MatchType.Contains;
   }
}
