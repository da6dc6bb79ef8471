package app.ui;

import android.content.Intent;
import android.net.VpnService;

import com.obsatix.vpn.MainActivity;

import e.ActivityResult;

public final class ActivityResultHandler {
    public final MainActivity activity;

    public final int kind;

    public ActivityResultHandler(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    public final void handleResult(Object obj) {
        MainActivity mainActivity = this.activity;
        // Kind 0 handles the result of the VPN consent screen. Any other kind tries the pending
        // connection again.
        switch (kind) {
            case 0:
                ActivityResult result = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK. A declined or cancelled consent skips the connect.
                if (result.K == -1) {
                    String str = mainActivity.pendingLink;
                    if (str != null) {
                        mainActivity.getAccountViewModel().connect(str);
                    }
                }
                // The pending link is cleared whatever the result, so a later result cannot reuse
                // it.
                mainActivity.pendingLink = null;
                return;
            default:
                String str2 = mainActivity.pendingLink;
                if (str2 != null) {
                    // VpnService.prepare returns null once the user has consented. Otherwise
                    // pendingLink stays set for the consent result.
                    Intent intentPrepare = VpnService.prepare(mainActivity);
                    if (intentPrepare != null) {
                        mainActivity.intentLauncher.B(intentPrepare);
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
