/*
 * Four-state enum, IDLE, LOADING, READY and UNAVAILABLE, carrying no extra data.
 */
package com.obsatix.vpn.data;

public enum LoadState {
   IDLE,
   LOADING,
   READY,
   UNAVAILABLE;
}
