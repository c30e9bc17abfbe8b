/*
 * Creates SIP accounts, registers them with LeeManager, and keeps the created accounts in a static
 * list so that registration notifications can be routed back to them. login and loginIppbx build
 * an account, record it as currentAccount or ippbxAccount, add it to the list and start
 * registration. The engine's notifications arrive through the two callbackAccountState overloads,
 * which match accounts by username and domain and update their state. loginAll re-registers the
 * stored accounts, and logoutAll hands removal to EVVoipManager.
 */
package com.cynonex.voip.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lee.phone.jni.LeeManager;
import com.lee.phone.jni.sdk.constant.LeeConstant;
import com.lee.phone.jni.sdk.data.LeePreferences;

import java.util.ArrayList;
import java.util.List;

public final class EVVoipAccountManager {
	private static final String TAG = "EVVoipAccountManager";
	
	protected static EVVoipAccountManager getInstance() {
		if (instance == null) {
			instance = new EVVoipAccountManager();
		}
		
		return instance;
	}
	
	private static EVVoipAccountManager instance = null;
	
	private static final List<EVVoipAccount> mAccountList = new ArrayList<EVVoipAccount>();
	
	protected static EVVoipAccount currentAccount;
	protected static EVVoipAccount ippbxAccount;
	
    /**
     * type must be a valid Notify ordinal or the values() lookup throws. Success, failure and
     * removal map to ONLINE, OFFLINE and NONE, and other notifications leave the state alone.
     * Every matching account is updated, so duplicate entries all change.
     */
    protected static void callbackAccountState(int type, final String sipnum) {
    	for (EVVoipAccount account : mAccountList) {
			if (!isSame(account, sipnum)) {
				continue;
			}
			
			LeeConstant.Notify notify = LeeConstant.Notify.values()[type];
			if (notify == LeeConstant.Notify.NOTIFY_REGISTRATION_SUCCESS) {
				account.setState(EVVoipAccount.AccountState.ONLINE);
			} else if (notify == LeeConstant.Notify.NOTIFY_REGISTRATION_FAILURE) {
				account.setState(EVVoipAccount.AccountState.OFFLINE);
			} else if (notify == LeeConstant.Notify.NOTIFY_REGISTRATION_REMOVED) {
				account.setState(EVVoipAccount.AccountState.NONE);
			}
		}
    }
    
    // sipnum looks like "scheme:username@domain:port"
    private static boolean isSame(EVVoipAccount account, String sipnum) {
    	int indexOfHeader = sipnum.indexOf(":");
		int indexOfUsernamePrefix = sipnum.indexOf("@");
		int indexOfDomainAfter = sipnum.lastIndexOf(":");
		// For "sip:1001@pbx:5060" the first colon is at 3, the @ at 8 and the last colon at 12,
		// which gives username "1001" and domain "pbx". Without a port, the last colon comes
		// before the @ and substring throws.
		String username = sipnum.substring(indexOfHeader + 1, indexOfUsernamePrefix);
		String domain = sipnum.substring(indexOfUsernamePrefix + 1, indexOfDomainAfter);
		
		return TextUtils.equals(account.getUsername(), username) && TextUtils.equals(account.getDomain(), domain);
    }
    
    protected static void callbackAccountState(int regState, final String username, final String domain) {
    	for (EVVoipAccount account : mAccountList) {
			if (!isSame(account, username, domain)) {
				continue;
			}
			
			LeeConstant.Notify notify = LeeConstant.Notify.values()[regState];
			if (notify == LeeConstant.Notify.NOTIFY_REGISTRATION_SUCCESS) {
				account.setState(EVVoipAccount.AccountState.ONLINE);
			} else if (notify == LeeConstant.Notify.NOTIFY_REGISTRATION_FAILURE) {
				account.setState(EVVoipAccount.AccountState.OFFLINE);
			} else if (notify == LeeConstant.Notify.NOTIFY_REGISTRATION_REMOVED) {
				account.setState(EVVoipAccount.AccountState.NONE);
			}
		}
    }
    
    private static boolean isSame(EVVoipAccount account, String username, String domain) {
    
		return TextUtils.equals(account.getUsername(), username) && TextUtils.equals(account.getDomain(), domain);
    }
    
    
	protected EVVoipAccount login(final String sipnum, final String passwd, String displayName, final String realm, int port) throws EVVoipException {
		if (TextUtils.isEmpty(sipnum)) {
			throw new EVVoipException("username is empty");
		}
		
		// Taken together, the two tests reject only ports outside 0 to 65535.
		if ((port != 5060) && (port < 0 || port > 65535)) {
			throw new EVVoipException("port is invalit");
		}

		EVVoipAccount first = new EVVoipAccount();
		first.setUsername(sipnum);
		first.setPassword(passwd);
		first.setDisplayName(displayName);
		first.setDomain(realm);
		first.setPort(port);
		currentAccount = first;
		// The account is recorded and listed before registration is attempted, so notifications
		// can already match it.
		mAccountList.add(first);

		LeePreferences.getInstance().setSipHost(realm);
	    LeePreferences.getInstance().setSipPort(port);
	    String protocol = LeePreferences.getInstance().getSipTransportProtocol().toLowerCase();
	    
	    int interval_expire = LeePreferences.getInstance().getSipRegisterExpire();
	    
	    // On a result of -1, the code queries the registration state for the same address and
	    // protocol to decide whether the account is kept.
	    int res = LeeManager.getInstance().leeRegisterAssembble(displayName, sipnum, realm, port, protocol, first.getPassword(), interval_expire);
	    if (-1 == res) {
	    	int regState = LeeManager.getInstance().leeGetRegisterStateFromAorAssembble(displayName, sipnum, realm, port, protocol);
	    	// Unless the queried state equals RegStateSuccess's ordinal minus one, the account is
	    	// removed from the list and null is returned.
	    	if ( (LeeConstant.RegState.RegStateSuccess.ordinal()-1) != regState) {
	    		mAccountList.remove(first);
	    		first = null;
	    		currentAccount = null;
	    	} else {
	    		// already registered: report success asynchronously
        		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
    				// The success notification is posted 500 ms later on the main looper, so the
    				// caller receives the returned account, and can set its callback, before
    				// ONLINE is reported.
    				@Override
    				public void run() {
    					callbackAccountState(LeeConstant.Notify.NOTIFY_REGISTRATION_SUCCESS.ordinal(), sipnum, realm);
    				}
        		}, 500);
	    	}
	    }
	    
	    return first;
	}

	public void enableIppbxMode(boolean enable) {
	}

	/**
	 * Uses the same validation and listing as login, but registers through leeRegister with the
	 * display name and password. It does not set the SIP host or port preferences and does not
	 * check the result.
	 */
	protected EVVoipAccount loginIppbx(final String sipnum, final String passwd, String displayName, String realm, int port) throws EVVoipException {

		if (TextUtils.isEmpty(sipnum)) {
			throw new EVVoipException("username is empty");
		}

		if ((port != 5060) && (port < 0 || port > 65535)) {
			throw new EVVoipException("port is invalit");
		}

		EVVoipAccount first = new EVVoipAccount();
		first.setUsername(sipnum);
		first.setPassword(passwd);
		first.setDisplayName(displayName);
		first.setDomain(realm);
		first.setPort(port);

		ippbxAccount = first;
		mAccountList.add(first);

		int interval_expire = LeePreferences.getInstance().getSipRegisterExpire();
		LeeManager.getInstance().leeRegister(first.getDisplayName(), first.getPassword(), interval_expire);

		return first;
	}

	public void loginAll() {
		try {
			// login adds a new entry for each account, so the loop walks a copy, and the new entry
			// is dropped again: the stored account, which its caller holds, keeps its state.
			for (EVVoipAccount account : new ArrayList<EVVoipAccount>(mAccountList)) {
				try {
					mAccountList.remove(login(account.getUsername(), account.getPassword(), account.getDisplayName(), account.getDomain(), account.getPort()));
				} catch (EVVoipException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unregisters by ippbxAccount's display name, so loginIppbx must have run first; the account
	 * stays in the list.
	 */
	public void logoutIppbx() {
		LeeManager.getInstance().leeUnregister(ippbxAccount.getDisplayName());
	}
	
	protected void logoutAll() {
		EVVoipManager.deleteAllAccount();
	}
}
