/*
 * Builds display fields from a security principal: a slash-separated name, email, cn, SID and
 * domain, plus a JSON copy of the principal with its password property excluded. Full name, phone,
 * username, the counts and the long display name are filled only through setters. The id property
 * is an alias for the SID.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;

import flexjson.JSONSerializer;

import java.io.Serializable;

/**
 * Wraps a security principal for display.
 */
public class UserWrapper implements Serializable {
    private String name;
    private String fullName;
    private String email;
    private String cn;
    private String sid;
    private String domain;
    private String phone;
    private String username;
    private int memberCount;
    private int subgroupCount;
    private String backingObject;
    private String longDisplayName;


    public UserWrapper(SecurityPrincipal user){
        this.name = user.getLongDisplayName().replace('\\', '/');
        this.email = user.getEmail();
        this.cn = user.getCn();
        this.sid = user.getObjectSid();
        this.domain = user.getDomain();
        // flexjson serializes the principal's properties, leaving out the one named "password",
        // and the result is kept as a string.
        this.backingObject = new JSONSerializer().exclude("password").serialize(user);
    }
    
    public UserWrapper() {}
    
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A missing email is shown as an empty string rather than null.
     */
    public String getEmail() {
    	if (email == null) {
    		return "";
    	}
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * getId and setId read and write sid, so they always match getSid and setSid.
     */
    public String getId() {
        return sid;
    }

    public void setId(String sid) {
        this.sid = sid;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getBackingObject() {
        return backingObject;
    }
    
    public void setBackingObject(String s) {
        this.backingObject = s;
    }

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public int getMemberCount() {
		return memberCount;
	}

	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}

	public int getSubgroupCount() {
		return subgroupCount;
	}

	public void setSubgroupCount(int subgroupCount) {
		this.subgroupCount = subgroupCount;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getLongDisplayName() {
		return longDisplayName;
	}

	public void setLongDisplayName(String longDisplayName) {
		this.longDisplayName = longDisplayName;
	}

}
