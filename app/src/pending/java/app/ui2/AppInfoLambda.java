/*
 * Renders one InstalledApp as composable content, with the layout chosen by the mode given at
 * construction. Mode 0 shows only the app's label as text. Any other mode builds a column node
 * that holds the package name in a monospace font. When the app's shared-UID package set has more
 * than one entry, the column also gets a caption listing those packages in the theme's secondary
 * color. Both branches do nothing but skip to the group end when the changed bits report no change
 * and the composer is skipping.
 */
package app.ui2;

import com.obsatix.vpn.data.InstalledApp;

import java.util.Set;

import app.vpn.ui.ComposeHelpers;
import collections.CollectionsKt;
import core.Unit;
import functions.Function2;
import helpers.NodeHelpers;
import intrinsics.Intrinsics;
import layout.Arrangement;
import layout.ColumnKt;
import layout.ColumnMeasurePolicy;
import layout.VerticalArrangement;
import material.ColorLocals;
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
import runtime.ComposerImpl;
import runtime.CompositionLocalMap;
import runtime.ProvidableCompositionLocal;
import text.FontFamilies;
import text.TypefaceFamily;
import ui.Alignment;
import ui.AlignmentCompanion;
import ui.ComposedModifierKt;
import ui.Modifier;
import ui.ModifierCompanion;

public final class AppInfoLambda implements Function2 {
  /**
   * Selects the branch in invoke: 0 renders the label alone, and every other value renders the
   * detailed column.
   */
  public final int mode;

  public final InstalledApp appInfo;

  public AppInfoLambda(InstalledApp appInfo, int mode) {
    super();
    this.mode = mode;
    this.appInfo = appInfo;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    switch (this.mode) {
      case 0:
        {
          Composer composer = (Composer) composerArg;
          ComposerImpl skipComposer;
          // The low two changed bits equal 2 when nothing this lambda reads has changed; together
          // with a skipping composer, the previously composed label is kept and no Text call is
          // made.
          if ((((Number) changedArg).intValue() & 3) == 2
              && (skipComposer = (ComposerImpl) composer).getSkipping()) {
            skipComposer.skipToGroupEnd();
          } else {
            TextKt.Text(
                this.appInfo.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 0, 0, 131070);
          }
          return Unit.INSTANCE;
        }
      default:
        {
          Composer composer = (Composer) composerArg;
          ComposerImpl skipComposer;
          if ((((Number) changedArg).intValue() & 3) == 2
              && (skipComposer = (ComposerImpl) composer).getSkipping()) {
            skipComposer.skipToGroupEnd();
          } else {
            ModifierCompanion modifierCompanion = Modifier.Companion;
            VerticalArrangement top = Arrangement.Top;
            Alignment.Companion.getClass();
            // The column places its children from the top, each aligned to the start edge.
            ColumnMeasurePolicy measurePolicy =
                ColumnKt.columnMeasurePolicy(top, AlignmentCompanion.Start, composer, 0);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            int keyHash = composerImpl.compoundKeyHash;
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            ComposeUiNode.Companion.getClass();
            NodeFactory constructor = ComposeUiNodeCompanion.Constructor;
            // Opens a reusable layout node: a new node is created while inserting (first
            // composition), otherwise the existing node is reused; end(true) at the bottom closes
            // it.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
              composerImpl.createNode(constructor);
            } else {
              composerImpl.useNode();
            }
            ComposablesKt.set(composer, ComposeUiNodeCompanion.SetMeasurePolicy, measurePolicy);
            ComposablesKt.set(composer, ComposeUiNodeCompanion.SetResolvedCompositionLocals, localMap);
            NodeSetter setKeyHash = ComposeUiNodeCompanion.SetCompositeKeyHash;
            // The key hash is written only while inserting or when it differs from the remembered
            // value, so recompositions with an unchanged hash make no node update.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
              NodeHelpers.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
            }
            ComposablesKt.set(composer, ComposeUiNodeCompanion.SetModifier, materialized);
            InstalledApp appInfo = this.appInfo;
            FontFamilies.Companion.getClass();
            TypefaceFamily monospace = FontFamilies.Monospace;
            TextKt.Text(
                appInfo.packageName, null, 0L, 0L, null, null, monospace, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 0, 0, 131006);
            // This replace group wraps the conditional caption, so showing or hiding it does not
            // disturb the slots of the content around it; end(false) closes it.
            composerImpl.startReplaceGroup(-68982783);
            Set sharedUids = appInfo.sharedUidPackages;
            // Only list the shared-UID packages when more than one app shares it
            if (sharedUids.size() > 1) {
              // joinToString with default arguments separates entries with ", ", so a set {a, b}
              // becomes "a, b" before it is substituted into the formatted resource string.
              String sharedText =
                  ComposeHelpers.formatResource(
                      2131361807,
                      new Object[] {CollectionsKt.joinToString(sharedUids, null, null, null, null, 63)},
                      composer);
              ProvidableCompositionLocal colorsLocal = ColorLocals.LocalColors;
              ComposerImpl styleComposer = (ComposerImpl) composer;
              TextKt.Text(
                  sharedText,
                  null,
                  ((ThemeColors) styleComposer.consume(colorsLocal)).secondaryColor,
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
                  0,
                  0,
                  65530);
            }

            // end(false) closes the caption's replace group and end(true) closes the column node,
            // the reverse of the order in which they were opened.
            composerImpl.end(false);
            composerImpl.end(true);
          }
          return Unit.INSTANCE;
        }
    }
  }
}
