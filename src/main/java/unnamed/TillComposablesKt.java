/*
 * Composable UI for a till screen that hosts a web view controller, along with an error panel, a
 * locale provider, alert dialogs and a rectangle-drawing helper. TillScreen finds the activity,
 * result registry and view model, reuses or replaces the view model's CaisseWebController, and
 * wires result, lifecycle and back-press callbacks. It then lays out the web view and renders
 * content lambdas, carrying the controller, load state and dialog state, under ProvideLocale.
 * TillContent draws a progress bar and hands TillLoadFailed states to ShowTillError, and
 * TillDialog picks one of two alert dialogs from its kind. Each of the five composables brackets
 * its work in a restart group and builds a dirty bitmask to decide whether to run or skip. On a
 * normal exit it stores a lambda holding its arguments so the group can be rerun.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.MutableContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

public abstract class TillComposablesKt {
    /**
     * Property reference array for a tillLoadState property on the semantics receiver; its
     * descriptor records a getter returning a String.
     */
    public static final PropertyHandle[] tillLoadStateProperties = {new PropertyReferenceHandle(TillComposablesKt.class, "tillLoadState",
            "getTillLoadState(Landroidx/compose/ui/semantics/SemanticsPropertyReceiver;)Ljava/lang/String;")};
    /**
     * Semantics key named TillLoadState, paired with the property reference above.
     */
    public static final SemanticsKey TillLoadStateKey = new SemanticsKey("TillLoadState");

    /**
     * Shows a full-screen error panel for a failed till load, with a title and message chosen by
     * the failure kind, a retry button wired to onRetry and an outlined button wired to
     * onChangeTill.
     */
    public static final void ShowTillError(TillLoadFailed errorState, NoArgFunction onRetry, NoArgFunction onChangeTill, UiComposer composer, int changed) {
        TillFailure failure = errorState.error;
        composer.startRestartGroup(-1134576830);
        // errorState sets 4 when changed and 2 when not, and onRetry sets 32 or 16; onChangeTill's
        // bits come only from the caller's changed value.
        int dirty = changed | (composer.changed(errorState) ? 4 : 2) | (composer.changedInstance(onRetry) ? 32 : 16);
        // With errorState unchanged (2), onRetry unchanged (16) and the caller setting 128, dirty
        // & 0x93 is 146, shouldExecute gets false, and the else branch skips the group. Any
        // argument reported as changed drops its unchanged bit, so the value no longer equals 146.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // Ordinals 0 to 3 each select a title and message resource pair under their own
            // replace group.
            int ordinal = failure.kind.ordinal();
            ValuePair messages;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            // Any other failure kind closes an empty group, calls noBranchMatched
                            // and returns before the restart group is ended.
                            composer.startReplaceGroup(593363861);
                            composer.end(false);
                            WhenErrors.noBranchMatched();
                            return;
                        }
                        composer.startReplaceGroup(593378549);
                        String title = StringResources.get(2131296334, composer);
                        String message = StringResources.get(2131296333, composer);
                        messages = new ValuePair(title, message);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(593373600);
                        String title = StringResources.get(2131296324, composer);
                        Integer code = failure.code;
                        // A null failure code is formatted as 0, so the message always receives
                        // one integer argument.
                        Object[] formatArgs = {code != null ? code.intValue() : 0};
                        // Resources are read from the composition local that ProvideLocale
                        // replaces with localized resources, so the formatted message follows the
                        // provided locale.
                        String message = ((Resources) composer.consume(AndroidLocals.resources)).getString(2131296323, Arrays.copyOf(formatArgs, 1));
                        messages = new ValuePair(title, message);
                        composer.end(false);
                    }
                } else {
                    composer.startReplaceGroup(593369413);
                    String title = StringResources.get(2131296336, composer);
                    String message = StringResources.get(2131296335, composer);
                    messages = new ValuePair(title, message);
                    composer.end(false);
                }
            } else {
                composer.startReplaceGroup(593365277);
                String title = StringResources.get(2131296326, composer);
                String message = StringResources.get(2131296325, composer);
                messages = new ValuePair(title, message);
                composer.end(false);
            }
            // Every matched branch leaves the pair here, so title and message are always set
            // below.
            String title = (String) messages.first;
            String message = (String) messages.second;
            FillModifier fillSize = SizeModifiers.fillSize;
            CompositionLocalKey colorsLocal = ColorLocals.colors;
            // The outer box fills the screen with the palette background and carries the
            // till-error test tag used to find it.
            UiModifier boxModifier = UiHelpers.testTag(ComposeHelpers.background(fillSize, ((ColorPalette) composer.consume(colorsLocal)).background, ComposeUtils.rectangle), "till-error");
            MeasureRule boxRule = BoxLayouts.measureRule(UiConstants.center, false);
            // The compound key hash, the current locals and the materialized modifier are captured
            // before the node starts, then written onto the node by the setters below.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals = composer.currentLocals();
            UiModifier materialized = ModifierHelpers.materialize(composer, boxModifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeConstructor constructor = NodeFactories.layoutNode;
            // A new layout node is created on first insertion; on later passes the existing node
            // is reused and only the setters run.
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasureRule = UiConstants.setMeasureRule;
            RuntimeHelpers.set(setMeasureRule, composer, boxRule);
            NodeSetter setLocals = UiConstants.setLocals;
            RuntimeHelpers.set(setLocals, composer, locals);
            NodeSetter setKeyHash = UiConstants.setKeyHash;
            RuntimeHelpers.set(setKeyHash, composer, keyHash);
            // finishNode runs between the measure, locals and key-hash setters and the modifier
            // setter, and the column node below follows the same order.
            RuntimeHelpers.finishNode(composer);
            NodeSetter setModifier = UiConstants.setModifier;
            RuntimeHelpers.set(setModifier, composer, materialized);
            // The column is capped at 480 wide, scrolls vertically with a remembered scroll state,
            // and is padded by 24 on every side.
            UiModifier columnModifier = ModifierHelpers.padding(ModifierHelpers.verticalScroll(SizeModifiers.maxWidth(480.0F), ModifierHelpers.rememberScroll(composer)), 24.0F);
            HorizontalAlignment centerHorizontally = UiConstants.centerHorizontally;
            // Children are spaced 12 apart and centered horizontally.
            ColumnRule columnRule = Columns.columnRule(new SpacedArrangement(12.0F, new SharedOps((byte) 0)), centerHorizontally, composer, 54);
            int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap columnLocals = composer.currentLocals();
            UiModifier columnMaterialized = ModifierHelpers.materialize(composer, columnModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            RuntimeHelpers.set(setMeasureRule, composer, columnRule);
            RuntimeHelpers.set(setLocals, composer, columnLocals);
            RuntimeHelpers.set(setKeyHash, composer, columnKeyHash);
            RuntimeHelpers.finishNode(composer);
            RuntimeHelpers.set(setModifier, composer, columnMaterialized);
            // A 40-sized error icon comes first, then an 8-high spacer before the title.
            ViewHelpers.errorIcon(40.0F, null, composer, 6);
            EmptyModifier emptyModifier = EmptyModifier.instance;
            Spacers.spacer(composer, SizeModifiers.height(emptyModifier, 8.0F));
            CompositionLocalKey typographyLocal = TypographyLocals.typography;
            TextStyleSpec titleStyle = ((TextStyles) composer.consume(typographyLocal)).title;
            TextViews.text(title, null, 0L, 0L, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 130046);
            TextStyleSpec bodyStyle = ((TextStyles) composer.consume(typographyLocal)).body;
            // The message uses the body style and the palette's mutedText color, while the title
            // keeps the default color.
            TextViews.text(message, null, ((ColorPalette) composer.consume(colorsLocal)).mutedText, 0L, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 130042);
            Spacers.spacer(composer, SizeModifiers.height(emptyModifier, 8.0F));
            FillModifier fillWidth = SizeModifiers.fillWidth;
            // dirty >> 3 & 0xe moves onRetry's bits into the first slot of the button's flags; for
            // example, a changed onRetry (32) becomes 4.
            Widgets.button(onRetry, UiHelpers.testTag(fillWidth, "till-retry"), false, null, null, null, null, null, ModifierHelpers.retryContent, composer, dirty >> 3 & 0xe | 0x30000030,
                    508);
            Widgets.outlinedButton(onChangeTill, UiHelpers.testTag(fillWidth, "till-change"), false, null, null, null, null, composer, 805306422);
            // The first end closes the column node and the second closes the box node.
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // The scope is null when nothing read in the group can trigger a rerun, so no restart
        // lambda is stored then.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RecomposeLambda(errorState, onRetry, onChangeTill, changed, (byte) 15);
        }
    }

    /**
     * Renders content under a context, resources and layout direction for language, unless
     * language equals defaultLanguage, in which case content renders with the current locals.
     */
    public static final void ProvideLocale(String language, String defaultLanguage, ComposableContent content, UiComposer composer, int changed) {
        composer.startRestartGroup(1265563613);
        // Only language is compared here; defaultLanguage and content contribute bits only through
        // the caller's changed value.
        int dirty = (composer.changed(language) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // The two branches use distinct replace-group keys, so switching between them replaces
            // the content's group instead of reusing it.
            if (!ModifierHelpers.areEqual(language, defaultLanguage)) {
                composer.startReplaceGroup(1182845964);
                CompositionLocalKey contextLocal = AndroidLocals.context;
                Context context = (Context) composer.consume(contextLocal);
                // The localized context is rebuilt when the base context changes or when the
                // language slot reports changed (4 in the low bits).
                boolean invalid = composer.changed(context) | (dirty & 0xe) == 4;
                Object remembered = composer.rememberedValue();
                if (invalid || remembered == ComposerDefaults.empty) {
                    // Wrap the context so that its resources use the requested locale
                    Configuration configuration = new Configuration(context.getResources().getConfiguration());
                    configuration.setLocale(Locale.forLanguageTag(language));
                    // The wrapper keeps the original context but carries resources created from
                    // the locale-adjusted configuration.
                    LocalizedContext localized = new LocalizedContext(context,
                            Objects.requireNonNull(context.createConfigurationContext(configuration).getResources()));
                    composer.updateRememberedValue(localized);
                    remembered = localized;
                }
                // The remembered value is always the LocalizedContext stored above, and its
                // resources are provided alongside it.
                Context localizedContext = (Context) remembered;
                ProvidedLocal contextValue = contextLocal.provides(localizedContext);
                StaticLocalKey resourcesLocal = AndroidLocals.resources;
                Resources resources = localizedContext.getResources();
                ProvidedLocal resourcesValue = resourcesLocal.provides(resources);
                CompositionLocalKey directionLocal = LayoutLocals.layoutDirection;
                LanguageRegistry registry = Languages.registry;
                // Linear search for the registry entry whose code equals language; found stays
                // null when no entry matches.
                Iterator iterator = registry.entries.iterator();
                Object found;
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (!ModifierHelpers.areEqual(((LanguageEntry) found).code, language));
                LanguageEntry entry = (LanguageEntry) found;
                // An unknown language or an entry without the rtl flag yields left-to-right; only
                // a matching rtl entry switches to right-to-left.
                LocalProviders.provide(new ProvidedLocal[]{contextValue, resourcesValue, directionLocal.provides(entry != null && entry.rtl ? LayoutDir.Rtl : LayoutDir.Ltr)}, content, composer, 48);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1182802316);
                content.render(composer, 6);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RecomposeLambda(language, defaultLanguage, content, changed, (byte) 13);
        }
    }

    /**
     * Draws the page progress bar above the web view and, for a failed load state, the error panel
     * with a retry action bound to the controller.
     */
    public static final void TillContent(CaisseWebController controller, TillLoadState loadState, NoArgFunction onChangeTill, UiComposer composer, int changed) {
        UiConstants boxScope = UiConstants.scope;
        composer.startRestartGroup(-106518679);
        // Slots are the box scope (2/4), controller (16/32) and loadState (128/256);
        // onChangeTill's bits (1024) come only from changed.
        int dirty = changed | (composer.changed(boxScope) ? 4 : 2) | (composer.changedInstance(controller) ? 32 : 16) | (composer.changed(loadState) ? 256 : 128);
        // The body is skipped only when each slot reports unchanged and the caller sets 1024,
        // making dirty & 0x493 equal 1170.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            // The label is read on every run, so the slot layout stays the same whether or not the
            // bar is shown.
            String progressLabel = StringResources.get(2131296429, composer);
            boolean loading = loadState instanceof TillLoading;
            SharedInstance empty = ComposerDefaults.empty;
            // The progress bar shows while loading or while the page progress is between 1 and 99
            showProgress: {
                if (!loading) {
                    int progress = controller.progress.intValue();
                    // For example, progress 0 or 100 hides the bar and 42 shows it; a TillLoading
                    // state shows it whatever the progress value.
                    if (1 > progress || progress >= 100) {
                        // An empty group keeps a slot for the hidden case so the composer can
                        // match the later groups on the next pass.
                        composer.startReplaceGroup(683423161);
                        composer.end(false);
                        break showProgress;
                    }
                }
                composer.startReplaceGroup(683109875);
                // (dirty & 0x70) == 32 means the caller or changedInstance already marked
                // controller as changed; otherwise changedInstance is asked directly.
                boolean invalid = (dirty & 0x70) == 32 || composer.changedInstance(controller);
                Object remembered = composer.rememberedValue();
                if (invalid || remembered == empty) {
                    // The remembered ControllerAction built from controller supplies the bar's
                    // progress and is replaced when the controller instance changes.
                    remembered = new ControllerAction(controller, (byte) 2);
                    composer.updateRememberedValue(remembered);
                }
                NoArgFunction progressProvider = (NoArgFunction) remembered;
                // The bar is 3 high across the full width, with an OverlayElement appended after
                // the size modifiers.
                UiModifier barModifier = SizeModifiers.height(SizeModifiers.fillWidth, 3.0F).then(new OverlayElement());
                boolean labelChanged = composer.changed(progressLabel);
                Object rememberedSemantics = composer.rememberedValue();
                // The semantics lambda captures the label text and is rebuilt only when that text
                // changes.
                if (labelChanged || rememberedSemantics == empty) {
                    rememberedSemantics = new DescriptionLambda(progressLabel, (byte) 4);
                    composer.updateRememberedValue(rememberedSemantics);
                }
                ProgressIndicators.linear(progressProvider, SemanticsModifiers.semantics(barModifier, false, (OneArgFunction) rememberedSemantics), 0L, 0L, 0, 0.0F, null, composer, 0);
                composer.end(false);
            }
            // The failed branch and the empty else branch use separate replace-group keys, so
            // entering or leaving the failed state swaps the error panel's group.
            if (loadState instanceof TillLoadFailed) {
                composer.startReplaceGroup(683467522);
                TillLoadFailed failed = (TillLoadFailed) loadState;
                boolean invalid = (dirty & 0x70) == 32 || composer.changedInstance(controller);
                Object remembered = composer.rememberedValue();
                if (invalid || remembered == empty) {
                    remembered = new ControllerAction(controller, (byte) 3);
                    composer.updateRememberedValue(remembered);
                }
                // dirty >> 6 & 0xe moves loadState's bits into ShowTillError's first slot (256
                // becomes 4), and 0x180 fills its third slot, for onChangeTill.
                ShowTillError(failed, (NoArgFunction) remembered, onChangeTill, composer, dirty >> 6 & 0xe | 0x180);
                composer.end(false);
            } else {
                composer.startReplaceGroup(683612633);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RecomposeLambda(controller, loadState, onChangeTill, changed, (byte) 14);
        }
    }

    /**
     * Shows one of two alert dialogs depending on kind; a null kind shows nothing, and both
     * confirm lambdas also receive onDialogAction.
     */
    public static final void TillDialog(TillDialogKind kind, OneArgFunction onDialogAction, NoArgFunction onConfirm, NoArgFunction onAlternateConfirm, UiComposer composer, int changed) {
        composer.startRestartGroup(-592716623);
        // A null kind is tracked as -1 through changedInt, so a switch between null and a value is
        // detected like any ordinal change.
        int dirty = changed | (composer.changedInt(kind == null ? -1 : kind.ordinal()) ? 4 : 2) | (composer.changedInstance(onConfirm) ? 256 : 128) | (composer.changedInstance(onAlternateConfirm) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            int branch;
            if (kind == null) {
                branch = -1;
            } else {
                // branch is the ordinal plus one, so ordinal 0 gives 1 (first dialog) and ordinal
                // 1 gives 2 (second dialog).
                branch = kind.ordinal() + 1;
            }
            if (branch != -1) {
                SharedInstance empty = ComposerDefaults.empty;
                if (branch != 1) {
                    // A kind whose ordinal is 2 or more closes an empty group, calls
                    // noBranchMatched and returns before ending the restart group.
                    if (branch != 2) {
                        composer.startReplaceGroup(1629981119);
                        composer.end(false);
                        WhenErrors.noBranchMatched();
                        return;
                    }
                    composer.startReplaceGroup(1630011503);
                    // The dismiss lambda is created on the first composition only, because no
                    // change check is made before reusing it.
                    Object remembered = composer.rememberedValue();
                    if (remembered == empty) {
                        remembered = new DialogDismissLambda(onDialogAction, (byte) 1);
                        composer.updateRememberedValue(remembered);
                    }
                    // The second dialog has both a confirm button, calling onConfirm, and a
                    // dismiss button.
                    UiHelpers.alertDialog((NoArgFunction) remembered, ComposeUtils.composableLambda(-2065822856, new ConfirmButtonLambda(onDialogAction, onConfirm, (byte) 1), composer), null,
                            ComposeUtils.composableLambda(2073163898, new DismissButtonLambda(onDialogAction, (byte) 26), composer), ModifierHelpers.secondDialogTitle, ModifierHelpers.secondDialogText, null, 0L, 0L, 0L, 0L, null, composer,
                            1772592, 16276);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(1629981853);
                    Object remembered = composer.rememberedValue();
                    if (remembered == empty) {
                        remembered = new DialogDismissLambda(onDialogAction, (byte) 0);
                        composer.updateRememberedValue(remembered);
                    }
                    // The first dialog confirms through onAlternateConfirm and passes null for the
                    // dismiss button.
                    UiHelpers.alertDialog((NoArgFunction) remembered, ComposeUtils.composableLambda(-1718400383, new ConfirmButtonLambda(onDialogAction, onAlternateConfirm, (byte) 0), composer), null, null, ModifierHelpers.firstDialogTitle, ModifierHelpers.firstDialogText, null, 0L,
                            0L, 0L, 0L, null, composer, 1769520, 16284);
                    composer.end(false);
                }
            } else {
                // A null kind still opens and closes a group so the slot layout stays stable.
                composer.startReplaceGroup(1630028853);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new DialogRecomposeLambda(kind, onDialogAction, onConfirm, onAlternateConfirm, changed, (byte) 2);
        }
    }

    /**
     * Hosts the till web view for config and wires the activity, result registry, view model and
     * controller lifecycle, then renders the content and dialog layers under the chosen locale.
     */
    public static final void TillScreen(TillConfig config, NoArgFunction onConfirm, NoArgFunction onAlternateConfirm, UiComposer composer, int changed) {
        composer.startRestartGroup(322393613);
        int dirty = changed | (composer.changed(config) ? 4 : 2) | (composer.changedInstance(onConfirm) ? 32 : 16) | (composer.changedInstance(onAlternateConfirm) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            Activity activity = (Activity) composer.consume(ActivityLocals.activity);
            // Without an activity the restart group is closed at once with a kind-0 restart
            // lambda, and nothing is remembered or drawn.
            if (activity == null) {
                RestartScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.block = new ScreenRecomposeLambda(config, onConfirm, onAlternateConfirm, changed, (byte) 0);
                    return;
                }
                return;
            }
            Object remembered = composer.rememberedValue();
            SharedInstance empty = ComposerDefaults.empty;
            if (remembered == empty) {
                // Holds the current controller; it is created once and updated on every run below,
                // so remembered callbacks that capture it see the latest controller.
                remembered = StateHelpers.mutable(null);
                composer.updateRememberedValue(remembered);
            }
            MutableValue controllerState = (MutableValue) remembered;
            SharedInstance contract = new SharedInstance((byte) 10);
            Object rememberedCallback = composer.rememberedValue();
            if (rememberedCallback == empty) {
                // Created once; it reaches the controller through controllerState rather than
                // capturing it directly.
                rememberedCallback = new ResultCallbackLambda(controllerState, (byte) 6);
                composer.updateRememberedValue(rememberedCallback);
            }
            OneArgFunction resultCallback = (OneArgFunction) rememberedCallback;
            StateHelpers.rememberUpdated(contract, composer);
            // rememberUpdated yields a state holder whose value tracks the latest callback, and
            // that holder is what the registration lambda captures.
            MutableValue callbackState = StateHelpers.rememberUpdated(resultCallback, composer);
            Object[] inputs = new Object[0];
            Object rememberedKeyFactory = composer.rememberedValue();
            if (rememberedKeyFactory == empty) {
                rememberedKeyFactory = new KeyFactoryLambda((byte) 1);
                composer.updateRememberedValue(rememberedKeyFactory);
            }
            // The key comes from rememberSaved with an empty input array and the remembered
            // factory.
            String registryKey = (String) SaveHelpers.rememberSaved(inputs, (NoArgFunction) rememberedKeyFactory, composer);
            ResultRegistryOwner owner = (ResultRegistryOwner) composer.consume(RegistryOwnerLocals.owner);
            // A registry owner supplied by the composition local wins; otherwise the context chain
            // is searched.
            if (owner == null) {
                composer.startReplaceGroup(1213380307);
                Context context = (Context) composer.consume(AndroidLocals.context);
                // Unwrap the context chain until a registry owner is found
                while (true) {
                    // The loop stops at the first wrapper that is also a ResultRegistryOwner;
                    // reaching a context that is not a ContextWrapper ends it with null.
                    if (context instanceof ContextWrapper) {
                        if (!(context instanceof ResultRegistryOwner)) {
                            context = ((ContextWrapper) context).getBaseContext();
                            continue;
                        }
                    } else {
                        context = null;
                    }
                    owner = (ResultRegistryOwner) context;
                    break;
                }
            } else {
                composer.startReplaceGroup(1213379439);
            }
            // Closes whichever replace group was opened by the two branches above.
            composer.end(false);
            // With no owner from either source, illegalState is called and the method returns
            // before the restart group is ended.
            if (owner == null) {
                SharedOps.illegalState("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner");
                return;
            }
            ResultRegistry registry = ((BaseActivity) owner).resultRegistry;
            Object rememberedLauncher = composer.rememberedValue();
            if (rememberedLauncher == empty) {
                // The launcher and its managed wrapper are created once, so the launch lambda
                // below normally stays stable across runs.
                rememberedLauncher = new ResultLauncher();
                composer.updateRememberedValue(rememberedLauncher);
            }
            ResultLauncher launcher = (ResultLauncher) rememberedLauncher;
            Object rememberedManaged = composer.rememberedValue();
            if (rememberedManaged == empty) {
                rememberedManaged = new ManagedLauncher(launcher);
                composer.updateRememberedValue(rememberedManaged);
            }
            ManagedLauncher managedLauncher = (ManagedLauncher) rememberedManaged;
            // The registration lambda is rebuilt when the launcher, registry, key, contract or
            // callback holder changes.
            boolean registrationChanged = composer.changedInstance(launcher) | composer.changedInstance(registry) | composer.changed(registryKey) | composer.changedInstance(contract) | composer.changed(callbackState);
            Object rememberedRegistration = composer.rememberedValue();
            if (registrationChanged || rememberedRegistration == empty) {
                rememberedRegistration = new LauncherSetupLambda(launcher, registry, registryKey, contract, callbackState, (byte) 0);
                composer.updateRememberedValue(rememberedRegistration);
            }
            OneArgFunction registerEffect = (OneArgFunction) rememberedRegistration;
            // The effect handle is renewed only when registry, key or contract change; a change
            // limited to the callback holder keeps the old handle.
            boolean effectChanged = composer.changed(registry) | composer.changed(registryKey) | composer.changed(contract);
            Object rememberedEffect = composer.rememberedValue();
            if (effectChanged || rememberedEffect == empty) {
                rememberedEffect = new EffectHandle(registerEffect);
                composer.updateRememberedValue(rememberedEffect);
            }
            EffectHandle effectHandle = (EffectHandle) rememberedEffect;
            Object rememberedLanguage = composer.rememberedValue();
            if (rememberedLanguage == empty) {
                // The device language is read from the activity once and is not refreshed on later
                // runs.
                rememberedLanguage = ComposeUtils.languageTag(activity);
                composer.updateRememberedValue(rememberedLanguage);
            }
            String deviceLanguage = (String) rememberedLanguage;
            boolean launcherChanged = composer.changedInstance(managedLauncher);
            Object rememberedLaunch = composer.rememberedValue();
            if (launcherChanged || rememberedLaunch == empty) {
                // Forwards to the managed launcher; it is handed to the controller factory and set
                // on every controller below.
                rememberedLaunch = new ForwardingLambda(managedLauncher, (byte) 21);
                composer.updateRememberedValue(rememberedLaunch);
            }
            OneArgFunction launch = (OneArgFunction) rememberedLaunch;
            boolean activityChanged = composer.changed(activity);
            Object rememberedModel = composer.rememberedValue();
            // The view model is looked up again only when the activity instance changes.
            if (activityChanged || rememberedModel == empty) {
                // Obtain the view model from the activity's store under the default key
                ModelStoreOwner storeOwner = (ModelStoreOwner) activity;
                ModelStore store = ((BaseActivity) storeOwner).modelStore();
                ModelFactory modelFactory;
                // Activities that provide a default factory use it; others fall back to
                // DefaultFactory.instance.
                if (storeOwner instanceof FactoryProvider) {
                    modelFactory = (ModelFactory) ((BaseActivity) storeOwner).defaultFactory.getValue();
                } else {
                    modelFactory = DefaultFactory.instance;
                }
                ModelExtras extras = SaveHelpers.creationExtras(storeOwner);
                ModelProvider provider = new ModelProvider(store, modelFactory, extras);
                TypeRef modelType = TypeRefs.of(TillViewModel.class);
                String qualifiedName = modelType.qualifiedName();
                if (qualifiedName == null) {
                    SharedOps.illegalArgument("Local and anonymous classes can not be ViewModels");
                    return;
                }
                // The key follows ViewModelProvider's default key pattern, the prefix plus the
                // class's qualified name, so the same instance is returned from the same store.
                rememberedModel = provider.get(modelType, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
                composer.updateRememberedValue(rememberedModel);
            }
            TillViewModel viewModel = (TillViewModel) rememberedModel;
            // The controller is re-resolved when the config key or the activity changes.
            boolean configChanged = composer.changed(config.key()) | composer.changed(activity);
            Object rememberedController = composer.rememberedValue();
            if (configChanged || rememberedController == empty) {
                ControllerFactory controllerFactory = new ControllerFactory(activity, config, launch, (byte) 9);
                CaisseWebController current = viewModel.controller;
                rememberedController = current;
                // A destroyed controller or one for another till is replaced
                if (rememberedController != null) {
                    // A released controller, or one whose config key differs from the new config,
                    // is destroyed and replaced by a factory-built one that is stored back on the
                    // view model.
                    if (current.released || !ModifierHelpers.areEqual(current.config.key(), config.key())) {
                        current.destroy();
                        current = viewModel.controller = (CaisseWebController) controllerFactory.invoke();
                        rememberedController = current;
                    }
                } else {
                    current = viewModel.controller = (CaisseWebController) controllerFactory.invoke();
                    rememberedController = current;
                }
                // Each re-resolution points the controller at the current launch lambda, whether
                // the controller is new or reused.
                current.launcher = launch;
                // When the activity differs, the web view's MutableContextWrapper is switched to
                // the new activity; a web view whose context is not such a wrapper keeps its
                // context.
                if (current.activity != activity) {
                    current.activity = activity;
                    Context context = current.webView.getContext();
                    MutableContextWrapper wrapper;
                    if (context instanceof MutableContextWrapper) {
                        wrapper = (MutableContextWrapper) context;
                    } else {
                        wrapper = null;
                    }
                    if (wrapper != null) {
                        wrapper.setBaseContext(activity);
                    }
                }
                composer.updateRememberedValue(rememberedController);
            }
            CaisseWebController controller = (CaisseWebController) rememberedController;
            // Runs on every executed pass, so controllerState always holds the controller used in
            // this composition.
            controllerState.setValue(controller);
            boolean disposeChanged = composer.changedInstance(activity) | composer.changedInstance(viewModel) | composer.changedInstance(controller);
            Object rememberedDispose = composer.rememberedValue();
            if (disposeChanged || rememberedDispose == empty) {
                rememberedDispose = new EffectLambda(activity, viewModel, controller, (byte) 15);
                composer.updateRememberedValue(rememberedDispose);
            }
            // The disposable effect is keyed on the controller and the activity, and its lambda
            // captures the activity, view model and controller.
            ComposeHelpers.disposableEffect(controller, activity, (OneArgFunction) rememberedDispose, composer);
            LifecycleEvent pauseEvent = LifecycleEvent.ON_PAUSE;
            boolean pauseChanged = composer.changedInstance(controller);
            Object rememberedPause = composer.rememberedValue();
            if (pauseChanged || rememberedPause == empty) {
                rememberedPause = new ControllerAction(controller, (byte) 0);
                composer.updateRememberedValue(rememberedPause);
            }
            // Pause and resume each get their own ControllerAction, both rebuilt when the
            // controller instance changes.
            RuntimeHelpers.onLifecycleEvent(pauseEvent, null, (NoArgFunction) rememberedPause, composer, 6);
            LifecycleEvent resumeEvent = LifecycleEvent.ON_RESUME;
            boolean resumeChanged = composer.changedInstance(controller);
            Object rememberedResume = composer.rememberedValue();
            if (resumeChanged || rememberedResume == empty) {
                rememberedResume = new ControllerAction(controller, (byte) 1);
                composer.updateRememberedValue(rememberedResume);
            }
            RuntimeHelpers.onLifecycleEvent(resumeEvent, null, (NoArgFunction) rememberedResume, composer, 6);
            Object rememberedDialog = composer.rememberedValue();
            if (rememberedDialog == empty) {
                rememberedDialog = StateHelpers.mutable(null);
                composer.updateRememberedValue(rememberedDialog);
            }
            // Holds the dialog kind shown by the dialog content; the back handler and both content
            // lambdas share this one state.
            MutableValue dialogKindState = (MutableValue) rememberedDialog;
            boolean backChanged = composer.changedInstance(controller);
            Object rememberedBack = composer.rememberedValue();
            if (backChanged || rememberedBack == empty) {
                rememberedBack = new BackPressLambda(controller, dialogKindState, (byte) 24);
                composer.updateRememberedValue(rememberedBack);
            }
            // The back-press lambda captures the controller and the dialog state and is rebuilt
            // only when the controller changes.
            UiHelpers.backHandler(false, (NoArgFunction) rememberedBack, composer, 0, 1);
            // Use the controller's language only if it is a supported one
            String language = (String) controller.languageState.getValue();
            // A language the registry does not list, or a null one, falls back to deviceLanguage;
            // for example, a code absent from registry codes renders with the device language.
            if (language != null) {
                if (!Languages.registry.codes().contains(language)) {
                    language = null;
                }
                if (language == null) {
                    language = deviceLanguage;
                }
            } else {
                language = deviceLanguage;
            }
            TillLoadState loadState = (TillLoadState) controller.loadState.getValue();
            InsetsValue statusBars = RuntimeHelpers.windowInsets(composer).statusBars;
            InsetsValue navigationBars = RuntimeHelpers.windowInsets(composer).navigationBars;
            UnionInsets barInsets = new UnionInsets(statusBars, navigationBars);
            ImeInsets ime = RuntimeHelpers.windowInsets(composer).ime;
            // Safe insets are the union of status bars, navigation bars and the IME, and they pad
            // the box and feed the layout lambda.
            UnionInsets safeInsets = new UnionInsets(barInsets, ime);
            long surface = ((ColorPalette) composer.consume(ColorLocals.colors)).surface;
            FillModifier fillSize = SizeModifiers.fillSize;
            UiModifier background = ComposeHelpers.background(fillSize, surface, ComposeUtils.rectangle);
            // The layout lambda is rebuilt when the load state, insets or controller change.
            boolean layoutChanged = composer.changedInstance(loadState) | composer.changed(safeInsets) | composer.changedInstance(controller);
            Object rememberedLayout = composer.rememberedValue();
            if (layoutChanged || rememberedLayout == empty) {
                rememberedLayout = new EffectLambda(loadState, safeInsets, controller, (byte) 16);
                composer.updateRememberedValue(rememberedLayout);
            }
            // onLayout is attached to the background modifier before the insets padding is applied
            // on top of both.
            UiModifier boxModifier = LocalProviders.insetsPadding(Widgets.onLayout(background, (OneArgFunction) rememberedLayout), safeInsets);
            MeasureRule boxRule = BoxLayouts.measureRule(UiConstants.topStart, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals = composer.currentLocals();
            UiModifier materialized = ModifierHelpers.materialize(composer, boxModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(NodeFactories.layoutNode);
            } else {
                composer.useNode();
            }
            RuntimeHelpers.set(UiConstants.setMeasureRule, composer, boxRule);
            RuntimeHelpers.set(UiConstants.setLocals, composer, locals);
            RuntimeHelpers.set(UiConstants.setKeyHash, composer, keyHash);
            RuntimeHelpers.finishNode(composer);
            RuntimeHelpers.set(UiConstants.setModifier, composer, materialized);
            // Keyed so that the web view is recreated when this value changes
            composer.startMovableGroup(-1249553828, 0, controller.webViewKey.intValue(), null);
            // The web view fills the box and carries the till-webview test tag plus load-state
            // semantics.
            UiModifier taggedModifier = UiHelpers.testTag(fillSize, "till-webview");
            boolean stateChanged = composer.changedInstance(loadState);
            Object rememberedSemantics = composer.rememberedValue();
            if (stateChanged || rememberedSemantics == empty) {
                rememberedSemantics = new LoadStateLambda(loadState, (byte) 0);
                composer.updateRememberedValue(rememberedSemantics);
            }
            UiModifier webViewModifier = SemanticsModifiers.semantics(taggedModifier, false, (OneArgFunction) rememberedSemantics);
            boolean factoryChanged = composer.changedInstance(controller);
            Object rememberedFactory = composer.rememberedValue();
            if (factoryChanged || rememberedFactory == empty) {
                // The view factory forwards to the controller, so a rebuilt controller supplies
                // its own view.
                rememberedFactory = new ForwardingLambda(controller, (byte) 20);
                composer.updateRememberedValue(rememberedFactory);
            }
            OneArgFunction viewFactory = (OneArgFunction) rememberedFactory;
            Object rememberedReset = composer.rememberedValue();
            // The reset and release lambdas capture nothing and are created once.
            if (rememberedReset == empty) {
                rememberedReset = new ViewLambda((byte) 16);
                composer.updateRememberedValue(rememberedReset);
            }
            OneArgFunction onViewReset = (OneArgFunction) rememberedReset;
            Object rememberedRelease = composer.rememberedValue();
            if (rememberedRelease == empty) {
                rememberedRelease = new ViewLambda((byte) 17);
                composer.updateRememberedValue(rememberedRelease);
            }
            OneArgFunction onViewRelease = (OneArgFunction) rememberedRelease;
            boolean updateChanged = composer.changedInstance(loadState);
            Object rememberedUpdate = composer.rememberedValue();
            if (updateChanged || rememberedUpdate == empty) {
                // The update lambda captures the load state and is rebuilt whenever that state
                // instance changes.
                rememberedUpdate = new LoadStateLambda(loadState, (byte) 1);
                composer.updateRememberedValue(rememberedUpdate);
            }
            ViewHelpers.androidView(viewFactory, webViewModifier, onViewReset, onViewRelease, (OneArgFunction) rememberedUpdate, composer, 3456);
            // Closes the movable group opened for the web view.
            composer.end(false);
            // The first ProvideLocale is rendered inside the box, with content that receives the
            // controller, load state and dialog state.
            ProvideLocale(language, deviceLanguage, ComposeUtils.composableLambda(-1023349477, new RecomposeLambda(controller, loadState, dialogKindState, (byte) 16), composer), composer, 432);
            // Closes the box node, so the following content is not laid out inside the box.
            composer.end(true);
            // The second ProvideLocale sits after the box, as its sibling, and its content
            // receives both confirm callbacks and the dialog state.
            ProvideLocale(language, deviceLanguage, ComposeUtils.composableLambda(948278881, new RecomposeLambda(onConfirm, onAlternateConfirm, dialogKindState, (byte) 17), composer), composer, 432);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenRecomposeLambda(config, onConfirm, onAlternateConfirm, changed, (byte) 1);
        }
    }

    /**
     * Draws a filled rectangle at left and top with the given size, and does nothing when color is
     * null or either dimension is zero or negative.
     */
    public static final void drawBorder(DrawContext drawContext, Integer color, float left, float top, float width, float height) {
        if (color != null && !(width <= 0.0F) && !(height <= 0.0F)) {
            long packedColor = ComposeHelpers.color(color);
            long x = Float.floatToRawIntBits(left);
            // Position and size are each packed as two floats in one long
            DrawContext.drawRectangle(drawContext, packedColor, Float.floatToRawIntBits(top) & 0xffffffffL | x << 32,
                    (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL, 120);
        }
    }
}
