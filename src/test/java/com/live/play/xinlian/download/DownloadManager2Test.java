/*
 * Serves a file whose bytes do not match the checksum given in the download bean. DownloadManager2
 * should then report failure through its callback and leave no file at the target path. The server
 * is stopped in finally, so a failed wait does not leave its port taken.
 */
package com.live.play.xinlian.download;

import static org.junit.Assert.assertFalse;

import com.live.play.xinlian.app.AppConfig;
import com.live.play.xinlian.bean.DownLoadLocalBean;
import com.live.play.xinlian.im.listener.CommonCallDataBack;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.Ui;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resource download: a file whose checksum does not match is fetched again once, then reported as failed. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManager2Test {

    @Test
    public void aFileThatFailsItsChecksumAgainIsReportedAsFailed() throws Exception {
        AppServer server = Ui.startServer();
        try {
            // The served content is a short plain-text body, which does not match the checksum
            // given to the bean below.
            server.store().files.put("bundles/gift.svga", "not the file".getBytes(StandardCharsets.UTF_8));
            new File(AppConfig.localFileDir).mkdirs();   // as the download check makes it first
            DownLoadLocalBean bean = new DownLoadLocalBean("0123456789abcdef0123456789abcdef",
                    server.url() + "files/bundles/gift.svga", "gift.svga");
            AtomicBoolean failed = new AtomicBoolean();   // set on the download's network thread
            DownloadManager2.INSTANCE.download(bean, true, new CommonCallDataBack() {
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onFail(Object data) {
                    failed.set(true);
                }
            });

            // Ui.waitFor throws after about 300 tries if onFail is never called.
            Ui.waitFor(failed::get);
            // A file that fails its check must not be left under its final name.
            assertFalse(new File(AppConfig.localFileDir + "gift.svga").exists());
        } finally {
            server.stop();
        }
    }
}
