// Part of the GeTui push stand-in (see PushManager): the debug logger callback.
package com.igexin.sdk;

public interface IUserLoggerInterface {
    void log(String message);
}
