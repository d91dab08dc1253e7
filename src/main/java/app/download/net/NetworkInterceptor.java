package app.download.net;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.OkDownload;

import java.io.IOException;

import jf.InterceptorChain;

import mf.Interceptor;

import gf.ResponseBuilder;

public class NetworkInterceptor implements Interceptor {

    @NonNull
    @Override
    public ResponseBuilder.Response intercept(InterceptorChain chain) throws IOException {

        OkDownload.with().f().f(
                chain.getTask());
        OkDownload.with().f().e();
        // The response comes straight from the chain's connection, and only after both calls above
        // have run.
        return chain.getConnection().execute();
    }
}
