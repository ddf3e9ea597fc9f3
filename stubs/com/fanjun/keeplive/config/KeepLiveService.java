// Part of the keep-alive stand-in (see com.fanjun.keeplive.KeepLive): told when the keep-alive
// service starts working and when it stops.
package com.fanjun.keeplive.config;

public interface KeepLiveService {
    void onWorking();

    void onStop();
}
