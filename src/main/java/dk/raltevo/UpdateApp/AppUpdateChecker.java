/*
 * Checks for a newer release of the installed app on a background thread, then on the UI thread
 * shows either a dialog that offers the store page or an optional toast. checkForUpdate reads the
 * installed versionName and sends the package name to the configured store address. It reads one
 * line of the reply as the latest version and passes both versions to isNewer. Any failure along
 * the way ends in the catch, so the user sees nothing.
 */
package dk.raltevo.UpdateApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import dk.raltevo.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the app store (the store_url setting) for the newest version name of this package and
 * offers the update when it is newer than the installed one.
 */
public class AppUpdateChecker {
    /**
     * Used for the package manager, strings, UI-thread posting and dialogs, and held for as long
     * as the checker and its thread live.
     */
    private final Activity activity;

    public AppUpdateChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs off the UI thread. A store that can't be reached shows nothing; showUpToDate asks for a
     * toast when the installed version is the newest.
     */
    public void checkForUpdate(final boolean showUpToDate) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String installed = activity.getPackageManager()
                            .getPackageInfo(activity.getPackageName(), 0).versionName;
                    URL url = new URL(activity.getString(R.string.store_url) + "?id="
                            + URLEncoder.encode(activity.getPackageName(), "UTF-8"));
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    final String latest;
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                        // Only the first line of the reply is read. An empty body makes readLine
                        // return null, and the resulting NullPointerException lands in the outer
                        // catch.
                        latest = in.readLine().trim();
                    } finally {
                        connection.disconnect();
                    }
                    final boolean newer = isNewer(latest, installed);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The request may finish after the user has left the screen, and a
                            // finishing activity can't host the dialog, so the result is dropped.
                            if (activity.isFinishing()) {
                                return;
                            }
                            if (newer) {
                                showUpdateDialog(latest);
                            } else if (showUpToDate) {
                                Toast.makeText(activity, "You have the latest version", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Compares dotted version names part by part, so 1.10 is newer than 1.9.
     */
    static boolean isNewer(String latest, String installed) {
        // Example: latest 1.10 and installed 1.9 split into [1,10] and [1,9]; they first differ at
        // index 1, where 10 > 9, so the result is true. Missing parts count as 0, so 1.0 against 1
        // gives false. split takes a regex, hence the escaped dot. A part that isn't a plain
        // integer throws NumberFormatException, which checkForUpdate's catch absorbs.
        String[] a = latest.split("\\.");
        String[] b = installed.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private void showUpdateDialog(String latest) {
        new AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage("Version " + latest + " is available.")
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the package's store page through a market: URI. Both buttons
                        // dismiss the dialog.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
