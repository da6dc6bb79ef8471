/*
 * Dialog button listener that hands the stored ApiDefaults item to the link view model as a LINK
 * invite.
 */
package app.ui;

import android.content.DialogInterface;

import app.ui2.InviteType;

import codec.NetworkHelper;

import com.obsatix.vpn.MainActivity;
import com.obsatix.vpn.data.ApiDefaults;

public final class LinkClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public final ApiDefaults item;

    public LinkClickListener(MainActivity mainActivity, ApiDefaults apiDefaults) {
        this.activity = mainActivity;
        this.item = apiDefaults;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which index is ignored, so every button wired to this listener makes the same call,
        // each time with a fresh NetworkHelper.
        this.activity.getLinkViewModel().processInvite(this.item, InviteType.LINK, new NetworkHelper((byte) 0, 27));
    }
}
