/*
 * Wraps a MessageClient.MessageClientInfo for reading. The client has only getters, so the change
 * map it keeps is never written to here.
 */
package com.vmware.vdi.vlsi.client.vdi.utils;

import com.vmware.vdi.vlsi.binding.vdi.entity.MessageClientId;
import com.vmware.vdi.vlsi.binding.vdi.utils.MessageClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageClientClient {
	/* What follows is client support code for the following cname type: MessageClientInfo */
	public static class MessageClientInfoClient {

		private MessageClient.MessageClientInfo vlsi;
		private String prefix;
		private Map<String,Object> updates;


		public MessageClientInfoClient() {
			this(create(),null,null);
		}

		public MessageClientInfoClient(MessageClient.MessageClientInfo vlsi) {
			this(vlsi,null,null);
		}

		public MessageClientInfoClient(MessageClient.MessageClientInfo vlsi,String prefix,Map<String,Object> updates) {
			this.vlsi = vlsi;
			this.prefix = prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String,Object>() : updates;
		}

		public static MessageClient.MessageClientInfo create() {
			return new MessageClient.MessageClientInfo();
		}

		public void setUpdates(Map<String,Object> updates) {
			this.updates = updates == null ? new HashMap<String,Object>() : updates;
		}

		public MessageClient.MessageClientInfo getVlsi() {
			return vlsi;
		}

		public MessageClientId getId() {
			return vlsi.id;
		}

		public String getClientType() {
			return vlsi.clientType;
		}

		/**
		 * Copies the items into a new list and returns it as unmodifiable, so callers cannot
		 * change the wrapped object through it; trying to add throws
		 * UnsupportedOperationException. A null field yields an empty list rather than null.
		 */
		public List<String> getPemCertificates() {
			if (vlsi.pemCertificates == null)
				return Collections.emptyList();

			// Because of the copy, later changes to vlsi.pemCertificates do not show up in a list
			// that was already returned.
			List<String> collection = new ArrayList<String>();

			for (String item : vlsi.pemCertificates)
				collection.add(item);

			return Collections.<String>unmodifiableList(collection);
		}


	}
}
