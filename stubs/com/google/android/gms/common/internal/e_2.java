package com.google.android.gms.common.internal;

/**
 * Stand-in for a marker interface of the Play services library.
 */
public interface e_2 {
}
