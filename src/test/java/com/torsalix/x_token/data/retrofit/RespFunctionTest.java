/*
 * Parses a JSON envelope into Response and passes it through TransformResponseFunction and then
 * RespFunction inside an Observable. Code 0 yields a RespBean carrying data and msg. Codes 401,
 * 403 and 500 end the stream with TokenExpireException, TokenInvalidException and APIException,
 * each carrying msg as its message. A plain Application is configured, so the app's startup does
 * not run.
 */
package com.torsalix.x_token.data.retrofit;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.torsalix.framework.data.bean.IResponse;
import com.torsalix.framework.data.exception.APIException;
import com.torsalix.framework.data.exception.TokenExpireException;
import com.torsalix.framework.data.exception.TokenInvalidException;
import com.torsalix.framework.data.retrofit.converter.Response;
import com.torsalix.x_token.data.bean.RespBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;

/**
 * The envelope codes as the response pipeline (TransformResponseFunction, then RespFunction) reads
 * them: 0 passes, 401 is an expired login, 403 an abnormal login, any other code an API error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RespFunctionTest {

    /**
     * Runs the two functions in the pipeline's order; each test case uses its own stream.
     */
    private static TestObserver<RespBean> run(String body) {
        IResponse response = JSON.parseObject(body, Response.class);
        return Observable.just(response)
                .map(new TransformResponseFunction())
                .map(new RespFunction())
                .test();
    }

    @Test
    public void successPassesDataThrough() {
        // The data field is a JSON string holding escaped JSON, so getData returns the inner text
        // unparsed.
        TestObserver<RespBean> ok = run("{\"code\":0,\"msg\":\"ok\",\"data\":\"{\\\"count\\\":3}\"}");
        ok.assertNoErrors();
        assertEquals("{\"count\":3}", ok.values().get(0).getData());
        assertEquals("ok", ok.values().get(0).getMsg());
    }

    @Test
    public void errorCodesBecomeTheirExceptions() {
        run("{\"code\":401,\"msg\":\"login expired\",\"data\":null}")
                .assertError(TokenExpireException.class)
                .assertErrorMessage("login expired");
        run("{\"code\":403,\"msg\":\"signed in elsewhere\",\"data\":null}")
                .assertError(TokenInvalidException.class)
                .assertErrorMessage("signed in elsewhere");
        TestObserver<RespBean> other = run("{\"code\":500,\"msg\":\"no such coin\",\"data\":null}");
        other.assertError(APIException.class).assertErrorMessage("no such coin");
        // assertError(Class) also accepts subclasses, so the exact class is checked to rule out a
        // more specific exception for code 500.
        assertEquals(APIException.class, other.errors().get(0).getClass());
    }
}
