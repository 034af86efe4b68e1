/*
 * Runs LaunchScreenshot.launch through JUnit, prints each failure's stack trace to standard error,
 * and exits with 0 on success and 1 otherwise.
 */
package com.live.play.xinlian.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (README): boots Robolectric, the app's host here, through its JUnit runner (the
 * only public way to create a sandbox). LaunchScreenshot starts the server stand-in, lets Robolectric
 * create the Application from the manifest, launches the launcher activity (or the activity named by
 * -Dlaunch.activity, with -Dlaunch.extras, signed in first with -Dlaunch.login), and writes a PNG of its window and a dump of the view tree.
 */
public final class LaunchApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(LaunchScreenshot.class, "launch"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // The exit code lets scripts tell a failed launch apart from a successful one.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
