// Stand-in for the Umeng push SDK (push service, not served): the register callback of PushAgent.register,
// as given in the project's design notes.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    default void onFailure(String code, String desc) {
    }
}
