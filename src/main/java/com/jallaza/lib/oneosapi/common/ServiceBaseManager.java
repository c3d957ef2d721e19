/*
 * Implementers receive a bound service's IBinder through the single setService method.
 */
package com.jallaza.lib.oneosapi.common;

import android.os.IBinder;

public interface ServiceBaseManager {
	//绑定service
    void setService(IBinder service);
}
