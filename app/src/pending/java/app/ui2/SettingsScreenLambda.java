/*
 * Holds three composable bodies, picked by mode, with payload and callback cast to what each
 * branch needs. Mode 0 shows an app entry for an InstalledApp's package name through AppEntry.
 * Mode 1 draws a settings column for choosing a LocalDomains value: a semibold header, one row per
 * option with a radio button and a label, and an extra caption note when the current choice is
 * FULL_TUNNEL_MINUS_HOME. Any other mode treats payload as PaddingValues and callback as a
 * ComposableLambda, and builds a column with that padding whose content is the callback.
 */
package app.ui2;

import androidx.compose.foundation.layout.FillElement;

import java.util.Iterator;

import app.vpn.ui.ComposeHelpers;
import callbacks.ChoiceLambda;
import com.obsatix.vpn.data.InstalledApp;
import com.obsatix.vpn.data.LocalDomains;
import composable.ComposableLambda;
import core.Callback;
import core.Unit;
import errors.NoWhenBranchMatchedException;
import functions.Action0;
import functions.Action1;
import functions.Function2;
import helpers.NodeHelpers;
import intrinsics.Intrinsics;
import layout.Arrangement;
import layout.ColumnKt;
import layout.ColumnMeasurePolicy;
import layout.ColumnScopeInstance;
import layout.HorizontalArrangement;
import layout.PaddingValues;
import layout.RowKt;
import layout.RowMeasurePolicy;
import layout.SpacedArrangement;
import layout.VerticalArrangement;
import material.ColorLocals;
import material.RadioButtonKt;
import material.TextKt;
import material.TextStyles;
import material.ThemeColors;
import material.TypographyLocals;
import node.ComposeUiNode;
import node.ComposeUiNodeCompanion;
import node.NodeFactory;
import node.NodeSetter;
import runtime.ComposablesKt;
import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.ComposerImpl;
import runtime.CompositionLocalMap;
import runtime.ProvidableCompositionLocal;
import text.TextWeight;
import ui.Alignment;
import ui.AlignmentCompanion;
import ui.ComposedModifierKt;
import ui.HorizontalAlignment;
import ui.Modifier;
import ui.ModifierCompanion;
import common.CommonUtilKt;

public final class SettingsScreenLambda implements Function2 {
  /**
   * Must be 0, 1 or any other value, as handled in invoke; payload and callback have to match the
   * types that case casts them to, or a ClassCastException is thrown.
   */
  public final int mode;

  public final Object payload;

  public final Callback callback;

  public SettingsScreenLambda(Object payload, Callback callback, int mode) {
    super();
    this.mode = mode;
    this.payload = payload;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    HorizontalAlignment start = AlignmentCompanion.Start;
    Unit unit = Unit.INSTANCE;
    Callback callback = this.callback;
    Object payload = this.payload;
    switch (this.mode) {
      case 0:
        {
          Composer composer = (Composer) composerArg;
          // When the low two changed bits equal 2 (nothing reported changed) and the composer is
          // skipping, the early return keeps the earlier output of this branch.
          if ((((Number) changedArg).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
              composerImpl.skipToGroupEnd();
              return unit;
            }
          }

          // payload must be an InstalledApp and callback a Function2; 0 is passed as the changed
          // mask, so AppEntry compares its inputs itself.
          CommonUtilKt.AppEntry(((InstalledApp) payload).packageName, (Function2) callback, composer, 0);
          return unit;
        }
      case 1:
        {
          Composer composer = (Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
              composerImpl.skipToGroupEnd();
              return unit;
            }
          }

          Modifier paddedModifier = androidx.compose.foundation.layout.b_2.f(Modifier.Companion, 16);
          HorizontalArrangement startArrangement = Arrangement.Start;
          // Header, option rows and note are spaced 8 apart in the column.
          SpacedArrangement spacing = new SpacedArrangement(8);
          Alignment.Companion.getClass();
          ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacing, start, composer, 6);
          ComposerImpl composerImpl = (ComposerImpl) composer;
          int keyHash = composerImpl.compoundKeyHash;
          CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
          Modifier materialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
          ComposeUiNode.Companion.getClass();
          NodeFactory constructor = ComposeUiNodeCompanion.Constructor;
          // Same node sequence as the other layouts here: create the node while inserting,
          // otherwise reuse it, then apply measure policy, locals, key hash and modifier. The last
          // end(true) of this branch closes it.
          composerImpl.startReusableNode();
          if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
          } else {
            composerImpl.useNode();
          }
          ComposablesKt.set(composer, ComposeUiNodeCompanion.SetMeasurePolicy, columnPolicy);
          ComposablesKt.set(composer, ComposeUiNodeCompanion.SetResolvedCompositionLocals, localMap);
          NodeSetter setKeyHash = ComposeUiNodeCompanion.SetCompositeKeyHash;
          if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
            NodeHelpers.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
          }
          ComposablesKt.set(composer, ComposeUiNodeCompanion.SetModifier, materialized);
          // The header comes from a string resource and is drawn semibold in the theme's body
          // color.
          String header = ComposeHelpers.getStringRes(2131362030, composer);
          TextWeight.Companion.getClass();
          TextWeight headerWeight = TextWeight.SemiBold;
          ProvidableCompositionLocal colorsLocal = ColorLocals.LocalColors;
          ComposerImpl styleComposer = (ComposerImpl) composer;
          TextKt.Text(
              header, null, ((ThemeColors) styleComposer.consume(colorsLocal)).bodyColor, 0L, null, headerWeight,
              null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034);
          // Keeps the varying number of option rows in their own replace group, which is closed
          // right after the loop.
          composerImpl.startReplaceGroup(1875357610);
          // Walks every LocalDomains entry in the order given by LocalDomains.values; payload is
          // the value currently selected.
          Iterator iterator = LocalDomains.values.iterator();
          LocalDomains selected;
          while (true) {
            boolean hasNext = iterator.hasNext();
            // selected is assigned on every pass, including the final one that breaks, so it is
            // set for the note check after the loop even if values is empty.
            selected = (LocalDomains) payload;
            if (!hasNext) {
              break;
            }

            LocalDomains option = (LocalDomains) iterator.next();
            int ordinal = option.ordinal();
            String optionLabel;
            // Ordinals 0, 1 and 2 each map to their own string resource inside a keyed replace
            // group. Any other ordinal closes its group and throws NoWhenBranchMatchedException,
            // so a fourth constant would reach that throw.
            if (ordinal != 0) {
              if (ordinal != 1) {
                if (ordinal != 2) {
                  composerImpl.startReplaceGroup(1316834311);
                  composerImpl.end(false);
                  throw new NoWhenBranchMatchedException();
                }
                composerImpl.startReplaceGroup(1316847146);
                optionLabel = ComposeHelpers.getStringRes(2131362029, composer);
                composerImpl.end(false);
              } else {
                composerImpl.startReplaceGroup(1316842597);
                optionLabel = ComposeHelpers.getStringRes(2131362027, composer);
                composerImpl.end(false);
              }
            } else {
              composerImpl.startReplaceGroup(1316837896);
              optionLabel = ComposeHelpers.getStringRes(2131362028, composer);
              composerImpl.end(false);
            }

            // One row per option: radio button followed by its label
            ModifierCompanion modifierCompanion = Modifier.Companion;
            FillElement rowFill = androidx.compose.foundation.layout.c_2.a;
            modifierCompanion.then(rowFill);
            HorizontalArrangement rowArrangement = Arrangement.Start;
            Alignment.Companion.getClass();
            // The row places the radio button and its label side by side from the start edge,
            // centered vertically.
            RowMeasurePolicy rowPolicy =
                RowKt.rowMeasurePolicy(rowArrangement, AlignmentCompanion.CenterVertically, composer, 0);
            int rowKeyHash = composerImpl.compoundKeyHash;
            CompositionLocalMap rowLocalMap = composerImpl.currentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, rowFill);
            ComposeUiNode.Companion.getClass();
            NodeFactory nodeFactory = ComposeUiNodeCompanion.Constructor;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
              composerImpl.createNode(nodeFactory);
            } else {
              composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeUiNodeCompanion.SetMeasurePolicy;
            ComposablesKt.set(composer, setMeasurePolicy, rowPolicy);
            NodeSetter setLocals = ComposeUiNodeCompanion.SetResolvedCompositionLocals;
            ComposablesKt.set(composer, setLocals, rowLocalMap);
            NodeSetter setRowKeyHash = ComposeUiNodeCompanion.SetCompositeKeyHash;
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
              NodeHelpers.setCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setRowKeyHash);
            }
            NodeSetter setModifier = ComposeUiNodeCompanion.SetModifier;
            ComposablesKt.set(composer, setModifier, rowModifier);
            // Compares identity: only the row whose option is the same constant as payload is
            // shown as selected. For example, payload FULL_TUNNEL_MINUS_HOME marks just that row.
            boolean isSelected = selected == option;
            composerImpl.startReplaceGroup(-1559480840);
            Action1 onSelect = (Action1) callback;
            // The click handler is remembered per row and rebuilt only when the callback or the
            // option changes, so RadioButton is not handed a new object on each recomposition.
            boolean selectChanged = composerImpl.changed(onSelect) | composerImpl.changed(option);
            Object onClick = composerImpl.rememberedValue();
            cached: {
              if (!selectChanged) {
                Composer.Companion.getClass();
                if (onClick != ComposerCompanion.Empty) {
                  break cached;
                }
              }
              // Captures onSelect together with this row's option.
              onClick = new ChoiceLambda(onSelect, 2, option);
              composerImpl.updateRememberedValue(onClick);
            }

            Action0 clickAction = (Action0) onClick;
            composerImpl.end(false);
            RadioButtonKt.RadioButton(isSelected, clickAction, null, false, null, null, composer, 0);
            // The label sits in its own start-aligned column node, built with the modifier from
            // b_2.i and reusing the row's node factory and setters.
            Modifier labelPadding =
                androidx.compose.foundation.layout.b_2.i(modifierCompanion, 0.0F, 12, 0.0F, 0.0F, 13);
            ColumnMeasurePolicy labelPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, start, composer, 0);
            int labelKeyHash = composerImpl.compoundKeyHash;
            CompositionLocalMap labelLocalMap = composerImpl.currentCompositionLocalMap();
            Modifier labelModifier = ComposedModifierKt.materializeModifier(composer, labelPadding);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
              composerImpl.createNode(nodeFactory);
            } else {
              composerImpl.useNode();
            }
            ComposablesKt.set(composer, setMeasurePolicy, labelPolicy);
            ComposablesKt.set(composer, setLocals, labelLocalMap);
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), labelKeyHash)) {
              NodeHelpers.setCompositeKeyHash(labelKeyHash, composerImpl, labelKeyHash, setRowKeyHash);
            }
            ComposablesKt.set(composer, setModifier, labelModifier);
            TextKt.Text(
                optionLabel, null, ((ThemeColors) styleComposer.consume(ColorLocals.LocalColors)).bodyColor, 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
            // The first end(true) closes the label column and the second closes the row; both must
            // run on every pass to keep the node groups balanced.
            composerImpl.end(true);
            composerImpl.end(true);
          }

          // Closes the option loop's replace group before the note's group opens.
          composerImpl.end(false);
          composerImpl.startReplaceGroup(1875396926);
          // A fixed explanatory caption, shown only for FULL_TUNNEL_MINUS_HOME; for other choices
          // this group stays empty.
          if (selected == LocalDomains.FULL_TUNNEL_MINUS_HOME) {
            TextKt.Text(
                "qBittorrent исключён из VPN через addDisallowedApplication. Форки: LibreTorrent. iOS не умеет исключить приложение без MDM Per-App VPN.",
                null,
                ((ThemeColors) styleComposer.consume(ColorLocals.LocalColors)).bodyColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                ((TextStyles) styleComposer.consume(TypographyLocals.LocalTextStyles)).caption,
                composer,
                6,
                0,
                65530);
          }

          // end(false) closes the note's group and end(true) closes the settings column node.
          composerImpl.end(false);
          composerImpl.end(true);
          return unit;
        }
      default:
        {
          Composer composer = (Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
              composerImpl.skipToGroupEnd();
              return unit;
            }
          }

          // In this mode payload must be PaddingValues; the column's modifier is built from it
          // through b_2.e.
          Modifier paddedModifier =
              androidx.compose.foundation.layout.b_2.e(Modifier.Companion, (PaddingValues) payload);
          VerticalArrangement top = Arrangement.Top;
          Alignment.Companion.getClass();
          ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
          ComposerImpl composerImpl = (ComposerImpl) composer;
          int keyHash = composerImpl.compoundKeyHash;
          CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
          Modifier materialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
          ComposeUiNode.Companion.getClass();
          NodeFactory constructor = ComposeUiNodeCompanion.Constructor;
          composerImpl.startReusableNode();
          if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
          } else {
            composerImpl.useNode();
          }
          ComposablesKt.set(composer, ComposeUiNodeCompanion.SetMeasurePolicy, columnPolicy);
          ComposablesKt.set(composer, ComposeUiNodeCompanion.SetResolvedCompositionLocals, localMap);
          NodeSetter setKeyHash = ComposeUiNodeCompanion.SetCompositeKeyHash;
          if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
            NodeHelpers.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
          }
          ComposablesKt.set(composer, ComposeUiNodeCompanion.SetModifier, materialized);
          ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
          // The callback becomes the column's content, called with ColumnScopeInstance as receiver
          // and a changed mask of 6.
          Integer changedFlags = 6;
          ((ComposableLambda) callback).invoke(columnScope, composer, changedFlags);
          // Closes the column node, so everything the callback emitted becomes its children.
          composerImpl.end(true);
          return unit;
        }
    }
  }
}
