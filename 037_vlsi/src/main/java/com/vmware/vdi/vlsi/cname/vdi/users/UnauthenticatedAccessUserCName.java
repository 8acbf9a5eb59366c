/*
 * Builds CName trees for the unauthenticated-access user types, each leaf holding a dotted
 * property path. The no-argument constructors give bare names, and the deprecated named
 * constructors put "name." before each field. The info class nests a data group under "userData"
 * by calling that named constructor.
 */
package com.vmware.vdi.vlsi.cname.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.users.UnauthenticatedAccessUser;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.cname.CName;

public class UnauthenticatedAccessUserCName {

	public static class UnauthenticatedAccessUserDataCName extends CName<UnauthenticatedAccessUser.UnauthenticatedAccessUserData> {

		public final CName<String> loginName;
		public final CName<UserOrGroupId> userId;
		public final CName<String> description;
		public final CName<String> hybridLogonConfig;
		/**
		 * Like every field here, it receives only the path string "hybridLogonPassword";
		 * SecureString appears only as the type argument.
		 */
		public final CName<SecureString> hybridLogonPassword;

		public UnauthenticatedAccessUserDataCName() {
			super("");
			loginName = new CName<>("loginName");
			userId = new CName<>("userId");
			description = new CName<>("description");
			hybridLogonConfig = new CName<>("hybridLogonConfig");
			hybridLogonPassword = new CName<>("hybridLogonPassword");

		}

		/**
		 * A null name gives the same paths as the no-argument constructor; any other name, even
		 * "", is followed by a dot.
		 */
		@Deprecated
		public UnauthenticatedAccessUserDataCName(String name) {
			super(null == name ? "" : name);
			String prefix = (null == name ? "" : name + ".");
			this.loginName = new CName<>(prefix + "loginName");
			this.userId = new CName<>(prefix + "userId");
			this.description = new CName<>(prefix + "description");
			this.hybridLogonConfig = new CName<>(prefix + "hybridLogonConfig");
			this.hybridLogonPassword = new CName<>(prefix + "hybridLogonPassword");

		}

	}

	public static class UnauthenticatedAccessUserInfoCName extends CName<UnauthenticatedAccessUser.UnauthenticatedAccessUserInfo> {

		public final UnauthenticatedAccessUserDataCName userData;
		public final CName<PodId[]> sourcePods;
		public final CName<String> refId;

		public UnauthenticatedAccessUserInfoCName() {
			super("");
			// Nests the data group through its deprecated constructor, so userData.loginName holds
			// "userData.loginName".
			userData = new UnauthenticatedAccessUserDataCName("userData");
			sourcePods = new CName<>("sourcePods");
			refId = new CName<>("refId");

		}

		/**
		 * With the name "info", paths become "info.sourcePods" and "info.userData.loginName".
		 */
		@Deprecated
		public UnauthenticatedAccessUserInfoCName(String name) {
			super(null == name ? "" : name);
			String prefix = (null == name ? "" : name + ".");
			this.userData = new UnauthenticatedAccessUserDataCName(prefix + "userData");
			this.sourcePods = new CName<>(prefix + "sourcePods");
			this.refId = new CName<>(prefix + "refId");

		}

	}

}
