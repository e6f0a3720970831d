// Stand-in for the Umeng push SDK (push service, not served): holds the alias callback type used by
// PushAgent.addAlias / deleteAlias.
package com.umeng.message;

public class UTrack {

    private UTrack() {
    }

    public interface ICallBack {

        void onMessage(boolean isSuccess, String message);
    }
}
