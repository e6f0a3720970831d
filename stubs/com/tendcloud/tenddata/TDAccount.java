// Stand-in for TalkingData's TDAccount (analytics service, not served): the account types the app's
// TCAgent.onLogin / onRegister calls name.
package com.tendcloud.tenddata;

public class TDAccount {

    public enum AccountType {
        TYPE1
    }
}
