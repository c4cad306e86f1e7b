/*
 * Mutable holder for one app's configuration: keys, a secret, a default pid, a session key, a
 * member id and a sandbox flag. Each field has a plain getter and setter with no checks, so any
 * value, null included, is accepted. Equality, hashing and the string form all read every field
 * through its getter. Two instances are equal only when all seven fields match.
 */
package com.cynoto.service.model;

public class BaseConfigModel {

	private String appKey;

	private String appSecret;

	private String defaultPid;

	private String otherAppKey;

	/**
	 * Starts false, so sandbox mode is off unless a caller sets it.
	 */
	private boolean sandBox = false;

	private String sessionKey;

	private String tbMemberId;

	public String getAppKey() {
		return appKey;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public String getDefaultPid() {
		return defaultPid;
	}

	public String getOtherAppKey() {
		return otherAppKey;
	}

	public boolean isSandBox() {
		return sandBox;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public String getTbMemberId() {
		return tbMemberId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public void setDefaultPid(String defaultPid) {
		this.defaultPid = defaultPid;
	}

	public void setOtherAppKey(String otherAppKey) {
		this.otherAppKey = otherAppKey;
	}

	public void setSandBox(boolean sandBox) {
		this.sandBox = sandBox;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public void setTbMemberId(String tbMemberId) {
		this.tbMemberId = tbMemberId;
	}

	@Override
	public boolean equals(Object o) {
		// Identity short-cuts the field checks, and the instanceof test returns false for null.
		if (o == this)
			return true;
		if (!(o instanceof BaseConfigModel))
			return false;
		BaseConfigModel other = (BaseConfigModel) o;
		// Asking the other object lets a subclass that overrides canEqual refuse to equal a plain
		// instance, keeping equals symmetric.
		if (!other.canEqual(this))
			return false;
		Object this$appKey = getAppKey(), other$appKey = other.getAppKey();
		// Null-safe check used for each object field: two nulls count as equal, while null against
		// non-null counts as unequal.
		if (this$appKey == null ? other$appKey != null : !this$appKey.equals(other$appKey))
			return false;
		Object this$appSecret = getAppSecret(), other$appSecret = other.getAppSecret();
		if (this$appSecret == null ? other$appSecret != null : !this$appSecret.equals(other$appSecret))
			return false;
		Object this$defaultPid = getDefaultPid(), other$defaultPid = other.getDefaultPid();
		if (this$defaultPid == null ? other$defaultPid != null : !this$defaultPid.equals(other$defaultPid))
			return false;
		Object this$otherAppKey = getOtherAppKey(), other$otherAppKey = other.getOtherAppKey();
		if (this$otherAppKey == null ? other$otherAppKey != null : !this$otherAppKey.equals(other$otherAppKey))
			return false;
		if (isSandBox() != other.isSandBox())
			return false;
		Object this$sessionKey = getSessionKey(), other$sessionKey = other.getSessionKey();
		if (this$sessionKey == null ? other$sessionKey != null : !this$sessionKey.equals(other$sessionKey))
			return false;
		Object this$tbMemberId = getTbMemberId(), other$tbMemberId = other.getTbMemberId();
		if (this$tbMemberId == null ? other$tbMemberId != null : !this$tbMemberId.equals(other$tbMemberId))
			return false;
		return true;
	}

	/**
	 * Subclasses that add fields should override this so that equals stays symmetric with this
	 * class.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof BaseConfigModel;
	}

	@Override
	public int hashCode() {
		// Each field folds in as result * 59 + its hash, with null counted as 43, so a null appKey
		// gives 1 * 59 + 43 = 102; int overflow in later steps wraps silently.
		int PRIME = 59;
		int result = 1;
		Object $appKey = getAppKey();
		result = result * PRIME + ($appKey == null ? 43 : $appKey.hashCode());
		Object $appSecret = getAppSecret();
		result = result * PRIME + ($appSecret == null ? 43 : $appSecret.hashCode());
		Object $defaultPid = getDefaultPid();
		result = result * PRIME + ($defaultPid == null ? 43 : $defaultPid.hashCode());
		Object $otherAppKey = getOtherAppKey();
		result = result * PRIME + ($otherAppKey == null ? 43 : $otherAppKey.hashCode());
		// The flag adds 79 when true and 97 when false, instead of the Boolean hash.
		result = result * PRIME + (isSandBox() ? 79 : 97);
		Object $sessionKey = getSessionKey();
		result = result * PRIME + ($sessionKey == null ? 43 : $sessionKey.hashCode());
		Object $tbMemberId = getTbMemberId();
		result = result * PRIME + ($tbMemberId == null ? 43 : $tbMemberId.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Prints all seven fields in declaration order, with null shown as "null".
		return "BaseConfigModel(appKey=" + getAppKey() + ", appSecret=" + getAppSecret() + ", defaultPid="
				+ getDefaultPid() + ", otherAppKey=" + getOtherAppKey() + ", sandBox=" + isSandBox() + ", sessionKey="
				+ getSessionKey() + ", tbMemberId=" + getTbMemberId() + ")";
	}
}
