package com.priritec.common.exception;

  /**
   * This class represents a custom Exception thrown when the session is
   * expired.
   */
  public class SessionTimedOutException extends Exception {
    /**
     * Fixed so serialized instances keep matching this class.
     */
    private static final long serialVersionUID = 1L;

    public SessionTimedOutException() {
      super();
    }

    public SessionTimedOutException(String message) {
      super(message);
    }

  }
