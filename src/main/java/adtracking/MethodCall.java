/*
 * Script syntax node for calling a named method on a target expression. evaluate computes the
 * argument values first and then dispatches on the target. A name node equal to a
 * StringFog-decoded name calls a function from the instance's root members. A NativeTarget handles
 * the call itself, and another ScriptInstance runs its own function while locked. Any other Java
 * object is called through reflection, and the instance's fallback is used when no method matches.
 * The optional arguments array holds expressions for explicit parameter types, and equals,
 * hashCode and describe all include it.
 */
package adtracking;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;

public final class MethodCall extends MemberCall {

    /**
     * Expression that yields the receiver; equals and hashCode accept a null target.
     */
    public final Node target;

    /**
     * Null unless a type list was given at construction; when set, each node must evaluate to a
     * Class, and the method is looked up by those types instead of by the runtime values.
     */
    public Node[] arguments;

    /**
     * Evaluates each type node in order; a node whose value is not a Class throws
     * ClassCastException.
     */
    public static ArrayList evaluateArgs(Node[] nodeArr, Scope scope, ScriptInstance instance) {
        ArrayList arrayList = new ArrayList();
        for (Node node : nodeArr) {
            arrayList.add((Class) node.eval(scope, instance).value);
        }
        return arrayList;
    }

    @Override
    public final String describe(Object[] objArr) {
        StringBuilder builder = new StringBuilder().append(this.target).append(StringFog.decrypt("", "")).append(this.name);
        Node[] arguments = this.arguments;
        // When no type list exists this part is empty, so the text holds only the target, the name
        // and the value nodes.
        String argumentsText = arguments != null ? TextJoin.join("", "", new StringBuilder().append(StringFog.decrypt("", "")).append(Node.joinAll(arguments))) : "";
        builder.append(argumentsText);
        return TextJoin.join("", "", builder.append(StringFog.decrypt("", "")).append(Node.joinAll(objArr)));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The cast below relies on super.equals having returned true for obj.
        if (super.equals(obj)) {
            MethodCall methodCall = (MethodCall) obj;
            Node node = this.target;
            if (node != null) {
                if (!node.equals(methodCall.target)) {
                    return false;
                }
            } else if (methodCall.target != null) {
                return false;
            }
            // Arrays.equals treats two null type lists as equal.
            return Arrays.equals(this.arguments, methodCall.arguments);
        }
        return false;
    }

    @Override
    public final Value evaluate(Scope scope, ScriptInstance instance) {
        // The argument values are computed before the receiver, so their side effects happen
        // first.
        ArrayList arrayList = new ArrayList();
        for (Node node : this.argNodes) {
            arrayList.add(node.eval(scope, instance).value);
        }
        Node targetNode = this.target;
        // Calls on the special name find the function in the root members and run it with the
        // caller's scope parent.
        if ((targetNode instanceof NameNode) && ((NameNode) targetNode).name.equals(StringFog.decrypt("", ""))) {
            ScriptFunction function = ((store.ErrorSink) instance.members.root).findFunction(this.name);
            Value result = function.call(scope, scope.parent, instance, arrayList);
            result.active = false;
            return result;
        }
        Object receiver = this.target.eval(scope, instance).value;
        if (receiver instanceof NativeTarget) {
            // The native target gets the raw value list along with the instance options and scope;
            // its return is wrapped in a new Value.
            Object returned = ((NativeTarget) receiver).invoke(instance, this.name, arrayList, instance.options, scope);
            return new Value(returned);
        }
        if (receiver instanceof ScriptInstance) {
            Value result;
            // Locking the receiver serialises calls into the same script instance; the function
            // runs in the receiver's scope parent, not the caller's.
            synchronized (receiver) {
                ScriptInstance receiverInstance = (ScriptInstance) receiver;
                String name = this.name;
                ScriptFunction function = name != null ? receiverInstance.members.findFunction(name) : null;
                // A null name or an unknown function raises MemberNotFoundException.
                if (function == null) {
                    throw new MemberNotFoundException(instance, scope, this.name, StringFog.decrypt("", "") + this.name, 1);
                }
                result = function.call(scope, receiverInstance.scope.parent, receiverInstance, arrayList);
                result.active = false;
            }
            return result;
        }
        try {
            Node[] argumentsArr = this.arguments;
            Method method;
            if (argumentsArr != null) {
                ArrayList argumentTypes = evaluateArgs(argumentsArr, scope, instance);
                method = MethodLookup.findByTypes(receiver, this.name, argumentTypes);
            } else {
                method = MethodLookup.findByArgs(receiver, this.name, arrayList);
            }
            if (method != null) {
                // A public method of a non-public class still needs setAccessible; a refusal is
                // ignored, and invoke may then throw IllegalAccessException, which is handled
                // below.
                if (!Modifier.isPublic(method.getDeclaringClass().getModifiers())) {
                    try {
                        method.setAccessible(true);
                    } catch (RuntimeException unused) {
                    }
                }
                return new Value(method.invoke(receiver, arrayList.toArray()));
            }
            // No Java method matched: pass the call on with the receiver as first argument.
            arrayList.add(0, receiver);
            // Example: calling foo(1) on a String that has no foo method makes the fallback
            // receive the list [theString, 1].
            Object returned = instance.fallback.invoke(instance, this.name, arrayList, instance.options, scope);
            return new Value(returned);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new ScriptCallException(instance, scope, StringFog.decrypt("", "") + this, e);
        }
    }

    @Override
    public final int hashCode() {
        Node node = this.target;
        // Mirrors equals: combines the super hash, the target and the type nodes using the usual
        // 31 multiplier, with a null target counting as 0.
        int hashCode = (super.hashCode() * 31) + (node != null ? node.hashCode() : 0);
        return (hashCode * 31) + Arrays.hashCode(this.arguments);
    }

    @Override
    public final String toString() {
        return describe(this.argNodes);
    }

    /**
     * str is the method name and arrayList2 holds the value nodes for super; arrayList is the
     * optional type list, copied into an array only when it is non-null.
     */
    public MethodCall(Node target, String str, ArrayList arrayList, ArrayList arrayList2) {
        super(str, arrayList2);
        this.target = target;
        if (arrayList != null) {
            this.arguments = new Node[arrayList.size()];
            arrayList.toArray(this.arguments);
        }
    }
}
