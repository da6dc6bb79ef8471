/*
 * Resumes the connect flow after an activity result, with the activity's pendingLink field
 * carrying the link between steps. Kind 0 follows the VPN consent screen. Any other kind checks
 * whether consent is still needed, then either opens that screen or connects at once.
 */
package app.ui;

import android.content.Intent;
import android.net.VpnService;

import com.obsatix.vpn.MainActivity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ActivityResultHandler implements ActivityResultCallback {
    public final MainActivity activity;

    public final int kind;

    public ActivityResultHandler(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    public final void onActivityResult(Object obj) {
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0:
                ActivityResult result = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK. A cancelled consent skips connecting, but the link is
                // still cleared below.
                if (result.getResultCode() == -1) {
                    String str = mainActivity.pendingLink;
                    if (str != null) {
                        mainActivity.getAccountViewModel().connect(str);
                    }
                }
                mainActivity.pendingLink = null;
                return;
            default:
                // The result object is not read, so this step runs whether or not the earlier
                // request was granted.
                String str2 = mainActivity.pendingLink;
                if (str2 != null) {
                    Intent intentPrepare = VpnService.prepare(mainActivity);
                    if (intentPrepare != null) {
                        // pendingLink stays set so that the consent result can still connect with
                        // it.
                        mainActivity.intentLauncher.launch(intentPrepare);
                        return;
                    } else {
                        mainActivity.getAccountViewModel().connect(str2);
                        mainActivity.pendingLink = null;
                        return;
                    }
                }
                return;
        }
    }
}
