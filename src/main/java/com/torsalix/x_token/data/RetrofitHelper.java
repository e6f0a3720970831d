/*
 * Single access point whose accessors return CoinAPI, UserAPI, PositionAPI and InternationalAPI
 * through each class's own getInstance, keeping no state of its own.
 */
package com.torsalix.x_token.data;

import com.torsalix.x_token.data.api.CoinAPI;
import com.torsalix.x_token.data.api.InternationalAPI;
import com.torsalix.x_token.data.api.PositionAPI;
import com.torsalix.x_token.data.api.UserAPI;

public class RetrofitHelper {

    // singleton
    public static RetrofitHelper getInstance() {
        return mInstance;
    }

    /**
     * Initialized when the class is initialized, which happens before any static method runs, so
     * getInstance never returns null.
     */
    private static RetrofitHelper mInstance = new RetrofitHelper();

    /**
     * Private, so this field holds the only instance.
     */
    private RetrofitHelper() {
    }

    public CoinAPI coinAPI() {
        return CoinAPI.getInstance();
    }

    public UserAPI userAPI() {
        return UserAPI.getInstance();
    }

    public PositionAPI positionAPI() { return PositionAPI.getInstance(); }

    public InternationalAPI  internationalAPI(){
        return InternationalAPI.getInstance();
    }
}
