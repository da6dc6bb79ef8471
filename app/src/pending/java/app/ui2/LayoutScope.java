/*
 * Renders the list row at a given index. It picks the entry from items and draws it as either an
 * action row or a plain row, followed by a G.Y0_2.b element. An action row whose entry has a token
 * gets a remembered LaunchEffectAction built from the captured scope, callbacks and state holders,
 * so all rows share the same state objects. The editable flag is passed to both kinds of row.
 */
package app.ui2;

import java.util.List;

import app.routing.RoutingUtils;

public final class LayoutScope extends i2.r_2 implements h2.g_2 {
    public final List items;
    public final boolean editable;
    public final J.g0_2 dragState;
    public final y2.c_2 scope;
    public final h2.e_2 onToggle;
    public final J.g0_2 selectedState;
    public final J.g0_2 loadingFlag;
    public final h2.a onRemove;

    public LayoutScope(List items, boolean editable, J.g0_2 dragState, y2.c_2 scope, h2.e_2 onToggle, J.g0_2 selectedState, J.g0_2 loadingFlag, h2.a onRemove) {
        super(4);
        this.items = items;
        this.editable = editable;
        this.dragState = dragState;
        this.scope = scope;
        this.onToggle = onToggle;
        this.selectedState = selectedState;
        this.loadingFlag = loadingFlag;
        this.onRemove = onRemove;
    }

    @Override
    public final Object c(Object obj, Comparable comparable, Object obj2, Object obj3) {
        t.c_2 lazyItemScope = (t.c_2) obj;
        int intValue = ((Number) comparable).intValue();
        J.m_2 composer = (J.m_2) obj2;
        int intValue2 = ((Number) obj3).intValue();
        // Fills in the changed bits when the caller left them unset: 4 or 2 for the item scope and
        // 32 or 16 for the index, depending on the composer's f and d results.
        if ((intValue2 & 6) == 0) {
            intValue2 |= ((J.q_2) composer).f(lazyItemScope) ? 4 : 2;
        }
        if ((intValue2 & 48) == 0) {
            intValue2 |= ((J.q_2) composer).d(intValue) ? 32 : 16;
        }
        // 147 is 128 + 16 + 2 + 1, so the test means bit 1 is clear and bits 2, 16 and 128 are
        // set. Example: flags of 146 with x() returning true skip the item, and only L() runs.
        if ((intValue2 & 147) == 146 && ((J.q_2) composer).x()) {
            ((J.q_2) composer).L();
        } else {
            // The index must be within items, or List.get throws.
            ListEntry entry = (ListEntry) this.items.get(intValue);
            J.q_2 composerImpl = (J.q_2) composer;
            composerImpl.Q(1395745603);
            boolean isAction = entry instanceof ActionEntry;
            boolean z2 = this.editable;
            if (isAction) {
                composerImpl.Q(460667964);
                ActionEntry actionEntry = (ActionEntry) entry;
                String str = actionEntry.token;
                composerImpl.Q(460673300);
                // Stays null for an entry without a token, so ActionEntryRow receives no click
                // action.
                h2.a onClick = null;
                if (str != null) {
                    composerImpl.Q(360332384);
                    // The action is rebuilt when any captured input or the token differs, or when
                    // the slot holds J.l_2.b. Otherwise the remembered instance is reused.
                    boolean changed = composerImpl.f(this.dragState) | composerImpl.h(this.scope) | composerImpl.h(this.onToggle) | composerImpl.f(str) | composerImpl.f(this.selectedState) | composerImpl.f(this.loadingFlag) | composerImpl.f(this.onRemove);
                    Object remembered = composerImpl.G();
                    J.m_2.Companion.getClass();
                    if (changed || remembered == J.l_2.b) {
                        // The argument order maps dragState to checkFlag, onToggle to onInvite,
                        // onRemove to onFailure and selectedState to resultFlag. It must track
                        // LaunchEffectAction's parameter order.
                        remembered = new LaunchEffectAction(this.scope, this.dragState, this.onToggle, str, this.onRemove, this.selectedState, this.loadingFlag);
                        composerImpl.a0(remembered);
                    }
                    onClick = (h2.a) remembered;
                    composerImpl.p(false);
                }
                composerImpl.p(false);
                RoutingUtils.ActionEntryRow(actionEntry, z2, onClick, composerImpl, 0);
                composerImpl.p(false);
            } else {
                // An entry that is neither ActionEntry nor PlainEntry closes its group and then
                // throws M1.u_2.
                if (!(entry instanceof PlainEntry)) {
                    composerImpl.Q(460666008);
                    composerImpl.p(false);
                    throw new M1.u_2();
                }
                composerImpl.Q(460707464);
                RoutingUtils.PlainEntryRow((PlainEntry) entry, z2, composerImpl, 0);
                composerImpl.p(false);
            }
            G.Y0_2.b(null, 0.0f, 0L, composerImpl, 0);
            composerImpl.p(false);
        }
        return U1.F_2.a;
    }
}
