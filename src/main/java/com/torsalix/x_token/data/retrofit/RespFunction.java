/*
 * Turns a decoded RespBean into either itself or an exception. Login expiry, then abnormal login,
 * then any nonzero code each raise a different exception carrying the server message; only a code
 * of 0 passes the bean through unchanged.
 */
package com.torsalix.x_token.data.retrofit;

import com.torsalix.framework.data.exception.APIException;
import com.torsalix.framework.data.exception.TokenExpireException;
import com.torsalix.framework.data.exception.TokenInvalidException;
import com.torsalix.x_token.data.bean.RespBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class RespFunction implements Function<RespBean, RespBean> {
    @Override
    public RespBean apply(@NonNull RespBean baseResp) throws Exception {
        // Checked first, so expiry wins when several of these conditions hold.
        if (baseResp.isLoginExpire()) {
            throw new TokenExpireException(baseResp.getMsg());
        }
        if (baseResp.isLoginAbnormal()) {
            throw new TokenInvalidException(baseResp.getMsg());
        }
        if (baseResp.getCode() != 0) {
            throw new APIException(baseResp.getMsg());
        }
        return baseResp;
    }
}
