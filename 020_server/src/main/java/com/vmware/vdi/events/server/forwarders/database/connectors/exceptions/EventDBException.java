/*
 * Groups event database failures as nested subclasses of one exception rooted in
 * DBConnectionException, so callers can catch them one by one or as a group. Most subclasses build
 * their message from a fixed prefix plus the cause's message.
 */
package com.vmware.vdi.events.server.forwarders.database.connectors.exceptions;

import com.vmware.vdi.dbwrapper.exceptions.DBConnectionException;

/**
 * Exceptions related to Event DB interactions.
 * All subclasses derive from EventDBException's parent
 * (DBConnectionException).
 */
public class EventDBException extends DBConnectionException {
	public EventDBException(Exception enclosedException) {
		super(enclosedException);
	}
	
	public EventDBException(String s, Exception enclosedException) {
		super(s, enclosedException);
	}
	
	public EventDBException(String msg) {
		super(msg);
	}
	
	public EventDBException() {
		
	}
	
	public static class MetaInsertFailed extends EventDBException {
		public MetaInsertFailed(Exception e, boolean retain) {
			// The retain flag picks the table word: retain true with a cause whose message is x
			// gives Could not insert event metadata into historical table: x. A cause with a null
			// message yields the text null.
			super("Could not insert event metadata into " + (retain ? "historical" : "current") + " table: " + e.getMessage(), e);
		}
	}
	
	public static class AttributeInsertFailed extends EventDBException {
		/**
		 * @param e
		 * @param retain -- if true then we're inserting into the
		 *        historical table, else we're inserting into the
		 *        current table
		 */
		public AttributeInsertFailed(Exception e, boolean retain) {
			super("Could not insert event attributes into " + (retain ? "historical" : "current") + " table: " + e.getMessage(), e);
		}
		
		/**
		 * Message-only variant with no cause attached.
		 */
		public AttributeInsertFailed(String msg, boolean retain) {
			super("Could not insert event attributes into " + (retain ? "historical" : "current") + " table: " + msg);
		}
	}
	
	public static class ConnectionRecovered extends EventDBException {
		public ConnectionRecovered(Exception e) {
			super(e);
		}
		/**
		 * The no-argument form carries a fixed recovery message, while the other form wraps the
		 * given cause.
		 */
		public ConnectionRecovered() {
			super("Database connection recovered from error state");
		}
	}
	
	public static class CommitFailed extends EventDBException {
		public CommitFailed(Exception e) {
			super("Could not commit event data: " + e.getMessage(), e);
		}
	}
	
	public static class RecoverFailed extends EventDBException {
		public RecoverFailed(Exception e) {
			super(e);
		}
		public RecoverFailed() {
			super();
		}
	}
	
	public static class RollbackFailed extends EventDBException {
		Exception original;
		public RollbackFailed(Exception original, Exception rollback) {
			// Both arguments must be non-null because both messages are read. The rollback failure
			// becomes the cause, and the first failure is kept in original.
			super("Could not rollback changes after exception (" + original.getMessage() + "): " + rollback.getMessage(), rollback);
			this.original = original;
		}
	}
}
