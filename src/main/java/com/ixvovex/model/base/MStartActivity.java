/*
 * Splash screen that waits for privacy consent, asks for storage and camera permissions on the
 * first launch only, then downloads a JSON config and opens a screen based on it. Control runs
 * from initView, through the privacy dialog if needed, to checkPermissions. From there MAsyncTask
 * fetches the config off the main thread and hands it to showResponse on the UI thread. Each
 * outcome starts a screen and finishes this one. Two flags in SPUtils preferences, privacy consent
 * and first start, decide which steps run.
 */
package com.ixvovex.model.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.TextView;

import com.jingewenku.abrahamcaijin.commonutil.AppApplicationMgr;
import com.xuexiang.xui.widget.progress.loading.RotateLoadingView;
import com.ixvovex.model.R;
import com.ixvovex.model.param.SPKeys;
import com.ixvovex.model.util.ARouterUtil;
import com.ixvovex.model.util.SPUtils;
import com.ixvovex.model.view.PrivacyDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MStartActivity extends BaseActivity {
    private String[] PERMISSIONS = new String[]{
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    };
    /**
     * Filled in checkPermissions and refilled with the denied permissions when the permission
     * result arrives.
     */
    private List<String> unGrantedPermissions;

    private RotateLoadingView mRotateLoadingView;
    static String apiUrl = "https://www.fastmock.site/mock/YOUR_PROJECT_ID/app/appconfig";
    static String apiUrl_hw = "https://www.fastmock.site/mock/YOUR_PROJECT_ID/app/appconfig";

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        mRotateLoadingView = findViewById(R.id.mRotateLoadingView);

        // Once consent is stored, later launches skip the dialog and go straight to the delayed
        // permission check.
        boolean isAgreePrivacy = SPUtils.INSTANCE.getBoolean(this, SPKeys.INSTANCE.getPrivacyKey(this));
        if (isAgreePrivacy) {
            mRotateLoadingView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkPermissions();
                }
            }, 500);
            return;
        }

        PrivacyDialog dialog = new PrivacyDialog(this, new PrivacyDialog.PrivacyListener() {
            @Override
            public void onCancel() {
                // Declining the privacy terms closes the splash without storing anything, so the
                // dialog shows again next launch.
                finish();
            }

            @Override
            public void onAgreed() {
                // The flag is stored before the delayed check so that a later launch does not ask
                // again.
                SPUtils.INSTANCE.put(MStartActivity.this, SPKeys.INSTANCE.getPrivacyKey(MStartActivity.this), true);

                mRotateLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkPermissions();
                    }
                }, 500);
            }
        });
        dialog.show();
    }

    @Override
    public void initData() {
        TextView tvVersionName = findViewById(R.id.tvVersionName);
        tvVersionName.setText(AppApplicationMgr.getAppName(this) + " " + AppApplicationMgr.getVersionName(this));
    }

    /**
     * 首次启动时申请权限，之后请求配置
     */
    private void checkPermissions() {
        // The flag is set before any permission request. A launch interrupted during the prompt is
        // therefore never prompted again and goes straight to the config fetch.
        boolean hasStarted = SPUtils.INSTANCE.getBoolean(this, SPKeys.INSTANCE.getFirstStart(this));
        if (hasStarted) {
            new MAsyncTask().execute();
        } else {
            SPUtils.INSTANCE.put(this, SPKeys.INSTANCE.getFirstStart(this), true);

            String[] unGrantedPermissionsArray;
            unGrantedPermissions = new ArrayList<>();
            for (String permission : PERMISSIONS) {
                // Runtime checks exist only from API 23 (M); on older devices the list stays empty
                // and the fetch starts at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(permission)
                    != PackageManager.PERMISSION_GRANTED) {
                    unGrantedPermissions.add(permission);
                }
            }
            if (unGrantedPermissions.size() != 0) {
                unGrantedPermissionsArray = new String[unGrantedPermissions.size()];
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Request code 0 is not checked in onRequestPermissionsResult; any result
                    // leads to the fetch.
                    requestPermissions(unGrantedPermissions.toArray(unGrantedPermissionsArray), 0);
                } else {
                    new MAsyncTask().execute();
                }
            } else {
                new MAsyncTask().execute();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The fetch starts whether the permissions were granted or denied, so startup never blocks
        // on the user's choice.
        unGrantedPermissions.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                unGrantedPermissions.add(permissions[i]);
            }
        }
        new MAsyncTask().execute();
    }

    /**
     * Routes by the "isWap" string, which defaults to "0". "1" opens H5Activity and "2" opens
     * H5ActivityNative, each with "wapUrl" as the "url" extra. "3" sends "wapUrl" to whatever app
     * handles a VIEW intent. For example, {"isWap":"3"} without "wapUrl" falls through to the main
     * screen, as does any other value.
     */
    private void showResponse(final String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String isWap = "0";
            if (jsonObject.has("isWap")) {
                isWap = jsonObject.getString("isWap");
            }
            if ("1".equals(isWap) && jsonObject.has("wapUrl")) {
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("url", jsonObject.getString("wapUrl"));
                startActivity(intent);
                finish();
            } else if ("2".equals(isWap) && jsonObject.has("wapUrl")) {
                Intent intent = new Intent(this, H5ActivityNative.class);
                intent.putExtra("url", jsonObject.getString("wapUrl"));
                startActivity(intent);
                finish();
            } else if ("3".equals(isWap) && jsonObject.has("wapUrl")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(jsonObject.getString("wapUrl"));
                intent.setData(content_url);
                startActivity(intent);
                finish();
            } else {
                intentToMainActivity();
            }
        } catch (Exception e) {
            intentToMainActivity();
            e.printStackTrace();
        }
    }

    private void intentToMainActivity() {
        ARouterUtil.INSTANCE.toMainActivity();
        finish();
    }

    /**
     * doInBackground runs download on a worker thread; onPostExecute delivers the body to
     * showResponse on the UI thread.
     */
    public class MAsyncTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected String doInBackground(Integer... integers) {
            return download();
        }

        @Override
        protected void onPostExecute(final String response) {
            showResponse(response);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onCancelled(String s) {
        }

        /**
         * Sends a GET to apiUrl with 8-second connect and read timeouts and joins the body's lines
         * without separators. Errors are printed rather than thrown. If the connection fails the
         * result is empty; if a read fails midway it is the part read so far.
         */
        private String download() {
            StringBuilder response = new StringBuilder();
            HttpURLConnection connection = null;
            BufferedReader reader = null;
            try {
                URL url = new URL(apiUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                InputStream in = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(in));
                response = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing the reader and disconnecting run in finally so the connection is
                // released on both success and failure.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return response.toString();
        }
    }
}
