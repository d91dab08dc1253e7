/*
 * Connect-step interceptor for OkDownload tasks: checks the task's Wi-Fi requirement and network
 * availability through the download strategy, then opens the connection.
 */
package app.download.net;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.OkDownload;

import java.io.IOException;

import com.liulishuo.okdownload.core.connection.DownloadConnection;
import com.liulishuo.okdownload.core.download.DownloadChain;
import com.liulishuo.okdownload.core.interceptor.Interceptor;

public class NetworkInterceptor implements Interceptor.Connect {

    @NonNull
    @Override
    public DownloadConnection.Connected interceptConnect(DownloadChain chain) throws IOException {

        // Both checks run before execute, so whatever they throw ends the step before a request is
        // sent.
        OkDownload.with().downloadStrategy().inspectNetworkOnWifi(
                chain.getTask());
        OkDownload.with().downloadStrategy().inspectNetworkAvailable();
        return chain.getConnection().execute();
    }
}
