package com.vmware.vdi.vlsi.server;

/**
 * A data object that contains the result of an change.
 * Used by the diff methods of ServerUtil implementations.
 */
public class ChangeDescription {

   // *********************************************************************************************
   // Data Members
   // *********************************************************************************************

   private final String       name;
   /**
    * Fixed at construction, like every field here, so an instance never changes after it is built.
    */
   private final ChangeType   changeType;
   /**
    * May be null, meaning the member had no value before the change.
    */
   private final String       oldValue;
   /**
    * May be null, meaning the member has no value after the change.
    */
   private final String       newValue;



   // *********************************************************************************************
   // Constructors
   // *********************************************************************************************

   /**
    * Create a ChangeDescription object.
    *
    * @param name
    *    Name of the changed member
    * @param changeType
    *    Type of change
    * @param oldValue
    *    Old value as a string. null means not previously set.
    * @param newValue
    *    New value as a string. null means not being set.
    */
   public ChangeDescription(
         String name,
         ChangeType changeType,
         String oldValue,
         String newValue) {
      // Values are stored as given; nothing is checked or copied, so a null name or change type is
      // kept as is.
      this.name = name;
      this.changeType = changeType;
      this.oldValue = oldValue;
      this.newValue = newValue;
   }



   // *********************************************************************************************
   // Property Accessors
   // *********************************************************************************************

   /**
    * Gets the name of the changed member.
    *
    * @return
    *    Name of the changed member
    */
   public String getName() {
      return this.name;
   }

   /**
    * Gets the change type.
    *
    * @return
    *    Change type
    */
   public ChangeType getChangeType() {
      return this.changeType;
   }

   /**
    * Gets the old value as a string. null means not previously set.
    *
    * @return
    *    Old value as a string
    */
   public String getOldValue() {
      // Callers must handle null, which is distinct from an empty string.
      return this.oldValue;
   }

   /**
    * Gets the new value as a string. null means not being set.
    *
    * @return
    *    New value as a string
    */
   public String getNewValue() {
      // Callers must handle null here too; a null new value with a non-null old value describes a
      // value being cleared.
      return this.newValue;
   }



   // *********************************************************************************************
   // Nested Data Types
   // *********************************************************************************************

   /**
    * Enumeration of change types.
    */
   public enum ChangeType {
      /**
       * Add of value.
       */
      ADD,

      /**
       * Modify of value.
       * A previous value might be null, which means the value wasn't previously set.
       */
      MODIFY,

      /**
       * Remove of value.
       */
      REMOVE
   }
}
