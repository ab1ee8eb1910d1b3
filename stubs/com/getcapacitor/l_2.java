package com.getcapacitor;

/**
 * Stand-in for the Capacitor bridge's web message listener: a holds its MessageHandler.
 */
public class l_2 {
  public Object a;
}
