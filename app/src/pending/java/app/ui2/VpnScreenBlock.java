/*
 * Composes one of five blocks of screen content, chosen by the `kind` field, through a single
 * three-argument `invoke`. Each constructor fixes `kind` and stores its arguments in four untyped
 * slots plus one zero-argument callback; `invoke` casts those slots back to the types its branch
 * expects. Kind 0 builds a text field with a submit button and a status message. Kind 1 hands off
 * to a transport section, and kind 2 builds a key entry with paste and submit buttons. Kind 3
 * builds a transport picker with notes, and every other kind wraps a scaffold. Each branch drives
 * the composer directly: it opens and closes nodes and groups in matching pairs and caches its
 * event handlers in remembered slots that are rebuilt only when their inputs change.
 */
package app.ui2;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;

public final class VpnScreenBlock implements functions.Action3 {
    // Selects which block of content this instance composes.
    public final int kind;
    /**
     * The meaning of each of the four slots depends on `kind`: `invoke` casts them differently in
     * each branch, so a slot filled for one kind must not be read by another.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final functions.Action0 callback;

    /**
     * Builds a kind 1 block. Both transports and the selection callback pass straight through to
     * the transport section, and the settings model is read only for its configured carrier.
     */
    public VpnScreenBlock(com.obsatix.vpn.data.Transport selected, com.obsatix.vpn.data.Transport active,
            settings.SettingsModel settingsModel, functions.Action1 onSelect, functions.Action0 onAction) {
        kind = 1;
        first = selected;
        second = active;
        third = settingsModel;
        fourth = onSelect;
        callback = onAction;
    }

    /**
     * Builds a kind 0 block: `first` holds the input text, `second` a nullable message resource
     * id, `third` the loading flag and `fourth` the failure flag, all read from mutable state on
     * each composition.
     */
    public VpnScreenBlock(functions.Action0 onSubmit, runtime.MutableValue input, runtime.MutableValue message,
            runtime.MutableValue loading, runtime.MutableValue failed) {
        kind = 0;
        callback = onSubmit;
        first = input;
        second = message;
        third = loading;
        fourth = failed;
    }

    /**
     * Builds a kind 4 block, handled by the `default` branch. The state goes into `first` even
     * though it is the last parameter, because that branch reads the state from `first`, the
     * clipboard from `second`, the text from `third` and the context from `fourth`.
     */
    public VpnScreenBlock(functions.Action0 onAction, platform.ClipboardAccess clipboard, String value,
            Context context, runtime.MutableValue state) {
        kind = 4;
        callback = onAction;
        second = clipboard;
        third = value;
        fourth = context;
        first = state;
    }

    /**
     * General constructor, and the only one that can produce kinds 2 and 3 or any other value. For
     * kind 2, `first` is the input state, `status` is the key status, `third` is the clipboard and
     * `fourth` is the submit callback. For kind 3, `first` is a failed transport or null, `status`
     * is the selected transport, `third` is the select callback and `fourth` is the current value
     * string.
     */
    public VpnScreenBlock(Object first, functions.Action0 callback, Enum status, Object third, Object fourth,
            int kind) {
        this.kind = kind;
        this.first = first;
        this.callback = callback;
        second = status;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        // Branches 2 and 3 use this copy of the callback, while branches 0, 1 and 4 read
        // `callback` again. All of them see the same object.
        functions.Action0 action = callback;
        // Sentinel that a remembered slot holds before anything is stored in it. Comparing against
        // it tells a first composition apart from a cached value.
        runtime.EmptyMarker empty = runtime.ComposerDefaults.EMPTY;
        ui.VerticalAlignment centerVertically = ui.Alignments.centerVertically;
        results.Done done = results.Done.INSTANCE;
        // Kind 0 is input with submit, 1 is the transport section, 2 is key entry, 3 is the
        // transport picker, and any other value falls through to the backdrop scaffold.
        switch (kind) {
            case 0:
                {
                    lazy.ItemArea itemArea = (lazy.ItemArea) receiver;
                    runtime.ComposerHandle composer = (runtime.ComposerHandle) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    // The receiver is only checked here. None of the branches reads it afterwards.
                    checks.Checks.checkParameter(itemArea, "$this$item");
                    // When the masked change bits equal exactly 16 (0x10 set, 0x01 clear) and the
                    // engine reports it may skip, the whole block is skipped to its group end and
                    // nothing is re-emitted.
                    if ((changed & 0x11) == 16) {
                        runtime.ComposerEngine engine = (runtime.ComposerEngine) composer;
                        if (engine.isSkipping()) {
                            engine.skipToGroupEnd();
                            return done;
                        }
                    }
                    layout.HorizontalArrangement startArrangement = layout.Arrangements.start;
                    float gap = 8;
                    // The single 8-unit gap value sets the column spacing, the row spacing and the
                    // button padding below, so changing `gap` changes all three together.
                    layout.SpacedArrangement spacing = new layout.SpacedArrangement(gap);
                    ui.EmptyModifier modifier = ui.UiModifier.Companion;
                    ui.AlignmentSet.Companion.getClass();
                    // Column policy stacking children from the start alignment with 8 units
                    // between them. The trailing 6 is the change mask handed to the policy
                    // factory.
                    layout.ColumnPolicy columnPolicy = layout.ColumnPolicies.columnPolicy(spacing, ui.Alignments.start,
                            composer, 6);
                    runtime.ComposerEngine engine = (runtime.ComposerEngine) composer;
                    // The key hash and locals must be captured before `startReusableNode`, because
                    // they describe the position where the node is about to be opened.
                    int keyHash = engine.compoundKeyHash;
                    runtime.LocalValues locals = engine.currentLocals();
                    ui.UiModifier materialized = ui.Modifiers.materialize(composer, modifier);
                    node.UiNode.Companion.getClass();
                    node.NodeFactory nodeFactory = node.UiNodeOps.constructor;
                    // Opens the column node. The node is created from the factory on first
                    // insertion; otherwise the existing node is reused. The matching close is
                    // `engine.end(true)` just before the branch returns.
                    engine.startReusableNode();
                    if (engine.inserting) {
                        engine.createNode(nodeFactory);
                    } else {
                        engine.useNode();
                    }
                    node.NodeSetter setMeasurePolicy = node.UiNodeOps.setMeasurePolicy;
                    // Measure policy, locals, key hash and modifier are applied in this order
                    // after the node is opened. `Updaters.set` takes the same setter/value pairs
                    // on each pass.
                    runtime.Updaters.set(composer, setMeasurePolicy, columnPolicy);
                    node.NodeSetter setLocals = node.UiNodeOps.setLocals;
                    runtime.Updaters.set(composer, setLocals, locals);
                    node.NodeSetter setKeyHash = node.UiNodeOps.setKeyHash;
                    // The key hash is pushed only when the node is new or the remembered hash
                    // differs. For example, a reused node whose remembered value already equals
                    // `keyHash` skips the call.
                    if (engine.inserting || !checks.Checks.areEqual(engine.rememberedValue(), keyHash)) {
                        app.vpn.ui.ComposeHelpers.applyKeyHash(keyHash, engine, keyHash, setKeyHash);
                    }
                    node.NodeSetter setModifier = node.UiNodeOps.setModifier;
                    runtime.Updaters.set(composer, setModifier, materialized);
                    FillElement fillWidth = androidx.compose.foundation.layout.SizeKt.FillWholeMaxWidth;
                    // Inner row, filling the full width, that centers its children vertically and
                    // spaces them 8 units apart. It is opened inside the column and closed by the
                    // `end(true)` that follows the button.
                    layout.RowPolicy rowPolicy = layout.RowPolicies.rowPolicy(new layout.SpacedArrangement(gap),
                            centerVertically, composer, 6);
                    int rowKeyHash = engine.compoundKeyHash;
                    runtime.LocalValues rowLocals = engine.currentLocals();
                    ui.UiModifier rowModifier = ui.Modifiers.materialize(composer, fillWidth);
                    engine.startReusableNode();
                    if (engine.inserting) {
                        engine.createNode(nodeFactory);
                    } else {
                        engine.useNode();
                    }
                    runtime.Updaters.set(composer, setMeasurePolicy, rowPolicy);
                    runtime.Updaters.set(composer, setLocals, rowLocals);
                    if (engine.inserting || !checks.Checks.areEqual(engine.rememberedValue(), rowKeyHash)) {
                        app.vpn.ui.ComposeHelpers.applyKeyHash(rowKeyHash, engine, rowKeyHash, setKeyHash);
                    }
                    runtime.Updaters.set(composer, setModifier, rowModifier);
                    runtime.ReadableValue inputState = (runtime.MutableValue) first;
                    String value = (String) inputState.getValue();
                    // The weight lets the text field take whatever width the button leaves in the
                    // row.
                    ui.UiModifier weighted = layout.RowScopes.weight(modifier);
                    runtime.MutableValue loadingState = (runtime.MutableValue) third;
                    // The field is disabled while the loading state is on, so the input cannot
                    // change during a submit.
                    boolean enabled = !shared.Helpers.isOn(loadingState);
                    Object keyboardCompanion = keyboard.KeyboardConfig.Companion;
                    ime.ImeActions.Companion.getClass();
                    keyboard.KeyboardConfig keyboardConfig = new keyboard.KeyboardConfig(null, 0, 7, 119);
                    // The replace group keyed 1875533710 isolates the remembered submit adapter.
                    // The `end(false)` below closes it without touching the node tree.
                    engine.startReplaceGroup(1875533710);
                    functions.Action0 onSubmit = callback;
                    // The adapter is rebuilt only when the submit callback changed or the slot
                    // still holds the empty sentinel. Otherwise the cached adapter is reused, so
                    // the keyboard callbacks receive the same instance across recompositions.
                    boolean submitChanged = engine.changed(onSubmit);
                    Object rememberedSubmit = engine.rememberedValue();
                    rememberSubmit: {
                        if (!submitChanged) {
                            runtime.ComposerHandle.Companion.getClass();
                            if (rememberedSubmit != empty) {
                                break rememberSubmit;
                            }
                        }
                        rememberedSubmit = new settings.CallbackAdapter(9, onSubmit);
                        engine.updateRememberedValue(rememberedSubmit);
                    }
                    functions.Action1 onDone = (functions.Action1) rememberedSubmit;
                    engine.end(false);
                    // The remembered adapter becomes the keyboard's done handler, so the IME
                    // action runs the same submit callback as the button.
                    keyboard.KeyboardCallbacks keyboardCallbacks = new keyboard.KeyboardCallbacks(62, onDone);
                    engine.startReplaceGroup(1875516409);
                    boolean inputChanged = engine.changed(inputState);
                    runtime.ReadableValue messageState = (runtime.MutableValue) second;
                    // Non-short-circuit `|` makes `engine.changed` run for both states on every
                    // pass, whatever the first result is. The cached update is rebuilt when either
                    // the input or the message state changed.
                    boolean stateChanged = inputChanged | engine.changed(messageState);
                    Object rememberedUpdate = engine.rememberedValue();
                    rememberUpdate: {
                        if (!stateChanged) {
                            runtime.ComposerHandle.Companion.getClass();
                            if (rememberedUpdate != empty) {
                                break rememberUpdate;
                            }
                        }
                        // Value-change handler built over both the input and the message state, so
                        // typing can update the message as well as the text.
                        rememberedUpdate = new updates.StateUpdate(inputState, 4, messageState);
                        engine.updateRememberedValue(rememberedUpdate);
                    }
                    functions.Action1 onValueChange = (functions.Action1) rememberedUpdate;
                    engine.end(false);
                    // Text field showing the current input, with a label slot, the keyboard
                    // configuration and the done callbacks, enabled only while not loading.
                    material.TextFields.textField(value, onValueChange, weighted, enabled, false, null, FieldSlots.label,
                            null, null, null, null, null, null, false, null, keyboardConfig, keyboardCallbacks, true, 0,
                            0, null, null, null, composer, 1572864, 12779520, 0, 8159152);
                    // Submitting requires not loading and non-blank input. For example, loading
                    // false with input "  " gives `canSubmit` false, and input "abc" gives true.
                    boolean canSubmit = !(Boolean) loadingState.getValue()
                            && !strings.StringChecks.isBlank((String) inputState.getValue());
                    // The button calls `onSubmit` directly, not the remembered adapter, and its
                    // content lambda reads the loading state.
                    material.Buttons.button(onSubmit,
                            androidx.compose.foundation.layout.PaddingKt.padding(modifier, 0.0F, gap, 0.0F, 0.0F, 13),
                            canSubmit, null, null, null, null, null, null,
                            lambdas.ComposableLambdas.composable(1688312121, new StateContent(loadingState, 1), composer),
                            composer, 805306416, 504);
                    // Closes the inner row node. The message below is placed in the column beneath
                    // the row.
                    engine.end(true);
                    // A null message id shows nothing, but the replace group is still opened and
                    // closed so the group structure stays the same whether or not a message is
                    // shown.
                    Number messageId = (Integer) messageState.getValue();
                    engine.startReplaceGroup(360212109);
                    if (messageId != null) {
                        String message = widgets.Widgets.stringResource(messageId.intValue(), composer);
                        engine.startReplaceGroup(360216421);
                        long color;
                        // The failure flag in `fourth` picks the alert colour; otherwise the
                        // primary colour comes from the theme colour set in the composition
                        // locals.
                        if ((Boolean) ((runtime.MutableValue) fourth).getValue()) {
                            color = theme.Palette.alert;
                        } else {
                            runtime.LocalKey colorsKey = material.ColorLocals.colors;
                            color = ((material.ColorSet) ((runtime.ComposerEngine) composer).consume(colorsKey)).primary;
                        }
                        engine.end(false);
                        runtime.LocalKey typographyKey = material.TypographyLocals.typography;
                        material.Texts.text(message, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, null,
                                ((material.TypeSet) ((runtime.ComposerEngine) composer).consume(typographyKey)).bodySmall,
                                composer, 0, 0, 65530);
                    }
                    engine.end(false);
                    // Closes the outer column node opened at the start of this branch.
                    engine.end(true);
                    return done;
                }
            case 1:
                {
                    lazy.ItemArea itemArea = (lazy.ItemArea) receiver;
                    runtime.ComposerHandle composer = (runtime.ComposerHandle) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    checks.Checks.checkParameter(itemArea, "$this$item");
                    if ((changed & 0x11) == 16) {
                        runtime.ComposerEngine engine = (runtime.ComposerEngine) composer;
                        if (engine.isSkipping()) {
                            engine.skipToGroupEnd();
                            return done;
                        }
                    }
                    // Only the carrier string is taken from the settings model's config and passed
                    // into the transport section.
                    String carrier = ((settings.SettingsModel) third).config.getCarrier();
                    functions.Action0 onAction = callback;
                    // The whole block is drawn by `transportSection` from the two transports, the
                    // carrier, the select callback and the action callback, with no change flags
                    // passed on.
                    widgets.Widgets.transportSection((com.obsatix.vpn.data.Transport) first,
                            (com.obsatix.vpn.data.Transport) second, carrier, (functions.Action1) fourth, onAction,
                            composer, 0);
                    return done;
                }
            case 2:
                {
                    // Kind 2 runs in a column scope. Its content is placed one child after another
                    // with 8-unit spacers between them.
                    layout.ColumnArea columnArea = (layout.ColumnArea) receiver;
                    runtime.ComposerHandle composer = (runtime.ComposerHandle) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    checks.Checks.checkParameter(columnArea, "$this$ChameleonSectionCard");
                    if ((changed & 0x11) == 16) {
                        runtime.ComposerEngine engine = (runtime.ComposerEngine) composer;
                        if (engine.isSkipping()) {
                            engine.skipToGroupEnd();
                            return done;
                        }
                    }
                    // The title is looked up from a string resource id and drawn muted in the
                    // small label style. `textColor` is reused later as the default colour of the
                    // status line.
                    String title = widgets.Widgets.stringResource(2131361934, composer);
                    long textColor = theme.Palette.muted;
                    runtime.LocalKey typographyKey = material.TypographyLocals.typography;
                    material.Texts.text(title, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null,
                            ((material.TypeSet) ((runtime.ComposerEngine) composer).consume(typographyKey)).labelSmall,
                            composer, 384, 0, 65530);
                    ui.EmptyModifier modifier = ui.UiModifier.Companion;
                    float gap = 8;
                    layout.Spacers.spacer(composer, androidx.compose.foundation.layout.SizeKt.height(modifier, gap));
                    runtime.MutableValue inputState = (runtime.MutableValue) first;
                    String value = (String) inputState.getValue();
                    FillElement fillWidth = androidx.compose.foundation.layout.SizeKt.FillWholeMaxWidth;
                    runtime.ComposerEngine engine = (runtime.ComposerEngine) composer;
                    // Caches the value-change handler, keyed on both the input state and the
                    // action. The `|` keeps both `changed` calls running on every pass.
                    engine.startReplaceGroup(-1352035150);
                    boolean updateChanged = engine.changed(inputState) | engine.changed(action);
                    Object rememberedUpdate = engine.rememberedValue();
                    rememberUpdate: {
                        if (!updateChanged) {
                            runtime.ComposerHandle.Companion.getClass();
                            if (rememberedUpdate != empty) {
                                break rememberUpdate;
                            }
                        }
                        rememberedUpdate = new updates.StateUpdate(action, 6, inputState);
                        engine.updateRememberedValue(rememberedUpdate);
                    }
                    functions.Action1 onValueChange = (functions.Action1) rememberedUpdate;
                    engine.end(false);
                    // Full-width text field with a placeholder slot. Its edits go through the
                    // cached handler built from the action and the input state.
                    material.TextFields.textField(value, onValueChange, fillWidth, false, false, null, null,
                            FormSlots.placeholder, null, null, null, null, null, false, null, null, null, false, 4, 2,
                            null, null, null, composer, 12583296, 905969664, 0, 7602040);
                    layout.Spacers.spacer(composer, androidx.compose.foundation.layout.SizeKt.height(modifier, gap));
                    layout.HorizontalArrangement startArrangement = layout.Arrangements.start;
                    layout.SpacedArrangement spacing = new layout.SpacedArrangement(gap);
                    ui.AlignmentSet.Companion.getClass();
                    // The row holding the paste and submit buttons is centered vertically with 8
                    // units between them. It is closed by the `end(true)` after the submit button.
                    layout.RowPolicy rowPolicy = layout.RowPolicies.rowPolicy(spacing, centerVertically, composer, 6);
                    int keyHash = engine.compoundKeyHash;
                    runtime.LocalValues locals = engine.currentLocals();
                    ui.UiModifier materialized = ui.Modifiers.materialize(composer, modifier);
                    node.UiNode.Companion.getClass();
                    node.NodeFactory nodeFactory = node.UiNodeOps.constructor;
                    engine.startReusableNode();
                    if (engine.inserting) {
                        engine.createNode(nodeFactory);
                    } else {
                        engine.useNode();
                    }
                    runtime.Updaters.set(composer, node.UiNodeOps.setMeasurePolicy, rowPolicy);
                    runtime.Updaters.set(composer, node.UiNodeOps.setLocals, locals);
                    node.NodeSetter setKeyHash = node.UiNodeOps.setKeyHash;
                    if (engine.inserting || !checks.Checks.areEqual(engine.rememberedValue(), keyHash)) {
                        app.vpn.ui.ComposeHelpers.applyKeyHash(keyHash, engine, keyHash, setKeyHash);
                    }
                    runtime.Updaters.set(composer, node.UiNodeOps.setModifier, materialized);
                    engine.startReplaceGroup(1787868028);
                    platform.ClipboardAccess clipboard = (platform.ClipboardAccess) third;
                    // The paste handler is keyed by instance on the clipboard and by value on the
                    // input state and the action, and is rebuilt when any of the three changed.
                    boolean pasteChanged = engine.changedInstance(clipboard) | engine.changed(inputState)
                            | engine.changed(action);
                    Object rememberedPaste = engine.rememberedValue();
                    rememberPaste: {
                        if (!pasteChanged) {
                            runtime.ComposerHandle.Companion.getClass();
                            if (rememberedPaste != empty) {
                                break rememberPaste;
                            }
                        }
                        // Paste handler built from the clipboard, the action and the input state.
                        rememberedPaste = new actions.PasteAction(clipboard, action, inputState);
                        engine.updateRememberedValue(rememberedPaste);
                    }
                    functions.Action0 onPaste = (functions.Action0) rememberedPaste;
                    engine.end(false);
                    // Text button labelled from the form slots that runs the remembered paste
                    // handler.
                    material.Buttons.textButton(onPaste, null, false, null, null, null, null, null, null,
                            FormSlots.pasteLabel, composer, 805306368, 510);
                    engine.startReplaceGroup(1787876602);
                    // The submit callback in `fourth` takes one argument. The cached wrapper pairs
                    // it with the input state so the button can call it with no arguments.
                    functions.Action1 onSubmit = (functions.Action1) fourth;
                    boolean submitChanged = engine.changed(onSubmit) | engine.changed(inputState);
                    Object rememberedSubmit = engine.rememberedValue();
                    rememberSubmit: {
                        if (!submitChanged) {
                            runtime.ComposerHandle.Companion.getClass();
                            if (rememberedSubmit != empty) {
                                break rememberSubmit;
                            }
                        }
                        rememberedSubmit = new SubmitAction(onSubmit, inputState, 2);
                        engine.updateRememberedValue(rememberedSubmit);
                    }
                    functions.Action0 submit = (functions.Action0) rememberedSubmit;
                    engine.end(false);
                    boolean blank = strings.StringChecks.isBlank((String) inputState.getValue());
                    KeyStatus status = (KeyStatus) second;
                    // Submit is enabled when the input is not blank and the status is anything but
                    // PENDING. For example, status null with input "key" is enabled, and status
                    // PENDING with the same input is not.
                    material.Buttons.button(submit, null, !blank && status != KeyStatus.PENDING, null, null, null, null,
                            null, null, FormSlots.submitLabel, composer, 805306368, 506);
                    engine.end(true);
                    // A null status shows no message. The spacer and the message appear together
                    // only once a status exists.
                    if (status != null) {
                        layout.Spacers.spacer(composer, androidx.compose.foundation.layout.SizeKt.height(modifier, 6));
                        int[] cases = KeyStatusSwitch.CASES;
                        int messageId;
                        // Each of the seven ordinals 0 to 6 maps to its own string resource. Any
                        // other ordinal throws `UnmatchedBranchException` before anything is
                        // drawn.
                        switch (status.ordinal()) {
                            case 0:
                                messageId = 2131361932;
                                break;
                            case 1:
                                messageId = 2131361922;
                                break;
                            case 2:
                                messageId = 2131361929;
                                break;
                            case 3:
                                messageId = 2131361926;
                                break;
                            case 4:
                                messageId = 2131361933;
                                break;
                            case 5:
                                messageId = 2131361928;
                                break;
                            case 6:
                                messageId = 2131361935;
                                break;
                            default:
                                throw new errors.UnmatchedBranchException();
                        }
                        String message = widgets.Widgets.stringResource(messageId, composer);
                        // The colour comes from the lookup table indexed by ordinal: table value 1
                        // keeps the muted title colour, 2 switches to the accent colour, and every
                        // other value uses the danger colour.
                        switch (cases[status.ordinal()]) {
                            case 1:
                                break;
                            case 2:
                                textColor = theme.Palette.accent;
                                break;
                            default:
                                textColor = theme.Palette.danger;
                                break;
                        }
                        // Draws the status message in the small body style and the colour chosen
                        // above.
                        material.Texts.text(message, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                                0, 0, null, ((material.TypeSet) engine.consume(typographyKey)).bodySmall, composer, 0, 0,
                                65530);
                    }
                    return done;
                }
            case 3:
                {
                    // Kind 3 runs in a column scope and lays out, top to bottom, a header row, the
                    // transport options row, the current-value row, an optional warning and two
                    // fixed notes.
                    layout.ColumnArea columnArea = (layout.ColumnArea) receiver;
                    runtime.ComposerHandle composer = (runtime.ComposerHandle) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    checks.Checks.checkParameter(columnArea, "$this$ChameleonSectionCard");
                    if ((changed & 0x11) == 16) {
                        runtime.ComposerEngine engine = (runtime.ComposerEngine) composer;
                        if (engine.isSkipping()) {
                            engine.skipToGroupEnd();
                            return done;
                        }
                    }
                    ui.EmptyModifier modifier = ui.UiModifier.Companion;
                    FillElement fillWidth = androidx.compose.foundation.layout.SizeKt.FillWholeMaxWidth;
                    modifier.then(fillWidth);
                    layout.SharedArrangement spaceBetween = layout.Arrangements.spaceBetween;
                    ui.AlignmentSet.Companion.getClass();
                    ui.VerticalAlignment bottom = ui.Alignments.bottom;
                    // The header row is full width and pushes its two texts to opposite ends using
                    // space-between, aligned to the bottom. The 54 is the change mask for the
                    // policy factory.
                    layout.RowPolicy headerPolicy = layout.RowPolicies.rowPolicy(spaceBetween, bottom, composer, 54);
                    runtime.ComposerEngine engine = (runtime.ComposerEngine) composer;
                    int headerKeyHash = engine.compoundKeyHash;
                    runtime.LocalValues headerLocals = engine.currentLocals();
                    ui.UiModifier headerModifier = ui.Modifiers.materialize(composer, fillWidth);
                    node.UiNode.Companion.getClass();
                    node.NodeFactory nodeFactory = node.UiNodeOps.constructor;
                    engine.startReusableNode();
                    if (engine.inserting) {
                        engine.createNode(nodeFactory);
                    } else {
                        engine.useNode();
                    }
                    node.NodeSetter setMeasurePolicy = node.UiNodeOps.setMeasurePolicy;
                    runtime.Updaters.set(composer, setMeasurePolicy, headerPolicy);
                    node.NodeSetter setLocals = node.UiNodeOps.setLocals;
                    runtime.Updaters.set(composer, setLocals, headerLocals);
                    node.NodeSetter setKeyHash = node.UiNodeOps.setKeyHash;
                    if (engine.inserting || !checks.Checks.areEqual(engine.rememberedValue(), headerKeyHash)) {
                        app.vpn.ui.ComposeHelpers.applyKeyHash(headerKeyHash, engine, headerKeyHash, setKeyHash);
                    }
                    node.NodeSetter setModifier = node.UiNodeOps.setModifier;
                    runtime.Updaters.set(composer, setModifier, headerModifier);
                    long mutedColor = theme.Palette.muted;
                    runtime.LocalKey headerTypography = material.TypographyLocals.typography;
                    runtime.ComposerEngine localsReader = (runtime.ComposerEngine) composer;
                    // First header text, muted and in the small label style, placed at the row's
                    // start.
                    material.Texts.text("\u041f\u0440\u043e\u0442\u043e\u043a\u043e\u043b", null, mutedColor, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ((material.TypeSet) localsReader.consume(headerTypography)).labelSmall, composer, 390, 0,
                            65530);
                    // Second header text, in the same style as the first, pushed to the row's end
                    // by the space-between arrangement.
                    material.Texts.text("\u0441\u0431\u043e\u0440\u043a\u0430 0.1.20", null, mutedColor, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ((material.TypeSet) localsReader.consume(headerTypography)).labelSmall, composer, 384, 0,
                            65530);
                    // Closes the header row before the gap that separates it from the options.
                    engine.end(true);
                    float sectionGap = 10;
                    layout.Spacers.spacer(composer,
                            androidx.compose.foundation.layout.SizeKt.height(modifier, sectionGap));
                    float smallGap = 4;
                    // The options row spaces entries 4 units apart and reuses the same node
                    // factory and setters as the header.
                    layout.RowPolicy optionsPolicy = layout.RowPolicies.rowPolicy(
                            new layout.SpacedArrangement(smallGap), centerVertically, composer, 6);
                    int optionsKeyHash = engine.compoundKeyHash;
                    runtime.LocalValues optionsLocals = engine.currentLocals();
                    ui.UiModifier optionsModifier = ui.Modifiers.materialize(composer, fillWidth);
                    engine.startReusableNode();
                    if (engine.inserting) {
                        engine.createNode(nodeFactory);
                    } else {
                        engine.useNode();
                    }
                    runtime.Updaters.set(composer, setMeasurePolicy, optionsPolicy);
                    runtime.Updaters.set(composer, setLocals, optionsLocals);
                    if (engine.inserting || !checks.Checks.areEqual(engine.rememberedValue(), optionsKeyHash)) {
                        app.vpn.ui.ComposeHelpers.applyKeyHash(optionsKeyHash, engine, optionsKeyHash, setKeyHash);
                    }
                    runtime.Updaters.set(composer, setModifier, optionsModifier);
                    // The replace group keyed 878882159 wraps the whole loop, so a change in how
                    // many options there are stays inside this group.
                    engine.startReplaceGroup(878882159);
                    // One option is emitted per transport in `Transport.ALL`. Each option's weight
                    // divides the row width equally, for example three transports give each a
                    // third.
                    for (com.obsatix.vpn.data.Transport transport : (Iterable<com.obsatix.vpn.data.Transport>) com.obsatix.vpn.data.Transport.ALL) {
                        boolean isSelected;
                        // Selection compares references with `==` against the transport held in
                        // `second`, so at most the identical instance is marked as selected.
                        if (transport == (com.obsatix.vpn.data.Transport) second) {
                            isSelected = true;
                        } else {
                            isSelected = false;
                        }
                        // Each iteration opens and closes its own replace group with the same key,
                        // holding that option's remembered select handler.
                        engine.startReplaceGroup(-213382489);
                        functions.Action1 onSelect = (functions.Action1) third;
                        // The per-option handler is rebuilt only when the select callback or that
                        // option's transport changed, so each option keeps its own cached handler.
                        boolean selectChanged = engine.changed(onSelect) | engine.changed(transport);
                        Object rememberedSelect = engine.rememberedValue();
                        rememberSelect: {
                            if (!selectChanged) {
                                runtime.ComposerHandle.Companion.getClass();
                                if (rememberedSelect != empty) {
                                    break rememberSelect;
                                }
                            }
                            rememberedSelect = new handlers.SelectHandler(onSelect, 6, transport);
                            engine.updateRememberedValue(rememberedSelect);
                        }
                        functions.Action0 select = (functions.Action0) rememberedSelect;
                        engine.end(false);
                        // Clickable option surface with 10-unit rounded corners. When selected it
                        // uses an accent fill at 0.18 alpha and an accent border at 0.55;
                        // otherwise it uses the card fill and the card border at 0.5, with a
                        // border width of 1 in both cases.
                        material.Surfaces.surface(select, layout.RowScopes.weight(ui.UiModifier.Companion), false,
                                shapes.Shapes.rounded(sectionGap),
                                isSelected ? graphics.Colors.withAlpha(theme.Palette.accent, 0.18F) : theme.Palette.cardFill,
                                0L, 0.0F,
                                shared.Helpers.border(isSelected ? graphics.Colors.withAlpha(theme.Palette.accent, 0.55F)
                                        : graphics.Colors.withAlpha(theme.Palette.cardBorder, 0.5F), 1),
                                null,
                                lambdas.ComposableLambdas.composable(1411314322,
                                        new TransportOption(3, transport, isSelected), composer),
                                composer, 0, 740);
                    }
                    // Closes the loop's replace group, then the options row node.
                    engine.end(false);
                    engine.end(true);
                    ui.EmptyModifier currentBase = ui.UiModifier.Companion;
                    layout.Spacers.spacer(composer,
                            androidx.compose.foundation.layout.SizeKt.height(currentBase, sectionGap));
                    ui.AlignmentSet.Companion.getClass();
                    // The current-value row places a label, a 6-unit spacer and the value from the
                    // start, aligned to the bottom.
                    layout.RowPolicy currentPolicy = layout.RowPolicies.rowPolicy(layout.Arrangements.start, bottom,
                            composer, 48);
                    int currentKeyHash = engine.compoundKeyHash;
                    runtime.LocalValues currentLocals = engine.currentLocals();
                    ui.UiModifier currentModifier = ui.Modifiers.materialize(composer, currentBase);
                    node.UiNode.Companion.getClass();
                    node.NodeFactory currentFactory = node.UiNodeOps.constructor;
                    engine.startReusableNode();
                    if (engine.inserting) {
                        engine.createNode(currentFactory);
                    } else {
                        engine.useNode();
                    }
                    runtime.Updaters.set(composer, node.UiNodeOps.setMeasurePolicy, currentPolicy);
                    runtime.Updaters.set(composer, node.UiNodeOps.setLocals, currentLocals);
                    node.NodeSetter currentSetKeyHash = node.UiNodeOps.setKeyHash;
                    if (engine.inserting || !checks.Checks.areEqual(engine.rememberedValue(), currentKeyHash)) {
                        app.vpn.ui.ComposeHelpers.applyKeyHash(currentKeyHash, engine, currentKeyHash, currentSetKeyHash);
                    }
                    runtime.Updaters.set(composer, node.UiNodeOps.setModifier, currentModifier);
                    long muted = theme.Palette.muted;
                    runtime.LocalKey typographyKey = material.TypographyLocals.typography;
                    // Fixed muted label in the small body style placed before the current value.
                    material.Texts.text("\u0421\u0435\u0439\u0447\u0430\u0441:", null, muted, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null,
                            ((material.TypeSet) localsReader.consume(typographyKey)).bodySmall, composer, 390, 0, 65530);
                    layout.Spacers.spacer(composer, androidx.compose.foundation.layout.SizeKt.width(currentBase, 6));
                    String currentValue = (String) fourth;
                    // The displayed label is derived from the raw value in `fourth`, but the
                    // colour is chosen from the raw value: zero length gives muted, anything else
                    // gives accent.
                    String currentLabel = widgets.Labels.describe(currentValue);
                    long currentColor = currentValue.length() == 0 ? muted : theme.Palette.accent;
                    styles.TextStyling currentStyle = ((material.TypeSet) localsReader.consume(typographyKey)).bodySmall;
                    fonts.FontWeights.Companion.getClass();
                    // The current value is drawn semi-bold in the small body style. The 65498 mask
                    // differs from the usual 65530 because a font weight is supplied here.
                    material.Texts.text(currentLabel, null, currentColor, 0L, null, fonts.FontWeights.semiBold, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, currentStyle, composer, 196608, 0, 65498);
                    // Closes the current-value row before the optional warning below.
                    engine.end(true);
                    engine.startReplaceGroup(489138382);
                    com.obsatix.vpn.data.Transport failedTransport = (com.obsatix.vpn.data.Transport) first;
                    // The warning appears only when `first` holds a failed transport. It is
                    // wrapped in its own replace group so that adding or removing it does not
                    // shift the groups after it.
                    if (failedTransport != null) {
                        layout.Spacers.spacer(composer, androidx.compose.foundation.layout.SizeKt.height(currentBase, 8));
                        // The warning text concatenates a fixed prefix, the failed transport's
                        // label and a fixed suffix. It fills the width and is clickable, and a
                        // click runs the action callback.
                        material.Texts.text(app.vpn.ui.ComposeHelpers.concat("\u041f\u0440\u043e\u0442\u043e\u043a\u043e\u043b ", failedTransport.label(),
                                " \u043d\u0435 \u0437\u0430\u0440\u0430\u0431\u043e\u0442\u0430\u043b, \u043f\u043e\u044d\u0442\u043e\u043c\u0443 \u0432\u044b\u0431\u043e\u0440 \u0441\u043d\u043e\u0432\u0430 \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u0438\u0439."),
                                ui.Modifiers.composed(androidx.compose.foundation.layout.SizeKt.FillWholeMaxWidth,
                                        new gestures.ClickFactory(true, null, null, action)),
                                theme.Palette.warning, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                ((material.TypeSet) localsReader.consume(typographyKey)).bodySmall, composer, 384, 0,
                                65528);
                    }
                    engine.end(false);
                    layout.Spacers.spacer(composer, androidx.compose.foundation.layout.SizeKt.height(currentBase, 8));
                    // First fixed note, muted and in the small label style, shown below the
                    // warning on every composition.
                    material.Texts.text("\u0420\u0435\u0436\u0438\u043c \u0434\u043b\u044f \u0442\u0435\u0441\u0442\u043e\u0432: \u0432\u044b\u0431\u0440\u0430\u043d\u043d\u044b\u0439 \u043f\u0440\u043e\u0442\u043e\u043a\u043e\u043b \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0435\u0442\u0441\u044f \u043f\u0440\u0438\u043d\u0443\u0434\u0438\u0442\u0435\u043b\u044c\u043d\u043e, \u0431\u0435\u0437 \u043e\u0442\u043a\u0430\u0442\u0430 \u043d\u0430 \u0434\u0440\u0443\u0433\u043e\u0439. \u0421\u043c\u0435\u043d\u0430 \u043f\u0440\u0438\u043c\u0435\u043d\u0438\u0442\u0441\u044f \u043f\u0440\u0438 \u0441\u043b\u0435\u0434\u0443\u044e\u0449\u0435\u043c \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0438.",
                            null, muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ((material.TypeSet) localsReader.consume(typographyKey)).labelSmall, composer, 390, 0, 65530);
                    layout.Spacers.spacer(composer,
                            androidx.compose.foundation.layout.SizeKt.height(currentBase, smallGap));
                    // Second fixed note, separated from the first by the 4-unit small gap.
                    material.Texts.text("\u0415\u0441\u043b\u0438 \u0432\u044b\u0431\u0440\u0430\u043d\u043d\u044b\u0439 \u043f\u0440\u043e\u0442\u043e\u043a\u043e\u043b \u043d\u0435 \u043f\u043e\u0434\u043d\u0438\u043c\u0435\u0442\u0441\u044f \u043d\u0435\u0441\u043a\u043e\u043b\u044c\u043a\u043e \u0440\u0430\u0437 \u043f\u043e\u0434\u0440\u044f\u0434, \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u0441\u0430\u043c\u043e \u0432\u0435\u0440\u043d\u0451\u0442\u0441\u044f \u043a \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u043e\u043c\u0443 \u0432\u044b\u0431\u043e\u0440\u0443.",
                            null, muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ((material.TypeSet) localsReader.consume(typographyKey)).labelSmall, composer, 390, 0, 65530);
                    return done;
                }
            default:
                {
                    // This branch handles kind 4 and any kind not matched above. Its casts assume
                    // the slots were filled as the kind-4 constructor fills them.
                    layout.BoxArea boxArea = (layout.BoxArea) receiver;
                    runtime.ComposerHandle composer = (runtime.ComposerHandle) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    checks.Checks.checkParameter(boxArea, "$this$ChameleonBackdrop");
                    if ((changed & 0x11) == 16) {
                        runtime.ComposerEngine engine = (runtime.ComposerEngine) composer;
                        if (engine.isSkipping()) {
                            engine.skipToGroupEnd();
                            return done;
                        }
                    }
                    graphics.Colors.Companion.getClass();
                    // The scaffold is given a transparent container colour so whatever is drawn
                    // behind the box stays visible.
                    long background = graphics.Colors.transparent;
                    String value = (String) third;
                    Context context = (Context) fourth;
                    runtime.MutableValue state = (runtime.MutableValue) first;
                    functions.Action0 onAction = callback;
                    platform.ClipboardAccess clipboard = (platform.ClipboardAccess) second;
                    // The scaffold's main content receives the action, the clipboard, the text,
                    // the context and the state. A second composable slot gets only the state,
                    // wrapped with tag 4.
                    material.Scaffolds.scaffold(null,
                            lambdas.ComposableLambdas.composable(-2012412420,
                                    new BackdropContent(onAction, clipboard, value, context, state), composer),
                            null, null, null, 0, background, 0L, null,
                            lambdas.ComposableLambdas.composable(2110713543, new StateContent(state, 4), composer),
                            composer, 806879280, 445);
                    return done;
                }
        }
    }
}
