/*
 * An empty marker class whose type alone signals that the network is available.
 */
package com.common.app;

/**
 * 事件：网络可用
 */
public class NetworkAvailableEvent {
	
	public NetworkAvailableEvent() {
		
	}
	
}
