/*
 * Re-invokes one of three composables, chosen by mode: 0 calls RouteFilterRow, 1 calls
 * SectionList, and any other value calls EmailFlowCard. The three untyped fields hold that
 * composable's arguments and are cast back inside invoke. Whoever constructs the object must
 * therefore pass the types the chosen branch expects, or a ClassCastException is thrown at
 * composition.
 */
package app.ui2;

import com.obsatix.vpn.data.RouteFilter;

import java.util.ArrayList;

import app.vpn.ui.ComposeHelpers;
import com.obsatix.vpn.data.EmailFlowState;
import core.Unit;
import functions.Action0;
import functions.Action1;
import functions.Function2;
import runtime.ComposablesKt;
import runtime.Composer;

public final class MultiModeLambda implements Function2 {
  public final int mode;

  public final Object first;

  public final Object second;

  public final Object third;

  public final int flags;

  public MultiModeLambda(Object first, Object second, Object third, int flags, int mode) {
    super();
    this.mode = mode;
    this.first = first;
    this.second = second;
    this.third = third;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    int mode = this.mode;
    Composer composer = (Composer) composerArg;
    Integer changed = (Integer) changedArg;
    int updatedFlags;

    switch (mode) {
      case 0:
        changed.intValue();
        // Every branch derives its flags in the same way: the stored flags with bit 0 set, then
        // passed through updateChangedFlags.
        updatedFlags = ComposablesKt.updateChangedFlags(this.flags | 1);
        ComposeHelpers.RouteFilterRow(
            (RouteFilter) this.first,
            (Action0) this.second,
            (Action1) this.third,
            composer,
            updatedFlags);
        break;
      case 1:
        // In every branch the changed value is only unboxed or null-checked and never used; a null
        // there throws before anything is drawn.
        changed.getClass();
        updatedFlags = ComposablesKt.updateChangedFlags(this.flags | 1);
        SectionModel section = (SectionModel) this.second;
        ArrayList list = (ArrayList) this.third;
        ComposeHelpers.SectionList((String) this.first, section, list, composer, updatedFlags);
        break;
      default:
        changed.intValue();
        updatedFlags = ComposablesKt.updateChangedFlags(this.flags | 1);
        ComposeHelpers.EmailFlowCard(
            (EmailFlowState) this.first,
            (Action0) this.second,
            (Action0) this.third,
            composer,
            updatedFlags);
    }

    return Unit.INSTANCE;
  }
}
