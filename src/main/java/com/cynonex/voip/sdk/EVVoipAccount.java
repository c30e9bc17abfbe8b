/*
 * Holds one SIP account's credentials and server address, and reports registration state changes
 * to an optional callback. The setters are protected, so accounts are filled in by code in this
 * package. setState is the one point that both stores the state and fires the callback.
 */
package com.cynonex.voip.sdk;

import com.lee.phone.jni.LeeManager;
import com.lee.phone.jni.sdk.data.LeePreferences;

public final class EVVoipAccount {
	
	private String username;
	private String password;
	private String displayName;
	private String domain;
	private int port;
	
	private AccountState state;
	private AccountStateCallback accountStateCallback;

	public EVVoipAccount() {

	}
	
	/**
	 * Fixed set of registration states, each carrying a numeric value and a text value that are
	 * passed to EVVoipState.
	 */
	public static class AccountState extends EVVoipState {
		public static final AccountState NONE = new AccountState(0, "none");
		public static final AccountState ONLINE = new AccountState(1, "online");
		public static final AccountState OFFLINE = new AccountState(2, "offline");
		public static final AccountState LOGINPROCESS = new AccountState(3, "login process");
		
		protected AccountState(int value, String stringValue) {
			super(value, stringValue);
		}
	}
	
	public static interface AccountStateCallback {
		public void onState(AccountState state);
	}
	
	public void setAccountStateCallback(AccountStateCallback callback) {
		this.accountStateCallback = callback;
	}
	
	/**
	 * Unregisters using the stored username, domain and port together with the transport protocol
	 * from preferences, passing null as the first argument; this method does not change the
	 * account's state itself.
	 */
	public void logout() {
		LeeManager.getInstance().leeUnregisterAssembble(null, username, domain, port, LeePreferences.getInstance().getSipTransportProtocol());
	}
	
	public String getUsername() {
		return username;
	}
	
	protected void setUsername(String username) {
		this.username = username;
	}
	
	public String getPassword() {
		return password;
	}

	protected void setPassword(String password) {
		this.password = password;
	}
	
	public String getDisplayName() {
		return displayName;
	}
	
	protected void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDomain() {
		return domain;
	}

	protected void setDomain(String domain) {
		this.domain = domain;
	}

	public int getPort() {
		return port;
	}

	protected void setPort(int port) {
		this.port = port;
	}

    public AccountState getState() {
        return this.state;
    }

    /**
     * The callback runs synchronously on the calling thread, once for each call even when the
     * state is unchanged; a callback registered later is not given the current state.
     */
    protected void setState(AccountState state) {
    	this.state = state;
    	if (this.accountStateCallback != null) {
    		this.accountStateCallback.onState(this.state);
    	}
    }
}
