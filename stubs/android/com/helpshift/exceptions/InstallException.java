// Stand-in for the Helpshift support SDK (not served by the registry): the install failure.
package com.helpshift.exceptions;

public class InstallException extends Exception {
    public InstallException(String message) {
        super(message);
    }
}
