/*
 * Holds the signed-in Account in one lazily created, process-wide instance and answers questions
 * about it: logged-in state, VIP flag, display name and user id. Many methods are plain aliases
 * that delegate to setAccount, saveAccountWithType, isLoggedIn, getDisplayName or getUserIdString.
 * getPreLogin turns the current state into a PreLogin carrying either the user's credentials or
 * guest values.
 */
package app.util;

import com.jalrolix.manwa.model.Account;
import com.jalrolix.manwa.model.PreLogin;

public class AccountSession {

	public Account account;
	/**
	 * This field is public and filled lazily, so code reading it directly sees null until
	 * getInstance has run once.
	 */
	public static AccountSession instance;
	
	public static synchronized AccountSession getInstance() {
		if (instance == null) {
			instance = new AccountSession();
		}
		return instance;
	}

    public Account getAccount() {
		return account;
	}

	public static AccountSession get() {
		return getInstance();
	}

	public Account getUser() {
		return account;
	}

	public Account getUserInfo() {
		return account;
	}

	public Account account() {
		return account;
	}

	public void setUser(Account account) {
		setAccount(account);
	}

	public void saveAccount(Account account, String type) {
		saveAccountWithType(account, type);
	}

	public void save(Account account, String type) {
		saveAccountWithType(account, type);
	}

	public boolean isConnect() {
		return isLoggedIn();
	}

	public String getCurrentUserId() {
		return getUserIdString();
	}

	public String userName() {
		return getDisplayName();
	}

	public String displayName() {
		return getDisplayName();
	}

	public String getUserId() {
		return getUserIdString();
	}
	
	public void setAccount(Account account) {
		this.account = account;
	}
	
	public void saveAccountWithType(Account account, String type) {
		this.account = account;
		// account must be non-null, because the type is written onto the object after it becomes
		// the current account.
		account.setAccount_type(type);
	}
	
	
	public String getDisplayName() {
		if (account == null)
			return "";
		
		String name = account.fullname;
		// Falls back to the account login name when fullname is null or empty; with no account at
		// all the result is the empty string.
		if (StringUtils.isEmpty(name)) name = account.account;
		
		return name;
	}
	
	public boolean isLoggedIn() {
		// A non-null account whose userId is 0 or below still counts as logged out.
		return (account != null && account.userId > 0);
	}

    public boolean isVip(){
	    return (account!=null&& account.getIsVip()==1);
    }
		
	public static PreLogin getPreLogin() {
		
		String user = "guest",
			token,
			account_type = "0",
			access_token = "";
		
		Account account = AccountSession.getInstance().getAccount();
		
		// A guest gets user "guest", an encoded "guest" token, type "0" and an empty access token.
		// A logged-in user gets the userId as text and the access token as token, and keeps type
		// "0" or access token "" when the stored values are empty.
		if (account != null && AccountSession.getInstance().isLoggedIn()) {
			
			token = account.getmAccessToken();
			user = String.valueOf(account.userId);
			if(!StringUtils.isEmpty(account.getAccount_type())){
				account_type = account.getAccount_type();
			}
			if(!StringUtils.isEmpty(account.getmAccessToken())){
				access_token = account.getmAccessToken();
			}
		} else {
			token = StringUtils.encode("guest");
		}
		
		PreLogin pre = new PreLogin();
		pre.user = user;
		pre.token = token;
		pre.account_type = account_type;
		pre.access_token = access_token;
		
		return pre;
		
	}

	public String getUserIdString() {
		if (isLoggedIn())
			return String.valueOf(account.userId);
		else
			return "guest";
	}

}
