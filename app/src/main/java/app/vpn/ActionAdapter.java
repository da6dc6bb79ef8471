package app.vpn;

import android.content.SharedPreferences;

import app.ui2.InviteViewModel2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shared.InviteStore;

/**
 * Holds one of several unrelated one-argument callbacks, chosen by $id. The type of target depends
 * on $id and each case casts it, so a mismatched pair throws ClassCastException.
 */
public final class ActionAdapter implements Function1, InviteStore {
    public final int $id;
    public final Object target;

    public ActionAdapter(int i, Object obj) {
        this.$id = i;
        this.target = obj;
    }

    /** As an invite store (kind 11): keeps the accepted cham1 token. */
    @Override
    public final void save(String token) {
        invoke(token);
    }

    // The app's cases of this merged holder; the others stay out of the build.
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.target;
        switch (this.$id) {
            default: {
                String str5 = (String) obj;
                SharedPreferences.Editor editorEdit = ((InviteViewModel2) obj2).store.prefs.edit();
                // Null removes the key instead of storing null. commit() writes synchronously.
                if (str5 == null) {
                    editorEdit.remove("last_invite_cham1_v1");
                } else {
                    editorEdit.putString("last_invite_cham1_v1", str5);
                }
                editorEdit.commit();
                return unit;
            }
        }
    }
}
