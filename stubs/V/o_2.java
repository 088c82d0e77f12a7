// Stands in for the shrunk Compose composer (ComposerImpl): a Composer that hands every call on to
// the real androidx.compose.runtime composer, with the shrunk short names the compiled code calls.
package V;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.CancellationHandle;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.MovableContent;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScope;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.tooling.CompositionData;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class o_2 implements Composer {

    /** The real composer every call goes to. */
    public final Composer delegate;
    /** Mirrors inserting, refreshed after every call. */
    public boolean O;
    /** Mirrors compoundKeyHash, refreshed after every call. */
    public int P;

    public o_2(Composer delegate) {
        this.delegate = delegate;
        sync();
    }

    /** The given composer as an o_2: itself when it is one, else a new wrapper around it. */
    public static o_2 of(Composer composer) {
        if (composer instanceof o_2) {
            return (o_2) composer;
        }
        return composer == null ? null : new o_2(composer);
    }

    private void sync() {
        O = delegate.getInserting();
        P = delegate.getCompoundKeyHash();
    }

    // Shrunk names

    public o_2 X(int key) {
        delegate.startRestartGroup(key);
        sync();
        return this;
    }

    public RestartScope t() {
        ScopeUpdateScope scope = delegate.endRestartGroup();
        sync();
        // A new RestartScope wraps the delegate's scope on each call, whereas the runtime's
        // endRestartGroup gives back its own recompose scope, or null when the group needs none.
        return scope == null ? null : new RestartScope(scope);
    }

    public void W(int key) {
        delegate.startReplaceGroup(key);
        sync();
    }

    /** Ends the current node (true) or group (false). */
    public void p(boolean isNode) {
        if (isNode) {
            delegate.endNode();
        } else {
            delegate.endReplaceGroup();
        }
        sync();
    }

    /** The same as p, under the name the runtime gives it. */
    public void end(boolean isNode) {
        p(isNode);
    }

    public boolean B() {
        return delegate.getSkipping();
    }

    public void R() {
        delegate.skipToGroupEnd();
        sync();
    }

    /** rememberedValue, with the runtime's Empty marker given back as k.a. */
    public Object L() {
        Object value = delegate.rememberedValue();
        return value == Composer.Companion.getEmpty() ? k.a : value;
    }

    public void g0(Object value) {
        delegate.updateRememberedValue(value == k.a ? Composer.Companion.getEmpty() : value);
    }

    public boolean g(Object value) {
        return delegate.changed(value);
    }

    public boolean i(Object value) {
        return delegate.changedInstance(value);
    }

    public boolean e(int value) {
        return delegate.changed(value);
    }

    public boolean h(boolean value) {
        return delegate.changed(value);
    }

    public boolean f(long value) {
        return delegate.changed(value);
    }

    public boolean d(float value) {
        return delegate.changed(value);
    }

    public void T() {
        delegate.startDefaults();
        sync();
    }

    public boolean z() {
        return delegate.getDefaultsInvalid();
    }

    public void q() {
        delegate.endDefaults();
        sync();
    }

    public void Z() {
        delegate.startReusableNode();
        sync();
    }

    public void l(Function0<?> factory) {
        delegate.createNode(factory);
        sync();
    }

    public void j0() {
        delegate.useNode();
        sync();
    }

    public CompositionLocalMap m() {
        return delegate.getCurrentCompositionLocalMap();
    }

    /** shouldExecute with its arguments in the shrunk order. */
    public boolean O(int flags, boolean parametersChanged) {
        return delegate.shouldExecute(parametersChanged, flags);
    }

    // Composer

    @Override public Applier<?> getApplier() { return delegate.getApplier(); }
    @Override public boolean getInserting() { return delegate.getInserting(); }
    @Override public boolean getSkipping() { return delegate.getSkipping(); }
    @Override public boolean getDefaultsInvalid() { return delegate.getDefaultsInvalid(); }
    @Override public RecomposeScope getRecomposeScope() { return delegate.getRecomposeScope(); }
    @Override public Object getRecomposeScopeIdentity() { return delegate.getRecomposeScopeIdentity(); }
    @Override public int getCompoundKeyHash() { return delegate.getCompoundKeyHash(); }
    @Override public long getCompositeKeyHashCode() { return delegate.getCompositeKeyHashCode(); }
    @Override public void startReplaceableGroup(int key) { delegate.startReplaceableGroup(key); sync(); }
    @Override public void endReplaceableGroup() { delegate.endReplaceableGroup(); sync(); }
    @Override public void startReplaceGroup(int key) { delegate.startReplaceGroup(key); sync(); }
    @Override public void endReplaceGroup() { delegate.endReplaceGroup(); sync(); }
    @Override public void startMovableGroup(int key, Object dataKey) { delegate.startMovableGroup(key, dataKey); sync(); }
    @Override public void endMovableGroup() { delegate.endMovableGroup(); sync(); }
    @Override public void startDefaults() { delegate.startDefaults(); sync(); }
    @Override public void endDefaults() { delegate.endDefaults(); sync(); }
    @Override public Composer startRestartGroup(int key) { return X(key); }
    @Override public ScopeUpdateScope endRestartGroup() { return t(); }
    @Override public void insertMovableContent(MovableContent<?> value, Object parameter) { delegate.insertMovableContent(value, parameter); sync(); }
    @Override public void insertMovableContentReferences(List<Pair<MovableContentStateReference, MovableContentStateReference>> references) { delegate.insertMovableContentReferences(references); sync(); }
    @Override public void sourceInformation(String sourceInformation) { delegate.sourceInformation(sourceInformation); }
    @Override public void sourceInformationMarkerStart(int key, String sourceInformation) { delegate.sourceInformationMarkerStart(key, sourceInformation); }
    @Override public void sourceInformationMarkerEnd() { delegate.sourceInformationMarkerEnd(); }
    @Override public void skipToGroupEnd() { R(); }
    @Override public void deactivateToEndGroup(boolean changed) { delegate.deactivateToEndGroup(changed); sync(); }
    @Override public void skipCurrentGroup() { delegate.skipCurrentGroup(); sync(); }
    @Override public void startNode() { delegate.startNode(); sync(); }
    @Override public void startReusableNode() { Z(); }
    @Override public <T> void createNode(Function0<? extends T> factory) { delegate.createNode(factory); sync(); }
    @Override public void useNode() { j0(); }
    @Override public void endNode() { p(true); }
    @Override public void startReusableGroup(int key, Object dataKey) { delegate.startReusableGroup(key, dataKey); sync(); }
    @Override public void endReusableGroup() { delegate.endReusableGroup(); sync(); }
    @Override public void disableReusing() { delegate.disableReusing(); }
    @Override public void enableReusing() { delegate.enableReusing(); }
    @Override public int getCurrentMarker() { return delegate.getCurrentMarker(); }
    @Override public void endToMarker(int marker) { delegate.endToMarker(marker); sync(); }
    @Override public <V, T> void apply(V value, Function2<? super T, ? super V, Unit> block) { delegate.apply(value, block); }
    @Override public Object joinKey(Object left, Object right) { return delegate.joinKey(left, right); }
    @Override public Object rememberedValue() { return delegate.rememberedValue(); }
    @Override public void updateRememberedValue(Object value) { delegate.updateRememberedValue(value); }
    @Override public boolean changed(Object value) { return delegate.changed(value); }
    @Override public boolean changed(boolean value) { return delegate.changed(value); }
    @Override public boolean changed(char value) { return delegate.changed(value); }
    @Override public boolean changed(byte value) { return delegate.changed(value); }
    @Override public boolean changed(short value) { return delegate.changed(value); }
    @Override public boolean changed(int value) { return delegate.changed(value); }
    @Override public boolean changed(float value) { return delegate.changed(value); }
    @Override public boolean changed(long value) { return delegate.changed(value); }
    @Override public boolean changed(double value) { return delegate.changed(value); }
    @Override public boolean changedInstance(Object value) { return delegate.changedInstance(value); }
    @Override public void recordUsed(RecomposeScope scope) { delegate.recordUsed(scope); }
    @Override public boolean shouldExecute(boolean parametersChanged, int flags) { return delegate.shouldExecute(parametersChanged, flags); }
    @Override public void recordSideEffect(Function0<Unit> effect) { delegate.recordSideEffect(effect); }
    @Override public CompositionLocalMap getCurrentCompositionLocalMap() { return delegate.getCurrentCompositionLocalMap(); }
    @Override public <T> T consume(CompositionLocal<T> key) { return delegate.consume(key); }
    @Override public void startProviders(ProvidedValue<?>[] values) { delegate.startProviders(values); sync(); }
    @Override public void endProviders() { delegate.endProviders(); sync(); }
    @Override public void startProvider(ProvidedValue<?> value) { delegate.startProvider(value); sync(); }
    @Override public void endProvider() { delegate.endProvider(); sync(); }
    @Override public CompositionData getCompositionData() { return delegate.getCompositionData(); }
    @Override public void collectParameterInformation() { delegate.collectParameterInformation(); }
    @Override public CancellationHandle scheduleFrameEndCallback(Function0<Unit> action) { return delegate.scheduleFrameEndCallback(action); }
    @Override public CompositionContext buildContext() { return delegate.buildContext(); }
    @Override public CoroutineContext getApplyCoroutineContext() { return delegate.getApplyCoroutineContext(); }
    @Override public ControlledComposition getComposition() { return delegate.getComposition(); }
    @Override public void disableSourceInformation() { delegate.disableSourceInformation(); }

    @Override
    public String toString() {
        return "o_2(" + delegate + ")";
    }
}
