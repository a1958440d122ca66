package com.facebook.login;

/**
 * Stand-in for Facebook's LoginManager, a sign-in service. No Facebook session is ever opened
 * here, so logging out has nothing to clear.
 */
public class LoginManager {

    public static LoginManager getInstance() {
        return new LoginManager();
    }

    /**
     * This does nothing here, unlike Facebook's SDK, which clears the current access token and
     * profile.
     */
    public void logOut() {
    }
}
