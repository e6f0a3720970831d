// Stand-in for OpenInstall (install attribution service, not served), written from the app's callers.
// The attribution service is outside the app: the report is accepted and nothing is sent.
package com.fm.openinstall;

public class OpenInstall {

    public static void reportRegister() {
    }
}
